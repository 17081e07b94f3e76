// Stand-in for iFlytek SparkChain's raasr.RAASR (recorded-file transcription: upload, then fetch the
// result by order id; vendor AAR, served by no registry). Requests are checked (SDK state, key,
// that a local file exists) and answered through the error callback, since no transcription
// service is part of this build.
package com.iflytek.sparkchain.core.raasr;

import com.iflytek.sparkchain.core.SparkChain;

import java.io.File;

public final class RAASR {
    /** failType of a request that reached no service. */
    public static final int FAIL_NO_SERVICE = 9;

    private final String apiKey;
    private volatile RAASRCallbacks callbacks;
    private String language = "cn";
    private int roleType;
    private String taskType;
    private int nunum;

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
        int check = check();
        if (check != 0) {
            return check;
        }
        if (pathOrUrl == null || pathOrUrl.isEmpty()) {
            return SparkChain.ERR_PARAMS;
        }
        long size;
        if (pathOrUrl.startsWith("http://") || pathOrUrl.startsWith("https://")) {
            size = 0;
        } else {
            File file = new File(pathOrUrl);
            if (!file.isFile()) {
                return SparkChain.ERR_PARAMS;
            }
            size = file.length();
        }
        answer("", "upload of " + (fileName == null ? pathOrUrl : fileName) + " (" + size + " bytes)", usrContext);
        return 0;
    }

    /** Asks once for the result of an order; 0 when the request was accepted. */
    public int getResultOnceAsync(String orderId, Object usrContext) {
        int check = check();
        if (check != 0) {
            return check;
        }
        if (orderId == null || orderId.isEmpty()) {
            return SparkChain.ERR_PARAMS;
        }
        answer(orderId, "result of order " + orderId, usrContext);
        return 0;
    }

    private int check() {
        if (SparkChain.getInst().getInitCode() != 0) {
            return SparkChain.ERR_NOT_INIT;
        }
        if (apiKey == null || apiKey.isEmpty()) {
            return SparkChain.ERR_PARAMS;
        }
        return 0;
    }

    private void answer(String orderId, String what, Object usrContext) {
        final RAASRCallbacks target = callbacks;
        if (target == null) {
            return;
        }
        final RaAsrError error = new RaAsrError(SparkChain.ERR_NO_SERVICE,
                "RAASR " + language + ": no service in this build for the " + what, orderId, FAIL_NO_SERVICE);
        SparkChain.getInst().post(() -> target.onError(error, usrContext));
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
