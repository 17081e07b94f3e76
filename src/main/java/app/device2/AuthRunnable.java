/*
 * Starts authentication for one device. run finds the comm manager registered under mac,
 * subscribes an action handler to its auth info, and then sends a device info request whose
 * timeout is handled by AuthRequestCallback. The fields carry the context that callback needs to
 * report failure and clean up.
 */
package app.device2;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;

import app.interp.binding.ActionHandler;
import app.device.AppContext;
import app.auth.DeviceScanHelper;
import app.bluetooth.spp.SppClient;

/**
 * 设备认证
 */
public final class AuthRunnable implements Runnable {
    public final DeviceScanModel deviceModel;
    public final String mac;
    public final DeviceScanHelper authCallback;
    public final SppClient device;

    public AuthRunnable(SppClient aSppClient, DeviceScanModel deviceModel, DeviceScanHelper aAuthCallback, String mac) {
        this.deviceModel = deviceModel;
        this.mac = mac;
        this.authCallback = aAuthCallback;
        this.device = aSppClient;
    }

    @Override
    public void run() {
        // Requires a manager registered under mac that is a DefaultDeviceCommManager; a missing
        // entry makes the next line throw.
        DefaultDeviceCommManager aManager = (DefaultDeviceCommManager) AppContext.deviceManager.commManagers.get(mac);
        // The observer is attached before the request is sent, so it is already in place when the
        // device answers.
        aManager.getAuthInfo().observeForever(new ActionHandler(this, aManager, 8, 0));

        DeviceInfoRequest aDeviceInfoRequest = new DeviceInfoRequest((byte) -6);
        AuthRequestCallback aRequestCallback = new AuthRequestCallback(this);
        aManager.sendRequest(aDeviceInfoRequest, aRequestCallback);
    }
}
