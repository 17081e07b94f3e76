/*
 * Handles the two outcomes of the edit-password screen's requests: f receives a Throwable, and g a
 * response whose a() result and body b decide what is shown. Mode 0 covers the verification-code
 * request and also sets whether the get-code button is enabled, refreshing its colour after each
 * change; every other mode covers the password change itself. All messages reach the user through
 * showTipDialog.
 */
package app.listeners;

import com.dallavio.audio.R;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.ui.EditPasswordActivity;

import app.audio.FeatureLog;

/*
 * 修改密码页面的请求回调：
 * mode 0 处理发送验证码的结果；
 * 其他 mode 处理修改密码的结果。
 */
public final class EditPasswordCallback implements af.i_2 {
    /**
     * Screen whose views and dialogs every branch updates.
     */
    public final EditPasswordActivity activity;
    /**
     * 0 for the verification-code request; any other value for the password change.
     */
    public final int mode;

    public EditPasswordCallback(EditPasswordActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void f(af.f_2 call, java.lang.Throwable t) {
        switch (mode) {
            case 0:
                int state = EditPasswordActivity.DEFAULT_TYPE;
                // getMessage can be null, in which case the log reads "error = null".
                String errorMsg = t.getMessage();
                String message = "error = " + errorMsg;
                FeatureLog.logDebug(activity.tag, message);
                String failText = activity.getString(R.string.get_vcode_failed);
                activity.showTipDialog(failText, null);
                // Re-enabling lets the user ask for another code after a failed request.
                activity.binding.tvGetVcode.setEnabled(true);
                activity.updateGetCodeColor();
                return;

            default:
                // A failed password change only shows the failure text; no button state changes.
                int int_state = EditPasswordActivity.DEFAULT_TYPE;
                String modifyFailText = activity.getString(R.string.modification_failed);
                activity.showTipDialog(modifyFailText, null);
        }
    }

    @Override
    public final void g(af.f_2 call, af.s0_2 response) {
        switch (mode) {
            case 0:
                // When a() is false or the body is null, the failure text is shown and the button
                // is re-enabled.
                if (response.a()) {
                    CommonResponse commonResponse = (CommonResponse) response.b;
                    int resultCode;
                    String logMessage;
                    int state = EditPasswordActivity.DEFAULT_TYPE;
                    logMessage = "sendVerifyCode = " + commonResponse;
                    FeatureLog.logInfo(activity.tag, logMessage);
                    // A null body shows the failure text and re-enables the button.
                    if (commonResponse != null) {
                        resultCode = commonResponse.getErrorCode();
                        // On code 0 the button is disabled and the countdown started, then the
                        // success dialog is shown and the button is enabled again before the
                        // branch returns.
                        if (resultCode == 0) {
                            activity.binding.tvGetVcode.setEnabled(false);
                            activity.updateGetCodeColor();
                            activity.countdownTask.start();
                            String successText = activity.getString(R.string.get_vcode_success);
                            activity.showTipDialog(successText, null);
                            activity.binding.tvGetVcode.setEnabled(true);
                            activity.updateGetCodeColor();
                        } else {
                            String errorMessage = ResponseCode.getCodeString(activity, resultCode);
                            activity.showTipDialog(errorMessage, null);
                            // Example: code 2014 leaves the button disabled, while any other
                            // non-zero code, e.g. 1, enables it; the dialog text comes from
                            // ResponseCode for that code.
                            boolean enablePassUser = resultCode != 2014;
                            activity.binding.tvGetVcode.setEnabled(enablePassUser);
                            activity.updateGetCodeColor();
                        }
                        // Returning here keeps a parsed reply from also reaching the failure tail
                        // below.
                        return;
                    }
                }
                // Reached when a() is false or the body is null.
                activity.showTipDialog(activity.getString(R.string.get_vcode_failed), null);
                activity.binding.tvGetVcode.setEnabled(true);
                activity.updateGetCodeColor();
                return;

            default:
                if (response.a()) {
                    int resultCode;
                    CommonResponse commonResponse = (CommonResponse) response.b;
                    // If a() is true but the body is null, no dialog is shown.
                    if (commonResponse != null) {
                        resultCode = commonResponse.getErrorCode();
                        if (resultCode == 0) {
                            String successText = activity.getString(R.string.modification_successful);
                            // Only code 0 shows the success text, with a MultiActionCallback in
                            // mode 5 given to the dialog as its callback.
                            MultiActionCallback callback = new MultiActionCallback(5, this);
                            int defaultType = EditPasswordActivity.DEFAULT_TYPE;
                            activity.showTipDialog(successText, callback);
                            return;
                        }
                        int serverErrorCode = commonResponse.getErrorCode();
                        // Any non-zero code is turned into its display text by ResponseCode.
                        String serverErrorText = ResponseCode.getCodeString(activity, serverErrorCode);
                        int defaultType = EditPasswordActivity.DEFAULT_TYPE;
                        activity.showTipDialog(serverErrorText, null);
                    }
                } else {
                    // A false a() shows the generic modification-failed text.
                    String failText = activity.getString(R.string.modification_failed);
                    int defaultType = EditPasswordActivity.DEFAULT_TYPE;
                    activity.showTipDialog(failText, null);
                }
        }
    }
}
