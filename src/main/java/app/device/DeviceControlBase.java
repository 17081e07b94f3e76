package app.device;

/**
 * A listener registered with the DeviceManager. The manager tells each one about device list,
 * connection, SPP and current-device changes according to its kind (see ControlCallbackWrapper).
 */
public abstract class DeviceControlBase {
}
