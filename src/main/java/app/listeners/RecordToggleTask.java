/*
 * Drives the recording screen's two buttons through debounced clicks. In mode 0 the first press
 * starts the recorder and sets isRecording; later presses alternate between pausing and resuming
 * while isRecording stays true. Other modes end recording. With no pending recognized data, the
 * tip dialog reports that the recording is too short. Otherwise recording stops, the paused state
 * is shown, and a name dialog opens whose result goes to a MultiModeCallback with code 12.
 */
package app.listeners;

import android.view.View;

import com.dallavio.audio.R;
import com.selviro.ai.ui.RecordActivity;

import ai.RtasrManager;
import app.assistant.ConfirmDialog;
import app.assistant.EditDialog;
import app.audio.DebouncedClickListener;
import app.chat.RecordViewModel;
import databinding.RecordBinding;

/**
 * 开始识别、暂停录制、结束录制回调
 */
public final class RecordToggleTask extends DebouncedClickListener {
    public final RecordActivity activity;
    public final int mode;

    public RecordToggleTask(RecordActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick() {
        switch (mode) {
            case 0:
                // 当前正在录音中
                if (activity.viewModel.isRecording) {
                    //当前录音处于暂停中，点击后，继续录制
                    if (activity.viewModel.isPaused) {
                        // 恢复录制流程
                        RtasrManager manager = activity.viewModel.recorder;
                        // Resuming clears isPaused and stamps resumeTime with the current time in
                        // milliseconds before the recorder is restarted.
                        activity.viewModel.isPaused = false;
                        activity.viewModel.resumeTime = System.currentTimeMillis();
                        // A recorder that is still running only restarts capture through its
                        // state. A stopped one is started again with the path, language and
                        // translation settings it kept from its first start.
                        if (manager.running) {
                            manager.state.startRecording();
                        } else {
                            manager.start(manager.audioPath, manager.language, manager.translate, manager.targetLanguage);
                        }

                        // 继续UI
                        ((RecordBinding) activity.binding).tvRecordMsg.setText(R.string.recording_recognition);
                        ((RecordBinding) activity.binding).ivControl.setImageResource(R.drawable.ai_ic_record_stop);
                        ((RecordBinding) activity.binding).tvControl.setText(R.string.pause);
                    } else {
                        // 暂停流程
                        activity.viewModel.stopRecording();
                        // isPaused is set while isRecording stays true, so the next press takes
                        // the resume branch instead of starting a new recording.
                        activity.viewModel.isPaused = true;
                        RecordActivity.showPausedState(activity);
                    }
                } else {
                    // 开始录制流程
                    RecordViewModel viewModel = activity.viewModel;
                    String language = activity.language;
                    // A new recording starts without translation and with an empty target
                    // language, in the language selected on the activity.
                    viewModel.recorder.start("RecordViewModel", language, false, "");
                    viewModel.isRecording = true;

                    activity.elapsedTime = System.currentTimeMillis();

                    ((RecordBinding) activity.binding).llNoRecord.setVisibility(View.INVISIBLE);
                    // "正在录制识别..."
                    ((RecordBinding) activity.binding).tvRecordMsg.setText(R.string.recording_recognition);
                    ((RecordBinding) activity.binding).ivVoiceLevel.setVisibility(View.VISIBLE);
                    ((RecordBinding) activity.binding).tvRecordTime.setVisibility(View.VISIBLE);
                    // 设置暂停按钮UI
                    ((RecordBinding) activity.binding).ivControl.setImageResource(R.drawable.ai_ic_record_stop);
                    // "暂停"
                    ((RecordBinding) activity.binding).tvControl.setText(R.string.pause);
                }
                break;

            default:
                // 结束录制：没有识别内容时提示录音太短，否则停止并输入录音名称
                if (activity.viewModel.pendingData.isEmpty()) {
                    String string = activity.getString(R.string.record_too_short);
                    ConfirmDialog confirmDialog = activity.tipDialog;
                    // Both dialogs are objects owned by the activity, and isAdded stops a repeated
                    // click from showing either one twice.
                    if (!confirmDialog.isAdded()) {
                        confirmDialog.title = activity.getString(R.string.tip);
                        confirmDialog.message = string;
                        confirmDialog.showCancel = false;
                        confirmDialog.show(activity.getSupportFragmentManager(), activity.tag);
                    }
                } else {
                    // Recording is stopped and the paused UI is shown before the name dialog opens
                    // over it.
                    activity.viewModel.stopRecording();
                    RecordActivity.showPausedState(activity);
                    EditDialog editDialog = activity.helper;
                    if (!editDialog.isAdded()) {
                        editDialog.title = activity.getString(R.string.record_name);
                        editDialog.hint = activity.getString(R.string.please_input_record_name);
                        editDialog.callback = new MultiModeCallback(12, activity);
                        editDialog.show(activity.getSupportFragmentManager(), activity.tag);
                    }
                }
                break;
        }
    }
}
