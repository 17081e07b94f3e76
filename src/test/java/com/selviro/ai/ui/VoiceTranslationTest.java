/*
 * Robolectric test of the voice translation screen. Holding the talk button with a raw touch down
 * records the sentence and lists it with its translation, and releasing the button stops
 * recording. A new screen, built after the first is destroyed, must show the same conversation.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import databinding.VoiceTranslationActivityBinding;

@RunWith(RobolectricTestRunner.class)
public class VoiceTranslationTest {

    @Test
    public void heldTalkListsTheSpokenSentenceWithItsTranslationKeptForTheNextVisit() throws Exception {
        Microphone.homeBehindTheGate();
        ActivityController<VoiceTranslationActivity> controller = Robolectric.buildActivity(VoiceTranslationActivity.class).setup();
        VoiceTranslationActivity activity = controller.get();
        VoiceTranslationActivityBinding binding = (VoiceTranslationActivityBinding) activity.binding;
        // Both touch events use this time as their down and event time, at coordinates 0,0 of the
        // button.
        long now = SystemClock.uptimeMillis();

        binding.llTalk.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The input language can't be changed while the button is held.
        assertFalse(binding.llLanguageIn.isEnabled());
        Microphone.say("你好");
        FreeTalkTest.waitForText(binding.rvConv, "[en] 你好");

        binding.llTalk.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        assertFalse(activity.isRecording);
        assertTrue(binding.llLanguageIn.isEnabled());

        // Opened again, the screen shows the conversation it left.
        controller.pause().stop().destroy();
        // The first screen has been paused, stopped and destroyed before this one is built.
        VoiceTranslationActivity again = Robolectric.buildActivity(VoiceTranslationActivity.class).setup().get();
        FreeTalkTest.waitForText(((VoiceTranslationActivityBinding) again.binding).rvConv, "[en] 你好");
    }
}
