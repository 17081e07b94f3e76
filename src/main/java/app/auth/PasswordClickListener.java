/*
 * Handles the change password screen's buttons and the server's reply. A click checks both fields,
 * hashes the password with HMAC-SHA1 and enqueues the update with this listener as the reply
 * target. onSuccess or onFail then shows a result dialog, and only the success dialog is given
 * this listener, so only its dismissal reaches onConfirm or onCancel.
 */
package app.auth;

import android.view.View;

import com.dallavio.audio.R;
import com.dallavio.audio.ui.EditPasswordActivity;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.lib.util.SecretUtil;
import com.selviro.lib.util.StringUtil;

import app.chat.UserResultCallback;
import app.device.binding.EditPasswordBinding;
import app.dialog.MessageDialogCallback;
import viewmodel.UserCallback;

/**
 * The change password screen: 0 closes it, 1 checks the new password twice and sends it (hashed,
 * as at registration). After a successful change, closing the result closes the screen.
 */
public final class PasswordClickListener implements View.OnClickListener, UserResultCallback, MessageDialogCallback {
    public final int action;
    public final EditPasswordActivity activity;

    public PasswordClickListener(EditPasswordActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any action other than 0 runs the full check and send.
        if (action == 0) {
            activity.finish();
            return;
        }
        EditPasswordBinding binding = activity.binding;
        String password = String.valueOf(binding.etPassword.getText());
        String again = String.valueOf(binding.etPasswordAgain.getText());
        // The checks run in this order, and the first failure shows its message and stops, so an
        // empty field never reaches the format check.
        if (StringUtil.isNullOrEmpty(password)) {
            activity.showResultDialog(false, activity.getString(R.string.please_input_password), null);
            return;
        }
        // A letter followed by 5 to 15 letters or digits, 6 to 16 characters in all: "a12345"
        // passes, while "1abcde" and "abc12" fail.
        if (!StringUtil.isMatch(password, "^[a-zA-Z][0-9a-zA-Z]{5,15}$")) {
            activity.showResultDialog(false, activity.getString(R.string.password_format_error), null);
            return;
        }
        if (!password.equals(again)) {
            activity.showResultDialog(false, activity.getString(R.string.two_password_input_diff), null);
            return;
        }
        String hash = SecretUtil.genHmacSha1(password, "YOUR_PASSWORD_HMAC_KEY");
        // Passing this listener sends the reply to onSuccess or onFail below.
        activity.viewModel.repository.updatePassword(hash, hash).enqueue(new UserCallback(this, 2));
    }

    @Override
    public void onSuccess(Object result) {
        CommonResponse response = (CommonResponse) result;
        // Error code 0 is success; any other code is turned into its message by ResponseCode.
        // Failure dialogs get no callback, so the screen stays open for another try.
        if (response.getErrorCode() == 0) {
            activity.showResultDialog(true, activity.getString(R.string.modification_successful), this);
        } else {
            activity.showResultDialog(false, ResponseCode.getCodeString(activity, response.getErrorCode()), null);
        }
    }

    @Override
    public void onFail() {
        activity.showResultDialog(false, activity.getString(R.string.modification_failed), null);
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
