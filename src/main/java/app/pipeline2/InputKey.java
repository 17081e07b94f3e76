/*
 * Immutable key made of one edge plus input and output formats, compared and hashed on all three
 * fields.
 */
package app.pipeline2;

import androidx.camera.core.processing.Edge;

/**
 * Value holder for an input: its edge and formats.
 */
public final class InputKey {
    public final Edge edge;
    public final int inputFormat;
    public final int outputFormat;

    public InputKey(Edge edge, int inputFormat, int outputFormat) {
        this.edge = edge;
        this.inputFormat = inputFormat;
        this.outputFormat = outputFormat;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof InputKey) {
            InputKey that = (InputKey) o;
            // A null edge on this key makes equals throw NullPointerException.
            if (this.edge.equals(that.edge)
                    && this.inputFormat == that.inputFormat
                    && this.outputFormat == that.outputFormat) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-by-1000003-then-XOR scheme over edge, inputFormat and
        // outputFormat, in that order; overflow wraps silently.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= edge.hashCode();
        h$ *= 1000003;
        h$ ^= inputFormat;
        h$ *= 1000003;
        h$ ^= outputFormat;
        return h$;
    }

    @Override
    public String toString() {
        return "In{"
                + "edge=" + edge
                + ", inputFormat=" + inputFormat
                + ", outputFormat=" + outputFormat
                + "}";
    }
}
