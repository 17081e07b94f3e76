/*
 * Exercises the AI home screen: the settings icon, the licence gate in front of a feature tile, an
 * activation code read from a scan result, and voice paths driven through Microphone. Licence
 * calls go to a local MockWebServer whose address is written into the shared config. The device
 * id, licence client and server live in shared static holders, so they are reset after each test.
 * Replies and dialogs appear asynchronously, so the tests poll with short sleeps and main-looper
 * idles before asserting.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.listeners.ActivityTask;
import app.listeners.CallbackDispatcher;
import app.listeners.MultiModeCallback;
import app.manager.AppConfigHolder;
import app.manager.AuthManagerHolder;
import app.remote.LicenseApiClient;

import com.dallavio.audio.R;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AIHomeTest {

    private final MockWebServer server = new MockWebServer();

    /**
     * As a JUnit rule it is applied around every test in the class.
     */
    @Rule
    public final Microphone microphone = new Microphone();

    @After
    public void tearDown() throws Exception {
        // Empty again, so a later test does not inherit the address set by a test here.
        AuthManagerHolder.instance.deviceId = "";
        LicenseApiClient.api = null;
        server.shutdown();
    }

    @Test
    public void settingsIconOpensSettings() {
        AIHomeActivity home = Robolectric.buildActivity(AIHomeActivity.class).setup().get();
        home.findViewById(R.id.iv_settings).performClick();
        // Idling runs whatever the click posted to the main looper before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tileWithoutLicenceAsksForActivationAndScanOpensTheScanner() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errorCode\":101,\"message\":\"no licence\",\"data\":\"\"}"));
        server.start();
        AppConfigHolder.config.licenseBaseUrl = server.url("/").toString();
        LicenseApiClient.api = null;
        AuthManagerHolder.instance.deviceId = "AA:BB:CC:DD:EE:FF";
        Application app = RuntimeEnvironment.getApplication();
        // All three permissions are granted up front, so no permission request comes between the
        // taps and the checks.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.CAMERA);

        AIHomeActivity home = Robolectric.buildActivity(AIHomeActivity.class).setup().get();
        // With no headset connected, the tap only shows the earphone toast, and the zero request
        // count proves the headset check comes before any licence lookup.
        home.findViewById(R.id.bt_mt).performClick();
        assertEquals(home.getString(R.string.use_earphone_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());

        // Marking the headset profile connected lets the second tap pass that check and send the
        // licence request.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileConnectionState(BluetoothProfile.HEADSET,
                BluetoothProfile.STATE_CONNECTED);
        home.findViewById(R.id.bt_mt).performClick();
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // contains is used because the body may carry fields besides the encoded address.
        assertTrue(request.getBody().readUtf8().contains("mac=AA%3ABB%3ACC%3ADD%3AEE%3AFF"));
        // The refusal dialog appears after the reply, so this polls up to 50 times at 100 ms,
        // idling the main looper each time.
        for (int i = 0; i < 50 && !home.tipDialog.isAdded(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TextView message = home.tipDialog.getDialog().findViewById(R.id.tv_msg);
        assertEquals(home.getString(R.string.auth_tip), message.getText().toString());
        // Nothing may start while the licence is refused; the gate holds.
        assertNull(shadowOf(home).getNextStartedActivity());

        // OK on the licence tip is expected to launch the scanner for a result.
        home.tipDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(QRCodeScanActivity.class.getName(), scan.getComponent().getClassName());
    }

    @Test
    public void scannedActivationCodeIsSentAndTheRefusalShown() throws Exception {
        // Code 103 makes the server refuse the scanned activation code.
        server.enqueue(new MockResponse().setBody("{\"errorCode\":103,\"message\":\"invalid\",\"data\":\"\"}"));
        server.start();
        AppConfigHolder.config.licenseBaseUrl = server.url("/").toString();
        LicenseApiClient.api = null;
        AuthManagerHolder.instance.deviceId = "AA:BB:CC:DD:EE:FF";
        AIHomeActivity home = Robolectric.buildActivity(AIHomeActivity.class).setup().get();

        // The scanner is launched directly through the screen's launcher so the result path can be
        // tested without the tile.
        home.permissionLauncher.launch(new Intent(home, QRCodeScanActivity.class));
        Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
        // The comma-separated scan "B1,P2,CODE9" is split into bid B1, pid P2 and licence CODE9,
        // which is the form checked below: license=CODE9&bid=B1&pid=P2 plus the address.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "B1,P2,CODE9"));
        shadowOf(Looper.getMainLooper()).idle();
        // A confirmation dialog must be accepted before the code is sent.
        assertTrue(home.secondTipDialog.isAdded());
        home.secondTipDialog.getDialog().findViewById(R.id.tv_ok).performClick();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("license=CODE9&bid=B1&pid=P2&mac=AA%3ABB%3ACC%3ADD%3AEE%3AFF", request.getBody().readUtf8());
        // The refusal waits for the main thread, the only one that may touch the screen.
        Replies.awaitCalls(LicenseApiClient.httpClient);
        assertFalse(home.tipDialog.message.startsWith(home.getString(R.string.auth_fail)));
        for (int i = 0; i < 50 && !home.tipDialog.isAdded(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TextView message = home.tipDialog.getDialog().findViewById(R.id.tv_msg);
        // The shown message starts with the failure text followed by "-103-", the server's error
        // code.
        assertTrue(message.getText().toString().startsWith(home.getString(R.string.auth_fail) + "-103-"));
        // After a refusal, no cached licence may load.
        assertFalse(AuthManagerHolder.instance.loadCachedLicense());
    }

    @Test
    public void wakeWordOpensTheAssistantAndASpokenCommandOpensItsScreen() throws Exception {
        // Permission and headset state are set before the home is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileConnectionState(BluetoothProfile.HEADSET,
                BluetoothProfile.STATE_CONNECTED);
        AIHomeActivity home = Microphone.homeBehindTheGate();

        // The wake word the home wrote to its keyword file, then a command.
        Microphone.say(AppConfigHolder.config.defaultNameA);
        // The home opens the assistant of its server's kind.
        for (int i = 0; i < 100 && !assistantShown(home); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(assistantShown(home));
        // The translation label is spoken as the command, and it must lead to
        // MachineTranslationActivity.
        Microphone.say(home.getString(R.string.text_translation));
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            // idleFor also advances the clock by 100 ms each pass, so delayed posts run as well as
            // ones that are already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(MachineTranslationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void voiceAssistantSheetOpensAndShowsWhatIsSaid() throws Exception {
        AIHomeActivity home = Microphone.homeBehindTheGate();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileConnectionState(BluetoothProfile.HEADSET,
                BluetoothProfile.STATE_CONNECTED);

        // What the assistant's tip runs behind the licence gate.
        home.runVoiceTask(new MultiModeCallback(2, new CallbackDispatcher(1, new ActivityTask(home, 0))));
        shadowOf(Looper.getMainLooper()).idle();
        // The assistant sheet must be showing after a single idle, before anything is said.
        assertTrue(home.voiceAssistantDialog.isAdded());
        Microphone.say("Hello");
        FreeTalkTest.waitForText(home.voiceAssistantDialog.getDialog().findViewById(R.id.tv_subtitle), "Hello");
    }

    /**
     * Because && binds tighter than ||, this is true when the assistant sheet is added, or when
     * voiceDialog exists and is added; the null check keeps the second case from failing before
     * that dialog is made.
     */
    private static boolean assistantShown(AIHomeActivity home) {
        return home.voiceAssistantDialog.isAdded() || home.voiceDialog != null && home.voiceDialog.isAdded();
    }
}
