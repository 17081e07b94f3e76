/*
 * Asks the platform media scanner to index one file path. The constructor connects, the connected
 * callback scans the path, and the completion callback disconnects, so the steps run in that
 * order.
 */
package media;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

public final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    public final String path;
    public final MediaScannerConnection connection;

    public MediaScanner(FragmentActivity context, String path) {
        this.path = path;
        // The application context keeps the connection from holding on to the activity.
        connection = new MediaScannerConnection(context.getApplicationContext(), this);
        connection.connect();
    }

    @Override // android.media.MediaScannerConnection.MediaScannerConnectionClient
    public final void onMediaScannerConnected() {
        // A null or empty path requests no scan.
        if (!TextUtils.isEmpty(path))
            connection.scanFile(path, null);
    }

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }
}
