/*
 * Transcribes a recorded audio file. onUriReady runs a BackgroundTask for the file on a single
 * scheduler thread, and RaAsrResultCallbacks then polls for the result through fetchResult until
 * the job is done, fails or hits the request limit. Parsed results go to listener, while error
 * texts and completion go to callback.
 */
package ai;

import android.net.Uri;

import app.audio.FeatureLog;
import app.chat.RecordResultCallback;
import app.interp.binding.ActionHandler;
import app.util.StringUtils;
import com.iflytek.sparkchain.core.raasr.RAASR;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class RaAsrClient implements ChatImageHandler {

    public volatile boolean running;
    public RecordResultCallback listener;
    public StreamListener callback;
    public RAASR raasr;
    public String orderId;
    public ScheduledFuture pollFuture;
    public int fetchCount = 0;
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    /**
     * Does nothing without an order id or a RAASR instance. Example: counts 0 through 6 each send
     * a request, so 7 requests are made; the call that finds a count of 7 reports
     * MAX_GET_RESULT_TIMES and cancels polling.
     */
    public static void fetchResult(RaAsrClient client, String orderId) {
        if (!StringUtils.isEmpty(orderId)) {
            RAASR raasr = client.raasr;
            if (raasr != null) {
                int count = client.fetchCount;
                // stop polling once the result was requested too often
                if (count > 6) {
                    StreamListener callback = client.callback;
                    if (callback != null) {
                        callback.onText("MAX_GET_RESULT_TIMES");
                    }
                    Future future = client.pollFuture;
                    if (future != null) {
                        future.cancel(true);
                        client.pollFuture = null;
                    }
                } else {
                    client.fetchCount = count + 1;
                    raasr.getResultOnceAsync(orderId, "FETCH");
                }
            }
        }
    }

    @Override
    public void clear() {
        // After shutdown the scheduler rejects new tasks, so onUriReady can no longer run, and by
        // the executor's default policy periodic polling is cancelled.
        scheduler.shutdown();
    }

    @Override
    public void onSelected(ActionHandler callback) {
        this.callback = callback;
    }

    @Override
    public void onChosen(RecordResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onUriReady(Uri uri, String path) {
        if (uri == null) {
            FeatureLog.logError("RAASRModelImplIf", "uri is null");
            return;
        }
        BackgroundTask task = new BackgroundTask(this, uri, path, 0);
        scheduler.execute(task);
    }
}
