/*
 * Drives the two-speaker conversation screen through one turn for each speaker, with speech fed
 * through the test microphone after the AI home has finished its gated setup. Each speaker's tap
 * shows that side's animation and leaves the other button disabled until the turn ends. Each
 * sentence must appear in the list tagged for the other speaker's language.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import databinding.ConvBinding;

@RunWith(RobolectricTestRunner.class)
public class ConversationTranslationTest {

    @Test
    public void bothSpeakersTalkInTurnEachTranslatedForTheOther() throws Exception {
        Microphone.homeBehindTheGate();
        ConvTranslationActivity activity = Robolectric.buildActivity(ConvTranslationActivity.class).setup().get();
        ConvBinding binding = (ConvBinding) activity.binding;

        // A's tap animates A's side and leaves A's button to end the turn; B waits.
        binding.ivTalkA.performClick();
        assertEquals(View.VISIBLE, binding.lavTalkA.getVisibility());
        assertTrue(binding.ivTalkA.isEnabled());
        assertFalse(binding.ivTalkB.isEnabled());
        Microphone.say("你好");
        // Waits up to about 10 s for the tagged line. It then advances the main looper's clock by
        // 600 ms so that delayed posts due by then run before A's second tap ends the turn.
        FreeTalkTest.waitForText(binding.rvConv, "[en] 你好");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        binding.ivTalkA.performClick();
        assertTrue(binding.ivTalkB.isEnabled());

        // B answers a moment later.
        Thread.sleep(500);
        binding.ivTalkB.performClick();
        assertEquals(View.VISIBLE, binding.lavTalkB.getVisibility());
        assertTrue(binding.ivTalkB.isEnabled());
        assertFalse(binding.ivTalkA.isEnabled());
        Microphone.say("Hello");
        FreeTalkTest.waitForText(binding.rvConv, "[cn] Hello");
    }
}
