// Stand-in for iFlytek SparkChain's LLM (vendor AAR, served by no registry). arun checks the SDK
// state and the question, keeps it in the memory window and answers through the registered
// callbacks; the Spark model service is not part of this build, so the answer is an LLMError that
// names the request.
package com.iflytek.sparkchain.core;

import java.util.UUID;

public final class LLM {
    private final LLMConfig config;
    private final Memory memory;
    private final int width;
    private final int height;
    private volatile LLMCallbacks callbacks;
    private volatile String runningSid;

    LLM(LLMConfig config, Memory memory, int width, int height) {
        this.config = config;
        this.memory = memory;
        this.width = width;
        this.height = height;
    }

    public void registerLLMCallbacks(LLMCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Starts an asynchronous request; 0 when it was accepted, else an error code. */
    public int arun(String question, Object usrContext) {
        SparkChain chain = SparkChain.getInst();
        if (chain.getInitCode() != 0) {
            return SparkChain.ERR_NOT_INIT;
        }
        if (question == null || question.trim().isEmpty()) {
            return SparkChain.ERR_PARAMS;
        }
        final String sid = "llm" + UUID.randomUUID().toString().replace("-", "");
        runningSid = sid;
        final LLMCallbacks target = callbacks;
        final String kind = width > 0 ? "image generation " + width + "x" + height
                : "text generation" + (config != null && config.domain != null ? " " + config.domain : "");
        chain.post(() -> {
            if (!sid.equals(runningSid)) {
                return;
            }
            runningSid = null;
            if (memory != null) {
                memory.add(question, null);
            }
            if (target != null) {
                target.onLLMError(new LLMError(SparkChain.ERR_NO_SERVICE,
                        SparkChain.noServiceMessage("LLM " + kind, question.length()), sid), usrContext);
            }
        });
        return 0;
    }

    /** Forgets the rounds kept in the memory window. */
    public void clearHistory() {
        if (memory != null) {
            memory.clear();
        }
    }

    /** Drops the request in flight; its callbacks no longer come. */
    public void stop() {
        runningSid = null;
    }
}
