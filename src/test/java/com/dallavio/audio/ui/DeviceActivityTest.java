/*
 * Drives DeviceActivity against earbuds set up by Earbuds.connected, which saves them, makes them
 * current and connects them through RCSPController. The first test puts battery levels into the
 * controller's ADV info, checks the labels, then checks that the feature switch sets game mode and
 * that the noise-control dialog changes the mode label. The two rename tests each queue one server
 * reply, type a name into the name dialog and confirm it. They then check that the name reaches
 * the earbuds' ADV info only when the server answers errorCode 0.
 */
package com.dallavio.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import android.widget.EditText;

import com.dallavio.audio.R;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import app.device.model.WorkMode;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceActivityTest {

    /**
     * Each test uses its own address, so each reads and writes its own ADV info in RCSPController.
     */
    private static final String MAC = "11:22:33:44:55:77";
    private static final String RENAMED_MAC = "11:22:33:44:55:78";
    private static final String REFUSED_MAC = "11:22:33:44:55:79";

    @Test
    public void devicePageShowsBatteryAndSwitchesGameModeAndNoiseControl() {
        Earbuds.connected(MAC, 0x3001, "My T30");
        // Looks up the device at the same address that was connected, so the levels set on its ADV
        // info are the ones the activity displays.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        RCSPController.getInstance().getADVInfo(device).setLeftDeviceQuantity(80).setRightDeviceQuantity(70)
                .setChargingBinQuantity(50);

        DeviceActivity activity = Robolectric.buildActivity(DeviceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("My T30", activity.binding.tvDeviceName.getText().toString());
        // The levels 80, 70 and 50 appear as "L 80%", "R 70%" and "C 50%".
        assertEquals("L 80%", activity.binding.tvLeftBattery.getText().toString());
        assertEquals("R 70%", activity.binding.tvRightBattery.getText().toString());
        assertEquals("C 50%", activity.binding.tvCaseBattery.getText().toString());

        // The switch is marked pressed before the click, as it would be during a real touch.
        activity.binding.swDeviceFeature.setPressed(true);
        activity.binding.swDeviceFeature.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the toggle, the work model stored in the ADV info must equal WorkMode.GAME.value.
        assertEquals(WorkMode.GAME.value, RCSPController.getInstance().getADVInfo(device).getWorkModel());

        // The mode label starts as normality; picking tv_anc and confirming with tv_ok must change
        // it to noise_reduction.
        assertEquals(activity.getString(R.string.normality), activity.binding.tvAncMode.getText().toString());
        activity.binding.llAnc.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.ancDialog.getDialog().findViewById(R.id.tv_anc).performClick();
        activity.ancDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.noise_reduction), activity.binding.tvAncMode.getText().toString());
    }

    @Test
    public void renameIsCheckedByTheServerThenSentToTheEarbuds() throws Exception {
        MockWebServer server = Earbuds.server();
        // The server from Earbuds.server() can be reused by later tests, so each test queues
        // exactly one reply for its one rename request; errorCode 0 accepts the name.
        server.enqueue(new MockResponse().setBody("{\"errorCode\":0,\"message\":\"ok\"}"));
        Earbuds.connected(RENAMED_MAC, 0x3001, "My T30");

        DeviceActivity activity = Robolectric.buildActivity(DeviceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.binding.llDeviceName.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.nameDialog.getDialog().findViewById(R.id.tv_msg)).setText("Studio");
        activity.nameDialog.getDialog().findViewById(R.id.tv_ok).performClick();

        // Waits up to ten seconds for the rename request; if none arrives, request is null and the
        // next line throws. The body is form-encoded, so it carries deviceName=Studio.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertTrue(request.getBody().readUtf8().contains("deviceName=Studio"));
        // Polls up to 50 times at 100 ms, idling the main looper each round, until the message
        // dialog is added.
        for (int i = 0; i < 50 && !activity.messageDialog.isAdded(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(activity.getString(R.string.edit_device_name_success), activity.messageDialog.title);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(RENAMED_MAC);
        // The new name appears in the earbuds' ADV info only after the server's answer.
        assertEquals("Studio", RCSPController.getInstance().getADVInfo(device).getDeviceName());
    }

    @Test
    public void renameRefusedByTheServerIsNotSentToTheEarbuds() throws Exception {
        MockWebServer server = Earbuds.server();
        // errorCode 1 refuses the name, so the earbuds must not be renamed.
        server.enqueue(new MockResponse().setBody("{\"errorCode\":1,\"message\":\"name taken\"}"));
        Earbuds.connected(REFUSED_MAC, 0x3001, "My T30");

        DeviceActivity activity = Robolectric.buildActivity(DeviceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.binding.llDeviceName.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.nameDialog.getDialog().findViewById(R.id.tv_msg)).setText("Taken");
        activity.nameDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        // The request is only awaited, not inspected, so the toast polling starts once the request
        // has reached the server.
        server.takeRequest(10, TimeUnit.SECONDS);
        String failed = activity.getString(R.string.modification_failed);
        // Waits for the modification_failed toast with the same budget of 50 rounds of 100 ms.
        for (int i = 0; i < 50 && !failed.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(REFUSED_MAC);
        // The ADV info must not hold the refused name "Taken".
        assertNotEquals("Taken", RCSPController.getInstance().getADVInfo(device).getDeviceName());
    }
}
