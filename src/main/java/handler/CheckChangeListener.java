/*
 * Switches the login password field between shown and masked text as the check box changes, and
 * acts only when the user taps the box.
 */
package handler;

import android.text.InputType;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.dallavio.audio.ui.LoginActivity;

/**
 * The login screen's check boxes; kind 1 shows or hides the password as the box is ticked.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final LoginActivity activity;
    public final int kind;

    public CheckChangeListener(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // isPressed is false when the checked state is set from code, so only a tap by the user
        // changes the field.
        if (!button.isPressed()) {
            return;
        }
        EditText password = activity.binding.etPassword;
        // TYPE_CLASS_TEXT stays in both types, so only the password variation changes and the
        // field remains a text field.
        password.setInputType(isChecked
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Changing the input type can move the cursor, so it is put back after the last character
        // and typing continues at the end.
        password.setSelection(password.getText().length());
    }
}
