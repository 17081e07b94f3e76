package app.listeners;

import com.dallavio.audio.R;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.ui.RegisterActivity;
import app.audio.FeatureLog;
import mapping.ApiResponse;
import mapping.HttpCall;
import mapping.ResponseCallback;
import databinding.RegisterBinding;

/**
 * 注册流程响应回调
 *
 * <p>处理用户注册相关的网络请求回调，包括发送验证码和用户注册。</p>
 */
public final class RegisterCallback implements ResponseCallback {

    /** 操作类型 */
    private final int action;

    /** 注册 Activity 主实例 */
    public final RegisterActivity activity;

    /**
     * 构造 RegisterCallback 回调
     *
     * @param activity Activity 实例
     * @param action 操作类型标识
     */
    public RegisterCallback(RegisterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * 处理响应
     *
     * @param call 请求 Call 对象
     * @param response API 响应对象
     */
    @Override
    public void onResponse(HttpCall call, ApiResponse response) {
        // Action 0 handles verification-code replies. Any other value is treated as a registration
        // reply.
        switch (action) {
            case 0:
                // 发送验证码回调
                onSendCodeResponse(call, response);
                break;
            default:
                // 注册回调
                onRegisterResponse(call, response);
                break;
        }
    }

    private void onSendCodeResponse(HttpCall call, ApiResponse response) {
        // A successful response is still judged by its errorCode, and only 0 counts as success.
        if (response.isSuccess()) {
            CommonResponse resp = (CommonResponse) response.data;
            FeatureLog.logInfo(activity.tag, "sendVerifyCode = " + resp);
            // A null body shows the failure tip and enables the button again.
            if (resp != null) {
                int errorCode = resp.getErrorCode();
                // On success the button is disabled before the countdown starts. Nothing in this
                // class enables it again afterwards.
                if (errorCode == 0) {
                    ((RegisterBinding) activity.binding).tvGetVcode.setEnabled(false);
                    activity.updateGetVcodeColor();
                    activity.vcodeTimer.start();
                    activity.showConfirm(activity.getString(R.string.get_vcode_success), null);
                } else {
                    // Error code 2014 keeps the button disabled. Any other nonzero code enables it
                    // again so the user can retry.
                    activity.showConfirm(ResponseCode.getCodeString(activity, errorCode), null);
                    ((RegisterBinding) activity.binding).tvGetVcode.setEnabled(resp.getErrorCode() == 2014 ? false : true);
                    activity.updateGetVcodeColor();
                }
                return;
            }
        }
        // A null body, a transport failure and onFailure all enable the button again.
        activity.showConfirm(activity.getString(R.string.get_vcode_failed), null);
        ((RegisterBinding) activity.binding).tvGetVcode.setEnabled(true);
        activity.updateGetVcodeColor();
    }

    private void onRegisterResponse(HttpCall call, ApiResponse response) {
        if (response.isSuccess()) {
            CommonResponse resp = (CommonResponse) response.data;
            FeatureLog.logInfo(activity.tag, "registerUser commonResponse = " + resp);
            // Here a null body counts as a failed registration, as it fails the code request in
            // onSendCodeResponse.
            if (resp == null) {
                activity.showConfirm(activity.getString(R.string.register_fail), null);
            } else if (resp.getErrorCode() != 0) {
                activity.showConfirm(ResponseCode.getCodeString(activity, resp.getErrorCode()), null);
            } else {
                // Only the success tip gets a dismiss callback, CallbackDispatcher id 10 bound to
                // this object. Failure tips pass null.
                activity.showConfirm(activity.getString(R.string.register_success), new CallbackDispatcher(10, this));
            }
        } else {
            activity.showConfirm(activity.getString(R.string.register_fail), null);
        }
    }

    /**
     * 处理错误响应
     *
     * @param call 请求 Call 对象
     * @param error 异常信息
     */
    @Override
    public void onFailure(HttpCall call, Throwable error) {
        switch (action) {
            case 0:
                // 发送验证码失败
                onSendCodeError(call, error);
                break;
            default:
                // 注册失败
                onRegisterError(call, error);
                break;
        }
    }

    private void onSendCodeError(HttpCall call, Throwable error) {
        FeatureLog.logDebug(activity.tag, "error = " + error.getMessage());
        activity.showConfirm(activity.getString(R.string.get_vcode_failed), null);
        ((RegisterBinding) activity.binding).tvGetVcode.setEnabled(true);
        activity.updateGetVcodeColor();
    }

    private void onRegisterError(HttpCall call, Throwable error) {
        activity.showConfirm(activity.getString(R.string.register_fail), null);
    }
}
