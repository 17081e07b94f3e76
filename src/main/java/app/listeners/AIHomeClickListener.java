/*
 * Turns one click into one action on the AI home screen, picked by the integer fixed at
 * construction. Actions 0, 1, 4 and 5 act at once: they finish the activity, pass SettingsActivity
 * to d_2.T, route a user tap by network state, or fill and show the device dialog. Every other
 * action wraps an index in AiHomeListener or HomeActionHandler and hands it to
 * activity.requestRecordPermissions, which decides when it runs. The activity's emptyDialog, tag
 * and fragment manager are the only shared state this class touches.
 */
package app.listeners;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.selviro.ai.data.DeviceInfo;
import com.selviro.ai.data.DeviceListItem;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.UserInfoActivity;
import app.database.dao.DeviceSessionHolder;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * AI 主页点击事件处理器
 *
 * <p>处理 AI 主页中的所有交互事件，包括设置、登录、设备选择等。</p>
 */
public final class AIHomeClickListener implements View.OnClickListener {

    /** 操作类型 */
    private final int action;

    /** AI 主页 Activity 主实例 */
    private final AIHomeActivity activity;

    /**
     * 构造 AIHomeClickListener 处理器
     *
     * @param activity Activity 实例
     * @param action 操作类型标识
     */
    public AIHomeClickListener(AIHomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * 处理视图点击事件，根据 action 分发到具体逻辑
     *
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        // Action numbers differ from the indices passed on. For example, action 6 sends index 5 to
        // AiHomeListener and action 7 sends index 6 to HomeActionHandler. Any value outside 0 to
        // 11, negatives included, falls to default and sends navigation index 1.
        switch (action) {
            case 0:
                // 返回逻辑
                onBackClick();
                break;
            case 1:
                // 设置逻辑
                onSettingsClick();
                break;
            case 2:
                requestNavigation(2);
                break;
            case 3:
                requestHomeAction(2);
                break;
            case 4:
                // 用户登录逻辑
                onUserClick();
                break;
            case 5:
                // 设备选择逻辑
                onDeviceClick();
                break;
            case 6:
                requestNavigation(5);
                break;
            case 7:
                requestHomeAction(6);
                break;
            case 8:
                requestNavigation(6);
                break;
            case 9:
                requestHomeAction(0);
                break;
            case 10:
                requestNavigation(0);
                break;
            case 11:
                requestHomeAction(1);
                break;
            default:
                requestNavigation(1);
                break;
        }
    }

    /**
     * 返回按钮点击逻辑
     *
     * <p>关闭当前页面。</p>
     */
    private void onBackClick() {
        activity.finish();
    }

    /**
     * 设置按钮点击逻辑
     *
     * <p>跳转设置页。</p>
     */
    private void onSettingsClick() {
        com.bumptech.glide.d_2.T(activity, SettingsActivity.class);
    }

    /**
     * 请求权限后执行对应编号的导航回调
     */
    private void requestNavigation(int index) {
        // Nothing navigates here. The new AiHomeListener is only handed to
        // requestRecordPermissions, and this method starts no page by itself.
        activity.requestRecordPermissions(new AiHomeListener(activity, index));
    }

    /**
     * 请求权限后执行对应编号的主页操作回调
     */
    private void requestHomeAction(int index) {
        activity.requestRecordPermissions(new HomeActionHandler(activity, index));
    }

    /**
     * 登录按钮点击逻辑
     *
     * <p>检查网络连接，已登录则跳转用户信息页，否则跳转登录页。</p>
     */
    private void onUserClick() {
        // A null ConnectivityManager and a missing active network both leave isConnected false.
        // Either case shows the connect tip instead of opening a page.
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService("connectivity");
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        boolean isConnected = networkInfo != null && networkInfo.isConnected();
        if (!isConnected) {
            activity.showConnectTip();
        } else if (com.bumptech.glide.c_2.j.z()) {
            com.bumptech.glide.d_2.T(activity, UserInfoActivity.class);
        } else {
            com.bumptech.glide.d_2.T(activity, LoginActivity.class);
        }
    }

    /**
     * 设备选择对话框点击逻辑
     *
     * <p>显示设备选择对话框，用户可选择已连接的设备。</p>
     */
    private void onDeviceClick() {
        // The isAdded check stops a second tap from showing the dialog again while it is attached.
        // The listener and device list are set before show, so the dialog has them when it opens.
        if (!activity.emptyDialog.isAdded()) {
            activity.emptyDialog.listener = new AIHomeScanListener(activity);
            ArrayList<DeviceInfo> deviceInfoList = DeviceSessionHolder.getConnectedDevices();
            ArrayList<DeviceListItem> deviceItems = new ArrayList<>();
            // Each connected DeviceInfo becomes one DeviceListItem, in the same order. With no
            // devices, the dialog still opens with an empty list.
            Iterator<DeviceInfo> iterator = deviceInfoList.iterator();
            while (iterator.hasNext()) {
                DeviceInfo deviceInfo = iterator.next();
                DeviceListItem deviceListItem = new DeviceListItem(deviceInfo);
                deviceItems.add(deviceListItem);
            }
            activity.emptyDialog.devices = deviceItems;
            activity.emptyDialog.show(activity.getSupportFragmentManager(), activity.tag);
        }
    }
}
