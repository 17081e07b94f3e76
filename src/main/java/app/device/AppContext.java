package app.device;

/**
 * Holds the one shared DeviceManager, created when this class first loads.
 */
public abstract class AppContext {

    public static final DeviceManager instance = new DeviceManager();
}
