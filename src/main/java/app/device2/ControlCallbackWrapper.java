/*
 * Subclasses the device control base and keeps an integer kind and a target object, both fixed at
 * construction.
 */
package app.device2;

public final class ControlCallbackWrapper extends app.device.DeviceControlBase {

    public final int kind;
    public final Object target;

    public ControlCallbackWrapper(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }
}
