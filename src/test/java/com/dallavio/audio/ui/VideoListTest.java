/*
 * Checks that the video list screen loads its videos from a local MockWebServer, shows one row per
 * returned entry, and opens the player with the tapped entry's file address. The server address
 * reaches the app through the audio_base_url system property, so the server must be started and
 * the property set before the activity is built.
 */
package com.dallavio.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh server that it
     * shuts down afterwards.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        // This must come before the activity is built, because the list request is sent during
        // setup.
        System.setProperty("audio_base_url", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void videoListShowsTheServerVideosAndPlaysOne() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errorCode\":0,\"data\":{\"allData\":["
                + "{\"title\":\"Pairing\",\"image\":\"\",\"filePath\":\"http://pages.test/pairing.mp4\"},"
                + "{\"title\":\"Charging\",\"image\":\"\",\"filePath\":\"http://pages.test/charging.mp4\"}]}}"));
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        assertEquals("/index.php/home/index/getVideoList", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        RecyclerView list = activity.binding.recyclerView;
        // The rows arrive after an asynchronous reply, so this waits up to 100 passes of 50 ms,
        // about five seconds, and idles the main looper each pass so the adapter can bind them.
        for (int i = 0; i < 100 && list.getChildCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, list.getChildCount());

        // Child 1 is the second entry, "Charging", so the intent must carry charging.mp4 rather
        // than pairing.mp4.
        list.getChildAt(1).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://pages.test/charging.mp4", player.getStringExtra("video_url"));
    }
}
