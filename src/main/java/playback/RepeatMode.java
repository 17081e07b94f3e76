/*
 * Immutable pair of a repeat mode number and a loop flag, compared by value so that two instances
 * with equal fields match as keys in sets and maps.
 */
package playback;

public final class RepeatMode {
    public final int repeatMode;
    public final boolean loop;

    public RepeatMode(int repeatMode, boolean loop) {
        this.repeatMode = repeatMode;
        this.loop = loop;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RepeatMode) {
                RepeatMode that = (RepeatMode) other;
                if (this.repeatMode == that.repeatMode && this.loop == that.loop) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Example: repeatMode 2 with loop true gives 2 * 31 + 1 = 63, and with loop false it gives
        // 62.
        return Integer.hashCode(this.repeatMode) * 31 + (this.loop ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "RepeatMode(repeatMode=" + this.repeatMode + ", isLoop=" + this.loop + ")";
    }
}
