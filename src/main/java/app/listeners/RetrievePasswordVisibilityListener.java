/*
 * Switches one password field of the retrieve-password screen between shown and masked text when
 * its toggle changes: mode 0 controls tvPassword and any other mode tvPasswordAgain.
 */
package app.listeners;

import android.text.InputType;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.selviro.ai.ui.RetrievePasswordActivity;

/*
 * 找回密码页面的密码可见性切换
 * 通过mode控制不同密码框
 * 调用setInputType切换密码可见状态
 * 显示/隐藏密码框内容
 */
public final class RetrievePasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final RetrievePasswordActivity activity;
    /**
     * 0 selects tvPassword; any other value selects tvPasswordAgain.
     */
    public final int mode;

    public RetrievePasswordVisibilityListener(RetrievePasswordActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0:
                int flag = RetrievePasswordActivity.DEFAULT_FLAG;
                // isPressed is true only during a user touch, so a check changed from code while
                // the button is not pressed leaves the input type untouched.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        // VISIBLE_PASSWORD shows the characters; the PASSWORD variation in the
                        // else branch masks them.
                        int visibility = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                        activity.binding.tvPassword.setInputType(visibility);
                    } else {
                        int visibility = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                        activity.binding.tvPassword.setInputType(visibility);
                    }
                    EditText input = activity.binding.tvPassword;
                    // The cursor goes after the last character so typing continues at the end once
                    // the input type changes.
                    input.setSelection(input.getText().length());
                }
                return;

            default:
                int flag2 = RetrievePasswordActivity.DEFAULT_FLAG;
                // Same press check and switch as mode 0, applied to the confirmation field.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        int visibility = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                        activity.binding.tvPasswordAgain.setInputType(visibility);
                    } else {
                        int visibility = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                        activity.binding.tvPasswordAgain.setInputType(visibility);
                    }
                    EditText input = activity.binding.tvPasswordAgain;
                    input.setSelection(input.getText().length());
                }
        }
    }
}
