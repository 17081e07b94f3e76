/*
 * Base for device models that fixes modelType at 0 for every subclass.
 */
package ui.shape;

public abstract class AbstractDeviceModel extends DeviceModelImpl {
    protected AbstractDeviceModel() {
        super(0);
    }
}
