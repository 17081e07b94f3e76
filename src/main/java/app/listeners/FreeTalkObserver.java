/*
 * Observes several LiveData streams of the free-talk screen and updates that screen, with the mode
 * choosing which value type is expected. Mode 0 takes the conversation list and mode 1 a voice
 * level that picks one of four meter images. Mode 2 takes the talking on/off flag: it locks or
 * unlocks the language controls and records analytics for use count and talk duration. Any other
 * mode shows an error message as a toast. The start time stored when talking begins is shared
 * state read again when talking ends.
 */
package app.listeners;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;

import app.audio.ServiceHolder;
import com.bumptech.glide.manager.r_2;
import com.dallavio.audio.R;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.ui.FreeTalkActivity;
import app.display.DisplayUtils;
import databinding.FreeTalkBinding;
import app.global.AppGlobals;

import java.util.HashMap;
import java.util.List;

public final class FreeTalkObserver
implements Observer {
    /**
     * Fixed at construction; decides how onChanged casts and uses its value, so the observed
     * stream must carry the matching type.
     */
    public final int mode;
    public final FreeTalkActivity activity;

    public FreeTalkObserver(FreeTalkActivity freeTalkActivity, int mode) {
        this.mode = mode;
        this.activity = freeTalkActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int which = this.mode;
        FreeTalkActivity freeTalkActivity = this.activity;
        switch (which) {
            case 0:
                freeTalkActivity.conversationAdapter.submitList((List) obj);
                // The voice callback is scheduled 100 ms after the list is submitted rather than
                // run inline.
                ServiceHolder.shared.postDelayed(freeTalkActivity.voiceCallback, 100L);
                return;
            case 1: {
                Double level = (Double) obj;
                int defaultType = FreeTalkActivity.DEFAULT_TYPE;
                freeTalkActivity.getClass();
                // Level bands: below 50 gives image 0, 50 up to 60 gives image 1, 60 up to 70
                // gives image 2, and 70 or more gives image 3. For example, 65.2 shows
                // image_voice_level_2.
                if (level < 50.0d) {
                    ((FreeTalkBinding) freeTalkActivity.binding).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_0);
                    return;
                } else if (level < 60.0d) {
                    ((FreeTalkBinding) freeTalkActivity.binding).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_1);
                    return;
                } else if (level < 70.0d) {
                    ((FreeTalkBinding) freeTalkActivity.binding).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_2);
                    return;
                } else {
                    ((FreeTalkBinding) freeTalkActivity.binding).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_3);
                    return;
                }
            }
            case 2: {
                Boolean bool = (Boolean) obj;
                int defaultType = FreeTalkActivity.DEFAULT_TYPE;
                freeTalkActivity.getClass();
                // FreeTalkTask (selector 1) is posted to the UI thread for both true and false
                // values, before the controls change.
                freeTalkActivity.runOnUiThread(new FreeTalkTask(freeTalkActivity, 1));
                boolean booleanValue = bool.booleanValue();
                r_2 analyticsState = AppGlobals.analytics;
                // While talking, language selection and clearing are dimmed to 0.35 alpha and
                // disabled, so the languages and history cannot change mid-session.
                if (booleanValue) {
                    ((FreeTalkBinding) freeTalkActivity.binding).lavFreeTalk.setVisibility(View.VISIBLE);
                    ((FreeTalkBinding) freeTalkActivity.binding).ivFreeTalk.setImageResource(R.drawable.ai_ic_talk_pressed);
                    ((FreeTalkBinding) freeTalkActivity.binding).llLanguageSelect.setAlpha(0.35f);
                    ((FreeTalkBinding) freeTalkActivity.binding).llLanguageIn.setEnabled(false);
                    ((FreeTalkBinding) freeTalkActivity.binding).llLanguageOut.setEnabled(false);
                    ((FreeTalkBinding) freeTalkActivity.binding).ivChange.setEnabled(false);
                    ((FreeTalkBinding) freeTalkActivity.binding).ivClear.setAlpha(0.35f);
                    ((FreeTalkBinding) freeTalkActivity.binding).ivClear.setEnabled(false);
                    // Analytics events are sent only when the analytics flag b is set. Each start
                    // counts as one use.
                    if (analyticsState.b) {
                        HashMap hashMap = new HashMap();
                        hashMap.put("count", 1);
                        MobclickAgent.onEventObject((Context) analyticsState.d, "free_chat_use", hashMap);
                    }
                    // This start time is read when talking stops, to compute the session length.
                    freeTalkActivity.lastSendTime = System.currentTimeMillis();
                    return;
                }
                ((FreeTalkBinding) freeTalkActivity.binding).lavFreeTalk.setVisibility(View.GONE);
                ((FreeTalkBinding) freeTalkActivity.binding).ivFreeTalk.setImageResource(R.drawable.ai_ic_talk_normal);
                ((FreeTalkBinding) freeTalkActivity.binding).llLanguageSelect.setAlpha(1.0f);
                ((FreeTalkBinding) freeTalkActivity.binding).llLanguageIn.setEnabled(true);
                ((FreeTalkBinding) freeTalkActivity.binding).llLanguageOut.setEnabled(true);
                ((FreeTalkBinding) freeTalkActivity.binding).ivChange.setEnabled(true);
                ((FreeTalkBinding) freeTalkActivity.binding).ivClear.setAlpha(1.0f);
                ((FreeTalkBinding) freeTalkActivity.binding).ivClear.setEnabled(true);
                // When talking stops, all controls are restored to full opacity and enabled before
                // the duration is computed.
                long startTime = freeTalkActivity.lastSendTime;
                // A value of 0 means no start was recorded, so no duration event is sent.
                if (startTime != 0) {
                    // Integer division truncates to whole seconds: 90,500 ms gives 90.
                    long duration = (System.currentTimeMillis() - startTime) / 1000;
                    if (analyticsState.b) {
                        HashMap hashMap2 = new HashMap();
                        hashMap2.put("duration", Long.valueOf(duration));
                        MobclickAgent.onEventObject((Context) analyticsState.d, "free_chat_duration", hashMap2);
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                ErrorMsg errorMsg = (ErrorMsg) obj;
                int defaultType = FreeTalkActivity.DEFAULT_TYPE;
                freeTalkActivity.getClass();
                // The message shown is whatever ErrorMsg.toString() returns.
                DisplayUtils.showToast(freeTalkActivity, errorMsg.toString());
                return;
            }
        }
    }
}
