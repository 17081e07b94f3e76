package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallavio.audio.R;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMResult;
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
import org.robolectric.shadows.ShadowToast;

import app.callback.MultiCallbackHandler;
import app.manager.AppConfigHolder;
import app.manager.SpeechListener;
import app.manager.SpeechManagerHolder;
import app.remote.AzureGptClient;
import databinding.AIChatBinding;

@RunWith(RobolectricTestRunner.class)
public class AiChatTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        AppConfigHolder.config.aiMode = false;
        AzureGptClient.gptService = null;
        server.shutdown();
    }

    @Test
    public void typedQuestionIsAnsweredByGptShownAndReadAloud() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"id\":\"c1\",\"choices\":[{\"index\":0,\"message\":{\"role\":\"assistant\",\"content\":\"Paris.\"}}]}"));
        server.start();
        AppConfigHolder.config.aiMode = true;
        AppConfigHolder.config.gptBaseUrl = server.url("/").toString();
        AzureGptClient.gptService = null;
        Speech speech = new Speech();
        SpeechManagerHolder.INSTANCE.addListener(speech);

        AIChatActivity activity = Robolectric.buildActivity(AIChatActivity.class).setup().get();
        AIChatBinding binding = (AIChatBinding) activity.binding;
        binding.etInput.setText("Capital of France?");
        binding.ivSend.performClick();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/openai/deployments/gpt-4o-mini/chat/completions?api-version=2024-02-15-preview",
                request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"role\":\"user\",\"content\":\"Capital of France?\""));
        assertEquals("", binding.etInput.getText().toString());

        List<AIChatListItem> shown = activity.adapter.getCurrentList();
        for (int i = 0; i < 50 && !(shown.size() == 2 && "Paris.".equals(shown.get(1).getMsg())); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shown = activity.adapter.getCurrentList();
        }
        assertEquals("Capital of France?", shown.get(0).getMsg());
        assertEquals("Paris.", shown.get(1).getMsg());
        RecyclerView list = binding.rvConv;
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        TextView answer = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_src);
        assertEquals("Paris.", answer.getText().toString());

        for (int i = 0; i < 50 && speech.played.isEmpty(); i++) {
            Thread.sleep(100);
        }
        SpeechManagerHolder.INSTANCE.removeListener(speech);
        assertEquals("AIChatViewModel", speech.played.get(0));
    }

    @Test
    public void sparkChatKeepsRefusedQuestionsAndListsAndReadsTheStreamedAnswer() throws Exception {
        AIChatActivity activity = Robolectric.buildActivity(AIChatActivity.class).setup().get();
        AIChatBinding binding = (AIChatBinding) activity.binding;
        binding.ivSend.performClick();
        assertEquals(activity.getString(R.string.please_input_chat), ShadowToast.getTextOfLatestToast());

        // The Spark SDK is not initialised without keys: the LLM stand-in refuses and the question stays typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        binding.etInput.setText("Hello");
        binding.ivSend.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hello", binding.etInput.getText().toString());
        assertEquals(0, activity.adapter.getItemCount());

        // The answer comes in chunks through the callbacks the model registers on the LLM; status 2 ends it.
        Speech speech = new Speech();
        SpeechManagerHolder.INSTANCE.addListener(speech);
        MultiCallbackHandler callbacks = new MultiCallbackHandler(26, activity.viewModel.chatManager);
        callbacks.onLLMResult(new LLMResult("sid1", 1, "Hi, ", null, 0, 0), "1001");
        callbacks.onLLMResult(new LLMResult("sid1", 2, "how can I help?", null, 5, 6), "1001");
        callbacks.onLLMError(new LLMError(10013, "refused", "sid2"), "1002");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        List<AIChatListItem> shown = activity.adapter.getCurrentList();
        assertEquals("Hi, how can I help?", shown.get(0).getMsg());
        assertEquals(activity.getString(R.string.generate_error_content), shown.get(1).getMsg());
        for (int i = 0; i < 50 && speech.played.isEmpty(); i++) {
            Thread.sleep(100);
        }
        SpeechManagerHolder.INSTANCE.removeListener(speech);
        assertEquals("AIChatViewModel", speech.played.get(0));
    }

    /** Records the tags whose playback the speech manager starts. */
    private static final class Speech implements SpeechListener {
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
