package app.device.model;

/**
 * A key function as the earbuds number it (the same numbers on both chips).
 */
public enum KeyFunction {
    NONE(0),
    PREVIOUS_SONG(1),
    NEXT_SONG(2),
    PLAY_OR_PAUSE(3),
    ANSWER(4),
    HANG_UP(5),
    CALLBACK(6),
    INCREASE_VOLUME(7),
    DECREASE_VOLUME(8),
    TAKE_PHOTO(9),
    VOICE_ASSISTANT(10),
    GAME_MODE(11),
    ANC_SWITCH(12);

    public final int value;

    KeyFunction(int value) {
        this.value = value;
    }

    public static final KeyFunction[] VALUES = values();

    public static KeyFunction fromCode(int code) {
        for (KeyFunction function : VALUES) {
            if (function.value == code) {
                return function;
            }
        }
        return NONE;
    }

    /** The screen's function for this device function. */
    public static FunctionType toUiFunction(KeyFunction function) {
        return FunctionType.valueOf(function.name());
    }
}
