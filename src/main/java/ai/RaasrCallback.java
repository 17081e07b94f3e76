/*
 * Handles RAASR transcription events for one audio file and updates the owning RaasrModel. Errors
 * and negative statuses clear uploading, report a code as text and cancel polling. An "UPLOAD"
 * result schedules one deferred runnable after the estimated task time. A "FETCH" result keeps one
 * fixed-delay poll alive, and at status 4 it parses the lattice into sentence parts, hands a
 * RAASRData to the result listener and ends the job. The tag strings must match those passed to
 * uploadAsync and getResultOnceAsync.
 */
package ai;

import com.iflytek.sparkchain.core.raasr.RAASR;
import com.iflytek.sparkchain.core.raasr.RAASRCallbacks;
import com.selviro.ai.data.RAASRData;

import app.audio.FeatureLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RaasrCallback implements RAASRCallbacks {

    public final String audioFilePath;
    public final RaasrModel owner;

    public RaasrCallback(RaasrModel raasrModel, String str) {
        this.owner = raasrModel;
        this.audioFilePath = str;
    }

    @Override
    public final void onError(RAASR.RaAsrError raAsrError, Object tag) {
        FeatureLog.logDebug("RAASRModelImplIf", "errorcode:" + raAsrError.getCode());
        FeatureLog.logDebug("RAASRModelImplIf", "orderId:" + raAsrError.getOrderId());
        FeatureLog.logDebug("RAASRModelImplIf", "errortag:" + (String) tag);
        // The owner records the order id from errors and from results alike.
        this.owner.orderId = raAsrError.getOrderId();
        int fail_type = raAsrError.getFailType();
        this.owner.uploading = false;
        if (this.owner.callback != null) {
            // Reports the fail type as text, not the error code.
            this.owner.callback.onText(String.valueOf(fail_type));
        }
        // cancel(true) may interrupt a poll that is running, and nulling the field lets the next
        // FETCH result schedule a fresh poll.
        if (this.owner.pollTask != null) {
            this.owner.pollTask.cancel(true);
            this.owner.pollTask = null;
        }
    }

    @Override
    public final void onResult(RAASR.RaAsrResult raAsrResult, Object tag) {
        int status = raAsrResult.getStatus();
        String orderId = raAsrResult.getOrderId();
        long originalDuration = raAsrResult.getOriginalDuration();
        long realDuration = raAsrResult.getRealDuration();
        int taskEstimateTime = raAsrResult.getTaskEstimateTime();
        FeatureLog.logDebug("RAASRModelImplIf", "OrderId:" + orderId);
        FeatureLog.logDebug("RAASRModelImplIf", "orderResult:" + raAsrResult.getOrderResult());
        FeatureLog.logDebug("RAASRModelImplIf", "status:" + status);
        FeatureLog.logDebug("RAASRModelImplIf", "tag:" + tag);
        FeatureLog.logDebug("RAASRModelImplIf", "originalDuration:" + originalDuration);
        FeatureLog.logDebug("RAASRModelImplIf", "realDuration:" + realDuration);
        FeatureLog.logDebug("RAASRModelImplIf", "taskEstimateTime:" + taskEstimateTime);
        this.owner.orderId = orderId;
        // A non-String tag throws ClassCastException here; a null tag passes this cast but throws
        // NullPointerException at equals once the status is not negative.
        String str = (String) tag;
        // A negative status is a failure and reports getCode, whereas onError reports the fail
        // type.
        if (status < 0) {
            this.owner.uploading = false;
            if (this.owner.callback != null) {
                int code = raAsrResult.getCode();
                this.owner.callback.onText(String.valueOf(code));
            }
            if (this.owner.pollTask != null) {
                this.owner.pollTask.cancel(true);
                this.owner.pollTask = null;
                return;
            }
            return;
        }
        if (str.equals("UPLOAD")) {
            // One-shot delay equal to the service's estimate; with an estimate of 30000 the
            // runnable fires after 30 s.
            this.owner.scheduler.schedule(new DeferredInitRunnable(this), taskEstimateTime, TimeUnit.MILLISECONDS);
            return;
        }
        if (str.equals("FETCH")) {
            // Only one poll exists at a time. A new one starts only when none exists or the old
            // one is cancelled or done, and it first fires after the estimate and then every 10 s;
            // with an estimate of 5000 it runs at 5 s, 15 s, 25 s and so on.
            if (this.owner.pollTask == null || this.owner.pollTask.isCancelled() || this.owner.pollTask.isDone()) {
                this.owner.pollTask = this.owner.scheduler.scheduleWithFixedDelay(new DeferredInitRunnable(this), taskEstimateTime, 10000L, TimeUnit.MILLISECONDS);
            }
            // Statuses other than 4 leave the poll running and return.
            if (status == 4) {
                String audioPath = audioFilePath;
                String orderResult = raAsrResult.getOrderResult();
                try {
                    // Each lattice entry holds json_1best as a string that is parsed again; its st
                    // object carries bg and ed, and the text comes from rt, then ws, then cw, then
                    // w. Every candidate w is appended, not just the first.
                    JSONArray lattice = new JSONObject(orderResult).getJSONArray("lattice");
                    ArrayList<RAASRData.RAASRPartData> parts = new ArrayList();
                    StringBuilder sb = new StringBuilder();
                    long end = 0;
                    for (int i = 0; i < lattice.length(); i++) {
                        String bestJson = lattice.getJSONObject(i).getString("json_1best");
                        JSONObject best = new JSONObject(bestJson);
                        JSONObject sentence = best.getJSONObject("st");
                        JSONArray results = sentence.getJSONArray("rt");
                        long begin = sentence.getLong("bg");
                        long sentenceEnd = sentence.getLong("ed");
                        ArrayList words = new ArrayList();
                        for (int i2 = 0; i2 < results.length(); i2++) {
                            JSONArray wordSegments = results.getJSONObject(i2).getJSONArray("ws");
                            for (int i3 = 0; i3 < wordSegments.length(); i3++) {
                                JSONArray candidates = wordSegments.getJSONObject(i3).getJSONArray("cw");
                                for (int i4 = 0; i4 < candidates.length(); i4++) {
                                    words.add(candidates.getJSONObject(i4).getString("w"));
                                }
                            }
                        }
                        StringBuilder sentenceText = new StringBuilder();
                        Iterator it = words.iterator();
                        while (it.hasNext()) {
                            sentenceText.append((String) it.next());
                        }
                        sb.append(sentenceText.toString());
                        parts.add(new RAASRData.RAASRPartData(sentenceText.toString(), begin, sentenceEnd));
                        // end takes the ed of the last sentence. Two sentences, "你好" spanning 0 to
                        // 1200 and "世界" spanning 1200 to 3000, give the text "你好世界" and end 3000;
                        // an empty lattice gives empty text and end 0.
                        end = sentenceEnd;
                    }
                    RAASRData data = new RAASRData(orderId, end, sb.toString(), parts);
                    data.setAudioFilePath(audioPath);
                    if (this.owner.resultListener != null) {
                        FeatureLog.logDebug("RAASRModelImplIf", "notifyRAASRData:" + data);
                        this.owner.resultListener.onResult(data);
                    }
                } catch (Exception e) {
                    // A parse failure is only logged: the listener gets nothing, but the cleanup
                    // below still ends the job.
                    FeatureLog.logDebug("RAASRModelImplIf", "dealRAASRResult:" + e.getMessage());
                }
                this.owner.uploading = false;
                if (this.owner.callback != null) {
                    this.owner.callback.onCancel2();
                }
                if (this.owner.pollTask != null) {
                    this.owner.pollTask.cancel(true);
                    this.owner.pollTask = null;
                }
            }
        }
    }
}
