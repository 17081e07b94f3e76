/*
 * Receives repository results for AudioRecordViewModel; type decides how each result is read. Type
 * 0 turns record entities into list items and posts them. Type 1 stores a recognition result in
 * asrData for saveRecord. Type 2 takes an entity and queues an EntityQueryTask for its id, whose
 * result comes back as type 3. Type 3 and any other type read a Boolean, log it as the delete
 * result and, when true, queue a RecordQueryTask whose list returns as type 0. A type 2 result
 * therefore ends with the record list reloaded when the follow-up reports true.
 */
package app.chat;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import app.audio.FeatureLog;
import app.manager.EntityQueryTask;
import app.manager.ExecutorHolder;
import app.manager.LocalDataRepository;
import app.manager.RecordQueryTask;
import app.manager.ResultCallback;
import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.data.RAASRData;
import com.selviro.ai.database.entity.RecordInfoEntity;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class RecordResultCallback implements ResultCallback {

    public final int type;
    public final AudioRecordViewModel owner;

    public RecordResultCallback(AudioRecordViewModel owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onResult(Object result) {
        int i = this.type;
        AudioRecordViewModel audioRecordViewModel = this.owner;
        switch (i) {
            case 0:
                List<RecordInfoEntity> list = (List) result;
                audioRecordViewModel.getClass();
                ArrayList arrayList = new ArrayList();
                // Each entity becomes one item. An empty result still posts an empty list, so
                // observers see the list cleared.
                for (RecordInfoEntity entity : list) {
                    AudioRecordListItem audioRecordListItem = new AudioRecordListItem();
                    audioRecordListItem.setId(entity.id);
                    audioRecordListItem.setAddTime(entity.addTime);
                    audioRecordListItem.setDuration(entity.duration);
                    String name = entity.title;
                    // An untitled record shows its add time as formatted text, the same fallback
                    // saveRecord uses for blank names.
                    if (TextUtils.isEmpty(name)) {
                        name = StringUtils.formatTime(audioRecordListItem.getAddTime());
                    }
                    audioRecordListItem.setTitle(name);
                    arrayList.add(audioRecordListItem);
                }
                // Created here if the view model has none yet; posted values are held until an
                // observer attaches.
                if (audioRecordViewModel.recordsLiveData == null) {
                    audioRecordViewModel.recordsLiveData = new MutableLiveData();
                }
                audioRecordViewModel.recordsLiveData.postValue(arrayList);
                return;

            case 1:
                // Overwrites any earlier result, so saveRecord uses whichever one arrived last.
                audioRecordViewModel.asrData = (RAASRData) result;
                return;

            case 2:
                RecordInfoEntity entity2 = (RecordInfoEntity) result;
                audioRecordViewModel.getClass();
                ExecutorService removeExecutor = LocalDataRepository.executor;
                LocalDataRepository repository3 = ExecutorHolder.repository;
                long entityId = entity2.id;
                // Type 3 matches no case, so the follow-up result lands in the default branch.
                RecordResultCallback callback = new RecordResultCallback(audioRecordViewModel, 3);
                repository3.getClass();
                EntityQueryTask queryTask = new EntityQueryTask(repository3, entityId, callback, 3);
                LocalDataRepository.executor.execute(queryTask);
                return;

            default:
                Boolean booleanResult = (Boolean) result;
                audioRecordViewModel.getClass();
                FeatureLog.logDebug("AudioRecordViewModel", "deleteRecord result " + booleanResult);
                // The Boolean is unboxed here; false ends the chain with only the log line.
                if (booleanResult) {
                    ExecutorService refreshExecutor = LocalDataRepository.executor;
                    LocalDataRepository repository6 = ExecutorHolder.repository;
                    // The reload returns here as type 0 and replaces the posted list.
                    RecordResultCallback resultCallback = new RecordResultCallback(audioRecordViewModel, 0);
                    repository6.getClass();
                    RecordQueryTask queryTask2 = new RecordQueryTask(repository6, resultCallback, 1);
                    LocalDataRepository.executor.execute(queryTask2);
                    return;
                }
                return;
        }
    }
}
