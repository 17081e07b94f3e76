package app.device2;

import com.galvozo.devicemanager.models.VolumeLimitSetting;

/**
 * Receives the earbuds' volume limit setting when the device reports it.
 */
public interface VolumeLimitListener {
    void onVolumeLimit(VolumeLimitSetting setting);
}
