package audio;

/**
 * Listener of the recording service behind a voice call: its state (recording, muted) and each
 * block of recorded PCM.
 */
public interface RecordServiceListener {
    void onState(boolean recording, boolean muted);

    void onData(byte[] data);
}
