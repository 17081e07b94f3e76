package app.device2;

import com.jieli.bluetooth.impl.rcsp.RCSPController;

/**
 * JieLi earbuds settings (kind 4 of RcspEventCallback): answers the custom commands the earbuds
 * send, such as their volume limit.
 */
public final class JieliDeviceSettingsModel {
    public final RCSPController rcspController = RCSPController.getInstance();
    public final RcspEventCallback rcspEventCallback = new RcspEventCallback(4, this);

    public JieliDeviceSettingsModel() {
        rcspController.addBTRcspEventCallback(rcspEventCallback);
    }

    public void release() {
        rcspController.removeBTRcspEventCallback(rcspEventCallback);
    }
}
