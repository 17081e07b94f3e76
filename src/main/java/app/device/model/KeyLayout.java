package app.device.model;

/**
 * The 3D sound switch; value is what the earbuds use.
 */
public enum KeyLayout {
    OFF(0),
    ON(1);

    public final int value;

    KeyLayout(int value) {
        this.value = value;
    }
}
