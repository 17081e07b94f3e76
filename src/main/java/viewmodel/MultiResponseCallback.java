/*
 * Serves as one response callback for several unrelated HTTP requests, with callbackType choosing
 * how a result becomes a call on the stored callback object. Types 0 to 3 report device-name
 * checks, license authorization, payment data and account deletion to typed listeners. Types 4 and
 * 5 complete a CompletableFuture, and any other type hands the result to an executor taken from
 * owner. The owner and callback objects are cast per type, so each must match the type it was
 * built with, or a ClassCastException follows.
 */
package viewmodel;

import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.LicenseResponse;
import com.selviro.ai.data.response.PayDataInfo;
import com.selviro.lib.util.LogUtil;

import app.audio.FeatureLog;
import app.chat.UserResultCallback;
import app.device2.BooleanResultCallback;
import app.listeners.MultiModeCallback;
import app.manager.AppConfig;
import app.manager.AppConfigHolder;
import app.manager.AuthManager;
import app.manager.LicenseListener;

import ai.BackgroundTask;

import app.common.Constants;

import mapping.ExecutorConfig;
import mapping.HttpCall;
import mapping.ResponseException;

import app.util.StringUtils;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public final class MultiResponseCallback implements mapping.ResponseCallback {
    /**
     * Fixed at construction. The same value steers both onFailure and onResponse, so one instance
     * always takes the matching branch for either outcome.
     */
    public final int callbackType;
    /**
     * Used only by type 1, as the AuthManager, and by the default branch, as the ExecutorConfig.
     */
    public final Object owner;
    public final Object callback;

    public MultiResponseCallback(Object owner, Object callback, int callbackType) {
        this.callbackType = callbackType;
        this.owner = owner;
        this.callback = callback;
    }


    @Override
    public final void onFailure(HttpCall httpCall, Throwable throwable) {

        int callbackType = this.callbackType;
        Object callback = this.callback;

        switch (callbackType) {


            // A transport failure during a device-name check counts as a negative result.
            case 0:
                BooleanResultCallback resultCallback = (BooleanResultCallback) callback;
                resultCallback.onResult(false);
                return;
            case 1:
                FeatureLog.logInfo("AuthManager", "Auth onFailure result " + throwable.getMessage());
                LicenseListener licenseListener = (LicenseListener) callback;
                // Code 1 is also used below for a non-success status and for an empty body, so
                // listeners cannot tell these three cases apart by code alone.
                licenseListener.onFail(1, "请求异常 " + throwable.getMessage());
                return;
            case 2:
                FeatureLog.logError("AuthPayViewModel", "getPayData error" + throwable);
                MultiModeCallback multiModeCallback = (MultiModeCallback) callback;
                multiModeCallback.showPaymentError();
                return;
            case 3:
                FeatureLog.logInfo("UserViewModel", "deleteUser " + throwable);
                UserResultCallback userResultCallback = (UserResultCallback) callback;
                userResultCallback.onFail();
                return;
            case 4:
                // Futures for types 4 and 5 both fail with the raw throwable when the call itself
                // fails.
                CompletableFuture apiResponseCompletableFuture = (CompletableFuture) callback;
                apiResponseCompletableFuture.completeExceptionally(throwable);
                return;
            case 5:
                CompletableFuture httpCallCompletableFuture = (CompletableFuture) callback;
                httpCallCompletableFuture.completeExceptionally(throwable);
                return;

            default:
                ExecutorConfig instance = (ExecutorConfig) this.owner;
                Executor executor = instance.callbackExecutor;

                mapping.ResponseCallback responseCallback = (mapping.ResponseCallback) callback;
                // The failure is not handled here. BackgroundTask carries it, with tag 3, to the
                // wrapped callback on callbackExecutor.
                executor.execute(new BackgroundTask(this, responseCallback, throwable, 3));
                return;
        }
    }


    @Override
    public final void onResponse(mapping.HttpCall httpCall, mapping.ApiResponse apiResponse) {

        int callbackType = this.callbackType;
        Object owner = this.owner;
        Object callback = this.callback;


        switch (callbackType) {
            case 0:


                LogUtil.info("DeviceSettingsViewModel", "checkDeviceName " + apiResponse);
                // The HTTP status is not checked. Only a body with error code 0 gives true, and a
                // missing body or any other code gives false. Example: error code 5 logs the
                // message and reports false.
                CommonResponse commonResponse = (CommonResponse) apiResponse.body;

                if (commonResponse == null) {
                    BooleanResultCallback resultCallback = (BooleanResultCallback) callback;
                    resultCallback.onResult(false);
                } else if (commonResponse.getErrorCode() == 0) {
                    LogUtil.info("DeviceSettingsViewModel", "checkDeviceName SUCCESS " + commonResponse.getMessage());
                    BooleanResultCallback resultCallback = (BooleanResultCallback) callback;
                    resultCallback.onResult(true);
                } else {
                    LogUtil.error("DeviceSettingsViewModel", "checkDeviceName error " + commonResponse.getMessage());
                    BooleanResultCallback resultCallback = (BooleanResultCallback) callback;
                    resultCallback.onResult(false);
                }
                return;
            case 1:

                // A non-success status, an empty body, a non-zero code or a blank license all end
                // in onFail. Only code 0 with a non-blank license succeeds.
                if (apiResponse.isSuccessful()) {
                    LicenseResponse licenseResponse = (LicenseResponse) apiResponse.body;
                    if (licenseResponse == null) {
                        LicenseListener licenseListener = (LicenseListener) callback;
                        licenseListener.onFail(1, "响应体为空");
                        return;
                    }
                    FeatureLog.logInfo("AuthManager", "Auth result " + licenseResponse);
                    int code = licenseResponse.getErrorCode();
                    String license = licenseResponse.getData();

                    if (code == 0 && !StringUtils.isBlank(license)) {
                        // The license type string must parse as an int. A non-numeric value throws
                        // NumberFormatException here, before anything is saved.
                        int type = Integer.parseInt(licenseResponse.getLicenseType());
                        AuthManager authModel = (AuthManager) owner;
                        // Saving the license, setting licenseType, reapplying the config's current
                        // server type and notifying listeners all happen before onSuccess, so the
                        // success callback sees the new license state.
                        AuthManager.saveLicense(authModel, authModel.deviceId, license, type);
                        authModel.licenseType = type;
                        AppConfig appConfig = AppConfigHolder.config;
                        appConfig.setServerType(appConfig.serverType);
                        authModel.notifyListeners();
                        LicenseListener licenseListener3 = (LicenseListener) callback;
                        licenseListener3.onSuccess();
                        return;
                    } else {
                        AuthManager authModel = (AuthManager) owner;
                        String deviceId = authModel.deviceId;
                        String defaultText = Constants.DEFAULT_TEXT;
                        // A rejected check overwrites the stored license for this device with an
                        // empty one of type 0. Example: code 0 with a blank license also lands
                        // here and calls onFail with code 0.
                        AuthManager.saveLicense(authModel, deviceId, "", 0);
                        LicenseListener licenseListener4 = (LicenseListener) callback;
                        licenseListener4.onFail(code, "校验错误 " + authModel.deviceId);
                        return;
                    }
                } else {
                    LicenseListener licenseListener = (LicenseListener) callback;
                    licenseListener.onFail(1, "请求失败");
                    return;
                }

            case 2:
                // Payment data reaches onResult only when the status is successful and the body,
                // its data and payData are all non-null. Every other path calls showPaymentError.
                if (apiResponse.isSuccessful()) {
                    com.selviro.ai.data.response.CommonResponse payResponse = (com.selviro.ai.data.response.CommonResponse) apiResponse.body;
                    if (payResponse != null && payResponse.getData() != null) {
                        PayDataInfo payDataInfo = (PayDataInfo) payResponse.getData();
                        FeatureLog.logInfo("AuthPayViewModel", "payDataInfo" + payDataInfo);
                        if (payDataInfo.getPayData() == null) {
                            FeatureLog.logError("AuthPayViewModel", "getPayData error");
                            MultiModeCallback multiModeCallback = (MultiModeCallback) callback;
                            multiModeCallback.showPaymentError();
                        } else {
                            MultiModeCallback multiModeCallback = (MultiModeCallback) callback;
                            multiModeCallback.onResult(payDataInfo);
                        }
                    } else {
                        FeatureLog.logError("AuthPayViewModel", "getPayData error");
                        MultiModeCallback multiModeCallback = (MultiModeCallback) callback;
                        multiModeCallback.showPaymentError();
                    }
                    return;
                } else {
                    MultiModeCallback multiModeCallback = (MultiModeCallback) callback;
                    multiModeCallback.showPaymentError();
                    return;
                }


            case 3:


                FeatureLog.logInfo("UserViewModel", "deleteUser " + apiResponse);
                com.selviro.ai.data.response.CommonResponse deleteResponse = (com.selviro.ai.data.response.CommonResponse) apiResponse.body;

                if (deleteResponse == null) {
                    UserResultCallback userResultCallback = (UserResultCallback) callback;
                    userResultCallback.onFail();
                    return;
                } else {
                    FeatureLog.logInfo("UserViewModel", "deleteUser response " + deleteResponse);
                    if (deleteResponse.getErrorCode() == 0) {
                        // This call runs before onSuccess(true). A non-zero error code or a
                        // missing body skips it and reports onFail.
                        com.bumptech.glide.c_2.j.A();
                        UserResultCallback userResultCallback = (UserResultCallback) callback;
                        userResultCallback.onSuccess(true);
                        return;
                    } else {
                        UserResultCallback userResultCallback = (UserResultCallback) callback;
                        userResultCallback.onFail();
                        return;
                    }
                }


            case 4:

                // The future receives the body, which may be null. A non-success status fails it
                // with a ResponseException built from the response.
                if (apiResponse.isSuccessful()) {
                    Object data = apiResponse.body;
                    CompletableFuture apiResponseCompletableFuture = (CompletableFuture) callback;
                    apiResponseCompletableFuture.complete(data);
                    return;
                } else {
                    CompletableFuture apiResponseCompletableFuture2 = (CompletableFuture) callback;
                    apiResponseCompletableFuture2.completeExceptionally(new ResponseException(apiResponse));
                    return;
                }
            case 5:

                // The whole response is passed on whatever its status, so the caller must check
                // for success itself. Only a transport failure completes this future
                // exceptionally.
                CompletableFuture httpCallCompletableFuture = (CompletableFuture) callback;
                httpCallCompletableFuture.complete(apiResponse);
                return;

            default:
                // BackgroundTask, with tag 2, carries the response to the wrapped callback on
                // callbackExecutor, matching tag 3 on the failure path.
                Executor executor = ((ExecutorConfig) owner).callbackExecutor;
                mapping.ResponseCallback next = (mapping.ResponseCallback) callback;
                executor.execute(new BackgroundTask(this, next, apiResponse, 2));
        }
    }
}
