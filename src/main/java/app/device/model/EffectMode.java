package app.device.model;

/**
 * The sound effect switch; value is what the earbuds use.
 */
public enum EffectMode {
    OFF(0),
    ON(1);

    public final int value;

    EffectMode(int value) {
        this.value = value;
    }
}
