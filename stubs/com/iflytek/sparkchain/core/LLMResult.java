// Stand-in for iFlytek SparkChain's LLMResult (vendor AAR, served by no registry): one part of an
// LLM answer (text, or image bytes for image generation); status 2 marks the last part.
package com.iflytek.sparkchain.core;

public final class LLMResult {
    private final String sid;
    private final int status;
    private final String content;
    private final byte[] image;

    public LLMResult(String sid, int status, String content, byte[] image) {
        this.sid = sid;
        this.status = status;
        this.content = content;
        this.image = image;
    }

    public String getSid() {
        return sid;
    }

    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

    public byte[] getImage() {
        return image;
    }
}
