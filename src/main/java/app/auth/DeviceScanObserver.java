/*
 * Hands each new scanned device list from LiveData to the scan screen adapter's setData.
 */
package app.auth;

import androidx.lifecycle.Observer;

import com.dallavio.audio.ui.DeviceScanActivity;

import java.util.List;

public final class DeviceScanObserver implements Observer {
    public final DeviceScanActivity activity;
    public DeviceScanObserver(DeviceScanActivity activity) { this.activity=activity; }

    @Override public final void onChanged(Object obj) {
        List list=(List)obj;
        activity.deviceAdapter.setData(list);
    }
}
