package app.device;

import android.content.Context;

import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;

/**
 * Firmware update of JieLi earbuds: the downloaded file is sent to the earbuds in use through
 * the JieLi OTA manager.
 */
public final class OtaDevice extends BluetoothOTAManager {

    public OtaDevice(Context context) {
        super(context);
    }
}
