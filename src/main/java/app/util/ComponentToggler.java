/*
 * Turns one of the app's own components on or off through PackageManager, named by its class, and
 * logs the result under a fixed tag.
 */
package app.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import android.util.Log;

/** 用于启用或禁用指定组件或服务的通用类 */
public abstract class ComponentToggler {

    // 工具类的标签
    public static final String TAG = "WM-PackageManagerHelper";

    // 将给定组件或服务设置为启用或禁用
    public static void setEnabled(Context context, Class<?> componentOrService, boolean isEnabled) {
        // 构造表示启用或禁用的字符串结果
        String enabledOrDisabledResult = isEnabled ? "enabled" : "disabled";

        // Any exception is only logged at debug level, so callers cannot tell that the change
        // failed.
        try {
            // DONT_KILL_APP below changes the setting without stopping the running process, and
            // the component name joins the context's package with the class's full name.
            PackageManager packageManager = context.getPackageManager();

            // 使用 PackageManager 启用或禁用给定组件或服务
            packageManager.setComponentEnabledSetting(
                    new ComponentName(context, componentOrService.getName()),
                    isEnabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);

            // 在日志中记录成功状态
            Log.d(TAG, String.format("%s %s", componentOrService.getName(), enabledOrDisabledResult));
        } catch (Exception e) {
            // 在日志中记录异常状态
            Log.d(TAG, String.format("%s could not be %s", componentOrService.getName(), enabledOrDisabledResult), e);
        }
    }
}
