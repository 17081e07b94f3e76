/*
 * Handles the two outcomes of the retrieve-password screen's requests: f gets the Throwable of a
 * failed call, and g a response whose a() result and body b decide the dialog text. Mode 0 covers
 * the verification-code request and toggles the get-code button, calling updateConfirmTextColor
 * after each change; every other mode covers resetting the password. All messages go through
 * showTipDialog.
 */
package app.listeners;

import com.dallavio.audio.R;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.ui.RetrievePasswordActivity;

import app.audio.FeatureLog;

/*
 * 找回密码页面的请求回调：
 * mode 0 处理发送验证码的结果；
 * 其他 mode 处理找回密码的结果。
 */
public final class RetrievePasswordCallback implements af.i_2 {
    /**
     * Screen whose views and dialogs every branch updates.
     */
    public final RetrievePasswordActivity activity;
    /**
     * 0 for the verification-code request; any other value for the password reset.
     */
    public final int mode;

    public RetrievePasswordCallback(RetrievePasswordActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void f(af.f_2 call, java.lang.Throwable t) {
        switch (mode) {
            case 0:
                int state = RetrievePasswordActivity.DEFAULT_FLAG;
                // getMessage may be null, giving the log text "error = null".
                String errorMsg = t.getMessage();
                String message = "error = " + errorMsg;
                FeatureLog.logDebug(activity.tag, message);

                String failText = activity.getString(R.string.get_vcode_failed);
                activity.showTipDialog(failText, null);
                // The button is enabled again so the user can retry after a failed request.
                activity.binding.tvGetVcode.setEnabled(true);
                activity.updateConfirmTextColor();
                return;

            default:
                // A failed reset call only shows the failure text; no button state changes.
                int int_state = RetrievePasswordActivity.DEFAULT_FLAG;
                String modifyFailText = activity.getString(R.string.retrieve_password_fail);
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
                    int code;
                    String logMessage;
                    int state = RetrievePasswordActivity.DEFAULT_FLAG;
                    logMessage = "sendVerifyCode = " + commonResponse;
                    FeatureLog.logInfo(activity.tag, logMessage);
                    // A null body shows the failure text and re-enables the button.
                    if (commonResponse != null) {
                        code = commonResponse.getErrorCode();
                        // On code 0 the button is disabled and clickHandler started, then the
                        // success dialog is shown and the button is enabled again before
                        // returning.
                        if (code == 0) {
                            activity.binding.tvGetVcode.setEnabled(false);
                            activity.updateConfirmTextColor();
                            activity.clickHandler.start();
                            String successText = activity.getString(R.string.get_vcode_success);
                            activity.showTipDialog(successText, null);
                            activity.binding.tvGetVcode.setEnabled(true);
                            activity.updateConfirmTextColor();
                        } else {
                            String errorMessage = ResponseCode.getCodeString(activity, code);
                            activity.showTipDialog(errorMessage, null);
                            // Example: code 2014 keeps the button disabled; any other non-zero
                            // code, e.g. 1, enables it, and ResponseCode supplies the dialog text
                            // for that code.
                            boolean enablePassUser = code != 2014;
                            activity.binding.tvGetVcode.setEnabled(enablePassUser);
                            activity.updateConfirmTextColor();
                        }
                        // Returning here keeps a parsed reply from also running the failure tail
                        // below.
                        return;
                    }
                }
                // Reached when a() is false or the body is null.
                activity.showTipDialog(activity.getString(R.string.get_vcode_failed), null);
                activity.binding.tvGetVcode.setEnabled(true);
                activity.updateConfirmTextColor();
                return;

            default:
                if (response.a()) {
                    int code;
                    CommonResponse commonResponse = (CommonResponse) response.b;
                    // If a() is true but the body is null, no dialog appears.
                    if (commonResponse != null) {
                        code = commonResponse.getErrorCode();
                        if (code == 0) {
                            String successText = activity.getString(R.string.retrieve_password_success);
                            // Only code 0 shows the success text, with a MultiCallbackHandler in
                            // mode 9 passed to the dialog as its callback.
                            MultiCallbackHandler callback = new MultiCallbackHandler(9, this);
                            int defaultType = RetrievePasswordActivity.DEFAULT_FLAG;
                            activity.showTipDialog(successText, callback);
                            return;
                        }
                        int serverErrorCode = commonResponse.getErrorCode();
                        // Any non-zero code is turned into its display text by ResponseCode.
                        String serverErrorText = ResponseCode.getCodeString(activity, serverErrorCode);
                        int defaultType = RetrievePasswordActivity.DEFAULT_FLAG;
                        activity.showTipDialog(serverErrorText, null);
                    }
                } else {
                    // A false a() shows the generic retrieve-failed text.
                    String failText = activity.getString(R.string.retrieve_password_fail);
                    int defaultType = RetrievePasswordActivity.DEFAULT_FLAG;
                    activity.showTipDialog(failText, null);
                }
        }
    }
}
