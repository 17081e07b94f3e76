/*
 * Holds the state of one transcription job, shared with RaasrCallback and the start task. A
 * single-thread scheduler runs the start task and the deferred and periodic fetches, pollTask
 * tracks the repeating fetch, and fetchResult caps how many fetches are made. onUriReady queues
 * the start, and onChosen and onSelected set where results and status text go.
 */
package ai;

import android.net.Uri;

import com.iflytek.sparkchain.core.raasr.RAASR;

import app.audio.FeatureLog;
import app.chat.RecordResultCallback;
import app.interp.binding.ActionHandler;
import app.tasks.TaskDispatcher;

import app.util.StringUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class RaasrModel implements ChatImageHandler {

    /**
     * A single thread means start tasks and fetches never run at the same time.
     */
    public final ScheduledExecutorService scheduler;
    public StreamListener callback;
    public int pollCount = 0;
    public ScheduledFuture pollTask;
    public RAASR raasr;
    public String orderId;
    public volatile boolean uploading;

    public RecordResultCallback resultListener;

    public RaasrModel() {
        this.scheduler = Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * Counts 0 through 6 each allow a fetch, so 7 requests are made and the 8th call reports
     * MAX_GET_RESULT_TIMES and cancels the poll. pollCount is not reset here.
     */
    public static final void fetchResult(RaasrModel raasrModel, String str) {
        if (StringUtils.isBlank(str) || raasrModel.raasr == null) {
            return;
        }
        int i = raasrModel.pollCount;
        if (i > 6) {
            StreamListener streamListener = raasrModel.callback;
            if (streamListener != null) {
                streamListener.onText("MAX_GET_RESULT_TIMES");
            }
            if (raasrModel.pollTask != null) {
                raasrModel.pollTask.cancel(true);
                raasrModel.pollTask = null;
                return;
            }
            return;
        }
        raasrModel.pollCount = i + 1;
        raasrModel.raasr.getResultOnceAsync(str, "FETCH");
    }

    @Override
    public void clear() {
        // Once shut down, the scheduler rejects later onUriReady calls with
        // RejectedExecutionException.
        this.scheduler.shutdown();
    }

    @Override
    public void onChosen(RecordResultCallback recordResultCallback) {
        this.resultListener = recordResultCallback;
    }

    @Override
    public void onSelected(ActionHandler actionHandler) {
        this.callback = actionHandler;
    }

    @Override
    public void onUriReady(Uri uri, String str) {
        if (uri == null) {
            FeatureLog.logError("RAASRModelImplIf", "uri is null");
        } else {
            this.scheduler.execute(new TaskDispatcher(this, uri, str, 29));
        }
    }
}
