/*
 * Debounced button handler for simultaneous interpretation. Kind 0 starts or stops recognition,
 * kind 1 stops it if needed and saves the session, and any other kind toggles automatic playback.
 * activity.recordTime holds the session start in milliseconds, with 0 meaning unset; it is set on
 * a start only when it is 0 and cleared only after a save, so a reported duration covers every
 * start and stop since the last save.
 */
package app.listeners;

import android.content.Context;

import com.dallavio.audio.R;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.ui.SimulInterpActivity;

import java.util.HashMap;

import app.audio.DebouncedClickListener;
import app.audio.FeatureLog;
import databinding.ActivitySimulInterpBinding;
import app.chat.SimulInterpViewModel;
import app.global.AppGlobals;
import app.manager.SpeechHolder;
import app.manager.SpeechManagerHolder;
import app.display.DisplayUtils;

public final class SimulInterpTimerTask
extends DebouncedClickListener {

    public final int kind;
    public final SimulInterpActivity activity;

    public SimulInterpTimerTask(SimulInterpActivity activity, int kind) {
        this.kind   = kind;
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        final com.bumptech.glide.manager.r_2 analytics = AppGlobals.analytics;
        switch (kind) {
            case 0: {
                boolean started = activity.viewModel.recording;
                if (started) {
                    // A stop reports the seconds since recordTime, so a session started at
                    // 1,000,000 ms and stopped at 1,125,400 ms gives 125; the event needs
                    // recordTime to be set and analytics.b to be set.
                    if (activity.recordTime != 0) {
                        final long recordTime = (System.currentTimeMillis() - activity.recordTime) / 1000;
                        if (analytics.b) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("duration", recordTime);
                            MobclickAgent.onEventObject((Context) analytics.d, "simultaneous_translation_duration", map);
                        }
                    }
                    activity.runOnUiThread(new SimulInterpRecordStateRunnable(activity, 1));
                    SimulInterpActivity.stopRecording(activity);
                } else {
                    // Any speech still playing is cut before listening starts.
                    SpeechManagerHolder.speechManager.stop(null);

                    activity.runOnUiThread(new SimulInterpRecordStateRunnable(activity, 0));
                    // An earlier start time is kept, so a restart after a stop continues the same
                    // timed session until it is saved.
                    if (activity.recordTime == 0) {
                        activity.recordTime = System.currentTimeMillis();
                    }

                    FeatureLog.logDebug(activity.tag, "startASR");
                    // prepareAsr runs first. The view model is marked as recording before the
                    // recogniser starts with the current pair, and the next press reads that flag
                    // to choose the stop path.
                    SpeechHolder.instance.prepareAsr();
                    SimulInterpViewModel viewModel = activity.viewModel;
                    String sourceLang = activity.sourceLang;
                    String targetLang = activity.targetLang;
                    viewModel.recording = true;
                    viewModel.rtasrManager.start("SimulInterpViewModel", sourceLang, true, targetLang);

                    if (analytics.b) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("count", 1);
                        MobclickAgent.onEventObject((Context) analytics.d, "simultaneous_translation_use", map);
                    }
                }
                break;
            }

            case 1: {
                // Saving reports the duration first, using the same recordTime rule as a stop.
                if (activity.recordTime != 0) {
                    final long recordTime = (System.currentTimeMillis() - activity.recordTime) / 1000;
                    if (analytics.b) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("duration", recordTime);
                        MobclickAgent.onEventObject((Context) analytics.d, "simultaneous_translation_duration", map);
                    }
                }

                SpeechManagerHolder.speechManager.stop(null);

                boolean started = activity.viewModel.recording;
                // Only a running session is stopped, so saving from idle goes straight to the
                // database write.
                if (started) {
                    activity.runOnUiThread(new SimulInterpRecordStateRunnable(activity, 1));
                    SimulInterpActivity.stopRecording(activity);
                }

                // Writes what the view model holds; recordTime is cleared afterwards so the next
                // start begins a new timing.
                activity.viewModel.saveToDatabase();
                DisplayUtils.showToast(activity, activity.getString(R.string.saved));

                activity.recordTime = 0;
                break;
            }

            default:
                // The flag is copied into viewModel.autoPlay so the view model reads the same
                // choice. Turning it on returns after the toast, and turning it off also stops any
                // speech already playing.
                activity.speakerOn = !activity.speakerOn;
                ((ActivitySimulInterpBinding) activity.binding).ivAutoPlay.setImageResource(activity.speakerOn ? R.drawable.ai_ic_speaker_selected : R.drawable.ai_ic_speaker_mute);
                activity.viewModel.autoPlay = activity.speakerOn;
                if (activity.viewModel.autoPlay) {
                    DisplayUtils.showToast(activity, activity.getString(R.string.automatic_broadcast_on));
                    return;
                }

                SpeechManagerHolder.speechManager.stop(null);
                DisplayUtils.showToast(activity, activity.getString(R.string.automatic_broadcast_off));
                break;
        }
    }
}
