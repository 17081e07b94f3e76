/*
 * Immutable key pairing two edges with an input and an output format, with equality and hashing
 * over all four fields so that equal keys land in the same hash bucket.
 */
package app.pipeline2;

import androidx.camera.core.processing.Edge;

/**
 * Value holder for an output: its image edge, request edge and formats.
 */
public final class ImageOutputKey {
    public final Edge imageEdge;
    public final Edge requestEdge;
    public final int inputFormat;
    public final int outputFormat;

    public ImageOutputKey(Edge imageEdge, Edge requestEdge,
                                      int inputFormat, int outputFormat) {
        this.imageEdge = imageEdge;
        this.requestEdge = requestEdge;
        this.inputFormat = inputFormat;
        this.outputFormat = outputFormat;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof ImageOutputKey) {
            ImageOutputKey that = (ImageOutputKey) o;
            // Edges are compared with equals and formats with ==; a null imageEdge or requestEdge
            // on this key throws NullPointerException.
            if (this.imageEdge.equals(that.imageEdge)
                    && this.requestEdge.equals(that.requestEdge)
                    && this.inputFormat == that.inputFormat
                    && this.outputFormat == that.outputFormat) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 before XORing each field in turn, so field order matters: starting
        // from 1, after the first field h is 1000003 XOR the imageEdge hash, and int overflow
        // simply wraps.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= imageEdge.hashCode();
        h$ *= 1000003;
        h$ ^= requestEdge.hashCode();
        h$ *= 1000003;
        h$ ^= inputFormat;
        h$ *= 1000003;
        h$ ^= outputFormat;
        return h$;
    }

    @Override
    public String toString() {
        return "Out{"
                + "imageEdge=" + imageEdge
                + ", requestEdge=" + requestEdge
                + ", inputFormat=" + inputFormat
                + ", outputFormat=" + outputFormat
                + "}";
    }
}
