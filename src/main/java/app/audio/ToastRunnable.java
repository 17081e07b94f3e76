/*
 * Runnable that shows a toast with the given text, duration and context. Kind 0 builds a plain
 * Android Toast, stores it in DisplayUtils.currentToast and shows it; any other kind delegates to
 * ToastUtil.showToastNow.
 */
package app.audio;

import android.content.Context;
import android.widget.Toast;

import com.selviro.lib.util.ToastUtil;

public final class ToastRunnable implements Runnable {
    public final int kind;
    public final int duration;
    public final String message;
    public final Context context;

    /**
     * Argument order is duration, then kind, which differs from the field order; swapping them
     * compiles silently since both are int.
     */
    public ToastRunnable(int duration, int kind, Context context, String message) {
        this.kind = kind;
        this.context = context;
        this.message = message;
        this.duration = duration;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        int duration = this.duration;
        String message = this.message;
        Context context = this.context;

        switch (kind) {
            case 0:
                Toast toast = Toast.makeText(context, message, duration);
                app.display.DisplayUtils.currentToast = toast;
                toast.show();
                return;
            default:
                ToastUtil.showToastNow(context, duration, message);
        }
    }
}
