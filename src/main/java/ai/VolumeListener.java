package ai;

/**
 * Hears the microphone level of a free-talk session, in dB, each time the recorder measures it.
 */
public interface VolumeListener {
    void onVolumeChanged(double volume);
}
