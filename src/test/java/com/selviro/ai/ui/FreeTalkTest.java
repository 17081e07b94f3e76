/*
 * Checks the free-talk screen: a spoken sentence appears in the list, followed by its tagged
 * translation. The conversation must also be found in a stored preference once the screen is
 * paused and stopped. The static helpers texts and waitForText are also used by the conversation
 * test to poll a view tree for text.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.interp.binding.ActionHandler;
import databinding.FreeTalkBinding;

@RunWith(RobolectricTestRunner.class)
public class FreeTalkTest {

    @Rule
    public final Microphone microphone = new Microphone();

    /** The texts shown in a view and its children, one a line. */
    static String texts(View view) {
        // A TextView yields its text. A ViewGroup yields its children's texts, depth-first. Any
        // other view yields the empty string.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** Waits until the view shows the text. */
    static void waitForText(View view, String text) throws InterruptedException {
        // Polls for up to 200 × 50 ms ≈ 10 s. If it fails, the assertion's message is the text
        // currently shown, which tells what was displayed instead.
        for (int i = 0; i < 200 && !texts(view).contains(text); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(texts(view), texts(view).contains(text));
    }

    @Test
    public void spokenSentenceIsShownTranslatedAndKept() throws Exception {
        Microphone.homeBehindTheGate();
        ActivityController<FreeTalkActivity> controller = Robolectric.buildActivity(FreeTalkActivity.class).setup();
        FreeTalkBinding binding = (FreeTalkBinding) controller.get().binding;

        binding.ivFreeTalk.performClick();
        Microphone.say("你好");
        waitForText(binding.rvConv, "你好");
        waitForText(binding.rvConv, "[en] 你好");

        // The preference is read only after pause and stop, the point at which the test expects
        // the screen to have written its cache.
        controller.pause().stop();
        assertTrue(ActionHandler.getInstance().getStringPref("free_talk_cache", "").contains("[en] 你好"));
    }
}
