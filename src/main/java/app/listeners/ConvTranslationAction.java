/*
 * Drives two-sided conversation translation from two debounced buttons and a play-type toggle.
 * Mode 0 is side A's button and mode 1 is side B's; the activity's role field is the shared state,
 * where null means idle and A or B means that side is recording. A tap on an idle screen stops
 * speech playback, sets the role, sets the recognition languages for that side and starts
 * recognition. A tap on the active side's own button stops it, and a tap while the other side is
 * active does nothing. Any other mode flips a stored play-type preference.
 */
package app.listeners;

import android.content.Context;

import app.audio.DebouncedClickListener;
import app.audio.FeatureLog;
import app.common.Constants;
import app.global.AppGlobals;
import app.manager.SpeechHolder;
import app.manager.SpeechManagerHolder;
import app.interp.binding.ActionHandler;
import com.bumptech.glide.manager.r_2;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.constant.Role;
import com.selviro.ai.ui.ConvTranslationActivity;

import java.util.HashMap;

public final class ConvTranslationAction extends DebouncedClickListener {

    public final int mode;
    public final ConvTranslationActivity activity;

    public ConvTranslationAction(ConvTranslationActivity convTranslationActivity, int mode) {
        this.mode = mode;
        this.activity = convTranslationActivity;
    }

    @Override
    public final void onDebouncedClick() {
        // Read once for both the start and stop paths: D() is called on each start, and the
        // duration event is only sent when analyticsState.b is set.
        r_2 analyticsState = AppGlobals.analyticsState;
        int mode = this.mode;
        ConvTranslationActivity convTranslationActivity = this.activity;
        switch (mode) {
            case 0:
                Role currentRole = convTranslationActivity.role;
                if (currentRole == null) {
                    SpeechManagerHolder.speechManager.stop(null);
                    convTranslationActivity.runOnUiThread(new ConvTranslationRunnable(convTranslationActivity, 4));
                    convTranslationActivity.role = Role.A;
                    // Side A speaks the source language and is translated into the target
                    // language; side B below uses the reverse pair.
                    convTranslationActivity.asrSourceLang = convTranslationActivity.sourceLang;
                    convTranslationActivity.asrTargetLang = convTranslationActivity.targetLang;
                    convTranslationActivity.startAsr();
                    analyticsState.D();
                    // lastTapTime is the start time later used to compute the session's duration.
                    convTranslationActivity.lastTapTime = System.currentTimeMillis();
                    return;
                }
                // Only an active A session reaches the stop path; a running B session is left
                // alone.
                if (currentRole == Role.B || currentRole != Role.A) {
                    return;
                }
                convTranslationActivity.runOnUiThread(new ConvTranslationRunnable(convTranslationActivity, 5));
                convTranslationActivity.role = null;
                FeatureLog.logDebug(convTranslationActivity.tag, "stopASR");
                SpeechHolder.INSTANCE.stop();
                convTranslationActivity.translationViewModel.repository.stopAsync();
                // Whole seconds by integer division: a 2900 ms session reports 2.
                long durationA = (System.currentTimeMillis() - convTranslationActivity.lastTapTime) / 1000;
                if (analyticsState.b) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("duration", Long.valueOf(durationA));
                    MobclickAgent.onEventObject((Context) analyticsState.d, "chat_translation_duration", hashMap);
                    return;
                }
                return;
            case 1:
                Role activeRole = convTranslationActivity.role;
                if (activeRole == null) {
                    SpeechManagerHolder.speechManager.stop(null);
                    convTranslationActivity.runOnUiThread(new ConvTranslationRunnable(convTranslationActivity, 3));
                    convTranslationActivity.role = Role.B;
                    // The reverse of side A: recognition listens in the target language and
                    // translates into the source language.
                    convTranslationActivity.asrSourceLang = convTranslationActivity.targetLang;
                    convTranslationActivity.asrTargetLang = convTranslationActivity.sourceLang;
                    convTranslationActivity.startAsr();
                    analyticsState.D();
                    convTranslationActivity.lastTapTime = System.currentTimeMillis();
                    return;
                }
                // Mirrors the A check: only an active B session is stopped here.
                if (activeRole == Role.A || activeRole != Role.B) {
                    return;
                }
                convTranslationActivity.runOnUiThread(new ConvTranslationRunnable(convTranslationActivity, 2));
                convTranslationActivity.role = null;
                FeatureLog.logDebug(convTranslationActivity.tag, "stopASR");
                SpeechHolder.INSTANCE.stop();
                convTranslationActivity.translationViewModel.repository.stopAsync();
                long durationB = (System.currentTimeMillis() - convTranslationActivity.lastTapTime) / 1000;
                if (analyticsState.b) {
                    HashMap hashMap2 = new HashMap();
                    hashMap2.put("duration", Long.valueOf(durationB));
                    MobclickAgent.onEventObject((Context) analyticsState.d, "chat_translation_duration", hashMap2);
                    return;
                }
                return;
            default:
                // Flips between PLAY_TYPE_DEFAULT and PLAY_TYPE_ALT; any stored value other than
                // the default, including an unknown one, is reset to the default.
                int playType = ActionHandler.getInstance().getIntPref("ct_play_type", Constants.PLAY_TYPE_DEFAULT);
                int defaultPlayType = Constants.PLAY_TYPE_DEFAULT;
                if (playType == defaultPlayType) {
                    ActionHandler.getInstance().putIntPref("ct_play_type", Constants.PLAY_TYPE_ALT);
                } else {
                    ActionHandler.getInstance().putIntPref("ct_play_type", defaultPlayType);
                }
                int defaultType = ConvTranslationActivity.TYPE_DEFAULT;
                // The icon is refreshed after the preference is written, so it reflects the new
                // value.
                convTranslationActivity.updatePlayTypeIcon();
                return;
        }
    }
}
