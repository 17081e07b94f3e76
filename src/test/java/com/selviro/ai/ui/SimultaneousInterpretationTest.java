package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dallavio.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.interp.binding.ActionHandler;
import databinding.ActivitySimulInterpBinding;

@RunWith(RobolectricTestRunner.class)
public class SimultaneousInterpretationTest {

    static void waitForItems(RecyclerView list, int count) throws InterruptedException {
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void recordingStartsRecognitionAndRefusalIsShown() throws Exception {
        SimulInterpActivity activity = Robolectric.buildActivity(SimulInterpActivity.class).setup().get();
        ActivitySimulInterpBinding binding = (ActivitySimulInterpBinding) activity.binding;

        binding.ivRecordStart.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, binding.lavRecordEnd.getVisibility());
        assertFalse(binding.llLanguageIn.isEnabled());
        // The RTASR stand-in refuses while the SDK is not initialised; the refusal is shown.
        VoiceTranslationTest.waitForToast("18000");
    }

    @Test
    public void savedSessionIsListedAndShown() throws Exception {
        // A session left unsaved by an earlier visit, as the screen caches it.
        ActionHandler.getInstance().putStringPref("simul_interp_cache",
                "[{\"id\":1,\"sid\":\"s1\",\"src\":\"你好\",\"tran\":\"Hello\",\"srcLang\":\"cn\",\"tranLang\":\"en\",\"time\":0,\"duration\":1000}]");
        SimulInterpActivity activity = Robolectric.buildActivity(SimulInterpActivity.class).setup().get();
        ActivitySimulInterpBinding binding = (ActivitySimulInterpBinding) activity.binding;
        assertEquals(1, activity.adapter.getItemCount());

        binding.ivSave.performClick();
        assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());

        // Once saved, the session on the screen is cleared.
        for (int i = 0; i < 100 && activity.adapter.getItemCount() > 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, activity.adapter.getItemCount());

        SimulInterpListActivity list = Robolectric.buildActivity(SimulInterpListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_content);
        waitForItems(rows, 1);
        rows.getChildAt(0).performClick();
        Intent show = shadowOf(list).getNextStartedActivity();
        assertEquals(SimulInterpShowActivity.class.getName(), show.getComponent().getClassName());

        SimulInterpShowActivity detail = Robolectric.buildActivity(SimulInterpShowActivity.class, show).setup().get();
        RecyclerView lines = detail.findViewById(R.id.rv_content);
        waitForItems(lines, 1);
        assertEquals("Hello", ((android.widget.TextView) lines.getChildAt(0).findViewById(R.id.tv_trans)).getText().toString());
    }
}
