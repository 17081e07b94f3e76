package app.audio;

/**
 * Receives what an {@link AudioRecorder} captures: start, PCM data, level in dB and stop.
 */
public interface AudioCallback {

    void onStart();

    void onAudioData(int length, byte[] data);

    void onVolume(double volume);

    void onStop();
}
