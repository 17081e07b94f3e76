/*
 * Feeds DeviceScanActivity one BLE scan result built from raw advertisement bytes, through the
 * callback registered on the shared scanner in BluetoothManagerHolder. The test then taps the
 * listed row and checks the device saved in AppContext.deviceManager. The first test expects the
 * row to show "T30" and the device to be saved as connected. The second waits, during the SPP
 * authentication, for the screen to finish, then checks the saved product id and license.
 */
package com.dallavio.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Looper;
import android.view.View;

import com.dallavio.audio.data.DeviceInfo;

import app.device.AppContext;

import java.time.Duration;
import java.util.ArrayList;
import app.device.BluetoothManagerHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceScanTest {

    /** The scan screen after the earbuds' advertisement record, sent from the BLE address ble, was heard. */
    private static DeviceScanActivity scanScreenHearing(byte[] record, String ble) throws Exception {
        Earbuds.bluetoothOn();
        // The registry outlives a test: a scan an earlier screen left running is stopped first.
        BluetoothManagerHolder.instance.stopScan();
        DeviceScanActivity activity = Robolectric.buildActivity(DeviceScanActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // parseFromBytes is not public API, so it is called by reflection. The receiver is null
        // because the method is static, and the array is cast to Object so it is passed as one
        // argument rather than spread as varargs.
        ScanRecord scanRecord = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class)
                .invoke(null, (Object) record);
        // Takes the first callback registered on the shadow scanner; the stopScan above keeps a
        // scan an earlier screen left running from standing first.
        ScanCallback callback = shadowOf(BluetoothManagerHolder.instance.leScanner).getScanCallbacks().iterator().next();
        // callbackType 1 is ScanSettings.CALLBACK_TYPE_ALL_MATCHES; the result carries an RSSI of
        // -50 and a timestamp of 0.
        callback.onScanResult(1, new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ble), scanRecord, -50, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        // The list is measured and laid out by hand at 1080x1920 so getChildAt(0) returns a bound
        // row.
        activity.binding.deviceList.measure(0, 0);
        activity.binding.deviceList.layout(0, 0, 1080, 1920);
        return activity;
    }

    @Test
    public void scannedEarbudsAreListedAndTappingConnectsThem() throws Exception {
        // The earbuds advertise product T30 (0x3001), brand 1, classic MAC 11:22:33:44:55:66, not connected.
        DeviceScanActivity activity = scanScreenHearing(new byte[]{13, (byte) 0xFF, 0x34, 0x12, 0x30, 0x01, 1,
                0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0}, "AA:BB:CC:DD:EE:01");

        assertEquals(1, activity.deviceAdapter.getItemCount());
        ArrayList<View> shown = new ArrayList<>();
        // findViewsWithText matches text that contains "T30", ignoring case; exactly one view in
        // the row must match.
        activity.binding.deviceList.getChildAt(0).findViewsWithText(shown, "T30", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());

        activity.binding.deviceList.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The device is saved under the classic MAC from the record, not under the BLE address the
        // scan result came from.
        assertTrue(activity.isFinishing());
        DeviceInfo saved = AppContext.deviceManager.getCurrentDevice();
        assertEquals("11:22:33:44:55:66", saved.getMac());
        assertTrue(saved.isConnected());
    }

    @Test
    public void pickedT50ProIsAuthenticatedOverSppAndSaved() throws Exception {
        // Product T50 Pro (0x5001), classic MAC 11:22:33:44:55:77.
        DeviceScanActivity activity = scanScreenHearing(new byte[]{13, (byte) 0xFF, 0x34, 0x12, 0x50, 0x01, 1,
                0x11, 0x22, 0x33, 0x44, 0x55, 0x77, 0}, "AA:BB:CC:DD:EE:02");
        activity.binding.deviceList.getChildAt(0).performClick();
        // The earbuds are asked for their authentication 500 ms after the link is up.
        Earbuds.settle(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return activity.isFinishing();
        });

        assertTrue(activity.isFinishing());
        DeviceInfo saved = AppContext.deviceManager.getDevice("11:22:33:44:55:77");
        assertEquals(0x5001, saved.getProductId());
        // The expected license is the classic MAC's hex digits without colons.
        assertEquals("112233445577", saved.getLicense());
        assertTrue(saved.isConnected());
    }
}
