/*
 * Checks the home screen's discovery tab end to end against a local MockWebServer. Before each
 * test the server starts, the audio_base_url system property is pointed at it, and a dispatcher
 * answers the four list endpoints with canned JSON. The test opens the tab and polls with
 * waitUntil until the data has arrived. It then checks the shown text and clicks each entry,
 * reading the Intent that each click starts. waitUntil idles the main looper before every check,
 * so work posted to the main thread is done by the time the condition is read; after each test the
 * server is shut down.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dallavio.audio.R;
import com.dallavio.audio.ui.HomeActivity;
import com.dallavio.audio.ui.ProblemListActivity;
import com.dallavio.audio.ui.VideoListActivity;
import com.dallavio.audio.ui.VideoPlayerActivity;
import com.dallavio.audio.ui.WebActivity;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Robolectric runs the activities on the JVM; each test gets its own instance, so each test has
 * its own server.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {

    /**
     * Shared by startServer, the dispatcher and stopServer; its URLs are built only after start()
     * has bound a port.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        System.setProperty("audio_base_url", server.url("/").toString());
        // Answers by path suffix rather than from a queue, so the order and number of the app's
        // requests do not matter and a repeated request gets the same body.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.endsWith("getBannerList")) {
                    // The banner data is a bare array. Its image URL points at /b.png on this
                    // server, which matches no branch and gets a 404; the test checks only the
                    // banner's count and its click target.
                    return reply("[{\"image\":\"" + server.url("/b.png") + "\",\"url\":\"http://pages.test/banner\"}]");
                } else if (path.endsWith("getProblemList")) {
                    // Two problems, so that both problem rows are filled; the test checks Q1/A1 in
                    // the first row and that the second row is visible with Q2.
                    return reply("{\"allData\":[{\"question\":\"Q1\",\"answer\":\"A1\",\"questionPage\":\"http://pages.test/q1\"},"
                            + "{\"question\":\"Q2\",\"answer\":\"A2\",\"questionPage\":\"http://pages.test/q2\"}]}");
                } else if (path.endsWith("getVideoList")) {
                    // A single video, whose filePath later comes back as the player Intent's
                    // video_url.
                    return reply("{\"allData\":[{\"title\":\"Pairing\",\"image\":\"" + server.url("/v.png")
                            + "\",\"filePath\":\"http://pages.test/pairing.mp4\"}]}");
                } else if (path.endsWith("getProductList")) {
                    // A single product, whose instructionsPage is the url the first product row
                    // opens.
                    return reply("[{\"name\":\"Buds\",\"instructionsPage\":\"http://pages.test/buds\"}]");
                }
                // Any other path, such as the /b.png and /v.png image loads, gets a 404.
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    private static MockResponse reply(String data) {
        // Wraps data in the envelope every endpoint uses: reply("[]") gives
        // {"errorCode":0,"message":"ok","data":[]}.
        return new MockResponse().setBody("{\"errorCode\":0,\"message\":\"ok\",\"data\":" + data + "}");
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void discoveryTabShowsTheServerContentAndOpensItsEntries() throws Exception {
        // setup() takes the activity through create, start and resume, so its first requests can
        // be sent at once.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.menu_activity).performClick();
        // The settingsFragment field is read as the DiscoveryFragment after the menu_activity tab
        // is clicked.
        DiscoveryFragment discovery = home.settingsFragment;
        // Both conditions are needed because the replies arrive independently: one item in the
        // adapter alone does not prove that the problem list has been applied.
        waitUntil(() -> discovery.adapter.getItemCount() == 1 && "Q2".contentEquals(discovery.binding.tvProblem2.getText()));

        assertEquals("Q1", discovery.binding.tvProblem1.getText().toString());
        assertEquals("A1", discovery.binding.tvAnswer1.getText().toString());
        assertEquals(View.VISIBLE, discovery.binding.rlProblem2.getVisibility());
        assertEquals(1, discovery.binding.banner.getRealCount());

        // ViewPager2 holds its pages in an inner RecyclerView as child 0; its first child is the
        // page now shown.
        RecyclerView pages = (RecyclerView) discovery.binding.banner.getViewPager2().getChildAt(0);
        pages.getChildAt(0).performClick();
        // The banner click's Intent is read from the application's shadow, while the later clicks
        // are read from the activity's.
        Intent banner = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("http://pages.test/banner", banner.getStringExtra("url"));

        discovery.binding.rlProblem2.performClick();
        // Each getNextStartedActivity call takes one started Intent, so every click is checked
        // before the next one is made.
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://pages.test/q2", web.getStringExtra("url"));
        // The problem page gets the common_problem string as its title, next to the problem's own
        // questionPage URL.
        assertEquals(home.getString(R.string.common_problem), web.getStringExtra("title"));

        // The video card also starts the app's opening sound: let the stand-in media player accept it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        discovery.binding.cvVideo.performClick();
        Intent player = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://pages.test/pairing.mp4", player.getStringExtra("video_url"));

        RecyclerView products = discovery.binding.rvSpecification;
        // findViewHolderForAdapterPosition gives null for a row that has not been laid out; the
        // idles in waitUntil have already laid out the list.
        products.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("http://pages.test/buds", shadowOf(home).getNextStartedActivity().getStringExtra("url"));

        // The two "more" links start the full list screens; only the target class is checked.
        discovery.binding.llProblemMore.performClick();
        assertEquals(ProblemListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        discovery.binding.llVideoMore.performClick();
        assertEquals(VideoListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * At most 100 rounds, each idling the main looper, testing the condition and then sleeping 50
     * ms: about 5 s in all before it throws AssertionError.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            // Idling first runs whatever the network threads have posted to the main thread, so a
            // reply that has already arrived shows up in the same round.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met");
    }
}
