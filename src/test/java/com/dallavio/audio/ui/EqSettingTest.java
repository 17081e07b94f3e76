/*
 * Drives the EQ settings screen under Robolectric against earbuds set up through the shared
 * Earbuds helper, reading the result back from the views. The first test picks a preset and checks
 * three things: the preset's row takes the button colour, another row keeps the hint colour, and
 * the curve view's first band moves to -1. The second test selects the second custom EQ, edits and
 * saves its curve, then builds a new activity to show the saved gain is still there. Each test
 * connects under its own address.
 */
package com.dallavio.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.dallavio.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EqSettingTest {

    @Test
    public void pickedPresetIsSetOnTheEarbudsAndShownSelected() {
        // The product id 0x3001 and the name "T30" pick the model that this screen is exercised
        // against; the key and firmware tests use the same pair for it.
        Earbuds.connected("11:22:33:44:55:88", 0x3001, "T30");
        EqSettingActivity activity = Robolectric.buildActivity(EqSettingActivity.class).setup().get();
        int selected = activity.getColor(R.color.button_color);
        // Fresh earbuds report their factory EQ: Default, with no row for a custom EQ.
        Earbuds.settle(() -> activity.binding.tvDefault.getCurrentTextColor() == selected);
        assertEquals(selected, activity.binding.tvDefault.getCurrentTextColor());
        assertEquals(View.GONE, activity.binding.llOperate.getVisibility());

        activity.binding.llPop.performClick();
        // Idling the main looper runs the work the click posted, so the colour and visibility
        // checks below see the updated rows.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(selected, activity.binding.tvPop.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.hint_text_color), activity.binding.tvSlowSong.getCurrentTextColor());
        assertEquals(View.GONE, activity.binding.llOperate.getVisibility());
        // dataValues holds the band gains the curve view draws; after Pop its first band reads -1,
        // compared within 0.01.
        assertEquals(-1f, activity.binding.equalizerView.dataValues[0], 0.01f);
    }

    @Test
    public void customEqIsChosenAndItsCurveKept() {
        Earbuds.connected("11:22:33:44:55:89", 0x3001, "T30");
        EqSettingActivity activity = Robolectric.buildActivity(EqSettingActivity.class).setup().get();
        int selected = activity.getColor(R.color.button_color);
        activity.binding.llCustom2.performClick();
        // The wait condition is the same check the next assertion makes, so the assertion runs
        // only once the selection has been applied.
        Earbuds.settle(() -> activity.binding.tvCustom2.getCurrentTextColor() == selected);
        assertEquals(selected, activity.binding.tvCustom2.getCurrentTextColor());

        // The user drags the first band up to +5 and saves.
        float[] gains = activity.binding.equalizerView.dataValues.clone();
        gains[0] = 5f;
        activity.binding.equalizerView.setDataVal(gains);
        activity.binding.tvSave.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Saving opens a confirmation dialog held by the preset adapter; its OK button commits the
        // edited curve.
        activity.presetAdapter.getDialog().findViewById(R.id.tv_ok).performClick();
        activity.finish();

        // The new activity starts with a fresh view, so finding 5 in band one shows the saved
        // curve outlived the first screen.
        EqSettingActivity reopened = Robolectric.buildActivity(EqSettingActivity.class).setup().get();
        Earbuds.settle(() -> reopened.binding.equalizerView.dataValues[0] == 5f);
        assertEquals(selected, reopened.binding.tvCustom2.getCurrentTextColor());
        assertEquals(5f, reopened.binding.equalizerView.dataValues[0], 0.01f);
    }
}
