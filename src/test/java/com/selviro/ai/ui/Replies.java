package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import app.assistant.ConfirmDialog;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Waits for server replies, which reach the app's screens on the main thread. */
final class Replies {

    private Replies() {
    }

    /** Waits until the client has no call running: its replies then wait for the main looper. */
    static void awaitCalls(OkHttpClient.Builder client) throws InterruptedException {
        Dispatcher calls = client.build().dispatcher();
        for (int i = 0; i < 100 && calls.runningCallsCount() > 0; i++) {
            Thread.sleep(50);
        }
    }

    /** The server's next request, letting the main thread take the replies that lead to it. */
    static RecordedRequest nextRequest(MockWebServer server) throws InterruptedException {
        RecordedRequest request = null;
        for (int i = 0; i < 50 && request == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            request = server.takeRequest(100, TimeUnit.MILLISECONDS);
        }
        return request;
    }

    /** Waits until the screen's tip dialog shows the tip, letting the main thread take the replies. */
    static void waitForTip(Supplier<ConfirmDialog> tipDialog, String tip) throws InterruptedException {
        for (int i = 0; i < 100 && (tipDialog.get() == null || !tip.equals(tipDialog.get().message)
                || tipDialog.get().getDialog() == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(tip, tipDialog.get().message);
    }
}
