/*
 * Runs one voice call with the AI from the chat screen. Opening the call starts and binds the
 * recording service. A spoken sentence then shows with its answer and is read aloud, and mute and
 * unmute work both from the screen and from the service's notification. Hanging up stops and
 * unbinds the service and leaves the call's lines in the resumed chat. The service is built by
 * Robolectric and registered as the target of bindService, and a listener on the shared speech
 * manager records which tags start playback.
 */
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
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.service.AudioRecordService;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ai.AiChatCallModel;
import app.manager.SpeechListener;
import app.manager.SpeechManagerHolder;
import databinding.AIChatBinding;
import databinding.AiChatCallActivityBinding;

@RunWith(RobolectricTestRunner.class)
public class AiChatCallTest {

    @Test
    public void spokenSentenceIsAnsweredReadAloudAndTheCallMutesAndHangsUpIntoTheChatHistory() throws Exception {
        Microphone.homeBehindTheGate();
        Application app = RuntimeEnvironment.getApplication();
        // The service is created here and its binder registered for bindService, so the call
        // screen binds to this same instance and the test can read its fields.
        AudioRecordService service = Robolectric.buildService(AudioRecordService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioRecordService.class), service.onBind(null));
        Speech speech = new Speech();
        // The speech manager is shared, so the listener is removed once the answer has been
        // played.
        SpeechManagerHolder.INSTANCE.addListener(speech);

        // The call is made from the chat, which stops under it.
        ActivityController<AIChatActivity> chat = Robolectric.buildActivity(AIChatActivity.class).setup().pause();
        // The call screen is set up while the chat is only paused.
        ActivityController<AIChatCallActivity> controller = Robolectric.buildActivity(AIChatCallActivity.class).setup();
        // The chat is stopped only after that.
        chat.stop();
        AIChatCallActivity activity = controller.get();
        AiChatCallActivityBinding binding = (AiChatCallActivityBinding) activity.binding;
        // Advancing 600 ms lets delayed start-up work run before the service start and binding are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(AudioRecordService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        AiChatCallModel call = (AiChatCallModel) activity.viewModel.engine;
        assertTrue(call.serviceBound);

        // Waits up to five seconds for the service to be recording, so the sentence is said only
        // once it is listening.
        for (int i = 0; i < 50 && !service.recordingNotification.recording; i++) {
            Thread.sleep(100);
        }
        Microphone.say("What time is it");
        List<AIChatListItem> shown = activity.adapter.getCurrentList();
        for (int i = 0; i < 100 && shown.size() < 2; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shown = activity.adapter.getCurrentList();
        }
        assertEquals("What time is it", shown.get(0).getMsg());
        // The reply echoes the prompt that was sent, which puts a fixed instruction in front of
        // the spoken sentence, and reports 0 turns before it because this is the first exchange.
        assertEquals("You asked: \"正常回答以下内容，100字以内(回答中不要提及本句)：What time is it\" (0 turns before it)",
                shown.get(1).getMsg());
        // Playback is tagged by the call model, and the loop polls up to five seconds for that
        // tag.
        for (int i = 0; i < 50 && !speech.played.contains("AIChatCallModelImpl"); i++) {
            Thread.sleep(100);
        }
        SpeechManagerHolder.INSTANCE.removeListener(speech);
        assertTrue(speech.played.toString(), speech.played.contains("AIChatCallModelImpl"));

        // Muting sets the service's flag, hides the call tip and turns the notification's first
        // action into the cancel-mute button.
        binding.viewRecordOrMute.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.muted);
        assertEquals(View.INVISIBLE, binding.tvCallTip.getVisibility());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(activity.getString(R.string.ai_cancel_mute), notification.actions[0].title.toString());
        // The notification's Unmute button comes back to the service as a start command.
        Intent unmute = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        // The saved intent is delivered by hand, as the system would deliver it when the button is
        // tapped.
        service.onStartCommand(unmute, 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.muted);
        assertEquals(View.VISIBLE, binding.tvCallTip.getVisibility());

        binding.viewClose.performClick();
        assertTrue(activity.isFinishing());
        // As on a device, the chat resumes before the call screen stops, and lists the call's lines.
        controller.pause();
        // The chat comes back through restart and resume.
        chat.restart().resume();
        controller.stop().destroy();
        // Stopping and destroying the call screen stops the service and drops the binding, as the
        // next assertion checks.
        assertEquals(AudioRecordService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(call.serviceBound);
        // The spoken line from the call must show up in the chat's own list.
        FreeTalkTest.waitForText(((AIChatBinding) chat.get().binding).rvConv, "What time is it");
    }

    /** Records the tags whose playback the speech manager starts. */
    private static final class Speech implements SpeechListener {
        /**
         * The manager's callbacks add to this list while the test thread polls it, so a
         * copy-on-write list keeps each read consistent.
         */
        final List<String> played = new CopyOnWriteArrayList<>();

        @Override
        public void onPartial(String tag) {
            // Only playback starts are recorded; completion is ignored.
            played.add(tag);
        }

        @Override
        public void onComplete(String tag) {
        }
    }
}
