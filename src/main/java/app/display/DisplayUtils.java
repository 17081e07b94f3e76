package app.display;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.Toast;

import app.audio.ToastRunnable;

/**
 * Screen helpers of the AI module: short messages and dp sizes.
 */
public final class DisplayUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * The toast shown last; ToastRunnable keeps it.
     */
    public static Toast currentToast;

    private DisplayUtils() {
    }

    /**
     * Shows msg for a short time on the main thread, from any thread.
     */
    public static void showToast(Context context, String msg) {
        ToastRunnable task = new ToastRunnable(Toast.LENGTH_SHORT, 0, context.getApplicationContext(), msg);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN_HANDLER.post(task);
        }
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
