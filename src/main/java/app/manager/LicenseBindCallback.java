/*
 * Handles the server's reply to an activation request sent by AuthManager.startAuth. A transport
 * failure, an unsuccessful response or an empty body each fail with code 1. A body with errorCode
 * 0 and non-blank data is saved as the license under the manager's device id. The server type is
 * then set again on AppConfig, auth listeners are notified and onSuccess is called. Any other body
 * fails with the server's own errorCode.
 */
package app.manager;

import app.audio.FeatureLog;

import com.selviro.ai.data.response.LicenseResponse;

import mapping.ApiResponse;
import mapping.HttpCall;
import mapping.ResponseCallback;

import app.util.StringUtils;

public final class LicenseBindCallback implements ResponseCallback {
   /**
    * Holds the first string the caller passes; startAuth passes the activation id here and the
    * secret as licenseKey.
    */
   public final String deviceId;
   public final AuthManager authManager;
   public final String licenseKey;
   public final LicenseListener listener;

   public LicenseBindCallback(AuthManager authManager, LicenseListener listener, String deviceId, String licenseKey) {
      this.authManager = authManager;
      this.listener = listener;
      this.deviceId = deviceId;
      this.licenseKey = licenseKey;
   }

   @Override
   public final void onFailure(HttpCall call, Throwable t) {
      FeatureLog.logInfo("AuthManager", "Auth onFailure result " + t.getMessage());
      String message = "绑定请求异常 " + t.getMessage();
      this.listener.onFail(1, message);
   }

   @Override
   public final void onResponse(HttpCall call, ApiResponse response) {
      if (!response.isSuccess()) {
         this.listener.onFail(1, "绑定请求失败");
      } else {
         LicenseResponse body = (LicenseResponse)response.body;
         if (body == null) {
            this.listener.onFail(1, "绑定请求响应体为空");
         } else {
            FeatureLog.logInfo("AuthManager", "Auth result " + body);
            int errorCode = body.getErrorCode();
            String data = body.getData();
            AuthManager manager = this.authManager;
            if (errorCode == 0 && !StringUtils.isBlank(data)) {
               // parseInt throws NumberFormatException when the license type is not an integer
               // string, and the exception leaves onResponse before anything is saved.
               int licenseType = Integer.parseInt(body.getLicenseType());
               // The license is stored under the manager's current deviceId, not under this
               // callback's deviceId field.
               AuthManager.saveLicense(manager, manager.deviceId, data, licenseType);
               manager.licenseType = licenseType;
               AppConfig config = AppConfigHolder.instance;
               config.setServerType(config.serverType);
               manager.notifyListeners();
               // The listener is told of success only after saving and notifying.
               this.listener.onSuccess();
            } else {
               StringBuilder builder = new StringBuilder("绑定错误 ");
               builder.append(this.deviceId);
               builder.append(" ");
               android.support.v4.media.c_2.z(builder, this.licenseKey, " ", data, " ");
               this.listener.onFail(errorCode, builder.append(manager.deviceId).toString());
            }
         }
      }

   }
}
