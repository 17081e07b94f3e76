package app.chat;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.database.entity.RecordInfoEntity;

import java.util.ArrayList;

import ai.RtasrManager;
import app.audio.JsonUtil;
import app.listeners.CallbackDispatcher;
import app.manager.AppConfigHolder;
import app.manager.ExecutorHolder;
import app.manager.LocalDataRepository;
import app.tasks.TaskDispatcher;
import media2.SimulInterpCallback;

public final class RecordViewModel extends ViewModel {

    public final RtasrManager recorder;

    public MutableLiveData durationLiveData;

    public MutableLiveData progressLiveData;

    public MutableLiveData recordLiveData;

    public MutableLiveData partsLiveData;

    /** The recorder's errors, an ErrorMsg. */
    public MutableLiveData errorLiveData;

    public final ArrayList<RecordPartListItem> pendingParts = new ArrayList<>();
    public final ArrayList<RTASRData> pendingData = new ArrayList<>();
    /** Set from the first start of a recording until reset; isPaused while that recording is paused. */
    public boolean isRecording;
    public boolean isPaused;
    /** When the recording last resumed, in epoch milliseconds. */
    public long resumeTime;
    /** The recorder's time when it was last stopped, for the save: the stop resets its clock. */
    public long duration;

    /**
     * The recorder runs in mode 1 when aiMode is set, otherwise in mode 0.
     */
    public RecordViewModel() {
        super();
        if (AppConfigHolder.config.aiMode) {
            recorder = new RtasrManager(1);
        } else {
            recorder = new RtasrManager(0);
        }
    }

    /**
     * The data listener is attached to the recorder only on the first call, together with creating
     * the live data.
     */
    public final MutableLiveData getRecordLiveData() {
        if (recordLiveData == null) {
            recordLiveData = new MutableLiveData();
            CallbackDispatcher listener = new CallbackDispatcher(17, this);
            recorder.setDataListener(listener);
        }
        return recordLiveData;
    }

    /**
     * 开始录音
     */
    public final void startRecording() {
        RtasrManager recorder = this.recorder;
        // Both modes do the same: mark the recorder as started and shut down its timer.
        switch (recorder.mode) {
            case 0:
                recorder.started = true;
                recorder.shutdownTimer();
                break;
            default:
                recorder.started = true;
                recorder.shutdownTimer();
        }
    }

    /**
     * Stops capture and recognition on the recorder's thread; what was recognised so far stays in
     * pendingData and the time recorded in duration for the save. A stop while paused keeps the
     * time of the pause.
     */
    public final void stopRecording() {
        if (!isPaused) {
            duration = recorder.elapsed;
        }
        recorder.stopAsync();
    }

    /** Ends the recording after it was saved, so the next start begins a new one. */
    public final void reset() {
        isRecording = false;
        isPaused = false;
        resumeTime = 0L;
    }

    /**
     * 保存当前录音到数据库
     */
    public static void saveRecord(RecordViewModel viewModel, String title, app.decode.queue.CallbackDispatcher callback, String time) {
        RecordInfoEntity recordInfoEntity = new RecordInfoEntity();
        recordInfoEntity.title = (title);
        // Save time in epoch milliseconds.
        recordInfoEntity.addTime = (System.currentTimeMillis());
        recordInfoEntity.duration = (viewModel.duration);
        recordInfoEntity.filePath = (time);
        ArrayList<RecordPartListItem> pendingParts = viewModel.pendingParts;
        recordInfoEntity.listData = (JsonUtil.toJson(pendingParts, new RecordPartListTypeToken2().getType()));
        StringBuilder sb = new StringBuilder();
        ArrayList<RTASRData> pendingData = viewModel.pendingData;
        for (RTASRData d : pendingData) {
            sb.append(d.getData());
        }
        // All pending data texts are joined with no separator.
        recordInfoEntity.textData = (sb.toString());
        LocalDataRepository repository = ExecutorHolder.repository;
        SimulInterpCallback resultCallback = new SimulInterpCallback(6, callback);
        TaskDispatcher task = new TaskDispatcher(repository, resultCallback, recordInfoEntity, 25);
        LocalDataRepository.executor.execute(task);
        // Clearing now is safe because j and k already hold their own strings.
        pendingParts.clear();
        pendingData.clear();
        // Posts an empty list, since pendingParts was just cleared. This also attaches the data
        // listener if it is not yet attached.
        viewModel.getRecordLiveData().postValue(new ArrayList<>(pendingParts));
    }

    @Override
    public final void onCleared() {
        recorder.release();
    }
}
