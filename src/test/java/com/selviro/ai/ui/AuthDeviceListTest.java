/*
 * Checks that the device-list screen fetches the account's devices from a mock account server and
 * shows them in order with their activation state. The test points the account base URL at the
 * server and builds the activity. The response arrives on another thread, so the test then polls
 * the main looper until the adapter has items. tearDown clears the static client and stops the
 * server so the next test starts from nothing.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.manager.AppConfigHolder;
import app.remote.OriginalSoundClient;

import com.dallavio.audio.R;
import com.selviro.ai.data.AuthDeviceInfoListItem;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthDeviceListTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        OriginalSoundClient.api = null;
        server.shutdown();
    }

    @Test
    public void listsTheAccountsDevicesWithTheirActivation() throws Exception {
        // Two devices with the same bid and pid. The first has timeType "1" and endTime "0" and is
        // expected to be activated; the second has timeType "4" and endTime "1000" and is expected
        // not to be.
        server.enqueue(new MockResponse().setBody("{\"errorCode\":0,\"message\":\"ok\",\"data\":["
                + "{\"deviceName\":\"Buds\",\"mac\":\"AA:BB\",\"bid\":\"B1\",\"pid\":\"P2\",\"timeType\":\"1\",\"endTime\":\"0\"},"
                + "{\"deviceName\":\"Old\",\"mac\":\"CC:DD\",\"bid\":\"B1\",\"pid\":\"P2\",\"timeType\":\"4\",\"endTime\":\"1000\"}]}"));
        server.start();
        AppConfigHolder.config.accountBaseUrl = server.url("/").toString();
        OriginalSoundClient.api = null;

        AuthDeviceListActivity list = Robolectric.buildActivity(AuthDeviceListActivity.class).setup().get();
        // Waits at most 50 × 100 ms = 5 s. Each pass idles the main looper so a result posted from
        // the network thread reaches the adapter.
        for (int i = 0; i < 50 && list.deviceAdapter.getItemCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<AuthDeviceInfoListItem> items = (List<AuthDeviceInfoListItem>) list.deviceAdapter.getCurrentList();
        assertEquals(2, items.size());
        assertEquals("Buds", items.get(0).getName());
        assertTrue(items.get(0).isActivation());
        assertFalse(items.get(1).isActivation());
        assertEquals("/index.php/home/system/getDeviceList", server.takeRequest().getPath());
        assertEquals(View.GONE, list.findViewById(R.id.tv_no_record).getVisibility());
    }
}
