/*
 * Tests the FAQ screen against a MockWebServer, set as the audio_base_url system property before
 * each test, that answers getProblemList with two questions. The test waits until the RecyclerView
 * has laid out both rows and checks the second row's texts. It then clicks that row and expects a
 * WebActivity intent carrying the row's page link, and finally clicks the back arrow, which
 * finishes the screen.
 */
package com.dallavio.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallavio.audio.R;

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
public class ProblemListTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        // The base URL ends in "/", so the request path is checked against
        // /index.php/home/index/getProblemList.
        System.setProperty("audio_base_url", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void faqListShowsTheServerQuestionsAndOpensOne() throws Exception {
        // Each entry carries a question, an answer and a questionPage link; the list order decides
        // which child is which row.
        server.enqueue(new MockResponse().setBody("{\"errorCode\":0,\"data\":{\"allData\":["
                + "{\"question\":\"How to pair?\",\"answer\":\"Hold 3 s\",\"questionPage\":\"http://pages.test/pair\"},"
                + "{\"question\":\"How to reset?\",\"answer\":\"Hold 10 s\",\"questionPage\":\"http://pages.test/reset\"}]}}"));
        ProblemListActivity activity = Robolectric.buildActivity(ProblemListActivity.class).setup().get();
        // A 5 s wait is used because the request is sent from the screen's setup, off the test
        // thread.
        assertEquals("/index.php/home/index/getProblemList", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        RecyclerView list = activity.binding.recyclerView;
        // Polls up to 100 rounds of 50 ms, about 5 s, idling the main looper so the parsed reply
        // is bound and laid out as child views.
        for (int i = 0; i < 100 && list.getChildCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, list.getChildCount());
        // Child 1 is the second row, so it shows the second entry, "How to reset?" with "Hold 10
        // s".
        assertEquals("How to reset?", ((TextView) list.getChildAt(1).findViewById(R.id.tv_problem)).getText().toString());
        assertEquals("Hold 10 s", ((TextView) list.getChildAt(1).findViewById(R.id.tv_answer)).getText().toString());

        list.getChildAt(1).performClick();
        // Clicking the row is expected to start WebActivity, with the row's questionPage under the
        // "url" extra.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://pages.test/reset", web.getStringExtra("url"));

        activity.findViewById(R.id.iv_arrow).performClick();
        // The back arrow finishes the screen.
        assertTrue(activity.isFinishing());
    }
}
