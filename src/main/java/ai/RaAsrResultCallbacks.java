/*
 * Handles replies from the file transcription service for one audio path. An UPLOAD reply
 * schedules a follow-up step on the client's scheduler after the estimated task time. A FETCH
 * reply starts fixed-delay polling through RaAsrFetchTask if none is live, and once the task
 * status reads 4 it turns the lattice JSON into an RAASRData for the listener and ends the job.
 * Errors, whether from onError or a negative code, clear running, report a code as text to the
 * callback and cancel polling.
 */
package ai;

import app.audio.FeatureLog;
import app.codec.DispatchRunnable;
import com.iflytek.sparkchain.core.raasr.RAASR;
import com.iflytek.sparkchain.core.raasr.RAASRCallbacks;
import com.selviro.ai.data.RAASRData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RaAsrResultCallbacks implements RAASRCallbacks {

    public RaAsrResultCallbacks(RaAsrClient outer, String path) {
        this.owner = outer;
        this.audioPath = path;
    }

    @Override
    public void onError(RAASR.RaAsrError error, Object tag) {
        FeatureLog.logDebug("RAASRModelImplIf", "errorcode:" + error.getCode());
        FeatureLog.logDebug("RAASRModelImplIf", "orderId:" + error.getOrderId());
        FeatureLog.logDebug("RAASRModelImplIf", "errortag:" + (String) tag);
        // Stored on the client, where RaAsrFetchTask reads it on later runs.
        owner.orderId = error.getOrderId();
        int code = error.getFailType();
        owner.running = false;
        if (owner.callback != null) {
            // The fail type, not the error code, is what reaches the callback, as decimal text.
            owner.callback.onText(code + "");
        }
        if (owner.pollFuture != null) {
            owner.pollFuture.cancel(true);
            owner.pollFuture = null;
        }
    }

    @Override
    public void onResult(RAASR.RaAsrResult result, Object tag) {
        int code = result.getCode();
        String orderResult = result.getOrderResult();
        String taskStatus = result.getOstTaskStatus();
        String orderId = result.getOstTaskId();
        String sid = result.getOstSid();
        String taskType = result.getOstTaskType();
        String tagStr = (String) tag;
        long originalDuration = result.getOriginalDuration();
        long realDuration = result.getRealDuration();
        int estimateTime = result.getTaskEstimateTime();

        FeatureLog.logDebug("RAASRModelImplIf", "code:" + code);
        FeatureLog.logDebug("RAASRModelImplIf", "OrderId:" + orderId);
        FeatureLog.logDebug("RAASRModelImplIf", "orderResult:" + orderResult);
        FeatureLog.logDebug("RAASRModelImplIf", "status:" + taskStatus);
        FeatureLog.logDebug("RAASRModelImplIf", "sid:" + sid);
        FeatureLog.logDebug("RAASRModelImplIf", "taskType:" + taskType);
        FeatureLog.logDebug("RAASRModelImplIf", "tag:" + tagStr);
        FeatureLog.logDebug("RAASRModelImplIf", "originalDuration:" + originalDuration);
        FeatureLog.logDebug("RAASRModelImplIf", "realDuration:" + realDuration);
        FeatureLog.logDebug("RAASRModelImplIf", "taskEstimateTime:" + estimateTime);

        // Each reply overwrites the client's orderId, which later polling runs then use.
        owner.orderId = orderId;
        int statusCode = 0;
        // A missing or non-numeric status becomes 0, which is never treated as finished.
        try {
            statusCode = Integer.parseInt(taskStatus);
        } catch (NumberFormatException e) {
            statusCode = 0;
        }

        // A negative code ends the job the same way onError does, but it reports the code itself.
        if (code < 0) {
            owner.running = false;
            if (owner.callback != null) {
                int errCode = result.getCode();
                owner.callback.onText(errCode + "");
            }
            if (owner.pollFuture != null) {
                owner.pollFuture.cancel(true);
                owner.pollFuture = null;
            }
            return;
        }

        switch (tagStr) {
            case "UPLOAD": {
                RaAsrClient client = owner;
                // The follow-up step waits for the service's estimated task time, in milliseconds.
                client.scheduler.schedule(new DispatchRunnable(29, this), (long) estimateTime, TimeUnit.MILLISECONDS);
                return;
            }
            case "FETCH": {
                // Only one poll runs at a time: a new one starts only when none exists or the last
                // one was cancelled or has finished. Its first run waits estimateTime ms, and then
                // 10 s pass between the end of one run and the start of the next.
                if (owner.pollFuture == null || owner.pollFuture.isCancelled() || owner.pollFuture.isDone()) {
                    RaAsrClient client = owner;
                    client.pollFuture = client.scheduler.scheduleWithFixedDelay(new RaAsrFetchTask(this), (long) estimateTime, 10000L, TimeUnit.MILLISECONDS);
                }
                // task status 4: the transcription is complete
                if (statusCode == 4) {
                    String assignedOrderId = owner.orderId;
                    String localPath = audioPath;
                    String transcript = result.getOrderResult();
                    try {
                        // Expected shape: lattice is an array whose items hold json_1best, itself
                        // a JSON string with st holding bg, ed and rt. Each rt holds ws, each ws
                        // holds cw, and each cw holds a word w.
                        JSONObject obj = new JSONObject(transcript);
                        JSONArray lattice = obj.getJSONArray("lattice");
                        ArrayList<RAASRData.RAASRPartData> parts = new ArrayList<>();
                        long indexEnd = 0L;
                        StringBuilder sb = new StringBuilder();
                        int i = 0;
                        while (i < lattice.length()) {
                            JSONObject latticeItem = lattice.getJSONObject(i);
                            String json1best = latticeItem.getString("json_1best");
                            JSONObject stObj = new JSONObject(json1best).getJSONObject("st");
                            JSONArray rtArr = stObj.getJSONArray("rt");
                            long bg = stObj.getLong("bg");
                            long ed = stObj.getLong("ed");
                            // indexEnd ends up as the last segment's ed, not necessarily the
                            // largest one.
                            indexEnd = ed;
                            List<String> wordsList = new ArrayList<>();
                            int rtIndex = 0;
                            while (rtIndex < rtArr.length()) {
                                JSONArray wsArr = rtArr.getJSONObject(rtIndex).getJSONArray("ws");
                                int wsIndex = 0;
                                while (wsIndex < wsArr.length()) {
                                    JSONArray cwArr = wsArr.getJSONObject(wsIndex).getJSONArray("cw");
                                    for (int cwIndex = 0; cwIndex < cwArr.length(); cwIndex++) {
                                        wordsList.add(cwArr.getJSONObject(cwIndex).getString("w"));
                                    }
                                    wsIndex++;
                                }
                                rtIndex++;
                            }
                            StringBuilder partBuilder = new StringBuilder();
                            for (String w : wordsList) {
                                partBuilder.append(w);
                            }
                            // Words are joined with no separator. Example: segments Hi (bg 0, ed
                            // 800) and there (bg 900, ed 1500) give the text Hithere, two parts
                            // and an end of 1500.
                            sb.append(partBuilder.toString());
                            parts.add(new RAASRData.RAASRPartData(partBuilder.toString(), bg, ed));
                            i++;
                        }
                        RAASRData data = new RAASRData(assignedOrderId, indexEnd, sb.toString(), parts);
                        data.setAudioFilePath(localPath);
                        if (owner.listener != null) {
                            FeatureLog.logDebug("RAASRModelImplIf", "notifyRAASRData:" + data);
                            owner.listener.onResult(data);
                        }
                    } catch (Exception e) {
                        FeatureLog.logDebug("RAASRModelImplIf", "dealRAASRResult:" + e.getMessage());
                    }
                    // Completion clears running, tells the callback through onCancel2 and cancels
                    // the periodic poll.
                    owner.running = false;
                    if (owner.callback != null) {
                        owner.callback.onCancel2();
                    }
                    if (owner.pollFuture != null) {
                        owner.pollFuture.cancel(true);
                        owner.pollFuture = null;
                    }
                }
                // Replies with any other tag change nothing beyond the orderId update above.
                break;
            }
        }
    }

    public final RaAsrClient owner;

    public final String audioPath;
};
