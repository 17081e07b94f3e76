/*
 * Switches a registration password field between shown and hidden text when its checkbox changes;
 * mode 0 controls the password field, and any other mode controls the confirmation field. Only a
 * change made by the user's own press has an effect, and after each switch the cursor is put back
 * at the end of the text.
 */
package app.listeners;

import android.widget.CompoundButton;

import databinding.RegisterBinding;
import com.selviro.ai.ui.RegisterActivity;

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
                int inputTypeAll = RegisterActivity.DEFAULT_MODE;
                activity.getClass();
                // isPressed filters out changes made in code, such as a programmatic setChecked,
                // so only a user's tap alters the field.
                if (compoundButton.isPressed()) {
                    // 145: visible password, 129: hidden password
                    if (isChecked) {
                        ((RegisterBinding) activity.binding).tvPassword.setInputType(145);
                    } else {
                        ((RegisterBinding) activity.binding).tvPassword.setInputType(129);
                    }
                    ((RegisterBinding) activity.binding).tvPassword.setSelection(((RegisterBinding) activity.binding).tvPassword.getText().length());
                    return;
                }
                return;
            default:
                int confirmInputTypeAll = RegisterActivity.DEFAULT_MODE;
                activity.getClass();
                if (compoundButton.isPressed()) {
                    // The confirmation field follows the same rules: its type is set from
                    // isChecked, and the cursor is then moved to the end of the text so typing
                    // continues after the last character.
                    if (isChecked) {
                        ((RegisterBinding) activity.binding).tvPasswordAgain.setInputType(145);
                    } else {
                        ((RegisterBinding) activity.binding).tvPasswordAgain.setInputType(129);
                    }
                    ((RegisterBinding) activity.binding).tvPasswordAgain.setSelection(((RegisterBinding) activity.binding).tvPasswordAgain.getText().length());
                    return;
                }
                return;
        }
    }
}
