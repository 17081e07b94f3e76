/*
 * Observer for RecordActivity whose kind decides the type of value it expects and which views it
 * updates. Kind 0 expects a record list, 1 a Long duration, 2 a Double voice level, and any other
 * kind an ErrorMsg shown as a toast. All view updates go through the activity's RecordBinding.
 */
package app.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.dallavio.audio.R;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.ui.RecordActivity;

import app.audio.FeatureLog;
import ai.RtasrManager;
import app.display.DisplayUtils;
import app.util.StringUtils;
import databinding.RecordBinding;

import java.util.List;

public final class RecordObserver implements Observer {

    public final int kind;

    public final RecordActivity activity;

    public RecordObserver(RecordActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        RecordActivity activity = this.activity;
        switch (kind) {
            case 0:
                // A null or empty list shows the llNoRecord placeholder and hides rvContent; a
                // non-empty list does the reverse. Because INVISIBLE is used, both views keep
                // their layout space.
                List list = (List) obj;
                if (list != null) {
                    activity.getClass();
                    if (!list.isEmpty()) {
                        ((RecordBinding) activity.binding).rvContent.setVisibility(View.VISIBLE);
                        ((RecordBinding) activity.binding).llNoRecord.setVisibility(View.INVISIBLE);
                    } else {
                        ((RecordBinding) activity.binding).rvContent.setVisibility(View.INVISIBLE);
                        ((RecordBinding) activity.binding).llNoRecord.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((RecordBinding) activity.binding).rvContent.setVisibility(View.INVISIBLE);
                    ((RecordBinding) activity.binding).llNoRecord.setVisibility(View.VISIBLE);
                }
                // The list is submitted even when it is null. For a non-null list, the scroll
                // target is list.size(), one past the last index, so the view moves to its end.
                activity.adapter.submitList(list);
                if (list != null) {
                    ((RecordBinding) activity.binding).rvContent.smoothScrollToPosition(list.size());
                }
                break;
            case 1:
                Long l = (Long) obj;
                activity.getClass();
                // Logs the raw value under the activity's tag, then shows it formatted by
                // StringUtils.formatDuration.
                String str = "duration:" + l;
                FeatureLog.logDebug(activity.tag, str);
                ((RecordBinding) activity.binding).tvRecordTime.setText(StringUtils.formatDuration(l.longValue()));
                break;
            case 2:
                Double d = (Double) obj;
                RtasrManager rtasrManager = activity.viewModel.recorder;
                // z becomes true whenever the recorder reports started; both mode branches test
                // the same flag.
                boolean z = false;
                switch (rtasrManager.mode) {
                    case 0:
                        if (rtasrManager.started) {
                            z = true;
                        }
                        break;
                    default:
                        if (rtasrManager.started) {
                            z = true;
                        }
                        break;
                }
                // While the recorder is started, the icon stays at level 0. Otherwise d picks the
                // level: below 50 gives 0, below 60 gives 1, below 70 gives 2, and 70 or more
                // gives 3. For example, 65.0 shows level 2.
                if (z) {
                    ((RecordBinding) activity.binding).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_0);
                } else if (d < 50.0d) {
                    ((RecordBinding) activity.binding).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_0);
                } else if (d < 60.0d) {
                    ((RecordBinding) activity.binding).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_1);
                } else if (d < 70.0d) {
                    ((RecordBinding) activity.binding).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_2);
                } else {
                    ((RecordBinding) activity.binding).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_3);
                }
                break;
            default:
                // The default case casts to ErrorMsg, so every kind above 2 must be paired with an
                // ErrorMsg source.
                ErrorMsg errorMsg = (ErrorMsg) obj;
                activity.getClass();
                DisplayUtils.showToast(activity, errorMsg.toString());
                break;
        }
    }
}
