/*
 * Loads a beep sound into a ready-to-play MediaPlayer and looks up the default vibrator for scan
 * feedback. The constructor calls initResources, close releases the player, and onError closes and
 * then rebuilds it. initResources, close and onError are synchronized on the instance, so these
 * steps do not interleave.
 */
package sensing;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Vibrator;
import android.os.VibratorManager;

import com.king.logx.LogX;
import com.dallavio.audio.R;

import java.io.Closeable;

public final class ScanFeedbackPlayer implements MediaPlayer.OnErrorListener, Closeable {
    public final Context context;
    public MediaPlayer mediaPlayer;
    public boolean vibrate;
    public Vibrator vibrator;

    public ScanFeedbackPlayer(Context context) {
        this.context = context;
        this.mediaPlayer = null;
        initResources();
    }

    /**
     * Returns null instead of throwing. Any failure is logged and the half-built player is
     * released, so a later initResources call can try again.
     */
    private MediaPlayer createMediaPlayer(Context context) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            // The descriptor is closed when this block ends, and by then the player has already
            // taken the data source.
            try (AssetFileDescriptor openRawResourceFd = context.getResources().openRawResourceFd(R.raw.camera_scan_beep)) {
                mediaPlayer.setDataSource(openRawResourceFd.getFileDescriptor(), openRawResourceFd.getStartOffset(), openRawResourceFd.getLength());
            }
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setLooping(false);
            // prepare runs synchronously, so a returned player can start at once.
            mediaPlayer.prepare();
            return mediaPlayer;
        } catch (Exception e) {
            LogX.w(e);
            mediaPlayer.release();
            return null;
        }
    }


    public final synchronized void initResources() {
        // Only null fields are filled, so a repeated call, such as after close, creates just what
        // is missing.
        if (this.mediaPlayer == null) {
            this.mediaPlayer = createMediaPlayer(this.context);
        }
        if (this.vibrator == null) {
            // API 31 and above go through VibratorManager, and the early return skips the older
            // service lookup.
            if (Build.VERSION.SDK_INT >= 31) {
                this.vibrator = ((VibratorManager) this.context.getSystemService("vibrator_manager")).getDefaultVibrator();
                return;
            }
            this.vibrator = (Vibrator) this.context.getSystemService("vibrator");
        }
    }

    @Override
    public final synchronized void close() {
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.release();
                this.mediaPlayer = null;
            }
        } catch (Exception e) {
            LogX.w(e);
        }
    }

    @Override
    public final synchronized boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        close();
        initResources();
        return true;
    }
}
