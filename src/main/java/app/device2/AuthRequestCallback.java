/*
 * Handles the reply to the device info request sent by AuthRunnable. Completion is only logged,
 * while a timeout reports a connection failure and drops the device from the scan model's tracked
 * devices.
 */
package app.device2;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;
import com.selviro.lib.util.LogUtil;

/**
 * 处理认证过程的响应
 */
public final class AuthRequestCallback implements DeviceCommManager.RequestCallback {
  public final AuthRunnable owner;

  public AuthRequestCallback(AuthRunnable aAuthRunnable) {
    this.owner = aAuthRunnable;
  }

  @Override // com.galvozo.devicemanager.DeviceCommManager.RequestCallback
  public void onComplete(Request aRequest, Object aObj) {
    LogUtil.debug("DeviceScanModelImpl", "auth onComplete");
  }

  @Override // com.galvozo.devicemanager.DeviceCommManager.RequestCallback
  public void onTimeout(Request aRequest) {
    LogUtil.debug("DeviceScanModelImpl", "auth onTimeout");
    // Failure is reported first, then the entry keyed by the client's address is removed from the
    // model's devices.
    this.owner.authCallback.showConnectFailure();
    this.owner.deviceModel.devices.remove(this.owner.device.getAddress());
  }
}
