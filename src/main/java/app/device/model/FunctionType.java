package app.device.model;

/**
 * A function a key gesture can run, as the key settings screen lists them; the order is the one the key settings code switches on.
 */
public enum FunctionType {
    NONE,
    PREVIOUS_SONG,
    NEXT_SONG,
    PLAY_OR_PAUSE,
    ANSWER,
    HANG_UP,
    CALLBACK,
    INCREASE_VOLUME,
    DECREASE_VOLUME,
    TAKE_PHOTO,
    VOICE_ASSISTANT,
    GAME_MODE,
    ANC_SWITCH
}
