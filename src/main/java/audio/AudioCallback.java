/*
 * Callback that receives recorded audio bytes, start/stop state, and volume.
 */
package audio;

public interface AudioCallback {
    public void onData(byte[] data);

    public void onState(boolean started, boolean stopped);

    public void onVolume(double volume);
}
