/*
 * Tests the splash screen's ad. A MockWebServer with a path-based dispatcher serves the ad list, a
 * PNG at /ad.png and a 404 for every other path. The test waits for the screen's adData, then for
 * the image request, then moves the main looper's clock on so the skip button shows. Skip must
 * open LoginActivity and finish the splash. A further 5 s must start no second activity.
 */
package com.dallavio.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.selviro.lib.util.SpUtil;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        System.setProperty("audio_base_url", server.url("/").toString());
        // A dispatcher replaces the queue, so requests are answered by path, in any number and any
        // order.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The client closes each connection, so no pooled one keeps the port past shutdown.
                return answer(request).setHeader("Connection", "close");
            }

            private MockResponse answer(RecordedRequest request) {
                if (request.getPath().endsWith("getAdList")) {
                    // The ad list holds a type "2" entry first and a type "1" entry with a link;
                    // the test expects adData to carry the second entry's link.
                    return new MockResponse().setBody("{\"errorCode\":0,\"data\":[{\"type\":\"2\",\"image\":\"" + server.url("/other.png")
                            + "\"},{\"type\":\"1\",\"image\":\"" + server.url("/ad.png") + "\",\"url\":\"http://pages.test/ad\"}]}");
                } else if (request.getPath().equals("/ad.png")) {
                    // The image is served with an image/png content type and the PNG bytes below
                    // as its body.
                    return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(PNG));
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void adAnswerIsShownAndSkipOpensTheNextScreen() throws Exception {
        // The stored is_agree_policy flag is set to true before the activity starts.
        SpUtil.getInstance().putBoolean("is_agree_policy", true);
        com.bumptech.glide.e_2.k.A();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Polls up to 100 rounds of 50 ms, idling the main looper until the ad reply has been
        // applied to adData.
        for (int i = 0; i < 100 && splash.adData == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(splash.adData);
        assertEquals("http://pages.test/ad", splash.adData.getUrl());
        RecordedRequest image = null;
        // Up to 40 takes of up to 5 s each; each take drops a request that is not for /ad.png,
        // such as the ad list, until the image request is seen.
        for (int i = 0; i < 40 && image == null; i++) {
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            image = request != null && request.getPath().equals("/ad.png") ? request : null;
        }
        assertNotNull("the ad image is loaded", image);

        // idleFor advances the looper's clock by 2000 ms and runs the tasks due by then; the skip
        // button must be visible afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.VISIBLE, splash.binding.tvSkip.getVisibility());
        splash.binding.tvSkip.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Another 5000 ms is given to any delayed tasks; finding no further started activity shows
        // skip was the only launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    /** A 1x1 PNG. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
}
