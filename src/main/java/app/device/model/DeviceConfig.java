package app.device.model;

/**
 * The EQ presets: their position on the EQ screen, their numbers on each chip and their band gains.
 */
public enum DeviceConfig {
    DEFAULT(0, 0, 0, new float[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0}),
    POP_MUSIC(1, 1, 2, new float[]{-1, 1, 3, 4, 3, 1, -1, -1, 0, 0}),
    JAZZ(2, 2, 4, new float[]{3, 2, 1, 2, -1, -1, 0, 1, 2, 3}),
    CLASSIC_MUSIC(3, 3, 3, new float[]{4, 3, 2, 1, -1, -1, 0, 1, 2, 3}),
    SLOW_SONG(4, 4, 1, new float[]{2, 1, 0, -1, -2, -1, 0, 1, 2, 2}),
    COUNTRY_MUSIC(5, 5, 5, new float[]{1, 2, 2, 1, 0, 1, 2, 2, 1, 0});

    /** The ten EQ band centre frequencies (Hz). */
    public static final int[] BANDS = {24, 48, 64, 128, 360, 480, 640, 840, 1000, 2000};

    private final int index;
    private final int preset;
    private final int mode;
    private final float[] gains;

    DeviceConfig(int index, int preset, int mode, float[] gains) {
        this.index = index;
        this.preset = preset;
        this.mode = mode;
        this.gains = gains;
    }

    /** The position on the EQ screen. */
    public int getIndex() {
        return index;
    }

    /** The preset number the vendor-chip earbuds use. */
    public int getPreset() {
        return preset;
    }

    /** The EQ mode number the JieLi earbuds use. */
    public int getMode() {
        return mode;
    }

    public int[] getBands() {
        return BANDS;
    }

    /** The band gains (dB) of this preset. */
    public float[] getGains() {
        return gains.clone();
    }

    /** The preset at a screen position, or null for a custom EQ. */
    public static DeviceConfig fromIndex(int index) {
        for (DeviceConfig config : values()) {
            if (config.index == index) {
                return config;
            }
        }
        return null;
    }

    /** The preset for a JieLi EQ mode; DEFAULT for a mode it does not know. */
    public static DeviceConfig fromMode(int mode) {
        for (DeviceConfig config : values()) {
            if (config.mode == mode) {
                return config;
            }
        }
        return DEFAULT;
    }
}
