package app.tasks;

/**
 * What a capture waits for before it goes on: type 1 the torch used as flash (AE may still need
 * the flash), any other type the pre-capture metering (AE, AF and AWB settled).
 */
public final class CaptureModeImpl {
    public final int type;

    public CaptureModeImpl(int type) {
        this.type = type;
    }
}
