/*
 * Ends a device connection attempt on the scan screen. It either reports failure with a toast or
 * finishes with result code 1. Both paths first dismiss the scan state.
 */
package app.auth;

import com.dallavio.audio.R;
import com.dallavio.audio.ui.DeviceScanActivity;
import com.selviro.lib.util.ToastUtil;

public final class DeviceScanHelper {
  public final DeviceScanActivity activity;
  public DeviceScanHelper(DeviceScanActivity activity, String fragmentTag) {
    this.activity = activity;
  }
  
  public final void showConnectFailure() {
    int i=DeviceScanActivity.INITIAL_INDEX;
        DeviceScanActivity activity=this.activity;
        // The dismiss is skipped once the activity is destroyed, but the toast is shown either
        // way.
        if (!activity.isDestroyed()) {
            activity.scanState.dismiss();
        }
        ToastUtil.showToast(activity, activity.getString(R.string.device_connect_fail));
  }
  
  public final void finishWithResult() {
    int i=DeviceScanActivity.INITIAL_INDEX;
        DeviceScanActivity activity=this.activity;
        if (!activity.isDestroyed()) {
            activity.scanState.dismiss();
        }
        activity.setResult(1);
        activity.finish();
  }
}
