/*
 * Backs the summary screen of a saved recording. saveRecordEntity copies a RecordInfoEntity into
 * it: the title, the parsed part list, filePath as the time, the recognised text and the summary.
 * Each LiveData is created the first time it is needed. The single-thread scheduler is shut down
 * in onCleared.
 */
package app.chat;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.database.entity.RecordInfoEntity;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import app.audio.JsonUtil;
import app.util.StringUtils;

public final class RecordSummaryViewModel extends ViewModel {

    public MutableLiveData titleLiveData;

    public MutableLiveData summaryLiveData;

    public MutableLiveData recordListLiveData;

    public MutableLiveData timeLiveData;

    public long lastUpdateTime = -1;

    public boolean hasPending;

    public long recordId = -1L;

    /** The recognised text of the recording. */
    public String sourceText;

    public int retryCount = 0;
    /**
     * With one worker thread, scheduled tasks run one at a time in submission order. After the
     * shutdown in onCleared, it accepts no new tasks.
     */
    public final ScheduledExecutorService scheduler = Executors
            .newSingleThreadScheduledExecutor();
    public ScheduledFuture timerFuture;

    /**
     * The first call creates the LiveData; later calls return the same instance.
     */
    public final MutableLiveData getSummaryLiveData() {
        if (summaryLiveData == null) {
            summaryLiveData = new MutableLiveData();
        }
        return summaryLiveData;
    }

    /**
     * Posts the title first, then stops at the first gap. An empty list JSON, or a parsed list
     * that is null or empty, leaves time, the text and the summary untouched.
     */
    public static void saveRecordEntity(RecordSummaryViewModel viewModel, RecordInfoEntity entity) {
        if (viewModel.titleLiveData == null) {
            viewModel.titleLiveData = new MutableLiveData();
        }
        // The title is posted before any check, so an entity without a part list still shows its
        // title.
        viewModel.titleLiveData.postValue(entity.title);
        String recordListJson = entity.listData;
        if (StringUtils.isEmpty(recordListJson)) {
            return;
        }
        List items = (List) JsonUtil.fromJson(recordListJson, new RecordPartListTypeToken().getType());
        if (items != null && !items.isEmpty()) {
            if (viewModel.recordListLiveData == null) {
                viewModel.recordListLiveData = new MutableLiveData();
            }
            viewModel.recordListLiveData.postValue(items);
        } else {
            return;
        }
        if (viewModel.timeLiveData == null) {
            viewModel.timeLiveData = new MutableLiveData();
        }
        // filePath is posted to timeLiveData as it stands.
        viewModel.timeLiveData.postValue(entity.filePath);
        viewModel.sourceText = entity.textData;
        String summary = entity.summaryData;
        if (!StringUtils.isEmpty(summary)) {
            // hasPending is set only for a non-empty summary; an empty one leaves the previous
            // value.
            viewModel.hasPending = true;
            viewModel.getSummaryLiveData().postValue(summary);
        }
    }

    @Override
    public final void onCleared() {
        scheduler.shutdown();
    }
}
