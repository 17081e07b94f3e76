/*
 * Robolectric test that records a spoken sentence on the simultaneous interpretation screen,
 * stops, and saves. It then finds the saved session in the list screen and opens it in the detail
 * screen. waitForItems polls an adapter for at most about 5 seconds until it has count items and
 * asserts that exact count. It then measures and lays out the RecyclerView at 1080 by 1920, so its
 * rows exist as child views that can be clicked.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dallavio.audio.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import databinding.ActivitySimulInterpBinding;

@RunWith(RobolectricTestRunner.class)
public class SimultaneousInterpretationTest {

    static void waitForItems(RecyclerView list, int count) throws InterruptedException {
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, list.getAdapter().getItemCount());
        // Without a layout pass the RecyclerView has no child views, and getChildAt would return
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void spokenSentenceIsInterpretedStopsOnTapAndIsSavedListedAndShown() throws Exception {
        Microphone.homeBehindTheGate();
        SimulInterpActivity activity = Robolectric.buildActivity(SimulInterpActivity.class).setup().get();
        ActivitySimulInterpBinding binding = (ActivitySimulInterpBinding) activity.binding;

        binding.ivRecordStart.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // While recording, the stop button must be visible.
        assertEquals(View.VISIBLE, binding.lavRecordEnd.getVisibility());
        Microphone.say("你好");
        // The screen trims the translation's leading punctuation.
        FreeTalkTest.waitForText(binding.rvContent, "en] 你好");

        // "Tap to stop recording" stops it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        binding.lavRecordEnd.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, binding.lavRecordEnd.getVisibility());
        assertFalse(activity.viewModel.recording);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        binding.ivSave.performClick();
        // Saving must show the saved toast.
        assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        SimulInterpListActivity list = Robolectric.buildActivity(SimulInterpListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_content);
        // Exactly one session must be listed; its first row opens the detail screen through the
        // captured intent.
        waitForItems(rows, 1);
        rows.getChildAt(0).performClick();
        Intent show = shadowOf(list).getNextStartedActivity();
        SimulInterpShowActivity detail = Robolectric.buildActivity(SimulInterpShowActivity.class, show).setup().get();
        FreeTalkTest.waitForText(detail.findViewById(R.id.rv_content), "en] 你好");
    }
}
