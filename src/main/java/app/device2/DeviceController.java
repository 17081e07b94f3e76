/*
 * Declares what a device controller can do. It attaches or detaches a DeviceDataDispatcher as a
 * view and registers dispatchers as general, sound, key or state listeners. It also loads settings
 * and device info, reconnects, releases, and sets the device type, noise mode, effect mode and key
 * layout.
 */
package app.device2;

import app.device.model.DeviceFeature;
import app.device.model.EffectMode;
import app.device.model.KeyLayout;
import app.device.model.NoiseMode;
import viewmodel.DeviceDataDispatcher;

public interface DeviceController {
    void attachView(DeviceDataDispatcher deviceDataDispatcher);

    void detachView(DeviceDataDispatcher deviceDataDispatcher);

    void removeListener(DeviceDataDispatcher deviceDataDispatcher);

    void addListener(DeviceDataDispatcher deviceDataDispatcher);

    void addSoundListener(DeviceDataDispatcher deviceDataDispatcher);

    void setKeyListener(DeviceDataDispatcher deviceDataDispatcher);

    void setStateListener(DeviceDataDispatcher deviceDataDispatcher);

    void loadSettings();

    void getDeviceInfo();

    void reconnect();

    void release();

    void setDeviceType(DeviceFeature deviceType);

    void setVoiceMode(NoiseMode mode);

    void setSoundMode(EffectMode mode);

    void setKeyLayout(KeyLayout layout);
}
