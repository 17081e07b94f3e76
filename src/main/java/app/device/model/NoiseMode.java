package app.device.model;

/**
 * Noise control: off, noise reduction, transparency; value is the mode number the earbuds use.
 */
public enum NoiseMode {
    OFF(0),
    ANC(1),
    PASS(2);

    public final int value;

    NoiseMode(int value) {
        this.value = value;
    }
}
