/*
 * Receives Retrofit replies for the retrieve-password screen: type 0 handles verification-code
 * requests, and any other type handles the password reset. Error codes and failures are shown as
 * tip dialogs on the activity. The code branch also sets whether the get-code button can be tapped
 * again. The local enabled flag starts false and is set to true only in the code branch's error
 * case.
 */
package app.auth;

import app.action.CallbackAction;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.dallavio.audio.R;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.data.response.CommonResponse;
import com.dallavio.audio.ui.RetrievePasswordActivity;
import com.selviro.lib.util.LogUtil;
import app.device.binding.RetrievePasswordBinding;

public final class RetrievePasswordResponseCallback
implements Callback {
    public final RetrievePasswordActivity activity;
    public final int type;

    public RetrievePasswordResponseCallback(RetrievePasswordActivity retrievePasswordActivity, int type) {
        this.type = type;
        this.activity = retrievePasswordActivity;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        int type = this.type;
        RetrievePasswordActivity retrievePasswordActivity = this.activity;
        switch (type) {
            // Any type other than 0 runs this block; type 0 continues after the switch.
            default: {
                String message = retrievePasswordActivity.getString(R.string.retrieve_password_fail);
                int defaultValue = RetrievePasswordActivity.DEFAULT;
                retrievePasswordActivity.showTipDialog(false, message, null);
                return;
            }
            case 0: 
        }
        int defaultValue = RetrievePasswordActivity.DEFAULT;
        // Logs the cause, shows the generic code failure and enables the button so the user can
        // request a code again.
        LogUtil.debug(retrievePasswordActivity.className, "error = " + throwable.getMessage());
        retrievePasswordActivity.showTipDialog(false, retrievePasswordActivity.getString(R.string.get_vcode_failed), null);
        ((RetrievePasswordBinding)retrievePasswordActivity.binding).tvGetVcode.setEnabled(true);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        int type = this.type;
        RetrievePasswordActivity retrievePasswordActivity = this.activity;
        // Stays false unless an error code other than 2014 comes back.
        boolean enabled = false;
        switch (type) {
            default: {
                if (response.isSuccessful()) {
                    CommonResponse commonResponse = (CommonResponse)response.body();
                    // Success needs both a 2xx status and a body with error code 0.
                    if (commonResponse != null && commonResponse.getErrorCode() == 0) {
                        String message = retrievePasswordActivity.getString(R.string.retrieve_password_success);
                        // The success dialog gets a CallbackAction built with 21 and this
                        // callback; failure dialogs get none.
                        CallbackAction callbackAction = new CallbackAction(21, this);
                        int defaultValue = RetrievePasswordActivity.DEFAULT;
                        retrievePasswordActivity.showTipDialog(true, message, callbackAction);
                        return;
                    }
                    // A null body gets the generic failure text; otherwise ResponseCode turns the
                    // error code into a message.
                    String message = commonResponse == null ? retrievePasswordActivity.getString(R.string.retrieve_password_fail) : ResponseCode.getCodeString(retrievePasswordActivity, commonResponse.getErrorCode());
                    int defaultValue = RetrievePasswordActivity.DEFAULT;
                    retrievePasswordActivity.showTipDialog(false, message, null);
                    return;
                }
                // Non-2xx statuses show the generic failure text.
                String message = retrievePasswordActivity.getString(R.string.retrieve_password_fail);
                int defaultValue = RetrievePasswordActivity.DEFAULT;
                retrievePasswordActivity.showTipDialog(false, message, null);
                return;
            }
            case 0: 
        }
        if (response.isSuccessful()) {
            CommonResponse commonResponse = (CommonResponse)response.body();
            int defaultValue = RetrievePasswordActivity.DEFAULT;
            LogUtil.info(retrievePasswordActivity.className, "sendVerifyCode = " + commonResponse);
            if (commonResponse != null) {
                int errorCode = commonResponse.getErrorCode();
                // With error code 0, clickHandler is started and the success dialog is shown.
                if (errorCode == 0) {
                    ((RetrievePasswordBinding)retrievePasswordActivity.binding).tvGetVcode.setEnabled(false);
                    retrievePasswordActivity.clickHandler.start();
                    retrievePasswordActivity.showTipDialog(true, retrievePasswordActivity.getString(R.string.get_vcode_success), null);
                    ((RetrievePasswordBinding)retrievePasswordActivity.binding).tvGetVcode.setEnabled(true);
                    return;
                }
                retrievePasswordActivity.showTipDialog(false, ResponseCode.getCodeString(retrievePasswordActivity, errorCode), null);
                RetrievePasswordBinding retrievePasswordBinding = (RetrievePasswordBinding)retrievePasswordActivity.binding;
                // Error code 2014 leaves enabled false, so the button stays disabled; any other
                // nonzero code, such as 1, enables it.
                if (errorCode != 2014) {
                    enabled = true;
                }
                retrievePasswordBinding.tvGetVcode.setEnabled(enabled);
                return;
            }
        }
        // A non-2xx status or a null body ends here, showing the generic failure and enabling the
        // button.
        retrievePasswordActivity.showTipDialog(false, retrievePasswordActivity.getString(R.string.get_vcode_failed), null);
        ((RetrievePasswordBinding)retrievePasswordActivity.binding).tvGetVcode.setEnabled(true);
    }
}
