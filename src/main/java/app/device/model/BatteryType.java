package app.device.model;

/**
 * Which batteries a battery report covers.
 */
public enum BatteryType {
    ALL(0),
    LEFT(1),
    RIGHT(2),
    CASE(3);

    public final int value;

    BatteryType(int value) {
        this.value = value;
    }
}
