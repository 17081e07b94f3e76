/*
 * Handles debounced clicks on the activation payment screen by mode. Mode 0 may report a
 * payment-click analytics event and then confirms payment through the activity. Any other mode
 * reads a URL string from the view model's orderStatus LiveData and opens it with an ACTION_VIEW
 * intent. It does nothing while no URL has been posted.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.manager.r_2;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.ui.AuthPayActivity;

import java.util.HashMap;

import app.global.AppGlobals;
import app.audio.DebouncedClickListener;
import app.audio.FeatureLog;
import app.chat.AuthPayViewModel;
import app.util.StringUtils;

/**
 * 点击事件回调
 */
public final class AuthPayTask extends DebouncedClickListener {
    public final AuthPayActivity activity;
    public final int mode;

    public AuthPayTask(AuthPayActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onDebouncedClick() {
        switch (mode) {
            case 0:
                // 继续点击
                r_2 analytics = AppGlobals.tracker;
                // The event is sent only while analytics.b is true, with a count of 1 and
                // analytics.d cast to the Context.
                if (analytics.b) {
                    HashMap<String, Object> m = new HashMap<>();
                    m.put("count", 1);
                    MobclickAgent.onEventObject((Context) analytics.d, "device_activation_payment_click", m);
                }
                activity.confirmPayment();
                break;

            default:
                // 点击去激活，跳转浏览器
                AuthPayViewModel viewModel = activity.viewModel;
                // The LiveData is created here on first use, so a screen that never received a
                // value reads null and returns early.
                if (viewModel.orderStatus == null) {
                    viewModel.orderStatus = new MutableLiveData();
                }

                String urlActivation = (String) viewModel.orderStatus.getValue();
                if (StringUtils.isEmpty(urlActivation)) {
                    return;
                }
                if (StringUtils.isEmpty(urlActivation)) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(urlActivation)); // 将 URL 转换为 Uri 对象
                // When no app can view the URL, startActivity throws ActivityNotFoundException,
                // which is only logged.
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    FeatureLog.logError("AppUtil", "jumpWebBrowser Exception");
                }
                break;
        }
    }
}
