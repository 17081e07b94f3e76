package app.common;

/**
 * Fixed values of the AI module: folders under filesDir, server and licence types, play types
 * and language types.
 */
public final class Constants {

    /** Imported audio files, under filesDir. */
    public static final String AUDIO_DIR = "/audio/";
    /** Recordings, under filesDir. */
    public static final String RECORD_DIR = "/record/";

    /** Server types (0 follows the device's language). The default server is the China one. */
    public static final String SERVER_AUTO = "auto";
    public static final int SERVER_TYPE_DEFAULT = 1;
    public static final int SERVER_TYPE_CHINA = SERVER_TYPE_DEFAULT;
    public static final int SERVER_CHINA = SERVER_TYPE_DEFAULT;
    public static final int SECONDARY_SERVER_TYPE = SERVER_TYPE_DEFAULT;
    /** The "domestic" flag of AppConfig marks this, the server outside China. */
    public static final int SERVER_TYPE_DOMESTIC = 2;
    public static final int SERVER_TYPE_OTHER = SERVER_TYPE_DOMESTIC;
    public static final int SERVER_OTHER = SERVER_TYPE_DOMESTIC;
    public static final int TERTIARY_SERVER_TYPE = SERVER_TYPE_DOMESTIC;

    /** Licence types (0: none): one fixes the domestic server, the other lets the user choose. */
    public static final int LICENSE_TYPE_DOMESTIC = 1;
    public static final int LICENSE_TYPE_CUSTOM = 2;
    public static final int SERVER_SELECT_LICENSE_TYPE = LICENSE_TYPE_CUSTOM;

    /** Play types: the earphones (the default) or the phone's speaker. */
    public static final int PLAY_TYPE_BT = 0;
    public static final int PLAY_TYPE_DEFAULT = PLAY_TYPE_BT;
    public static final int DEFAULT_PLAY_TYPE = PLAY_TYPE_BT;
    public static final int TEXT = PLAY_TYPE_BT;
    public static final int PLAY_TYPE_OTHER = 1;
    public static final int PLAY_TYPE_ALTERNATE = PLAY_TYPE_OTHER;
    public static final int PLAY_TYPE_ALT = PLAY_TYPE_OTHER;

    /** Language types of AppConfig.languageType besides the default (0). */
    public static final int secondLanguageType = 1;
    public static final int thirdLanguageType = 2;

    /** Read only to load this class. */
    public static final String DEFAULT_VALUE = "";
    public static final String DEFAULT_TEXT = "";

    private Constants() {
    }
}
