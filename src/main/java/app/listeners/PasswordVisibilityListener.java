package app.listeners;

import android.widget.CompoundButton;

import app.databinding.RegisterBinding;
import com.selviro.ai.ui.RegisterActivity;

/**
 * Mode 0 toggles visibility of the password field; any other mode toggles the confirm field.
 */
public final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final RegisterActivity activity;

    public PasswordVisibilityListener(RegisterActivity registerActivity, int mode) {
        this.mode = mode;
        this.activity = registerActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int mode = this.mode;
        RegisterActivity activity = this.activity;
        switch (mode) {
            case 0:
                int inputTypeAll = RegisterActivity.MAX_INPUT_TYPE_ALL;
                activity.getClass();
                // isPressed limits this to user taps, so checked changes made in code leave the
                // field alone. 145 is text class 1 plus visible-password variation 144; 129 is 1
                // plus password variation 128. The cursor is moved to the end of the text after
                // the type changes.
                if (compoundButton.isPressed()) {
                    // 145: visible password, 129: hidden password
                    if (isChecked) {
                        ((RegisterBinding) activity.binding).passwordInput.setInputType(145);
                    } else {
                        ((RegisterBinding) activity.binding).passwordInput.setInputType(129);
                    }
                    ((RegisterBinding) activity.binding).passwordInput.setSelection(((RegisterBinding) activity.binding).passwordInput.getText().length());
                    return;
                }
                return;
            default:
                int confirmInputTypeAll = RegisterActivity.MAX_INPUT_TYPE_ALL;
                activity.getClass();
                if (compoundButton.isPressed()) {
                    if (isChecked) {
                        ((RegisterBinding) activity.binding).confirmPasswordInput.setInputType(145);
                    } else {
                        ((RegisterBinding) activity.binding).confirmPasswordInput.setInputType(129);
                    }
                    ((RegisterBinding) activity.binding).confirmPasswordInput.setSelection(((RegisterBinding) activity.binding).confirmPasswordInput.getText().length());
                    return;
                }
                return;
        }
    }
}
