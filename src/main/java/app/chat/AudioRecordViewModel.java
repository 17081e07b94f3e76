/*
 * Builds a stored record from the recognition result held in asrData and hands the insert to the
 * repository's shared executor. The engine is picked once in the constructor and cleared in
 * onCleared. saveRecord needs asrData to be set first, which RecordResultCallback does for its
 * type 1 results; until then it does nothing. Each part of the result becomes one list item. The
 * list is stored as JSON text with the full text, duration and audio path.
 */
package app.chat;

import ai.ChatImageHandler;
import ai.RaAsrClient;
import ai.RaasrModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import app.audio.JsonUtil;
import app.decode.queue.CallbackDispatcher;
import app.manager.AppConfigHolder;
import app.manager.ExecutorHolder;
import app.manager.LocalDataRepository;
import app.tasks.TaskDispatcher;
import com.selviro.ai.data.RAASRData;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.database.entity.RecordInfoEntity;
import media2.SimulInterpCallback;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Uses RaAsrClient under aiMode and RaasrModel otherwise. The ASR result to be saved
 * arrives through asrData.
 */
public final class AudioRecordViewModel extends ViewModel {
    public final ChatImageHandler asrEngine;
    public MutableLiveData recordsLiveData;
    public RAASRData asrData;

    public AudioRecordViewModel() {
        ChatImageHandler audioTextProcessor;
        // The flag is read only here, so changing aiMode later does not swap the engine of a view
        // model that already exists.
        if (AppConfigHolder.instance.aiMode) {
            audioTextProcessor = new RaAsrClient();
        } else {
            audioTextProcessor = new RaasrModel();
        }
        this.asrEngine = audioTextProcessor;
    }

    @Override
    public final void onCleared() {
        this.asrEngine.clear();
    }

    public final void saveRecord(String recordName, CallbackDispatcher callback) {
        // A blank name falls back to the current time as formatted text, so a saved record never
        // gets an empty title.
        if (StringUtils.isEmpty(recordName)) {
            recordName = StringUtils.formatTime(System.currentTimeMillis());
        }
        // The name is resolved before this check, but with no recognition result nothing is saved
        // and the callback is never used.
        if (this.asrData == null) {
            return;
        }
        List<RecordPartListItem> partList = new ArrayList<>();
        Iterator<RAASRData.RAASRPartData> partIterator = this.asrData.getPartDataList().iterator();
        while (partIterator.hasNext()) {
            RAASRData.RAASRPartData partData = partIterator.next();
            // Every item gets the same order id; only the text and start time differ, so a result
            // with three parts yields three items sharing one id.
            partList.add(new RecordPartListItem(this.asrData.getOrderId(), partData.getData(), partData.getStartTime()));
        }
        RecordInfoEntity entity = new RecordInfoEntity();
        entity.title = recordName;
        entity.addTime = System.currentTimeMillis();
        entity.duration = this.asrData.getDuration();
        // The type token keeps the List<RecordPartListItem> element type for the JSON converter,
        // since generics are erased at runtime.
        entity.listData = JsonUtil.toJson(partList, new RecordPartTypeToken().getType());
        entity.textData = this.asrData.getTextData();
        entity.filePath = this.asrData.getAudioFilePath();
        ExecutorService serviceExecutor = LocalDataRepository.executor;
        LocalDataRepository repository2 = ExecutorHolder.repository;
        SimulInterpCallback dispatcherCallback = new SimulInterpCallback(4, callback);
        // Throws a NullPointerException at once if the repository has not been set up.
        repository2.getClass();
        TaskDispatcher insertTask = new TaskDispatcher(repository2, dispatcherCallback, entity, 25);
        // The insert runs asynchronously, so saveRecord returns before the row is written.
        LocalDataRepository.executor.execute(insertTask);
    }
}
