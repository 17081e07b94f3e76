/*
 * Handles the three buttons of the recording list screen by mode: mode 0 closes the screen, mode 1
 * imports a local audio file, and other modes start real-time recording. Import and real-time both
 * first send an analytics event when analytics.b is true. They then open the language dialog with
 * a RecordListCallback of mode 2 or 3 to receive the choice.
 */
package app.listeners;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.manager.r_2;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.ui.RecordListActivity;

import java.util.HashMap;

import app.global.AppGlobals;
import app.manager.AppConfigHolder;
import app.common.Constants;
import app.language.LanguageUtils;

/**
 * 点击事件回调
 */
public final class RecordListClickListener implements View.OnClickListener {
    public final RecordListActivity activity;
    public final int mode;

    public RecordListClickListener(RecordListActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        r_2 analytics = AppGlobals.tracker;

        switch (mode) {
            case 0:
                activity.finish();
                break;

            case 1:
                if (analytics.b) {
                    HashMap<String, Object> m = new HashMap<>();
                    m.put("count", 1);
                    MobclickAgent.onEventObject((Context) analytics.d, "recording_summary_use_local", m);
                }

                // 根据设置的语言类型选择导入语言
                int languageType = AppConfigHolder.instance.serverType;
                // The import language list follows the configured server type. For example, a
                // serverType equal to Constants.thirdLanguageType offers
                // LanguageUtils.thirdLanguage, and a type matching neither constant offers the
                // default list.
                activity.showLanguageDialog(languageType == Constants.secondLanguageType
                        ? LanguageUtils.secondLanguage
                        : languageType == Constants.thirdLanguageType
                                ? LanguageUtils.thirdLanguage
                                : LanguageUtils.defaultLanguage,
                        new RecordListCallback(activity, 2));
                break;

            default:
                if (analytics.b) {
                    HashMap<String, Object> n = new HashMap<>();
                    n.put("count", 1);
                    MobclickAgent.onEventObject((Context) analytics.d, "recording_summary_use_realtime", n);
                }

                // Real-time recording ignores the server type and uses the list from
                // getRealtimeLanguage.
                activity.showLanguageDialog(LanguageUtils.getRealtimeLanguage(), new RecordListCallback(activity, 3));
                break;
        }
    }
}
