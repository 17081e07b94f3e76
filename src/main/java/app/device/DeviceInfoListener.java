/*
 * Receives device-info replies and notifications from a DeviceCommManager and routes them by kind.
 * Kind 0 treats the payload as the link's MTU and sizes outgoing packets by it. Any other kind
 * passes a map of key settings on to a KeySettingModelImpl.
 */
package app.device;

import com.galvozo.devicemanager.DeviceCommManager;
import com.selviro.lib.util.LogUtil;

import java.util.Map;

import app.device2.KeySettingModelImpl;

public final class DeviceInfoListener implements DeviceCommManager.DeviceInfoCallback, DeviceCommManager.NotificationCallback {

    /**
     * 0 means target is a DeviceCommManager waiting for its MTU; any other value means target is a
     * KeySettingModelImpl.
     */
    public final int kind;
    public final Object target;

    public DeviceInfoListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceiveInfo(Object object) {
        Map map;
        switch (kind) {
            case 0:
                DeviceCommManager manager = (DeviceCommManager) target;
                Integer mtu = (Integer) object;
                if (mtu != null) {
                    LogUtil.info("DeviceManager", "MTU = " + mtu);
                    // Unregistering info id -1 once a value arrives applies the MTU only once per
                    // registration; a null payload leaves the callback registered.
                    manager.unregisterDeviceInfoCallback((byte) -1);
                    manager.setMaxPacketSize(mtu);
                }
                return;

            default:
                map = (Map) object;
                ((KeySettingModelImpl) target).notifyKeySettings(map);
        }
    }

    /** Key settings the earbuds push after a change arrive the same way as those they report. */
    @Override
    public final void onReceiveNotification(Object notification) {
        onReceiveInfo(notification);
    }
}
