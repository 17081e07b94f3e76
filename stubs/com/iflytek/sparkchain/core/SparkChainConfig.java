// Stand-in for iFlytek SparkChain's SparkChainConfig (vendor AAR, served by no registry): the
// fluent settings that SparkChain.init reads.
package com.iflytek.sparkchain.core;

import com.iflytek.sparkchain.core.common.ApiType;

/**
 * Each setter stores its value on this object and returns it, so one mutable config is built in
 * place; apiType defaults to TYPE_CH.
 */
public final class SparkChainConfig {
    String appID;
    String apiKey;
    String apiSecret;
    String uid;
    ApiType apiType = ApiType.TYPE_CH;
    String logPath;
    int logLevel;

    private SparkChainConfig() {
    }

    public static SparkChainConfig builder() {
        return new SparkChainConfig();
    }

    public SparkChainConfig appID(String appID) {
        this.appID = appID;
        return this;
    }

    public SparkChainConfig apiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public SparkChainConfig apiSecret(String apiSecret) {
        this.apiSecret = apiSecret;
        return this;
    }

    public SparkChainConfig uid(String uid) {
        this.uid = uid;
        return this;
    }

    public SparkChainConfig apiType(ApiType apiType) {
        this.apiType = apiType;
        return this;
    }

    public SparkChainConfig logPath(String logPath) {
        this.logPath = logPath;
        return this;
    }

    public SparkChainConfig logLevel(int logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public String getUid() {
        return uid;
    }

    public ApiType getApiType() {
        return apiType;
    }
}
