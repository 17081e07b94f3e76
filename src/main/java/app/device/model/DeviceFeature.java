package app.device.model;

/**
 * The game (low latency) mode switch.
 */
public enum DeviceFeature {
    OFF(0),
    ON(1);

    public final int value;

    DeviceFeature(int value) {
        this.value = value;
    }
}
