/*
 * Handles the debounced buttons of the drawing chat screen, choosing what to do from the mode
 * given at construction: 0 sends the typed prompt, 1 toggles speech input, and any other value
 * stops speech input. Each branch reads and changes state held by the activity (its binding, the
 * view model's recorder, its handler and its start time), so the activity must have its binding
 * and view model set before a click arrives. A successful send also reports a usage event to
 * analytics when analyticsState.b is set.
 */
package app.listeners;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.view.View;

import app.audio.DebouncedClickListener;
import app.action.CallbackAction;
import app.chat.AIDrawViewModel;
import app.device.AppContext;
import databinding.AIDrawBinding;
import app.display.DisplayUtils;
import app.global.AppGlobals;
import app.util.StringUtils;
import com.bumptech.glide.c_2;
import com.bumptech.glide.manager.r_2;
import com.dallavio.audio.R;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.ui.AIDrawActivity;

import java.util.HashMap;

public final class AIDrawAction extends DebouncedClickListener {

    /**
     * Selects the branch in onDebouncedClick; every value other than 0 and 1 falls through to the
     * stop branch.
     */
    public final int mode;
    public final AIDrawActivity activity;

    public AIDrawAction(AIDrawActivity aIDrawActivity, int mode) {
        this.mode = mode;
        this.activity = aIDrawActivity;
    }

    @Override
    public final void onDebouncedClick() {
        int mode = this.mode;
        final AIDrawActivity activity = this.activity;
        switch (mode) {
            case 0:
                // The c_2.j result is compared with 0 to decide whether write access is held.
                boolean granted = c_2.j(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
                // The write prompt is only shown on API level 30 and below; on newer levels
                // sending goes ahead whatever the check returned.
                if (!granted && Build.VERSION.SDK_INT <= 30) {
                    AIDrawActivity.showTipDialog(activity, activity.getString(R.string.storage_permission_write_prompt), new CallbackAction(29, this));
                    return;
                }
                int defaultType = AIDrawActivity.DEFAULT_TYPE;
                Editable text = ((AIDrawBinding) activity.binding).inputText.getText();
                // Null input, or input that StringUtils.isEmpty reports as empty, ends in the
                // toast below instead of a send.
                if (text != null && !StringUtils.isEmpty(text.toString())) {
                    // Speech input is stopped before sending, so a send also ends any dictation in
                    // progress.
                    activity.viewModel.recorder.stopRecognition();
                    activity.stopListening();
                    activity.sendMessage(text.toString());
                    r_2 analyticsState = AppGlobals.analyticsState;
                    if (analyticsState.b) {
                        HashMap hashMap = new HashMap();
                        hashMap.put("count", 1);
                        MobclickAgent.onEventObject((Context) analyticsState.d, "ai_painting_use", hashMap);
                        return;
                    }
                    return;
                }
                DisplayUtils.showToast(activity, activity.getString(R.string.please_input_draw));
                return;
            case 1:
                int recordDefaultType = AIDrawActivity.DEFAULT_TYPE;
                // The listen view's selected state marks an active session, so a second tap stops
                // it instead of starting another.
                if (((AIDrawBinding) activity.binding).listenView.isSelected()) {
                    activity.stopListening();
                    activity.viewModel.recorder.stopRecognition();
                    return;
                }
                ((AIDrawBinding) activity.binding).listenView.setSelected(true);
                ((AIDrawBinding) activity.binding).listenLayout.setVisibility(View.VISIBLE);
                activity.startTime = System.currentTimeMillis();
                Handler handler = activity.handler;
                Runnable runnable = activity.hideTask;
                // Removing before posting keeps at most one pending copy of hideTask on the
                // handler.
                handler.removeCallbacks(runnable);
                handler.post(runnable);
                AIDrawViewModel aIDrawViewModel = activity.viewModel;
                aIDrawViewModel.getClass();
                // The recognition language follows the app locale: Chinese gives "zh_cn", and any
                // other locale gives "en_us".
                if (AppContext.isChinese(StringUtils.appContext)) {
                    aIDrawViewModel.recorder.restartRecognition("zh_cn");
                    return;
                } else {
                    aIDrawViewModel.recorder.restartRecognition("en_us");
                    return;
                }
            default:
                activity.viewModel.recorder.stopRecognition();
                activity.stopListening();
                return;
        }
    }
}
