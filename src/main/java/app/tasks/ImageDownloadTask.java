/*
 * Run on a background thread, it first calls o on the listener, then creates the folder, opens the
 * URL, and streams the body into the file with an 8 KiB buffer. It calls l with the percentage
 * after each chunk and j with the file at the end. A folder that cannot be made, a status other
 * than 200, or any exception instead ends with a call to i. The connection is always closed.
 */
package app.tasks;

import com.google.android.material.internal.b_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.util.StringUtils;

/**
 * Downloads one generated image to filesDir + dir + name + ".png" and reports start, progress in
 * percent, the saved file, or the failure to the listener.
 */
public final class ImageDownloadTask implements Runnable {
    public final String name;
    public final String dir;
    public final b_2 listener;
    public final String url;

    public ImageDownloadTask(String name, String dir, b_2 listener, String url) {
        this.name = name;
        this.dir = dir;
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void run() {
        listener.o();
        HttpURLConnection connection = null;
        try {
            // dir is joined to the files path as plain text, so it needs a leading separator:
            // "/ai" gives ".../files/ai".
            File folder = new File(StringUtils.appContext.getFilesDir() + dir);
            // An existing folder is reused, and mkdirs failing counts as a failure.
            if (!folder.isDirectory() && !folder.mkdirs()) {
                listener.i();
                return;
            }
            // FileOutputStream replaces a file of the same name.
            File file = new File(folder, name + ".png");
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 fails before anything is written.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                listener.i();
                return;
            }
            // The length is -1 when the server sends none, and then no progress is reported.
            long total = connection.getContentLengthLong();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // For example, a 20000-byte body reports 40 after the first 8192 bytes and
                        // 81 after 16384.
                        listener.l((int) (done * 100 / total));
                    }
                }
            }
            listener.j(file);
        } catch (Exception e) {
            // The bytes already written stay in the file when the copy fails partway.
            listener.i();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
