/*
 * Switches one password field of the edit-password screen between shown and masked text when its
 * toggle changes: mode 0 controls tvPassword and any other mode tvPasswordAgain.
 */
package app.listeners;

import android.text.InputType;
import android.widget.CompoundButton;

import com.selviro.ai.ui.EditPasswordActivity;

/*
 * 修改密码页面的密码可见性切换
 * 通过mode区分不同密码框
 * 控制密码框显示/隐藏密码
 */
public final class PasswordVisibilityListener2 implements CompoundButton.OnCheckedChangeListener {
    public final EditPasswordActivity activity;
    /**
     * 0 selects tvPassword; any other value selects tvPasswordAgain.
     */
    public final int mode;

    public PasswordVisibilityListener2(EditPasswordActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0:
                int initialMode = EditPasswordActivity.DEFAULT_TYPE;
                // isPressed is true only while the user is touching the button, so a check changed
                // from code while it is not pressed leaves the field as it is.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        // VISIBLE_PASSWORD shows the characters; the PASSWORD variation in the
                        // else branch masks them.
                        int flag = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                        activity.binding.tvPassword.setInputType(flag);
                    } else {
                        int flag = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                        activity.binding.tvPassword.setInputType(flag);
                    }
                    // The cursor is placed after the last character so typing continues at the end
                    // after the input type changes.
                    int textLength = activity.binding.tvPassword.getText().length();
                    activity.binding.tvPassword.setSelection(textLength);
                }
                return;

            default:
                int mode2 = EditPasswordActivity.DEFAULT_TYPE;
                // Same press check and switch as mode 0, applied to the confirmation field.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        int enableExposure = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                        activity.binding.tvPasswordAgain.setInputType(enableExposure);
                    } else {
                        int stealthMode = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                        activity.binding.tvPasswordAgain.setInputType(stealthMode);
                    }
                    int textLength = activity.binding.tvPasswordAgain.getText().length();
                    activity.binding.tvPasswordAgain.setSelection(textLength);
                }
                return;
        }
    }
}
