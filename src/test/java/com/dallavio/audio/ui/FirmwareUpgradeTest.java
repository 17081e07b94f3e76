package com.dallavio.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.view.View;

import com.dallavio.audio.R;
import com.jieli.bluetooth.tool.DeviceStatusManager;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeTest {

    private static final String MAC = "11:22:33:44:55:AA";

    @Test
    public void newerFirmwareIsOfferedAndUpgradedOnTheEarbuds() throws Exception {
        MockWebServer server = Earbuds.server();
        server.enqueue(new MockResponse().setBody("{\"errorCode\":0,\"data\":{\"firmwareVersion\":\"1.2.0\","
                + "\"firmwareUpdateDesc\":\"Better ANC\",\"firmwareList\":[{\"url\":\"" + server.url("/fw.ufw") + "\"}]}}"));
        server.enqueue(new MockResponse().setBody("firmware image"));
        Earbuds.connected(MAC, 0x3001, "T30");
        DeviceStatusManager.getInstance().getDeviceInfo(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC))
                .setVersionName("V.1.0.0");

        FirmwareUpgradeActivity activity = Robolectric.buildActivity(FirmwareUpgradeActivity.class).setup().get();
        RecordedRequest check = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("pid=" + 0x3001, check.getBody().readUtf8());
        for (int i = 0; i < 50 && activity.binding.llUpgradeTip.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(activity.getString(R.string.upgradeable_version, "1.2.0"), activity.binding.tvUpgradeable.getText().toString());
        assertEquals("Better ANC", activity.binding.tvUpgradeContent.getText().toString());

        activity.binding.tvUpgradeNow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.statusHelper.getDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals("/fw.ufw", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        String done = activity.getString(R.string.upgrade_completed);
        for (int i = 0; i < 100 && !done.contentEquals(activity.binding.tvUpgradeNow.getText()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(done, activity.binding.tvUpgradeNow.getText().toString());
    }

    @Test
    public void firmwareOlderThanTheEarbudsIsNotOffered() throws Exception {
        MockWebServer server = Earbuds.server();
        server.enqueue(new MockResponse().setBody("{\"errorCode\":0,\"data\":{\"firmwareVersion\":\"1.9.0\","
                + "\"firmwareUpdateDesc\":\"Old\",\"firmwareList\":[{\"url\":\"" + server.url("/old.ufw") + "\"}]}}"));
        Earbuds.connected("11:22:33:44:55:AB", 0x3001, "T30");
        // Versions compare number by number: 1.10.0 is newer than 1.9.0.
        DeviceStatusManager.getInstance().getDeviceInfo(BluetoothAdapter.getDefaultAdapter()
                .getRemoteDevice("11:22:33:44:55:AB")).setVersionName("V.1.10.0");

        FirmwareUpgradeActivity activity = Robolectric.buildActivity(FirmwareUpgradeActivity.class).setup().get();
        server.takeRequest(10, TimeUnit.SECONDS);
        String current = activity.getString(R.string.app_version_format, "1.10.0");
        for (int i = 0; i < 50 && !current.contentEquals(activity.binding.tvCurrentVersion.getText()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(current, activity.binding.tvCurrentVersion.getText().toString());
        assertEquals(activity.getString(R.string.latest_version), activity.binding.tvUpgradeable.getText().toString());
        assertEquals(View.GONE, activity.binding.llUpgradeTip.getVisibility());
        assertFalse(activity.binding.tvUpgradeNow.isEnabled());
    }
}
