/*
 * Base class for the account-screen tests. It gives each test a MockWebServer on loopback and
 * publishes that server's URL in the "audio_base_url" system property, then clears the property
 * after the test. A test queues JSON bodies with reply, reads requests in arrival order with
 * request, and waits with waitUntil or dialogMessage. Each wait loop idles the main looper, so
 * work posted there runs while the test polls.
 */
package com.dallavio.audio.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.dallavio.audio.R;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

/** The account screens' server on loopback, and waits for its replies on the main looper. */
public abstract class AccountServerTest {

    /**
     * JUnit creates a new instance for each test, so every test gets its own server, and its
     * queued replies don't carry over to the next test.
     */
    protected final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        // Set after start(), because url() needs the port the server is bound to.
        System.setProperty("audio_base_url", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty("audio_base_url");
        server.shutdown();
    }

    protected void reply(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    /** The next request, with its form body as text; the main looper runs meanwhile. */
    protected String request(String path) throws Exception {
        RecordedRequest request = null;
        // Up to 100 rounds of 50 ms, about five seconds in all; each round idles the main looper
        // first so the work that sends the request can run.
        for (int i = 0; i < 100 && request == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            request = server.takeRequest(50, TimeUnit.MILLISECONDS);
        }
        // Only the next request is checked, so a request to any other path fails here instead of
        // being skipped.
        if (request == null || !request.getPath().equals(path)) {
            throw new AssertionError("expected " + path + " but got " + (request == null ? "nothing" : request.getPath()));
        }
        // readUtf8 consumes the buffered body and returns the form text, for example "uid=7".
        return request.getBody().readUtf8();
    }

    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Uses the same budget as request: up to 100 rounds of a 50 ms sleep followed by a looper
        // idle, then one last check after the loop.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Waits for a shown dialog and returns its message. */
    protected static String dialogMessage() throws InterruptedException {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString();
    }

    protected static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicks tv_ok on the latest dialog, then idles so any work the click posts runs before
        // the test goes on.
        dialog.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
