/*
 * Holds one GATT read or write so it can wait in a queue, with value meant for the write types.
 */
package app.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

/**
 * One queued GATT operation: read or write a characteristic or a descriptor (value for writes).
 */
public final class GattRequest {
    public enum Type {
        READ_CHARACTERISTIC,
        WRITE_CHARACTERISTIC,
        READ_DESCRIPTOR,
        WRITE_DESCRIPTOR
    }

    public final Type type;
    public final BluetoothGattCharacteristic characteristic;
    public final BluetoothGattDescriptor descriptor;
    public final byte[] value;

    public GattRequest(Type type, BluetoothGattCharacteristic characteristic, BluetoothGattDescriptor descriptor, byte[] value) {
        this.type = type;
        this.characteristic = characteristic;
        this.descriptor = descriptor;
        this.value = value;
    }

    @Override
    public String toString() {
        // Prints the type and the UUIDs only, with null for an absent characteristic or
        // descriptor; value is left out.
        return "GattRequest{type=" + type + ", characteristic=" + (characteristic != null ? characteristic.getUuid() : null)
                + ", descriptor=" + (descriptor != null ? descriptor.getUuid() : null) + "}";
    }
}
