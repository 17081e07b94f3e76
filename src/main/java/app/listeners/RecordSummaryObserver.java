/*
 * Feeds the record summary screen from one LiveData observer class, with the action code picking
 * the stream: 0 submits a list to the adapter, 1 and 2 set the title and summary text, and any
 * other value loads an audio file path into the screen's MediaPlayer. The audio path is always
 * logged, and a blank path leaves the control bar and the player untouched.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.view.View;

import com.selviro.ai.ui.RecordSummaryActivity;

import app.ai.view.ComponentHolder;
import app.audio.FeatureLog;
import app.util.StringUtils;
import databinding.ActivityBinding3;

import androidx.lifecycle.Observer;

import java.io.FileInputStream;
import java.util.List;

public final class RecordSummaryObserver implements Observer {
    public final int action;
    public final RecordSummaryActivity activity;

    public RecordSummaryObserver(RecordSummaryActivity recordSummaryActivity, int i) {
        this.action = i;
        this.activity = recordSummaryActivity;
    }

    @Override
    public final void onChanged(Object obj) {

        int i = this.action;

        RecordSummaryActivity recordSummaryActivity = this.activity;

        switch (i) {
            case 0:
                List list = (List) obj;
                recordSummaryActivity.adapter.submitList(list);
                return;

            case 1:
                String str = (String) obj;
                ((ActivityBinding3) recordSummaryActivity.binding).tvTitle.setText(str);
                return;

            case 2:
                String str2 = (String) obj;
                ((ActivityBinding3) recordSummaryActivity.binding).tvSummary.setText(str2);
                return;

            default:
                String str3 = (String) obj;
                recordSummaryActivity.getClass();


                String tag = recordSummaryActivity.tag;
                StringBuilder sb = new StringBuilder("audioFilePath: ");
                sb.append(str3);
                FeatureLog.logDebug(tag, sb.toString());
                // Only a non-blank path shows the control bar and prepares playback.
                if (!StringUtils.isBlank(str3)) {
                    ((ActivityBinding3) recordSummaryActivity.binding).llControlBar.setVisibility(View.VISIBLE);
                    ComponentHolder componentHolder = recordSummaryActivity.holder;
                    componentHolder.getClass();
                    try {
                        ((MediaPlayer) componentHolder.payload).reset();
                        // MediaPlayer allows the descriptor to be closed once setDataSource
                        // returns, so try-with-resources closes the stream before prepareAsync.
                        try (FileInputStream fileInputStream = new FileInputStream(str3)) {
                            ((MediaPlayer) componentHolder.payload).setDataSource(fileInputStream.getFD());
                        }
                        ((MediaPlayer) componentHolder.payload).prepareAsync();
                    } catch (Exception e) {
                        FeatureLog.logError("MediaPlayerUtil", "Error setting data source: " + e.getMessage());
                    }
                    return;
                }
                return;
        }
    }
}
