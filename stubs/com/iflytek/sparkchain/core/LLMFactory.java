// Stand-in for iFlytek SparkChain's LLMFactory (vendor AAR, served by no registry): builds text or
// image generation LLMs.
package com.iflytek.sparkchain.core;

public final class LLMFactory {
    private LLMFactory() {
    }

    public static LLM textGeneration(LLMConfig config, Memory memory) {
        return new LLM(config, memory, 0, 0);
    }

    public static LLM imageGeneration(int width, int height) {
        return new LLM(null, null, width, height);
    }
}
