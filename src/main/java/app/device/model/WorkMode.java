package app.device.model;

/**
 * The JieLi work mode: normal or low-latency game mode, as the device numbers them.
 */
public enum WorkMode {
    NORMAL(1),
    GAME(2);

    public final int value;

    WorkMode(int value) {
        this.value = value;
    }
}
