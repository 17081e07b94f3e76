package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.selviro.ai.constant.Role;

import databinding.ConvBinding;

@RunWith(RobolectricTestRunner.class)
public class ConversationTranslationTest {

    @Test
    public void talkButtonsListenInOppositeDirections() throws Exception {
        ConvTranslationActivity activity = Robolectric.buildActivity(ConvTranslationActivity.class).setup().get();
        ConvBinding binding = (ConvBinding) activity.binding;

        binding.ivTalkA.performClick();
        assertEquals(Role.A, activity.role);
        assertEquals("cn", activity.asrSourceLang);
        assertEquals("en", activity.asrTargetLang);
        // The RTASR stand-in refuses while the SDK is not initialised; the refusal is shown.
        VoiceTranslationTest.waitForToast("18000");
        binding.ivTalkB.performClick();
        assertEquals(Role.A, activity.role);
        // A second tap on A, past the double-tap guard, stops A.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        binding.ivTalkA.performClick();
        assertNull(activity.role);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        binding.ivTalkB.performClick();
        assertEquals(Role.B, activity.role);
        assertEquals("en", activity.asrSourceLang);
        assertEquals("cn", activity.asrTargetLang);
    }
}
