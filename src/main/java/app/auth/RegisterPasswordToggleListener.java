/*
 * Toggles password visibility on the registration screen: type 0 acts on the password field, and
 * any other type acts on the confirmation field. Each change sets the field's input type to the
 * visible or hidden value, then moves the cursor to the end of the text.
 */
package app.auth;

import android.widget.CompoundButton;
import android.widget.EditText;

import app.device.binding.RegisterBinding;

import com.dallavio.audio.ui.RegisterActivity;
import com.dallavio.audio.ui.base.BaseActivity;

public final class RegisterPasswordToggleListener
implements CompoundButton.OnCheckedChangeListener {
    public final RegisterActivity activity;
    public final int type;

    public RegisterPasswordToggleListener(RegisterActivity registerActivity, int type) {
        this.type = type;
        this.activity = registerActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int type = this.type;
        BaseActivity baseActivity = this.activity;
        switch (type) {
            default: {
                int defaultValue = RegisterActivity.DEFAULT;
                // Reacts only when the button is pressed, so check changes made from code while it
                // is not pressed leave the field alone.
                if (!compoundButton.isPressed()) return;
                if (isChecked) {
                    // visible password
                    ((RegisterBinding)baseActivity.binding).etPasswordAgain.setInputType(145);
                } else {
                    // hidden password
                    ((RegisterBinding)baseActivity.binding).etPasswordAgain.setInputType(129);
                }
                EditText editText = ((RegisterBinding)baseActivity.binding).etPasswordAgain;
                // Changing the input type can reset the cursor, so it is put back after the last
                // character.
                editText.setSelection(editText.getText().length());
                return;
            }
            // Type 0 falls through to the code after the switch, which handles the password field.
            case 0: 
        }
        int defaultValue = RegisterActivity.DEFAULT;
        if (!compoundButton.isPressed()) return;
        if (isChecked) {
            // visible password
            ((RegisterBinding)baseActivity.binding).etPassword.setInputType(145);
        } else {
            // hidden password
            ((RegisterBinding)baseActivity.binding).etPassword.setInputType(129);
        }
        EditText editText = ((RegisterBinding)baseActivity.binding).etPassword;
        editText.setSelection(editText.getText().length());
    }
}
