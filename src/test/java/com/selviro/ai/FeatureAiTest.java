/*
 * Checks that FeatureAi, once given a device id, starts the AI home with the auto wake-up flag set
 * and sends a licence lookup for that id. The licence base url in the shared config points at a
 * local MockWebServer. LicenseApiClient.api is set to null before the call and in tearDown, so no
 * client left over from another test carries into this one or past it.
 */
package com.selviro.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.manager.AppConfigHolder;
import app.remote.LicenseApiClient;

import com.selviro.ai.ui.AIHomeActivity;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeatureAiTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        // Both fields reset here are static, so they would otherwise carry over into later tests.
        LicenseApiClient.api = null;
        server.shutdown();
    }

    @Test
    public void startAIHomeWithADeviceOpensTheAiHomeAndLooksUpItsLicence() throws Exception {
        // The reply reports no licence (code 101); the test checks only the start and the request,
        // not how the refusal is handled.
        server.enqueue(new MockResponse().setBody("{\"errorCode\":101,\"message\":\"no licence\",\"data\":\"\"}"));
        server.start();
        AppConfigHolder.config.licenseBaseUrl = server.url("/").toString();
        LicenseApiClient.api = null;
        Application app = RuntimeEnvironment.getApplication();

        FeatureAi.getInstance().setDeviceId("11:22:33:44:55:66").startAIHome(true);

        // The home is started from the application context, so its intent is read from the
        // application shadow rather than from an activity.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AIHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_auto_wake_up", false));
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // Form encoding turns each colon into %3A, so "11:22:33:44:55:66" is sent as
        // "11%3A22%3A33%3A44%3A55%3A66".
        assertEquals("mac=11%3A22%3A33%3A44%3A55%3A66", request.getBody().readUtf8());
    }
}
