/*
 * Contract for reading, applying and syncing EQ presets with the connected device, reporting
 * through a CallbackDispatcher listener.
 */
package app.device2;

import app.decode.queue.CallbackDispatcher;

import app.device.model.DeviceConfig;

public interface EqModel {
    // The resource release.
    void release();

    void setListener(CallbackDispatcher listener);

    void readEqPreset(int preset);

    void applyEq(int eqPreset, int[] bands, float[] gains);

    void requestEqSettings();

    void applyEqInfo(DeviceConfig entity);

    void sendEqBands(int eqPreset, int[] bands, float[] gains);
}
