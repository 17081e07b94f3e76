/*
 * Tests the key settings screen on two models. In each test the screen shows play_or_pause for one
 * tap, the user opens the option dialog and turns the wheel to position 2, and OK sets the
 * next_song function. On the T30 the test also reads back the key settings that RCSPController
 * holds for the address. The T50 Pro test connects over SPP and waits for its key text before
 * starting.
 */
package com.dallavio.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.dallavio.audio.R;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import app.device.model.KeyAction;
import app.device.model.KeyFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeySettingTest {

    /**
     * Address for the T30 test; the read-back below looks the device up by this same address.
     */
    private static final String MAC = "11:22:33:44:55:99";

    @Test
    public void functionPickedForOneTapIsSetOnTheEarbudsAndShown() {
        // Fresh earbuds: one tap on the left plays or pauses.
        Earbuds.connected(MAC, 0x3001, "T30");
        KeySettingActivity activity = Robolectric.buildActivity(KeySettingActivity.class).setup().get();
        // One idle is enough here for the T30 key text that the first assertion reads.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.play_or_pause), activity.binding.oneClickFun.getText().toString());
        activity.binding.oneClick.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // T30 offers none, previous song, next song, ...: the user turns the wheel to "next song".
        ((OptionWheelLayout) activity.optionDialog.getDialog().findViewById(R.id.wheel_option)).setDefaultPosition(2);
        activity.optionDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.next_song), activity.binding.oneClickFun.getText().toString());
        boolean sent = false;
        // Reads back the key settings list that the controller holds for the device at MAC; OR-ing
        // over every entry makes the order of the list irrelevant.
        for (ADVInfoResponse.KeySettings key : RCSPController.getInstance()
                .getADVInfo(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).getKeySettingsList()) {
            // A match needs key number 0, the CLICK action and the NEXT_SONG function, all
            // compared through the enums' value fields.
            sent |= key.getKeyNum() == 0 && key.getAction() == KeyAction.CLICK.value && key.getFunction() == KeyFunction.NEXT_SONG.value;
        }
        assertTrue(sent);
    }

    @Test
    public void freshT50ProShowsItsKeysAndTakesANewOne() {
        Earbuds.connectedOverSpp("11:22:33:44:55:9B", 0x5001, "T50 Pro");
        KeySettingActivity activity = Robolectric.buildActivity(KeySettingActivity.class).setup().get();
        // Waits on non-empty text instead of a single idle, then checks that the text is
        // play_or_pause.
        Earbuds.settle(() -> activity.binding.oneClickFun.getText().length() > 0);
        assertEquals(activity.getString(R.string.play_or_pause), activity.binding.oneClickFun.getText().toString());

        activity.binding.oneClick.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((OptionWheelLayout) activity.optionDialog.getDialog().findViewById(R.id.wheel_option)).setDefaultPosition(2);
        activity.optionDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        String next = activity.getString(R.string.next_song);
        // OK is followed by a wait on the expected label rather than one idle, and the assertion
        // then repeats that check.
        Earbuds.settle(() -> next.contentEquals(activity.binding.oneClickFun.getText()));
        assertEquals(next, activity.binding.oneClickFun.getText().toString());
    }
}
