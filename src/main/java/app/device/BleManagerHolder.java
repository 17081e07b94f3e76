/*
 * Holds the one shared ScanState, created when this class first loads.
 */
package app.device;

public abstract class BleManagerHolder {

    public static final ScanState instance = new ScanState();
}
