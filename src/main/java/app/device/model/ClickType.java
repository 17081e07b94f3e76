package app.device.model;

/**
 * A key gesture on an earbud; the order is the one the key settings code switches on.
 */
public enum ClickType {
    NONE,
    CLICK,
    DOUBLE_CLICK,
    TRIPLE_HIT,
    LONG_PRESS,
    FOUR_HIT
}
