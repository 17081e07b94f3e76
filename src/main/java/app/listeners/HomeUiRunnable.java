/*
 * Updates the home screen on the main thread, where BackgroundTask posts it: mode 0 sets the
 * visibility of two hint views from AppConfig, mode 1 shows the loading dialog and any other mode
 * hides it.
 */
package app.listeners;

import android.view.View;

import com.selviro.ai.ui.AIHomeActivity;

import app.manager.AppConfig;
import app.manager.AppConfigHolder;

/*
 * 依赖AppConfig判断提示视图是否显示
 * 通过mode区分更新UI/显示加载弹窗/隐藏加载弹窗
 * 统一处理UI线程加载状态
 */
public final class HomeUiRunnable implements Runnable {
    public final AIHomeActivity activity;
    public final int mode;

    public HomeUiRunnable(AIHomeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                int active = AIHomeActivity.DEFAULT_STATE;
                View overseasHintView = activity.binding.overseasHintView;
                AppConfig config = AppConfigHolder.config;
                boolean isDomestic = config.useDomesticServer;
                boolean hasOverseasHint = config.flagX;
                // Example: useDomesticServer false with flagX true shows both views; with flagX
                // false only hintView shows; useDomesticServer true hides both.
                boolean shouldShowOverseasHint = !isDomestic && hasOverseasHint;
                int visibility = shouldShowOverseasHint ? View.VISIBLE : View.GONE;
                overseasHintView.setVisibility(visibility);

                View hintView = activity.binding.hintView;
                boolean shouldShowHint = !config.useDomesticServer;
                visibility = shouldShowHint ? View.VISIBLE : View.GONE;
                hintView.setVisibility(visibility);
                return;

            case 1:
                active = AIHomeActivity.DEFAULT_STATE;
                activity.showLoadingDialog();
                return;

            // Any mode other than 0 and 1 hides the dialog, which is how BackgroundTask's mode 2
            // post ends loading.
            default:
                active = AIHomeActivity.DEFAULT_STATE;
                activity.hideLoadingDialog();
                return;
        }
    }
}
