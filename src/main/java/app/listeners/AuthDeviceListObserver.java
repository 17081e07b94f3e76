/*
 * Mirrors the observed device list into the adapter and shows the no-record text only when the
 * list is empty, hiding it otherwise.
 */
package app.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.selviro.ai.ui.AuthDeviceListActivity;

import java.util.List;

import databinding.AuthDeviceListBinding;

/**
 * 设备列表数据观察者
 * 设备列表有变化，更新UI
 */
public final class AuthDeviceListObserver implements Observer {
    public final AuthDeviceListActivity activity;

    public AuthDeviceListObserver(AuthDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        // The value must be a non-null List, because a null would fail at isEmpty.
        List bleDevices = (List) o;
        AuthDeviceListActivity current = activity;
        current.deviceAdapter.submitList(bleDevices);
        ((AuthDeviceListBinding) current.binding).noRecordText.setVisibility(bleDevices.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
