package checkbox;

import android.text.InputType;
import android.widget.CompoundButton;

import com.selviro.ai.ui.LoginActivity;

/**
 * Check box of the AI login screen (kind 2: the password preview): a tap shows or hides the typed
 * password and keeps the cursor at its end. Changes made from code leave the field as it is.
 */
public final class AgreementCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final LoginActivity activity;
    public final int kind;

    public AgreementCheckedListener(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()) {
            return;
        }
        int variation = isChecked ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD;
        activity.binding.tvPassword.setInputType(InputType.TYPE_CLASS_TEXT | variation);
        activity.binding.tvPassword.setSelection(activity.binding.tvPassword.getText().length());
    }
}
