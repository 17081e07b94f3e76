package app.auth;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.dallavio.audio.R;

/**
 * The 60 s wait after a verification code was sent. While it runs the screen's "get code" view is
 * disabled and shows the seconds left; at the end it is enabled again and reads "get code".
 * The kind names the screen: 0-3 the earbuds app's EditEmail, EditPhone, Register and
 * RetrievePassword screens, 4-9 the AI module's BindPhone, EditEmail, EditPassword, EditPhone,
 * Register and RetrievePassword screens.
 */
public final class VcodeCountDownTimer extends CountDownTimer {
    public final Object owner;
    public final int kind;

    public VcodeCountDownTimer(Object owner, int kind) {
        super(60000L, 1000L);
        this.owner = owner;
        this.kind = kind;
    }

    private TextView getCodeView() {
        switch (kind) {
            case 0:
                return ((com.dallavio.audio.ui.EditEmailActivity) owner).binding.tvGetVcode;
            case 1:
                return ((com.dallavio.audio.ui.EditPhoneActivity) owner).binding.tvGetVcode;
            case 2:
                return ((com.dallavio.audio.ui.RegisterActivity) owner).binding.tvGetVcode;
            case 3:
                return ((com.dallavio.audio.ui.RetrievePasswordActivity) owner).binding.tvGetVcode;
            case 4:
                return ((com.selviro.ai.ui.BindPhoneActivity) owner).binding.tvGetVcode;
            case 5:
                return ((com.selviro.ai.ui.EditEmailActivity) owner).binding.tvGetVcode;
            case 6:
                return ((com.selviro.ai.ui.EditPasswordActivity) owner).binding.tvGetVcode;
            case 7:
                return ((com.selviro.ai.ui.EditPhoneActivity) owner).binding.tvGetVcode;
            case 8:
                return ((com.selviro.ai.ui.RegisterActivity) owner).binding.tvGetVcode;
            default:
                return ((com.selviro.ai.ui.RetrievePasswordActivity) owner).binding.tvGetVcode;
        }
    }

    /** The AI screens colour the view by its enabled state; they recolour after each change. */
    private void refreshColor() {
        switch (kind) {
            case 4:
                com.selviro.ai.ui.BindPhoneActivity.refreshConfirmColor((com.selviro.ai.ui.BindPhoneActivity) owner);
                break;
            case 5:
                com.selviro.ai.ui.EditEmailActivity.refreshConfirmColor((com.selviro.ai.ui.EditEmailActivity) owner);
                break;
            case 6:
                ((com.selviro.ai.ui.EditPasswordActivity) owner).updateGetCodeColor();
                break;
            case 7:
                com.selviro.ai.ui.EditPhoneActivity.updateGetCodeColor((com.selviro.ai.ui.EditPhoneActivity) owner);
                break;
            case 8:
                ((com.selviro.ai.ui.RegisterActivity) owner).updateGetVcodeColor();
                break;
            case 9:
                ((com.selviro.ai.ui.RetrievePasswordActivity) owner).updateConfirmTextColor();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        TextView view = getCodeView();
        view.setEnabled(false);
        view.setText((millisUntilFinished / 1000L) + view.getContext().getString(R.string.second));
        refreshColor();
    }

    @Override
    public final void onFinish() {
        TextView view = getCodeView();
        view.setEnabled(true);
        view.setText(R.string.get_vcode);
        refreshColor();
    }
}
