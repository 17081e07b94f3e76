/*
 * Loads the saved device list in two steps chosen by kind. Kind 0 builds the "app_database"
 * AppDatabase, stores it on the owner and posts a kind-1 loader to the owner's handler. Kind 1
 * reads every saved entity, fills in product details from its BatteryReader, sets the live
 * connection state and adds the device to the owner.
 */
package app.device;

import com.dallavio.audio.data.DeviceInfo;
import com.dallavio.audio.database.AppDatabase;
import com.dallavio.audio.database.entity.DeviceInfoEntity;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.ContextUtil;
import product.BatteryReader;

import java.util.List;

public final class DeviceListLoader implements Runnable {

    public final int kind;
    public final DeviceManager owner;

    public DeviceListLoader(DeviceManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                owner.database = (AppDatabase) com.bumptech.glide.e_2
                        .l(ContextUtil.getAppContext(), AppDatabase.class, "app_database")
                        .b();
                // Posting the second step means the list is read only after database is set, on
                // the thread of owner.handler.
                owner.handler.post(new DeviceListLoader(owner, 1));
                return;
            default:
                List<DeviceInfoEntity> list = owner.database.deviceInfoDao().getDeviceInfoList();
                for (int i = 0; i < list.size(); ++i) {
                    DeviceInfoEntity entity = list.get(i);
                    DeviceInfo deviceInfo2 = new DeviceInfo(entity);
                    BatteryReader battery = BatteryReader.fromProductId(deviceInfo2.getProductId());
                    // Entities whose product id maps to no BatteryReader are skipped and never
                    // added.
                    if (battery != null) {
                        deviceInfo2.setProductName(battery.getProductName());
                        deviceInfo2.setImageResId(battery.getImageResId());
                        deviceInfo2.setIconResId(battery.getIconResId());
                        deviceInfo2.setDeviceName(deviceInfo2.getDeviceName());
                        // Connection state comes from the classic Bluetooth link at load time, not
                        // from the stored entity.
                        deviceInfo2.setConnected(BluetoothUtil.isConnectClassicBT(deviceInfo2.getMac()));
                        // Device type 2 gets an SPP client for its MAC before the device is added.
                        if (battery.getDeviceType() == 2) {
                            owner.createSppClient(BluetoothUtil.getBluetoothDevice(deviceInfo2.getMac()));
                        }
                        owner.addDevice(deviceInfo2);
                    }
                }
        }
    }
}
