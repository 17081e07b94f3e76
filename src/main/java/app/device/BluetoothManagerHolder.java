/*
 * Holds the one shared DeviceRegistry, created when this class first loads.
 */
package app.device;

public abstract class BluetoothManagerHolder {

    public static final DeviceRegistry instance = new DeviceRegistry();
}
