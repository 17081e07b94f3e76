// Stand-in for iFlytek SparkChain's LLM (vendor AAR, served by no registry). No model runs here:
// arun checks the SDK state and the question; text generation answers in parts (status 0 first, 2
// last) that restate the question and count the rounds kept in the memory window before it, then
// keeps the round; image generation answers with a PNG made from the prompt's words, drawn as the
// Azure GPT server stand-in draws (server.AzureGptServer.picture).
package com.iflytek.sparkchain.core;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.UUID;

import server.AzureGptServer;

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
        chain.post(() -> {
            if (!sid.equals(runningSid)) {
                return;
            }
            runningSid = null;
            if (width > 0) {
                byte[] image;
                try {
                    image = AzureGptServer.picture(question.trim(), 0, width, height);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                if (target != null) {
                    target.onLLMResult(new LLMResult(sid, 2, null, image, question.length(), 0), usrContext);
                }
                return;
            }
            String[] parts = {"You asked: \"" + question.trim() + "\"",
                    " (" + (memory != null ? memory.size() : 0) + " turns before it)"};
            if (memory != null) {
                memory.add(question, parts[0] + parts[1]);
            }
            for (int i = 0; i < parts.length && target != null; i++) {
                target.onLLMResult(new LLMResult(sid, i == 0 ? 0 : 2, parts[i], null, question.length(),
                        parts[0].length() + parts[1].length()), usrContext);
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
