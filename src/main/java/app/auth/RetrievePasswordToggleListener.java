/*
 * Toggles password visibility on the retrieve-password screen: type 0 changes the password field,
 * and any other type changes the confirmation field. Each change switches the input type between
 * the visible and hidden values and then moves the cursor to the end.
 */
package app.auth;

import android.widget.CompoundButton;
import android.widget.EditText;

import app.device.binding.RetrievePasswordBinding;

import com.dallavio.audio.ui.RetrievePasswordActivity;
import com.dallavio.audio.ui.base.BaseActivity;

public final class RetrievePasswordToggleListener
implements CompoundButton.OnCheckedChangeListener {
    public final RetrievePasswordActivity activity;
    /**
     * A value of 0 picks the password field; any other value picks the confirmation field.
     */
    public final int type;

    public RetrievePasswordToggleListener(RetrievePasswordActivity retrievePasswordActivity, int type) {
        this.type = type;
        this.activity = retrievePasswordActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int type = this.type;
        BaseActivity baseActivity = this.activity;
        switch (type) {
            default: {
                int defaultValue = RetrievePasswordActivity.DEFAULT;
                // Ignores changes while the button is not pressed, such as ones set from code.
                if (!compoundButton.isPressed()) return;
                if (isChecked) {
                    // visible password
                    ((RetrievePasswordBinding)baseActivity.binding).etPasswordAgain.setInputType(145);
                } else {
                    // hidden password
                    ((RetrievePasswordBinding)baseActivity.binding).etPasswordAgain.setInputType(129);
                }
                EditText editText = ((RetrievePasswordBinding)baseActivity.binding).etPasswordAgain;
                // Puts the cursor after the last character, since changing the input type can move
                // it.
                editText.setSelection(editText.getText().length());
                return;
            }
            // Falls through so that type 0 reaches the code below.
            case 0: 
        }
        int defaultValue = RetrievePasswordActivity.DEFAULT;
        if (!compoundButton.isPressed()) return;
        if (isChecked) {
            // visible password
            ((RetrievePasswordBinding)baseActivity.binding).etPassword.setInputType(145);
        } else {
            // hidden password
            ((RetrievePasswordBinding)baseActivity.binding).etPassword.setInputType(129);
        }
        EditText editText = ((RetrievePasswordBinding)baseActivity.binding).etPassword;
        editText.setSelection(editText.getText().length());
    }
}
