/*
 * Keeps only the BLE scan results whose manufacturer data decodes as an earbuds record, and passes
 * each decoded BleAdvMsg to the listeners in DeviceRegistry.scanCallbacks. Single and batched
 * results both go through handle. Scan failures are logged and forwarded to the same listeners.
 * parse does the decoding and returns null for data too short to hold the fixed part, which handle
 * treats as "not an earbuds record".
 */
package app.device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.util.SparseArray;

import com.dallavio.audio.data.BleAdvMsg;
import com.selviro.lib.util.LogUtil;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * The BLE scan callback (kind 1: the DeviceRegistry's scan; kind 0: the ScanState's). Each
 * advertisement whose manufacturer data carries the earbuds record is decoded into a BleAdvMsg
 * and handed to every registered ScanCallback. The record is [product id, 2 bytes big-endian]
 * [brand id][classic MAC, 6 bytes][classic connect state][licence, UTF-8, the rest].
 */
public final class ScanResultCallback extends android.bluetooth.le.ScanCallback {
    /**
     * Fixed part: 2 bytes product id, 1 byte brand id, 6 bytes MAC and 1 byte state, which adds up
     * to 10; the licence is optional.
     */
    private static final int RECORD_MIN_LENGTH = 10;

    public final int kind;
    public final Object owner;

    public ScanResultCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        handle(result);
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        for (ScanResult result : results) {
            handle(result);
        }
    }

    @Override
    public void onScanFailed(int errorCode) {
        LogUtil.error("BluetoothManager", "onScanFailed " + errorCode);
        for (ScanCallback callback : DeviceRegistry.scanCallbacks) {
            callback.onScanFailed(errorCode);
        }
    }

    private void handle(ScanResult result) {
        BluetoothDevice device = result.getDevice();
        ScanRecord record = result.getScanRecord();
        if (device == null || record == null) {
            return;
        }
        SparseArray<byte[]> data = record.getManufacturerSpecificData();
        // The loop stops at the first entry that parses, so a result reports at most one message
        // even when it carries several manufacturer entries.
        for (int i = 0; data != null && i < data.size(); i++) {
            BleAdvMsg msg = parse(data.valueAt(i));
            if (msg != null) {
                for (ScanCallback callback : DeviceRegistry.scanCallbacks) {
                    callback.onAdvertisement(device, msg);
                }
                return;
            }
        }
    }

    /**
     * Example: bytes 12 34 05 AA BB CC DD EE FF 01 give pid 0x1234 = 4660, bid 5, MAC
     * "AA:BB:CC:DD:EE:FF", state 1 and no licence; masking with 0xFF keeps bytes such as 0xAA from
     * turning negative.
     */
    static BleAdvMsg parse(byte[] bytes) {
        if (bytes == null || bytes.length < RECORD_MIN_LENGTH) {
            return null;
        }
        BleAdvMsg msg = new BleAdvMsg();
        msg.setPid(((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF));
        msg.setBid(bytes[2] & 0xFF);
        StringBuilder mac = new StringBuilder();
        for (int i = 3; i < 9; i++) {
            if (mac.length() > 0) {
                mac.append(':');
            }
            // %02X writes two uppercase hex digits, so 0x0A becomes "0A" rather than "a".
            mac.append(String.format("%02X", bytes[i] & 0xFF));
        }
        msg.setEdrMac(mac.toString());
        msg.setEdrConnectState(bytes[9] & 0xFF);
        // Exactly 10 bytes leaves the licence unset rather than setting it to an empty string.
        if (bytes.length > RECORD_MIN_LENGTH) {
            msg.setLicense(new String(Arrays.copyOfRange(bytes, RECORD_MIN_LENGTH, bytes.length), StandardCharsets.UTF_8));
        }
        return msg;
    }
}
