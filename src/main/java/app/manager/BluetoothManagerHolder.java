package app.manager;

/**
 * Holds the single shared BluetoothManager, created when this class is first initialized.
 */
public abstract class BluetoothManagerHolder {
   public static final BluetoothManager instance = new BluetoothManager();
}
