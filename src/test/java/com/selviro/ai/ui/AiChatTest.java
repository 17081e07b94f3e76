/*
 * Covers the two ways into the AI chat. A typed question is answered by a chat-completions
 * endpoint on a local MockWebServer. A spoken question goes through the Microphone helpers with
 * aiMode left false. Both check that the question and its answer are the first two list items and
 * that the speech manager starts playback under the view model's tag. The config flags, the cached
 * service and the speech listener are shared static state, so tearDown puts them back after each
 * test.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallavio.audio.R;
import com.selviro.ai.data.AIChatListItem;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.manager.AppConfigHolder;
import app.manager.SpeechListener;
import app.manager.SpeechManagerHolder;
import app.remote.AzureGptClient;
import databinding.AIChatBinding;

@RunWith(RobolectricTestRunner.class)
public class AiChatTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * A new listener per test instance, removed again in tearDown.
     */
    private final Speech speech = new Speech();

    @After
    public void tearDown() throws Exception {
        AppConfigHolder.config.aiMode = false;
        AzureGptClient.gptService = null;
        SpeechManagerHolder.INSTANCE.removeListener(speech);
        server.shutdown();
    }

    @Test
    public void typedQuestionIsAnsweredByGptShownAndReadAloud() throws Exception {
        // A single choice whose content, "Paris.", should become the answer shown in the list.
        server.enqueue(new MockResponse().setBody(
                "{\"id\":\"c1\",\"choices\":[{\"index\":0,\"message\":{\"role\":\"assistant\",\"content\":\"Paris.\"}}]}"));
        server.start();
        // aiMode true sends typed questions to the chat-completions client, whose base url and
        // cached service are set just below.
        AppConfigHolder.config.aiMode = true;
        AppConfigHolder.config.gptBaseUrl = server.url("/").toString();
        AzureGptClient.gptService = null;
        SpeechManagerHolder.INSTANCE.addListener(speech);

        AIChatActivity activity = Robolectric.buildActivity(AIChatActivity.class).setup().get();
        AIChatBinding binding = (AIChatBinding) activity.binding;
        binding.etInput.setText("Capital of France?");
        binding.ivSend.performClick();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // The path carries the deployment name and an api-version query, with the server's address
        // as the base.
        assertEquals("/openai/deployments/gpt-4o-mini/chat/completions?api-version=2024-02-15-preview",
                request.getPath());
        String body = request.getBody().readUtf8();
        // The typed question is sent as a user-role message.
        assertTrue(body, body.contains("\"role\":\"user\",\"content\":\"Capital of France?\""));
        // The input box is cleared when the question is sent.
        assertEquals("", binding.etInput.getText().toString());

        List<AIChatListItem> shown = activity.adapter.getCurrentList();
        // Polls up to five seconds until there are exactly two items and the second one is the
        // answer.
        for (int i = 0; i < 50 && !(shown.size() == 2 && "Paris.".equals(shown.get(1).getMsg())); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shown = activity.adapter.getCurrentList();
        }
        assertEquals("Capital of France?", shown.get(0).getMsg());
        assertEquals("Paris.", shown.get(1).getMsg());
        RecyclerView list = binding.rvConv;
        // Measuring and laying out the list makes it create view holders; without this,
        // findViewHolderForAdapterPosition would return null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        TextView answer = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_src);
        assertEquals("Paris.", answer.getText().toString());

        for (int i = 0; i < 50 && speech.played.isEmpty(); i++) {
            Thread.sleep(100);
        }
        // The first playback started must carry the view model's tag.
        assertEquals("AIChatViewModel", speech.played.get(0));
    }

    @Test
    public void spokenQuestionIsAnsweredBySparkListedAndReadAloud() throws Exception {
        Microphone.homeBehindTheGate();
        SpeechManagerHolder.INSTANCE.addListener(speech);
        AIChatActivity activity = Robolectric.buildActivity(AIChatActivity.class).setup().get();
        AIChatBinding binding = (AIChatBinding) activity.binding;
        // The listen button starts recording, and the loop waits for the recorder's flag before
        // the question is spoken.
        binding.ivListen.performClick();
        for (int i = 0; i < 50 && !activity.viewModel.player.taskRunner.recording; i++) {
            Thread.sleep(100);
        }
        Microphone.say("What time is it");

        List<AIChatListItem> shown = activity.adapter.getCurrentList();
        // The loop stops only when the second item ends with ")", the last character of the
        // expected reply, so the full answer is compared.
        for (int i = 0; i < 100 && !(shown.size() == 2 && shown.get(1).getMsg().endsWith(")")); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shown = activity.adapter.getCurrentList();
        }
        assertEquals("What time is it", shown.get(0).getMsg());
        // The reply echoes the question and reports 0 turns before it, since this is the chat's
        // first exchange.
        assertEquals("You asked: \"What time is it\" (0 turns before it)", shown.get(1).getMsg());
        for (int i = 0; i < 50 && speech.played.isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals("AIChatViewModel", speech.played.get(0));
    }

    /** Records the tags whose playback the speech manager starts. */
    private static final class Speech implements SpeechListener {
        /**
         * Callbacks add to this list while the test thread reads it, so a copy-on-write list keeps
         * each read consistent.
         */
        final List<String> played = new CopyOnWriteArrayList<>();

        @Override
        public void onPartial(String tag) {
            played.add(tag);
        }

        @Override
        public void onComplete(String tag) {
        }
    }
}
