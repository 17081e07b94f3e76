/*
 * Updates the voice translation screen from three streams in one LiveData observer class, with the
 * action code picking the stream: 0 takes the conversation list, 1 takes a Double level that
 * selects one of four voice level images, and any other value toasts an error message. The list
 * branch switches between the empty placeholder and the list. It uses the activity's talkState to
 * scroll only when the item count changes.
 */
package app.listeners;

import android.view.View;

import com.dallavio.audio.R;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.ui.VoiceTranslationActivity;

import app.display.DisplayUtils;
import databinding.VoiceTranslationActivityBinding;

import androidx.lifecycle.Observer;

import java.util.List;

public final class VoiceTranslationObserver implements Observer {
    public final int action;
    public final VoiceTranslationActivity activity;

    public VoiceTranslationObserver(VoiceTranslationActivity voiceTranslationActivity, int i) {
        this.action = i;
        this.activity = voiceTranslationActivity;
    }

    @Override
    public final void onChanged(Object obj) {

        int i = this.action;
        VoiceTranslationActivity voiceTranslationActivity = this.activity;

        switch (i) {
            case 0:
                // An empty list shows llNoRecord and never reaches submitList, so the adapter
                // keeps whatever items it held before.
                List list = (List) obj;
                voiceTranslationActivity.getClass();
                // The hidden list keeps its layout space.
                if (list.isEmpty()) {
                    ((VoiceTranslationActivityBinding) voiceTranslationActivity.binding).llNoRecord.setVisibility(View.VISIBLE);
                    ((VoiceTranslationActivityBinding) voiceTranslationActivity.binding).rvConv.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    ((VoiceTranslationActivityBinding) voiceTranslationActivity.binding).llNoRecord.setVisibility(View.INVISIBLE);
                    ((VoiceTranslationActivityBinding) voiceTranslationActivity.binding).rvConv.setVisibility(View.VISIBLE);
                    voiceTranslationActivity.conversationAdapter.submitList(list);
                    // talkState holds the last list size: going from 3 to 4 items scrolls, with
                    // the size itself, 4, passed as the position, while a repeat with 4 items does
                    // not scroll.
                    int size = list.size();
                    if (voiceTranslationActivity.talkState != size) {
                        voiceTranslationActivity.talkState = size;
                        ((VoiceTranslationActivityBinding) voiceTranslationActivity.binding).rvConv.smoothScrollToPosition(size);
                        return;
                    }
                    return;
                }
            case 1:
                // The Double is unboxed, so the stream must not post null.
                Double d = (Double) obj;
                voiceTranslationActivity.getClass();
                // Thresholds: below 50 picks level 0, 50 up to but not including 60 picks level 1,
                // 60 up to but not including 70 picks level 2, and 70 or more picks level 3; for
                // example 65.0 shows level 2.
                if (d.doubleValue() < 50.0d) {
                    ((VoiceTranslationActivityBinding) voiceTranslationActivity.binding).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_0);
                    return;
                } else if (d.doubleValue() < 60.0d) {
                    ((VoiceTranslationActivityBinding) voiceTranslationActivity.binding).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_1);
                    return;
                } else if (d.doubleValue() < 70.0d) {
                    ((VoiceTranslationActivityBinding) voiceTranslationActivity.binding).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_2);
                    return;
                } else {
                    ((VoiceTranslationActivityBinding) voiceTranslationActivity.binding).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_3);
                    return;
                }
            default:
                ErrorMsg errorMsg = (ErrorMsg) obj;
                voiceTranslationActivity.getClass();
                // The toast text is the ErrorMsg's toString.
                DisplayUtils.showToast(voiceTranslationActivity, errorMsg.toString());
                return;

        }
    }
}
