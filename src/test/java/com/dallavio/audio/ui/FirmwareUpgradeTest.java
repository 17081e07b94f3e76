/*
 * Tests the firmware upgrade screen against a MockWebServer that answers as the app server, with
 * simulated earbuds connected either through connected or through connectedOverSpp. MockWebServer
 * hands out queued replies in the order they were enqueued, so each test queues exactly the
 * replies its requests consume. takeRequest both waits for a request and removes it, which keeps
 * later checks in step with the queue. The tests cover five cases: an offered upgrade completed on
 * two models, an offer to earbuds out of their case, an image the server refuses, and a server
 * version older than the earbuds'.
 */
package com.dallavio.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.view.View;

import com.dallavio.audio.R;
import com.galvozo.devicemanager.bluetooth.SimulatedEarbuds;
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

    /**
     * Address used only by the first test; the other tests each connect under a distinct address.
     */
    private static final String MAC = "11:22:33:44:55:AA";

    /** The app server's answer to the firmware check: the newest version, its notes and its image. */
    private static String otaInfo(String version, String desc, String url) {
        // Builds the JSON by plain concatenation with no escaping, so the version, the notes and
        // the URL must not contain quotes or backslashes. For example, otaInfo("1.2.0", "Better
        // ANC", url) gives errorCode 0, firmwareVersion "1.2.0", firmwareUpdateDesc "Better ANC"
        // and a firmwareList with one entry that holds url.
        return "{\"errorCode\":0,\"data\":{\"firmwareVersion\":\"" + version + "\",\"firmwareUpdateDesc\":\"" + desc
                + "\",\"firmwareList\":[{\"url\":\"" + url + "\"}]}}";
    }

    /** The app server offering version with its notes, then its image, then the offer again to a reopened screen. */
    private static MockWebServer offering(String version, String desc, String image) throws Exception {
        // The server must exist before the offer is built, because the offer's image link is made
        // from this server's own URL.
        MockWebServer server = Earbuds.server();
        // server.url resolves the path against this server's host and port, so the download goes
        // back to the same mock.
        String info = otaInfo(version, desc, server.url(image).toString());
        server.enqueue(new MockResponse().setBody(info));
        // Queued second because the image is requested only after the version check has been
        // answered and the upgrade confirmed.
        server.enqueue(new MockResponse().setBody("firmware image\nversion " + version + "\n"));
        // The third reply answers the version check of the screen that the tests reopen after the
        // upgrade.
        server.enqueue(new MockResponse().setBody(info));
        return server;
    }

    /** Opens the screen, waits for the offer, starts the upgrade and checks that the image is fetched. */
    private static FirmwareUpgradeActivity upgradeStarted(MockWebServer server, String image) throws Exception {
        FirmwareUpgradeActivity activity = Robolectric.buildActivity(FirmwareUpgradeActivity.class).setup().get();
        // Consumes the version-check request so that the next takeRequest returns the image fetch;
        // the result of this 10 s wait is not checked.
        server.takeRequest(10, TimeUnit.SECONDS);
        Earbuds.settle(() -> activity.binding.llUpgradeTip.getVisibility() == View.VISIBLE);
        activity.binding.tvUpgradeNow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The status helper's dialog asks for confirmation; the download starts only after OK,
        // which is why the image request is taken after this click.
        activity.statusHelper.getDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals(image, server.takeRequest(10, TimeUnit.SECONDS).getPath());
        return activity;
    }

    @Test
    public void newerFirmwareIsOfferedAndUpgradedOnTheEarbuds() throws Exception {
        MockWebServer server = offering("1.2.0", "Better ANC", "/fw.ufw");
        Earbuds.connected(MAC, 0x3001, "T30");

        FirmwareUpgradeActivity activity = Robolectric.buildActivity(FirmwareUpgradeActivity.class).setup().get();
        RecordedRequest check = server.takeRequest(10, TimeUnit.SECONDS);
        // The check is a form body that carries the product id in decimal: "pid=" + 0x3001
        // concatenates the int as 12289, giving "pid=12289".
        assertEquals("pid=" + 0x3001, check.getBody().readUtf8());
        // Polls up to 50 times at 100 ms, about 5 s, idling the main looper each round so results
        // posted from the network thread reach the views; the loop stops as soon as the tip is
        // visible.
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
        // The upgrade gets up to 100 rounds, about 10 s, because it has to download the image and
        // then transfer it; contentEquals compares the view's CharSequence without converting it.
        for (int i = 0; i < 100 && !done.contentEquals(activity.binding.tvUpgradeNow.getText()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(done, activity.binding.tvUpgradeNow.getText().toString());

        // Reopened, the screen shows the installed version and offers it no more.
        activity.finish();
        FirmwareUpgradeActivity reopened = Robolectric.buildActivity(FirmwareUpgradeActivity.class).setup().get();
        // Takes the reopened screen's version-check request, which the third queued reply answers.
        server.takeRequest(10, TimeUnit.SECONDS);
        Earbuds.settle(() -> "Better ANC".contentEquals(reopened.binding.tvUpgradeContent.getText()));
        // The installed version now equals the offered 1.2.0, so it shows as current and the
        // upgrade tip stays hidden.
        assertEquals(reopened.getString(R.string.app_version_format, "1.2.0"),
                reopened.binding.tvCurrentVersion.getText().toString());
        assertEquals(View.GONE, reopened.binding.llUpgradeTip.getVisibility());
    }

    @Test
    public void upgradedT50ProRunsTheImageVersionAndIsNotOfferedItAgain() throws Exception {
        MockWebServer server = offering("1.0.3", "Steadier", "/t50.ufw");
        // This test connects through connectedOverSpp with the 0x5001 product, so a second
        // connection path goes through the same upgrade.
        Earbuds.connectedOverSpp("11:22:33:44:55:AC", 0x5001, "T50 Pro");

        FirmwareUpgradeActivity activity = upgradeStarted(server, "/t50.ufw");
        String done = activity.getString(R.string.upgrade_completed);
        Earbuds.settle(() -> done.contentEquals(activity.binding.tvUpgradeNow.getText()));
        assertEquals(done, activity.binding.tvUpgradeNow.getText().toString());

        activity.finish();
        FirmwareUpgradeActivity reopened = Robolectric.buildActivity(FirmwareUpgradeActivity.class).setup().get();
        server.takeRequest(10, TimeUnit.SECONDS);
        String current = reopened.getString(R.string.app_version_format, "1.0.3");
        // The wait requires both the current version and the notes, so the assertions do not run
        // against a half-updated screen.
        Earbuds.settle(() -> current.contentEquals(reopened.binding.tvCurrentVersion.getText())
                && "Steadier".contentEquals(reopened.binding.tvUpgradeContent.getText()));
        assertEquals(current, reopened.binding.tvCurrentVersion.getText().toString());
        assertEquals(View.GONE, reopened.binding.llUpgradeTip.getVisibility());
    }

    @Test
    public void t50ProOutOfItsCaseIsOfferedTheUpgrade() throws Exception {
        MockWebServer server = Earbuds.server();
        // Only one reply is queued because this test never starts a download.
        server.enqueue(new MockResponse().setBody(otaInfo("1.0.4", "Case-free", server.url("/free.ufw").toString())));
        // Earbuds out of their case report no case battery.
        SimulatedEarbuds.of("11:22:33:44:55:AD", "T50 Pro").caseBattery = -1;
        Earbuds.connectedOverSpp("11:22:33:44:55:AD", 0x5001, "T50 Pro");

        FirmwareUpgradeActivity activity = Robolectric.buildActivity(FirmwareUpgradeActivity.class).setup().get();
        server.takeRequest(10, TimeUnit.SECONDS);
        Earbuds.settle(() -> activity.binding.llUpgradeTip.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.binding.llUpgradeTip.getVisibility());
        assertEquals("Case-free", activity.binding.tvUpgradeContent.getText().toString());
    }

    @Test
    public void firmwareImageTheServerRefusesIsReportedAsFailed() throws Exception {
        MockWebServer server = Earbuds.server();
        server.enqueue(new MockResponse().setBody(otaInfo("1.0.5", "Missing", server.url("/gone.ufw").toString())));
        // The image fetch gets a 404 after the offer has been accepted, so the failure happens
        // during the download.
        server.enqueue(new MockResponse().setResponseCode(404));
        Earbuds.connectedOverSpp("11:22:33:44:55:AE", 0x5001, "T50 Pro");

        FirmwareUpgradeActivity activity = upgradeStarted(server, "/gone.ufw");
        Earbuds.settle(() -> activity.binding.tvUpgradeFailTip.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.binding.tvUpgradeFailTip.getVisibility());
        // After a failure the same button reads retry rather than the upgrade text.
        assertEquals(activity.getString(R.string.retry), activity.binding.tvUpgradeNow.getText().toString());
    }

    @Test
    public void firmwareOlderThanTheEarbudsIsNotOffered() throws Exception {
        MockWebServer server = Earbuds.server();
        server.enqueue(new MockResponse().setBody(otaInfo("1.9.0", "Old", server.url("/old.ufw").toString())));
        Earbuds.connected("11:22:33:44:55:AB", 0x3001, "T30");
        // Versions compare number by number: 1.10.0 is newer than 1.9.0.
        DeviceStatusManager.getInstance().getDeviceInfo(BluetoothAdapter.getDefaultAdapter()
                .getRemoteDevice("11:22:33:44:55:AB")).setVersionName("V.1.10.0");

        // The stored version carries a "V." prefix, yet the screen is expected to show 1.10.0
        // without it; read number by number, 10 beats 9, so the server's 1.9.0 is older.
        FirmwareUpgradeActivity activity = Robolectric.buildActivity(FirmwareUpgradeActivity.class).setup().get();
        server.takeRequest(10, TimeUnit.SECONDS);
        String current = activity.getString(R.string.app_version_format, "1.10.0");
        for (int i = 0; i < 50 && !current.contentEquals(activity.binding.tvCurrentVersion.getText()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(current, activity.binding.tvCurrentVersion.getText().toString());
        // With nothing newer, the screen shows latest_version, hides the tip and disables the
        // upgrade button.
        assertEquals(activity.getString(R.string.latest_version), activity.binding.tvUpgradeable.getText().toString());
        assertEquals(View.GONE, activity.binding.llUpgradeTip.getVisibility());
        assertFalse(activity.binding.tvUpgradeNow.isEnabled());
    }
}
