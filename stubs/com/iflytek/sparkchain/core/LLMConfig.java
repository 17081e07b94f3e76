// Stand-in for iFlytek SparkChain's LLMConfig (vendor AAR, served by no registry): model domain and
// service URL of a text-generation LLM.
package com.iflytek.sparkchain.core;

public final class LLMConfig {
    String domain;
    String url;

    private LLMConfig() {
    }

    public static LLMConfig builder() {
        return new LLMConfig();
    }

    public LLMConfig domain(String domain) {
        this.domain = domain;
        return this;
    }

    public LLMConfig url(String url) {
        this.url = url;
        return this;
    }
}
