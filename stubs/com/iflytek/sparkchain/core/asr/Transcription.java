// Stand-in for iFlytek SparkChain's asr.Transcription (vendor AAR, served by no registry): the
// segments of one recognised sentence.
package com.iflytek.sparkchain.core.asr;

import java.util.ArrayList;
import java.util.List;

public final class Transcription {
    private final List<Segment> segments;

    public Transcription(List<Segment> segments) {
        this.segments = segments == null ? new ArrayList<>() : segments;
    }

    public List<Segment> getSegments() {
        return segments;
    }
}
