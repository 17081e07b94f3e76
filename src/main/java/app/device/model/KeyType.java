package app.device.model;

/**
 * A key of the vendor-chip earbuds: one gesture on one side, as the key request and the key settings report number them.
 */
public enum KeyType {
    NONE(0),
    LEFT_CLICK(1),
    RIGHT_CLICK(2),
    LEFT_DOUBLE_CLICK(3),
    RIGHT_DOUBLE_CLICK(4),
    LEFT_TRIPLE_HIT(5),
    RIGHT_TRIPLE_HIT(6),
    LEFT_LONG_PRESS(7),
    RIGHT_LONG_PRESS(8),
    LEFT_FOUR_HIT(9),
    RIGHT_FOUR_HIT(10);

    public final int code;

    KeyType(int code) {
        this.code = code;
    }
}
