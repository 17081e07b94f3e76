// Stand-in for iFlytek SparkChain's raasr.RAASR (recorded-file transcription: upload, then fetch the
// result by order id; vendor AAR, served by no registry). An upload of a local file (WAV, or raw
// 16 kHz PCM) finds the speech in it (SpeechPcm's convention) and keeps it under a new order id;
// fetching that order answers it as finished (status 4) with one sentence per stretch, with its
// start and end, in the service's lattice form. No key is checked; a URL can't be fetched here.
package com.iflytek.sparkchain.core.raasr;

import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.SpeechPcm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class RAASR {
    /** failType of a request that reached no service. */
    public static final int FAIL_NO_SERVICE = 9;
    /** Status of a finished order. */
    public static final int STATUS_DONE = 4;

    private final String apiKey;
    private volatile RAASRCallbacks callbacks;
    /**
     * The stub stores language, roleType, taskType and nunum but never uses them to shape a
     * transcription: language appears only in the URL error text, and taskType is only echoed back
     * in results. The real SDK sends these settings with the order to the transcription service.
     */
    private String language = "cn";
    private int roleType;
    private String taskType;
    private int nunum;
    /** order id -> result (lattice) of the uploaded file, and its length in ms. */
    private final Map<String, String> orders = new ConcurrentHashMap<>();
    private final Map<String, Long> durations = new ConcurrentHashMap<>();

    public RAASR(String apiKey) {
        this.apiKey = apiKey;
    }

    public void registerCallbacks(RAASRCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void language(String language) {
        this.language = language;
    }

    public void roleType(int roleType) {
        this.roleType = roleType;
    }

    public void OstTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void OstNunum(int nunum) {
        this.nunum = nunum;
    }

    /** Uploads a local file or a URL for transcription; 0 when the request was accepted. */
    public int uploadAsync(String pathOrUrl, String fileName, Object usrContext) {
        if (SparkChain.getInst().getInitCode() != 0) {
            return SparkChain.ERR_NOT_INIT;
        }
        if (pathOrUrl == null || pathOrUrl.isEmpty()) {
            return SparkChain.ERR_PARAMS;
        }
        final RAASRCallbacks target = callbacks;
        if (pathOrUrl.startsWith("http://") || pathOrUrl.startsWith("https://")) {
            final RaAsrError error = new RaAsrError(SparkChain.ERR_NO_SERVICE,
                    "RAASR " + language + ": no service in this build fetches " + pathOrUrl, "", FAIL_NO_SERVICE);
            post(() -> target.onError(error, usrContext));
            return 0;
        }
        final byte[] audio;
        try {
            audio = Files.readAllBytes(new File(pathOrUrl).toPath());
        } catch (IOException | RuntimeException e) {
            return SparkChain.ERR_PARAMS;
        }
        final String orderId = "DKHJQ" + UUID.randomUUID().toString().replace("-", "");
        post(() -> {
            boolean wav = audio.length > 44 && new String(audio, 0, 4).equals("RIFF");
            int rate = wav ? (audio[24] & 0xff) | (audio[25] & 0xff) << 8 | (audio[26] & 0xff) << 16 : 16000;
            JSONArray lattice = new JSONArray();
            new SpeechPcm.Decoder(rate, new SpeechPcm.Listener() {
                @Override
                public void onBegin(long beginMs) {
                }

                @Override
                public void onSpeech(String text, long beginMs, long endMs) {
                    lattice.put(sentence(text, beginMs, endMs));
                }
            }).write(audio, wav ? 44 : 0, wav ? audio.length - 44 : audio.length);
            long duration = (audio.length - (wav ? 44 : 0)) * 500L / rate;
            orders.put(orderId, "{\"lattice\":" + lattice + "}");
            durations.put(orderId, duration);
            if (target != null) {
                target.onResult(new RaAsrResult(0, 0, orderId, "", orderId, "0", taskType, "", duration, duration, 100),
                        usrContext);
            }
        });
        return 0;
    }

    /** Asks once for the result of an order; 0 when the request was accepted. */
    public int getResultOnceAsync(String orderId, Object usrContext) {
        if (SparkChain.getInst().getInitCode() != 0) {
            return SparkChain.ERR_NOT_INIT;
        }
        if (orderId == null || orderId.isEmpty()) {
            return SparkChain.ERR_PARAMS;
        }
        final RAASRCallbacks target = callbacks;
        final String result = orders.get(orderId);
        post(() -> {
            if (result == null) {
                target.onError(new RaAsrError(SparkChain.ERR_PARAMS, "RAASR: no order " + orderId, orderId, 0),
                        usrContext);
                return;
            }
            long duration = durations.get(orderId);
            target.onResult(new RaAsrResult(0, STATUS_DONE, orderId, result, orderId, String.valueOf(STATUS_DONE),
                    taskType, "", duration, duration, 100), usrContext);
        });
        return 0;
    }

    /** One sentence of the lattice: its json_1best holds the text as one word, with start and end in ms. */
    private static JSONObject sentence(String text, long beginMs, long endMs) {
        try {
            JSONObject word = new JSONObject().put("w", text);
            JSONObject ws = new JSONObject().put("cw", new JSONArray().put(word));
            JSONObject st = new JSONObject().put("bg", beginMs).put("ed", endMs)
                    .put("rt", new JSONArray().put(new JSONObject().put("ws", new JSONArray().put(ws))));
            return new JSONObject().put("json_1best", new JSONObject().put("st", st).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void post(Runnable callback) {
        if (callbacks != null) {
            SparkChain.getInst().post(callback);
        }
    }

    public static final class RaAsrResult {
        private final int code;
        private final int status;
        private final String orderId;
        private final String orderResult;
        private final String ostTaskId;
        private final String ostTaskStatus;
        private final String ostTaskType;
        private final String ostSid;
        private final long originalDuration;
        private final long realDuration;
        private final int taskEstimateTime;

        public RaAsrResult(int code, int status, String orderId, String orderResult, String ostTaskId,
                           String ostTaskStatus, String ostTaskType, String ostSid, long originalDuration,
                           long realDuration, int taskEstimateTime) {
            this.code = code;
            this.status = status;
            this.orderId = orderId;
            this.orderResult = orderResult;
            this.ostTaskId = ostTaskId;
            this.ostTaskStatus = ostTaskStatus;
            this.ostTaskType = ostTaskType;
            this.ostSid = ostSid;
            this.originalDuration = originalDuration;
            this.realDuration = realDuration;
            this.taskEstimateTime = taskEstimateTime;
        }

        public int getCode() {
            return code;
        }

        public int getStatus() {
            return status;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderResult() {
            return orderResult;
        }

        public String getOstTaskId() {
            return ostTaskId;
        }

        public String getOstTaskStatus() {
            return ostTaskStatus;
        }

        public String getOstTaskType() {
            return ostTaskType;
        }

        public String getOstSid() {
            return ostSid;
        }

        public long getOriginalDuration() {
            return originalDuration;
        }

        public long getRealDuration() {
            return realDuration;
        }

        public int getTaskEstimateTime() {
            return taskEstimateTime;
        }
    }

    public static final class RaAsrError {
        private final int code;
        private final String errMsg;
        private final String orderId;
        private final int failType;

        public RaAsrError(int code, String errMsg, String orderId, int failType) {
            this.code = code;
            this.errMsg = errMsg;
            this.orderId = orderId;
            this.failType = failType;
        }

        public int getCode() {
            return code;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getFailType() {
            return failType;
        }
    }
}
