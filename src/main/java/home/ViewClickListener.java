/*
 * Click handler for the device list's empty-state area and add-device button.
 */
package home;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final DeviceListFragment fragment;

    public ViewClickListener(DeviceListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Every kind, including unknown values through default, reaches the same startScan
            // call, so kind does not change behaviour.
            default:
            case 0:
            case 1:/*添加设备*/ {
                final DeviceListFragment my = fragment;
                my.startScan();
                break;
            }

        }
    }
}
