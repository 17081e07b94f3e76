/*
 * Observes LiveData values for the conversation translation screen, with the mode deciding the
 * kind of value: 0 receives the message list, 1 receives a voice level as a Double, and any other
 * mode receives an ErrorMsg shown as a toast. Each value is cast without a check, so each instance
 * must be registered on a source of the matching type.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import databinding.ConvBinding;
import app.display.DisplayUtils;
import com.dallavio.audio.R;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.ui.ConvTranslationActivity;

import java.util.List;

public final class ConvTranslationObserver implements Observer {

    public final int mode;
    public final ConvTranslationActivity activity;

    public ConvTranslationObserver(ConvTranslationActivity convTranslationActivity, int mode) {
        this.mode = mode;
        this.activity = convTranslationActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int mode = this.mode;
        ConvTranslationActivity activity = this.activity;
        switch (mode) {
            case 0:
                List list = (List) obj;
                activity.conversationAdapter.submitList(list);
                // Each list update posts another delayed talkCallback; callbacks posted earlier
                // are not removed.
                activity.handler.postDelayed(activity.talkCallback, 100L);
                return;
            case 1:
                Double level = (Double) obj;
                int defaultType = ConvTranslationActivity.TYPE_DEFAULT;
                activity.getClass();
                // The level maps to four images in 10-point steps: below 50 gives level 0, 50 up
                // to 60 gives level 1, 60 up to 70 gives level 2, and 70 or more gives level 3.
                // For example, 65.0 shows level 2. A null value would fail here on unboxing.
                if (level < 50.0d) {
                    ((ConvBinding) activity.binding).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_0);
                    return;
                }
                if (level < 60.0d) {
                    ((ConvBinding) activity.binding).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_1);
                    return;
                } else if (level < 70.0d) {
                    ((ConvBinding) activity.binding).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_2);
                    return;
                } else {
                    ((ConvBinding) activity.binding).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_3);
                    return;
                }
            default:
                ErrorMsg errorMsg = (ErrorMsg) obj;
                int errorDefaultType = ConvTranslationActivity.TYPE_DEFAULT;
                activity.getClass();
                DisplayUtils.showToast(activity, errorMsg.toString());
                return;
        }
    }
}
