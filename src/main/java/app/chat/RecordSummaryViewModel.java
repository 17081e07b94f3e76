package app.chat;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.c0_2;

import com.selviro.ai.database.entity.RecordInfoEntity;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import app.audio.JsonUtil;
import app.util.StringUtils;

public final class RecordSummaryViewModel extends ViewModel {

    public c0_2 titleLiveData;

    public c0_2 summaryLiveData;

    public c0_2 recordListLiveData;

    public c0_2 timeLiveData;

    public long lastUpdateTime = -1;

    public boolean hasPending;

    public long recordId = -1L;

    /** The recognised text of the recording. */
    public String sourceText;

    public int retryCount = 0;
    public final ScheduledExecutorService scheduler = Executors
            .newSingleThreadScheduledExecutor();
    public ScheduledFuture timerFuture;

    public final c0_2 getSummaryLiveData() {
        if (summaryLiveData == null) {
            summaryLiveData = new c0_2();
        }
        return summaryLiveData;
    }

    /**
     * Posts the title first, then stops at the first gap. An empty list JSON, or a parsed list
     * that is null or empty, leaves time, the text and the summary untouched.
     */
    public static void saveRecordEntity(RecordSummaryViewModel viewModel, RecordInfoEntity entity) {
        if (viewModel.titleLiveData == null) {
            viewModel.titleLiveData = new c0_2();
        }
        viewModel.titleLiveData.i(entity.title);
        String recordListJson = entity.listData;
        if (StringUtils.isEmpty(recordListJson)) {
            return;
        }
        List items = (List) JsonUtil.fromJson(recordListJson, new RecordPartListTypeToken().getType());
        if (items != null && !items.isEmpty()) {
            if (viewModel.recordListLiveData == null) {
                viewModel.recordListLiveData = new c0_2();
            }
            viewModel.recordListLiveData.i(items);
        } else {
            return;
        }
        if (viewModel.timeLiveData == null) {
            viewModel.timeLiveData = new c0_2();
        }
        viewModel.timeLiveData.i(entity.filePath);
        viewModel.sourceText = entity.textData;
        String summary = entity.summaryData;
        // The summary is posted and hasPending set only for a non-empty summary text.
        if (!StringUtils.isEmpty(summary)) {
            viewModel.hasPending = true;
            viewModel.getSummaryLiveData().i(summary);
        }
    }

    /**
     * shutdown lets tasks already submitted finish but rejects new ones.
     */
    @Override
    public final void onCleared() {
        scheduler.shutdown();
    }
}
