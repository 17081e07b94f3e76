/*
 * Tests EqSettingSpecialActivity against earbuds connected over SPP through
 * Earbuds.connectedOverSpp. Picking the Pop preset must mark it in the button colour, grey out
 * Default, hide the reset icon and show the preset's gains. Renaming custom slot 1 to "Gym" and
 * saving must keep that name in a newly opened activity. Each check waits with Earbuds.settle
 * until the expected state appears.
 */
package com.dallavio.audio.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.dallavio.audio.R;

import app.device.model.DeviceConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EqSettingSpecialTest {

    @Test
    public void pickedPresetIsSetOnTheGalvozoEarbudsAndReadBack() {
        // Each test uses its own address, so the two tests set up separate saved devices.
        Earbuds.connectedOverSpp("11:22:33:44:55:99", 0x5001, "T50 Pro");
        EqSettingSpecialActivity activity = Robolectric.buildActivity(EqSettingSpecialActivity.class).setup().get();
        // Selection is read from text colour: the chosen preset uses button_color and the others
        // use hint_text_color.
        int selected = activity.getColor(R.color.button_color);
        Earbuds.settle(() -> activity.binding.tvDefault.getCurrentTextColor() == selected);
        assertEquals(selected, activity.binding.tvDefault.getCurrentTextColor());
        // On opening, Default is selected and the equaliser shows its gains, within a tolerance of
        // 0.01.
        assertArrayEquals(DeviceConfig.DEFAULT.getGains(), activity.binding.equalizerView.dataValues, 0.01f);

        activity.binding.llPop.performClick();
        Earbuds.settle(() -> activity.binding.tvPop.getCurrentTextColor() == selected);

        assertEquals(selected, activity.binding.tvPop.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.hint_text_color), activity.binding.tvDefault.getCurrentTextColor());
        assertEquals(View.GONE, activity.binding.ivReset.getVisibility());
        assertArrayEquals(DeviceConfig.POP_MUSIC.getGains(), activity.binding.equalizerView.dataValues, 0.01f);
    }

    @Test
    public void renamedCustomEqKeepsItsNameWhenReopened() {
        Earbuds.connectedOverSpp("11:22:33:44:55:9A", 0x5001, "T50 Pro");
        EqSettingSpecialActivity activity = Robolectric.buildActivity(EqSettingSpecialActivity.class).setup().get();
        activity.binding.llCustom1.performClick();
        // Selecting the custom slot makes llOperate visible; it holds the rename and save actions
        // used next.
        Earbuds.settle(() -> activity.binding.llOperate.getVisibility() == View.VISIBLE);

        activity.binding.tvRename.performClick();
        Earbuds.settle(() -> activity.eqSettingHelper.getDialog() != null);
        ((EditText) activity.eqSettingHelper.getDialog().findViewById(R.id.tv_msg)).setText("Gym");
        activity.eqSettingHelper.getDialog().findViewById(R.id.tv_ok).performClick();
        // Waits until the rename dialog has closed before saving.
        Earbuds.settle(() -> !activity.eqSettingHelper.isAdded());
        activity.binding.tvSave.performClick();
        Earbuds.settle(() -> activity.presetManager.getDialog() != null);
        // Confirms the save dialog, then finishes the activity so a new one can be opened.
        activity.presetManager.getDialog().findViewById(R.id.tv_ok).performClick();
        activity.finish();

        EqSettingSpecialActivity reopened = Robolectric.buildActivity(EqSettingSpecialActivity.class).setup().get();
        // The newly built activity must show the saved name on tvCustom1.
        assertEquals("Gym", reopened.binding.tvCustom1.getText().toString());
    }
}
