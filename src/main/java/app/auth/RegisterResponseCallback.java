/*
 * Receives Retrofit replies for the registration screen: type 0 handles verification-code
 * requests, and any other type handles registration. Failures and error codes become tip dialogs
 * on the activity. In the code path, the get-code button is enabled or disabled depending on
 * whether another request makes sense.
 */
package app.auth;

import app.dispatch.CallbackAdapter;
import app.device.binding.RegisterBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.dallavio.audio.R;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.data.response.CommonResponse;
import com.dallavio.audio.ui.RegisterActivity;
import com.selviro.lib.util.LogUtil;

public final class RegisterResponseCallback
implements Callback {
    public final RegisterActivity activity;
    public final int type;

    public RegisterResponseCallback(RegisterActivity registerActivity, int type) {
        this.type = type;
        this.activity = registerActivity;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        int type = this.type;
        RegisterActivity registerActivity = this.activity;
        // The switch only picks out the registration branch; type 0 breaks out to the code after
        // it.
        switch (type) {
            default: {
                int defaultValue = RegisterActivity.DEFAULT;
                registerActivity.showTipDialog(false, registerActivity.getString(R.string.register_fail), null);
                return;
            }
            case 0: 
        }
        int defaultValue = RegisterActivity.DEFAULT;
        // Only the code path logs the throwable's message and enables the button again, since the
        // click listener disabled it before sending.
        LogUtil.debug(registerActivity.className, "error = " + throwable.getMessage());
        registerActivity.showTipDialog(false, registerActivity.getString(R.string.get_vcode_failed), null);
        ((RegisterBinding)registerActivity.binding).tvGetVcode.setEnabled(true);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        int type = this.type;
        RegisterActivity registerActivity = this.activity;
        switch (type) {
            default: {
                // isSuccessful covers HTTP status 200 to 299; after that the body's error code
                // decides, and only 0 leads to the success dialog.
                if (response.isSuccessful()) {
                    CommonResponse commonResponse = (CommonResponse)response.body();
                    int defaultValue = RegisterActivity.DEFAULT;
                    LogUtil.info(registerActivity.className, "registerUser commonResponse = " + commonResponse);
                    if (commonResponse != null && commonResponse.getErrorCode() == 0) {
                        // Only this success dialog carries a callback, a CallbackAdapter built
                        // with 19 and this callback.
                        registerActivity.showTipDialog(true, registerActivity.getString(R.string.register_success), new CallbackAdapter(19, this));
                        return;
                    }
                    // A null body falls back to the generic failure text; otherwise ResponseCode
                    // maps the error code to a message.
                    registerActivity.showTipDialog(false, commonResponse == null ? registerActivity.getString(R.string.register_fail) : ResponseCode.getCodeString(registerActivity, commonResponse.getErrorCode()), null);
                    return;
                }
                registerActivity.showTipDialog(false, registerActivity.getString(R.string.register_fail), null);
                return;
            }
            case 0: 
        }
        if (response.isSuccessful()) {
            CommonResponse commonResponse = (CommonResponse)response.body();
            int defaultValue = RegisterActivity.DEFAULT;
            LogUtil.info(registerActivity.className, "sendVerifyCode = " + commonResponse);
            if (commonResponse != null) {
                int errorCode = commonResponse.getErrorCode();
                // On error code 0 the button stays disabled and clickHandler is started before the
                // success dialog shows.
                if (errorCode == 0) {
                    ((RegisterBinding)registerActivity.binding).tvGetVcode.setEnabled(false);
                    registerActivity.clickHandler.start();
                    registerActivity.showTipDialog(true, registerActivity.getString(R.string.get_vcode_success), null);
                    return;
                }
                registerActivity.showTipDialog(false, ResponseCode.getCodeString(registerActivity, errorCode), null);
                ((RegisterBinding)registerActivity.binding).tvGetVcode.setEnabled(commonResponse.getErrorCode() != 2014);
                return;
            }
        }
        // Reached for a non-2xx status or a null body; both show the generic failure and enable
        // the button.
        registerActivity.showTipDialog(false, registerActivity.getString(R.string.get_vcode_failed), null);
        ((RegisterBinding)registerActivity.binding).tvGetVcode.setEnabled(true);
    }
}
