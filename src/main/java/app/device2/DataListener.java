package app.device2;

/**
 * Receives the values a device model reports (battery, noise mode, work mode, switches, device
 * info, connection).
 */
public interface DataListener {
    void dispatch(Object data);
}
