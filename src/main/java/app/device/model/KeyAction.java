package app.device.model;

/**
 * A key gesture as the JieLi earbuds number it.
 */
public enum KeyAction {
    NONE(0),
    CLICK(1),
    DOUBLE_CLICK(2),
    TRIPLE_HIT(3),
    LONG_PRESS(4),
    FOUR_HIT(5);

    public final int value;

    KeyAction(int value) {
        this.value = value;
    }

    public static final KeyAction[] VALUES = values();
}
