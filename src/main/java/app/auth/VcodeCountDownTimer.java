package app.auth;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.dallavio.audio.R;

/**
 * The 60 s wait after a verification code was sent: the screen's "get code" button (id
 * tv_get_vcode) counts down the seconds and comes back when the time is up. The kind names the
 * screen (0-3 the earbuds app's e-mail, phone, register and reset screens, 4-9 the AI module's).
 */
public final class VcodeCountDownTimer extends CountDownTimer {
    public static final long WAIT_MILLIS = 60_000L;

    public final Activity activity;
    public final int kind;

    public VcodeCountDownTimer(Activity activity, int kind) {
        super(WAIT_MILLIS, 1000L);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        TextView button = activity.findViewById(R.id.tv_get_vcode);
        if (button != null) {
            button.setEnabled(false);
            button.setText((millisUntilFinished / 1000L) + activity.getString(R.string.second));
        }
    }

    @Override
    public void onFinish() {
        TextView button = activity.findViewById(R.id.tv_get_vcode);
        if (button != null) {
            button.setEnabled(true);
            button.setText(R.string.get_vcode);
        }
    }
}
