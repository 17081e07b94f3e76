/*
 * Keeps the device's license state and ties it to a device id. The license string and type are
 * stored in preferences under keys that end in the device id's hash, and they can be loaded back,
 * fetched from the server, or obtained by activation. setDeviceId stores the id and at once starts
 * a license fetch. startAuth sends the activation values, and LicenseBindCallback saves the
 * returned license and then calls notifyListeners. Checks that fail before any request report code
 * 1 through LicenseListener.onFail.
 */
package app.manager;

import app.audio.FeatureLog;
import app.interp.binding.ActionHandler;
import app.listeners.AIHomeRef;
import app.listeners.HomeUiRunnable;
import app.remote.ApiClient;

import viewmodel.MultiResponseCallback;

import com.selviro.ai.ui.AIHomeActivity;

import app.common.Constants;

import java.util.HashSet;
import java.util.Iterator;

import app.util.StringUtils;

public final class AuthManager {
   public String activationId;
   /**
    * Entries are cast to AIHomeRef in notifyListeners, so other element types fail there.
    */
   public final HashSet authListeners;
   public int licenseType;
   /**
    * Holds the saved or loaded license string.
    */
   public String license = "";
   public String activationToken;
   /**
    * Only the value 1 lets activateDevice go ahead.
    */
   public int authMode;
   public String deviceId = "";
   public String activationSecret;

   public AuthManager() {
      // Reading the constant makes sure its holder class is initialized
      String defaultValue = Constants.DEFAULT_VALUE;
      this.activationId = "";
      this.activationSecret = "";
      this.activationToken = "";
      this.licenseType = 0;
      this.authListeners = new HashSet<>();
   }

   /**
    * Writes the values both to the given manager and to preferences. The keys are built from the
    * deviceId argument, not from the manager's field, so they line up with loadCachedLicense only
    * when the two match.
    */
   public static void saveLicense(AuthManager manager, String deviceId, String licenseValue, int licenseType) {
      manager.license = licenseValue;
      manager.licenseType = licenseType;
      ActionHandler.getInstance().putStringPref("license_validate" + deviceId.hashCode(), licenseValue);
      ActionHandler.getInstance().putIntPref("license_type" + deviceId.hashCode(), licenseType);
   }

   public final boolean loadCachedLicense() {
      // The keys come from the current deviceId, so the id must be set before loading. A blank
      // cached value leaves license and licenseType unchanged and returns false.
      String cached = ActionHandler.getInstance().getStringPref("license_validate" + this.deviceId.hashCode(), "");
      String defaultValue = Constants.DEFAULT_VALUE;
      int type = ActionHandler.getInstance().getIntPref("license_type" + this.deviceId.hashCode(), 0);
      if (!StringUtils.isBlank(cached)) {
         this.license = cached;
         this.licenseType = type;
      }

      return !StringUtils.isBlank(cached);
   }

   /**
    * Each registered AIHomeRef gets a HomeUiRunnable posted to its activity's UI thread, so
    * listener work runs on the main thread.
    */
   public final void notifyListeners() {
      Iterator iterator = this.authListeners.iterator();

      while(iterator.hasNext()) {
         AIHomeRef ref = (AIHomeRef)iterator.next();
         int state = AIHomeActivity.DEFAULT_STATE;
         AIHomeActivity activity = ref.activity;
         activity.runOnUiThread(new HomeUiRunnable(activity, 0));
      }

   }

   public final void fetchLicense(LicenseListener listener) {
      // A blank device id fails with code 1 and sends no request.
      if (StringUtils.isBlank(this.deviceId)) {
         listener.onFail(1, "设备id为空");
      } else {
         // MultiResponseCallback receives the query result, built with this manager, the listener
         // and the value 1.
         ApiClient.getInstance().queryLicense(this.deviceId).enqueue(new MultiResponseCallback(this, listener, 1));
      }
   }

   public final void setDeviceId(String deviceId) {
      FeatureLog.logDebug("AuthManager", "setDeviceId " + deviceId);
      this.deviceId = deviceId;
      // Setting the id immediately starts a license fetch for it; an empty id makes that fetch
      // fail at once with code 1.
      this.fetchLicense(new com.google.android.material.internal.b_2(20, this));
   }

   public final void startAuth(String activationId, String secret, String token, LicenseListener listener) {
      // The secret and token are written as *** in this log line.
      FeatureLog.logDebug("AuthManager", String.format("startAuth %s %s %s %s", activationId, "***", "***", this.deviceId));
      // All four values must be non-blank, including the manager's own deviceId.
      if (!StringUtils.isBlank(activationId) && !StringUtils.isBlank(secret) && !StringUtils.isBlank(token) && !StringUtils.isBlank(this.deviceId)) {
         // The activation id and the secret go to LicenseBindCallback, which puts them into its
         // failure message.
         ApiClient.getInstance().activate(token, activationId, secret, this.deviceId).enqueue(new LicenseBindCallback(this, listener, activationId, secret));
      } else {
         listener.onFail(1, String.format("激活参数存在空值 %s %s %s %s", activationId, secret, token, this.deviceId));
      }
   }

   public final void activateDevice(LicenseListener listener) {
      // The mode is checked before the stored activation fields.
      if (this.authMode != 1) {
         listener.onFail(1, "校验方式不是设备激活");
      } else if (!StringUtils.isBlank(this.activationId) && !StringUtils.isBlank(this.activationSecret) && !StringUtils.isBlank(this.activationToken) && !StringUtils.isBlank(this.deviceId)) {
         this.startAuth(this.activationId, this.activationSecret, this.activationToken, listener);
      } else {
         listener.onFail(1, String.format("设备激活参数存在空值：%s %s %s %s", this.activationId, this.activationSecret, this.activationToken, this.deviceId));
      }
   }
}
