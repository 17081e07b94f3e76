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
        Earbuds.connected("11:22:33:44:55:88", 0x3001, "T30");
        EqSettingActivity activity = Robolectric.buildActivity(EqSettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.binding.llPop.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        int selected = activity.getColor(R.color.button_color);
        assertEquals(selected, activity.binding.tvPop.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.hint_text_color), activity.binding.tvSlowSong.getCurrentTextColor());
        assertEquals(View.GONE, activity.binding.llOperate.getVisibility());
        assertEquals(-1f, activity.binding.equalizerView.dataValues[0], 0.01f);
    }
}
