package com.selviro.ai.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import databinding.FreeTalkBinding;

@RunWith(RobolectricTestRunner.class)
public class FreeTalkTest {

    @Test
    public void talkButtonStartsASessionAndRefusalIsShown() throws Exception {
        FreeTalkActivity activity = Robolectric.buildActivity(FreeTalkActivity.class).setup().get();
        FreeTalkBinding binding = (FreeTalkBinding) activity.binding;

        binding.ivFreeTalk.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The RTASR stand-in refuses while the SDK is not initialised; the refusal is shown and the
        // language controls stay usable.
        VoiceTranslationTest.waitForToast("18000");
        assertTrue(binding.llLanguageIn.isEnabled());
    }
}
