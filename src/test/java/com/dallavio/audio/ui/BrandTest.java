/*
 * Checks that tapping an earphone kind on BrandActivity starts DeviceScanActivity with that kind's
 * "brand_id" extra and finishes the picker: ll_ear_loop gives 2 and ll_headset gives 4.
 */
package com.dallavio.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dallavio.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrandTest {

    @Test
    public void choosingAnEarphoneKindOpensTheScanForItsBrand() {
        BrandActivity activity = Robolectric.buildActivity(BrandActivity.class).setup().get();
        activity.findViewById(R.id.ll_ear_loop).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceScanActivity.class.getName(), scan.getComponent().getClassName());
        // With default 0, a missing extra fails the assertion instead of throwing.
        assertEquals(2, scan.getIntExtra("brand_id", 0));
        assertTrue(activity.isFinishing());

        // A second activity is built because the first one is already finishing after its tap.
        BrandActivity other = Robolectric.buildActivity(BrandActivity.class).setup().get();
        other.findViewById(R.id.ll_headset).performClick();
        assertEquals(4, shadowOf(other).getNextStartedActivity().getIntExtra("brand_id", 0));
    }
}
