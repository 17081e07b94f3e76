// Stand-in for iFlytek AIKit's AiResponse (vendor AAR, served by no registry): one keyed output of
// an ability.
package com.iflytek.aikit.core;

public final class AiResponse {
    private final String key;
    private final byte[] value;

    public AiResponse(String key, byte[] value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public byte[] getValue() {
        return value;
    }
}
