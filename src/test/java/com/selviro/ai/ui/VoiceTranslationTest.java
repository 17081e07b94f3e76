package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.dallavio.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import databinding.VoiceTranslationActivityBinding;

@RunWith(RobolectricTestRunner.class)
public class VoiceTranslationTest {

    static void waitForToast(String part) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String toast = ShadowToast.getTextOfLatestToast();
            if (toast != null && toast.contains(part)) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no toast with " + part + ", latest: " + ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void holdingTalkStartsRecognitionAndReleasingUnlocksTheScreen() throws Exception {
        VoiceTranslationActivity activity = Robolectric.buildActivity(VoiceTranslationActivity.class).setup().get();
        VoiceTranslationActivityBinding binding = (VoiceTranslationActivityBinding) activity.binding;
        long now = SystemClock.uptimeMillis();

        binding.llTalk.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(activity.isRecording);
        assertFalse(binding.llLanguageIn.isEnabled());
        // The RTASR stand-in refuses while the SDK is not initialised; the refusal is shown.
        waitForToast("18000");

        // Released within a second: the talk is too short to send.
        binding.llTalk.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(activity.getString(R.string.record_too_short), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isRecording);
        assertTrue(binding.llLanguageIn.isEnabled());
    }
}
