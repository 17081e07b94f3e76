/*
 * With type 0 it handles the reply to the text-summary request: it checks the body, reports the
 * estimated duration, and schedules repeated polling on the view model's scheduler, keeping the
 * Future in timerFuture. With any other type it handles one poll reply. Poll failures are only
 * logged, so the schedule keeps polling. Once the task status is 0 with a non-empty summary, the
 * poll path saves and shows the result the way GptSummaryCallback does, then cancels the timer.
 * Only the type 0 path ends the summary through finishSummary.
 */
package app.chat;

import com.dallavio.audio.R;
import com.selviro.ai.data.response.IflyAiSolResult;
import com.selviro.ai.data.response.IflySummaryResponse;
import com.selviro.ai.data.response.SummaryTaskData;
import com.selviro.ai.ui.RecordSummaryActivity;
import app.audio.FeatureLog;
import app.manager.ExecutorHolder;
import app.manager.FieldUpdateCallback;
import app.manager.LocalDataRepository;
import mapping.ApiResponse;
import mapping.HttpCall;
import mapping.ResponseCallback;
import app.util.StringUtils;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class IflySummaryCallback implements ResponseCallback {

    /**
     * Fixed at construction; it picks which of the two stages this instance handles.
     */
    public final int type;
    public final RecordSummaryViewModel viewModel;
    public final app.listeners.SummaryCallback listener;

    public IflySummaryCallback(RecordSummaryViewModel viewModel, app.listeners.SummaryCallback listener, int type) {
        this.type = type;
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public final void onFailure(HttpCall call, Throwable error) {
        // A failed request ends the summary; a failed poll is only logged, so the scheduled task
        // simply runs again.
        switch (this.type) {
            case 0:
                FeatureLog.logError("RecordSummaryViewModel", "textSummary onFailure " + error.getMessage());
                this.listener.finishSummary("textSummary onFailure");
                return;
            default:
                FeatureLog.logError("RecordSummaryViewModel", "getTaskResult onFailure " + error.getMessage());
                return;
        }
    }

    @Override
    public final void onResponse(HttpCall call, ApiResponse response) {
        int i = this.type;
        RecordSummaryViewModel viewModel = this.viewModel;
        app.listeners.SummaryCallback listener = this.listener;
        switch (i) {
            case 0:
                if (!response.isSuccessful()) {
                    FeatureLog.logError("RecordSummaryViewModel", "textSummary response error");
                    listener.finishSummary("textSummary response error");
                    return;
                }
                IflySummaryResponse commonResponse = (IflySummaryResponse) response.body;
                // A missing body and a body without data are reported as the same error, before
                // anything is logged about the body.
                if (commonResponse == null || commonResponse.getData() == null) {
                    FeatureLog.logError("RecordSummaryViewModel", "textSummary commonResponse error");
                    listener.finishSummary("textSummary commonResponse error");
                    return;
                }
                FeatureLog.logInfo("RecordSummaryViewModel", "textSummary response " + commonResponse);
                IflyAiSolResult data = (IflyAiSolResult) commonResponse.getData();
                if (data == null) {
                    FeatureLog.logError("RecordSummaryViewModel", "textSummary data error");
                    listener.finishSummary("textSummary data error");
                    return;
                }
                String taskId = data.getTaskId();
                // The reply carries the cost as text; a missing one means polling starts at once.
                String cost = data.getEstimatedCost();
                // Example: " 3000 " is trimmed and parsed to 3000. A non-numeric value makes
                // parseInt throw NumberFormatException.
                int estimatedCost = android.text.TextUtils.isEmpty(cost) ? 0 : Integer.parseInt(cost.trim());
                // The same number is shown to the user and then used as the first delay of the
                // schedule, read in milliseconds.
                listener.showEstimatedDuration(estimatedCost);
                // poll the task result every 10 s, starting after the estimated cost
                viewModel.timerFuture = viewModel.scheduler.scheduleWithFixedDelay(
                        new com.tencent.bugly.proguard.n0_2(this, taskId, 5),
                        estimatedCost,
                        10000L,
                        TimeUnit.MILLISECONDS
                );
                return;
            default:
                // Poll errors return without finishSummary, so the loading dialog stays up while
                // the timer keeps polling.
                if (!response.isSuccessful()) {
                    FeatureLog.logError("RecordSummaryViewModel", "getTaskResult response error");
                    return;
                }
                IflySummaryResponse iflySummaryResponse = (IflySummaryResponse) response.body;
                if (iflySummaryResponse == null || iflySummaryResponse.getData() == null) {
                    FeatureLog.logError("RecordSummaryViewModel", "getTaskResult iflySummaryResponse error");
                    return;
                }
                SummaryTaskData data2 = (SummaryTaskData) iflySummaryResponse.getData();
                if (data2 == null) {
                    FeatureLog.logError("RecordSummaryViewModel", "getTaskResult data error");
                    return;
                }
                FeatureLog.logInfo("RecordSummaryViewModel", "getTaskResult response " + iflySummaryResponse);
                // Only status 0 is acted on; any other status waits for the next poll.
                if (data2.getTaskStatus() == 0) {
                    String summary = data2.getTextSummaryInfo().getSummary();
                    // An empty summary at status 0 is ignored too, so polling continues.
                    if (!StringUtils.isEmpty(summary)) {
                        // Same sequence as the chat-completion path: mark pending, post the text,
                        // persist through FieldUpdateCallback, close the dialog, show success.
                        viewModel.hasPending = true;
                        viewModel.getSummaryLiveData().postValue(summary);
                        LocalDataRepository repository = ExecutorHolder.repository;
                        repository.loadRecord(viewModel.recordId, new FieldUpdateCallback(repository, summary, 1));
                        RecordSummaryActivity activity = listener.activity;
                        activity.loadingDialog.dismiss();
                        RecordSummaryActivity.showResult(activity, true, activity.getString(R.string.summary_success));
                        // Cancelling the Future stops the fixed-delay schedule, so no further
                        // polls are issued.
                        Future future = viewModel.timerFuture;
                        if (future != null) {
                            future.cancel(true);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
