/*
 * Switches one password field between hidden and visible text when the user taps its toggle; any
 * type other than 0 targets the repeat field.
 */
package app.auth;

import android.text.InputType;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.dallavio.audio.ui.EditPasswordActivity;

/**
 * Shows or hides the password (0) or its repetition (1) on the change password screen.
 */
public final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final EditPasswordActivity activity;
    public final int type;

    public PasswordVisibilityListener(EditPasswordActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only a pressed button counts, so a checked state set from code leaves the field as it
        // is.
        if (!compoundButton.isPressed()) {
            return;
        }
        EditText editText = type == 0 ? activity.binding.etPassword : activity.binding.etPasswordAgain;
        editText.setInputType(isChecked
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Puts the cursor back at the end of the text after the input type changes.
        editText.setSelection(editText.getText().length());
    }
}
