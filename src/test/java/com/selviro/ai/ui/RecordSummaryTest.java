/*
 * Checks the recording summary screen end to end. A record is saved to the database, opened from
 * the record list, and summarised either by the summary service or, in AI mode, by a GPT
 * chat-completions endpoint, each played by a MockWebServer. saveRecordAndOpenIt returns the
 * intent the list starts, and openSummary builds the summary screen from that intent and waits for
 * its source text. Because of this split, one saved record can be opened several times. Replies is
 * used to wait for the HTTP clients' calls and for the next recorded request.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dallavio.audio.R;
import com.selviro.ai.database.entity.RecordInfoEntity;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.manager.AppConfigHolder;
import app.manager.ExecutorHolder;
import app.manager.LocalDataRepository;
import app.remote.AzureGptClient;
import app.remote.IflyAiSolClient;
import databinding.ActivityBinding3;

@RunWith(RobolectricTestRunner.class)
public class RecordSummaryTest {

    /**
     * Inserts the record on the repository's executor and blocks on get() so the row exists before
     * the list screen queries it. The click on the first row must start the summary screen.
     */
    static Intent saveRecordAndOpenIt() throws Exception {
        RecordInfoEntity entity = new RecordInfoEntity();
        entity.title = "Meeting";
        entity.listData = "[{\"id\":\"1\",\"data\":\"We agreed on the budget.\",\"time\":0}]";
        entity.textData = "We agreed on the budget.";
        LocalDataRepository.executor.submit(() -> ExecutorHolder.repository.database.getRecordInfoDao().insert(entity)).get();

        RecordListActivity list = Robolectric.buildActivity(RecordListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_content);
        SimultaneousInterpretationTest.waitForItems(rows, 1);
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(RecordSummaryActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    static RecordSummaryActivity openSummary(Intent next) throws Exception {
        RecordSummaryActivity summary = Robolectric.buildActivity(RecordSummaryActivity.class, next).setup().get();
        // Waits up to 100 × 50 ms for the view model's source text. It then sleeps 100 ms more and
        // idles again so that work posted after the text is set also runs.
        for (int i = 0; i < 100 && summary.viewModel.sourceText == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        return summary;
    }

    @Test
    public void savedRecordingIsSummarisedByTheSummaryServer() throws Exception {
        Intent next = saveRecordAndOpenIt();
        try (MockWebServer server = new MockWebServer()) {
            // Two replies, served in order: the create call returns task t1, then the query
            // returns taskStatus 0 with the summary text.
            server.enqueue(new MockResponse().setBody("{\"code\":\"000000\",\"data\":{\"taskId\":\"t1\",\"estimatedCost\":\"0\"}}"));
            server.enqueue(new MockResponse().setBody(
                    "{\"code\":\"000000\",\"data\":{\"taskStatus\":0,\"textSummaryInfo\":{\"summary\":\"Budget agreed.\"}}}"));
            server.start();
            // The summary service's base URL setting, read when its client is first built.
            AppConfigHolder.config.iflyAiSolBaseUrl = server.url("/").toString();
            IflyAiSolClient.api = null;

            RecordSummaryActivity summary = openSummary(next);
            ActivityBinding3 binding = (ActivityBinding3) summary.binding;
            binding.tvTextSummary.performClick();

            RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
            // The first request creates the async summary task, and its body carries the record's
            // text.
            assertEquals("/ckm/v1/text_summary/async", request.getPath());
            assertTrue(request.getBody().readUtf8().contains("We agreed on the budget."));
            // The task's reply waits for the main thread, the only one that may touch the screen.
            Replies.awaitCalls(IflyAiSolClient.httpClient);
            assertFalse(summary.getString(R.string.summary_loading_tip).equals(summary.loadingDialog.message));
            assertEquals("/ckm/v1/result/query", Replies.nextRequest(server).getPath());
            // Polls for up to 100 × 50 ms = 5 s, idling the main looper, until the result is
            // delivered to the summary view.
            for (int i = 0; i < 100 && binding.tvSummary.getText().length() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("Budget agreed.", binding.tvSummary.getText().toString());
            assertEquals(summary.getString(R.string.summary_success), summary.confirmDialog.message);

            // The summary was stored on the record: opening it again shows it without a request.
            RecordSummaryActivity again = openSummary(next);
            assertEquals("Budget agreed.", ((ActivityBinding3) again.binding).tvSummary.getText().toString());
            // Still exactly 2 requests, the create and the query, so reopening made none.
            assertEquals(2, server.getRequestCount());
        } finally {
            // Cleared even when an assertion fails, so no later test reuses a client built for
            // this closed server.
            IflyAiSolClient.api = null;
        }
    }

    @Test
    public void gptModeAsksAzureGptAndAFailedAnswerIsReported() throws Exception {
        Intent next = saveRecordAndOpenIt();
        try (MockWebServer server = new MockWebServer()) {
            // A 500 reply is the first of two GPT answers; the second is enqueued after the
            // failure has been checked.
            server.enqueue(new MockResponse().setResponseCode(500));
            server.start();
            AppConfigHolder.config.gptBaseUrl = server.url("/").toString();
            AzureGptClient.gptService = null;
            // With AI mode on, the click sends the text to the GPT endpoint instead of the summary
            // service. The flag is reset in finally.
            AppConfigHolder.config.aiMode = true;

            RecordSummaryActivity summary = openSummary(next);
            ((ActivityBinding3) summary.binding).tvTextSummary.performClick();

            RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
            // The path names the deployment and the API version. The body holds the prompt prefix
            // joined to the record's text with no space between them.
            assertEquals("/openai/deployments/gpt-4o-mini/chat/completions?api-version=2024-02-15-preview", request.getPath());
            assertTrue(request.getBody().readUtf8().contains("To summarize the following:We agreed on the budget."));
            Replies.awaitCalls(AzureGptClient.httpClient);
            // Right after the call completes, the failure is not yet shown. It appears only once
            // the main looper runs, which is why the loop below polls for up to 5 s.
            assertFalse("response failed".equals(summary.confirmDialog.message));
            for (int i = 0; i < 100 && !"response failed".equals(summary.confirmDialog.message); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("response failed", summary.confirmDialog.message);

            // An answer without text is reported too, not left loading.
            server.enqueue(new MockResponse().setBody("{\"choices\":[{\"message\":{\"role\":\"assistant\",\"content\":\"\"}}]}"));
            // Opening the same record again sends a second click, which gets the empty-content
            // answer. It must end in its own error tip.
            RecordSummaryActivity again = openSummary(next);
            ((ActivityBinding3) again.binding).tvTextSummary.performClick();
            Replies.nextRequest(server);
            Replies.awaitCalls(AzureGptClient.httpClient);
            Replies.waitForTip(() -> again.confirmDialog, "chatCompletions content error");
        } finally {
            AppConfigHolder.config.aiMode = false;
            AzureGptClient.gptService = null;
        }
    }
}
