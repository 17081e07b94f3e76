package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dallavio.audio.R;
import com.google.android.material.internal.b_2;
import com.iflytek.sparkchain.core.LLMResult;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.service.AudioRecordService;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ai.AiChatAsrCallbacks;
import ai.AiChatCallModel;
import ai.AiChatCallModelImpl;
import ai.AiChatRtAsrCallbacks;
import app.manager.AppConfigHolder;
import app.manager.SpeechListener;
import app.manager.SpeechManagerHolder;
import app.remote.AzureGptClient;
import databinding.AiChatCallActivityBinding;

@RunWith(RobolectricTestRunner.class)
public class AiChatCallTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        AppConfigHolder.config.aiMode = false;
        AzureGptClient.gptService = null;
        server.shutdown();
    }

    @Test
    public void spokenSentenceIsAnsweredReadAloudAndTheCallMutesAndHangsUp() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"choices\":[{\"index\":0,\"message\":{\"role\":\"assistant\",\"content\":\"It is noon.\"}}]}"));
        server.start();
        AppConfigHolder.config.aiMode = true;
        AppConfigHolder.config.gptBaseUrl = server.url("/").toString();
        AzureGptClient.gptService = null;
        Application app = RuntimeEnvironment.getApplication();
        AudioRecordService service = Robolectric.buildService(AudioRecordService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioRecordService.class), service.onBind(null));
        Speech speech = new Speech();
        SpeechManagerHolder.INSTANCE.addListener(speech);

        ActivityController<AIChatCallActivity> controller = Robolectric.buildActivity(AIChatCallActivity.class).setup();
        AIChatCallActivity activity = controller.get();
        AiChatCallActivityBinding binding = (AiChatCallActivityBinding) activity.binding;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(AudioRecordService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        AiChatCallModelImpl call = (AiChatCallModelImpl) activity.viewModel.engine;
        assertTrue(call.serviceBound);

        // The real-time ASR hands over the finished sentence (status 2) as the SDK does.
        new AiChatAsrCallbacks(call).onResult(new RTASR.RtAsrResult("sid", "What time is it?", "{}", 2,
                new RTASR.TransResult("What time is it?", "", 2)), "AIChatCallModelImpl");
        String body = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        assertTrue(body, body.contains("\"role\":\"user\",\"content\":\"What time is it?\""));
        List<AIChatListItem> shown = activity.adapter.getCurrentList();
        for (int i = 0; i < 50 && shown.size() < 2; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shown = activity.adapter.getCurrentList();
        }
        assertEquals("What time is it?", shown.get(0).getMsg());
        assertEquals("It is noon.", shown.get(1).getMsg());
        for (int i = 0; i < 50 && !speech.played.contains("AIChatCallModelImpl"); i++) {
            Thread.sleep(100);
        }
        SpeechManagerHolder.INSTANCE.removeListener(speech);
        assertTrue(speech.played.toString(), speech.played.contains("AIChatCallModelImpl"));

        binding.viewRecordOrMute.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.muted);
        assertEquals(View.INVISIBLE, binding.tvCallTip.getVisibility());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(activity.getString(R.string.ai_cancel_mute), notification.actions[0].title.toString());
        // The notification's Unmute button comes back to the service as a start command.
        Intent unmute = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        service.onStartCommand(unmute, 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.muted);
        assertEquals(View.VISIBLE, binding.tvCallTip.getVisibility());

        binding.viewClose.performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(AudioRecordService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(call.serviceBound);
    }

    @Test
    public void sparkCallListsTheSentenceAndSpeaksTheStreamedAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AudioRecordService service = Robolectric.buildService(AudioRecordService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioRecordService.class), service.onBind(null));
        Speech speech = new Speech();
        SpeechManagerHolder.INSTANCE.addListener(speech);
        AIChatCallActivity activity = Robolectric.buildActivity(AIChatCallActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AiChatCallModel call = (AiChatCallModel) activity.viewModel.engine;
        assertTrue(call.serviceBound);

        // The sentence is listed although the Spark LLM stand-in refuses it (SDK not initialised);
        // the answer then streams in through the callbacks the model registers on the LLM.
        new AiChatRtAsrCallbacks(call).onResult(new RTASR.RtAsrResult("sid", "What time is it?", "{}", 2,
                new RTASR.TransResult("What time is it?", "", 2)), "AIChatCallModelImpl");
        b_2 llmCallbacks = new b_2(21, call);
        llmCallbacks.onLLMResult(new LLMResult("sid2", 1, "It is ", null, 0, 0), "AIChatCallModelImpl");
        llmCallbacks.onLLMResult(new LLMResult("sid2", 2, "noon.", null, 4, 3), "AIChatCallModelImpl");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        List<AIChatListItem> shown = activity.adapter.getCurrentList();
        assertEquals("What time is it?", shown.get(0).getMsg());
        assertEquals("It is noon.", shown.get(1).getMsg());
        for (int i = 0; i < 50 && !speech.played.contains("AIChatCallModelImpl"); i++) {
            Thread.sleep(100);
        }
        SpeechManagerHolder.INSTANCE.removeListener(speech);
        assertTrue(speech.played.toString(), speech.played.contains("AIChatCallModelImpl"));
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
