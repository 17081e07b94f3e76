/*
 * A plain mutable holder for a key-frame flag and a start and end time.
 */
package app.codec;

public final class TimestampInfo {
    public boolean isKeyFrame;
    public long startTimeUs;
    public long endTimeUs;
}
