package com.dallavio.audio.data;

/**
 * Which earbud: left or right.
 */
public enum DeviceSide {
    LEFT(0),
    RIGHT(1);

    private final int value;

    DeviceSide(int value) {
        this.value = value;
    }

    /** The key number the earbuds use for this side. */
    public int getValue() {
        return value;
    }

    public static DeviceSide valueOf(int value) {
        return value == RIGHT.value ? RIGHT : LEFT;
    }
}
