// Stand-in for iFlytek SparkChain's asr.Segment (vendor AAR, served by no registry): one recognised
// piece of text with its detected language.
package com.iflytek.sparkchain.core.asr;

public final class Segment {
    private final String text;
    private final String lg;

    public Segment(String text, String lg) {
        this.text = text;
        this.lg = lg;
    }

    public String getText() {
        return text;
    }

    public String getLg() {
        return lg;
    }
}
