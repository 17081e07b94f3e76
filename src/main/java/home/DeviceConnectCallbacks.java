/*
 * Connection-result callbacks for the DeviceListFragment reached through host.target. Both first
 * dismiss the pairing dialog that connectDevice shows; failure then shows a toast, and success
 * opens DeviceActivity.
 */
package home;

import com.dallavio.audio.R;
import com.dallavio.audio.ui.DeviceActivity;
import com.selviro.lib.util.ActivityUtil;
import com.selviro.lib.util.ToastUtil;

import app.dispatch.CallbackAdapter;

public final class DeviceConnectCallbacks {
    public final CallbackAdapter host;

    /**
     * host.target has to be a DeviceListFragment, or every callback throws ClassCastException at
     * its cast.
     */
    public DeviceConnectCallbacks(CallbackAdapter host) {
        this.host = host;
    }

    public final void onConnectFail() {
        ((DeviceListFragment) host.target).pairingDialog.dismiss();
        ToastUtil.showToast(((DeviceListFragment) host.target).getContext(), ((DeviceListFragment) host.target).getString(R.string.device_connect_fail));
    }

    public final void onConnectSucceed() {
        ((DeviceListFragment) host.target).pairingDialog.dismiss();
        ActivityUtil.jump(((DeviceListFragment) host.target).getContext(), DeviceActivity.class);
    }
}
