/*
 * Robolectric tests of the settings screen. The pickers and switches must write their choices to
 * the "shared_preferences_ai" preferences, and the privacy row must open a web page. pick opens a
 * picker row, sets the wheel in settingsStore's dialog and confirms it, idling the main looper
 * after each click. Static state outlives a test, so setup clears the open-screen list and
 * tearDown puts back the four config fields the tests change.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import app.manager.AppConfigHolder;
import app.manager.TbHolder;

import com.dallavio.audio.R;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void forgetEarlierScreens() {
        // Screens of earlier tests in this JVM stay in the open-screen list that a language change re-creates.
        TbHolder.instance.activities.clear();
    }

    @After
    public void tearDown() {
        AppConfigHolder.config.enableVoiceAssistant = true;
        AppConfigHolder.config.enableDebug = false;
        AppConfigHolder.config.serverSelectable = false;
        AppConfigHolder.config.serverTypeCache = 50;
    }

    /**
     * Opens the picker behind rowId, sets its wheel to position and confirms the choice.
     */
    private static void pick(SettingsActivity settings, int rowId, int position) {
        settings.findViewById(rowId).performClick();
        // Idling shows the dialog, so getDialog below finds it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = settings.settingsStore.getDialog();
        ((OptionWheelLayout) dialog.findViewById(R.id.wheel_option)).getWheelView().setValue(position);
        dialog.findViewById(R.id.tv_ok).performClick();
        // Lets the confirmed choice reach the row's label and the preferences before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickersSaveSpeedOutputAndLanguage() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SharedPreferences prefs = settings.getSharedPreferences("shared_preferences_ai", Context.MODE_PRIVATE);

        // Position 2 on the speed picker must show the fast label and store 70. The default of 0
        // makes a missing key fail.
        pick(settings, R.id.ll_voice_speed, 2);
        assertEquals(settings.getString(R.string.fast), ((TextView) settings.findViewById(R.id.tv_tts_speed)).getText().toString());
        assertEquals(70, prefs.getInt("tts_voice_speed", 0));

        // Position 2 on the output picker must select the earphone and store 2 under
        // broadcast_preference.
        pick(settings, R.id.ll_broadcast_preference, 2);
        assertEquals(settings.getString(R.string.earphone), ((TextView) settings.findViewById(R.id.tv_broadcast_preference)).getText().toString());
        assertEquals(2, prefs.getInt("broadcast_preference", 0));

        // Position 4 on the language picker must store "fr".
        pick(settings, R.id.ll_language_select, 4);
        assertEquals("fr", prefs.getString("language", ""));
    }

    @Test
    public void switchesSaveWakeWordAndAutoBroadcast() {
        // With the voice assistant enabled, the wake-word row must be visible, so the flag is set
        // before the screen is built.
        AppConfigHolder.config.enableVoiceAssistant = true;
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SharedPreferences prefs = settings.getSharedPreferences("shared_preferences_ai", Context.MODE_PRIVATE);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_voice_wake_up).getVisibility());

        Switch wake = settings.findViewById(R.id.sw_voice_wake_up);
        boolean wakeBefore = wake.isChecked();
        // Each switch is marked pressed before its click, as it would be under a finger, and its
        // state is expected to flip.
        wake.setPressed(true);
        wake.performClick();
        Switch broadcast = settings.findViewById(R.id.sw_automatic_broadcast);
        boolean broadcastBefore = broadcast.isChecked();
        broadcast.setPressed(true);
        broadcast.performClick();

        // Each preference default is the switch's old state, so a missing key fails just as an
        // unchanged value does.
        assertEquals(!wakeBefore, prefs.getBoolean("voice_wake_up", wakeBefore));
        // Turning the wake-word switch must also set useLocaleServer to the switch's new state.
        assertEquals(!wakeBefore, AppConfigHolder.config.useLocaleServer);
        assertEquals(!broadcastBefore, prefs.getBoolean("auto_broadcast", broadcastBefore));
    }

    @Test
    public void policyLinkOpensWebPageAndServerRowNeedsALicence() {
        AppConfigHolder.config.enableDebug = true;
        AppConfigHolder.config.serverSelectable = true;
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        // No licence is cached (the licence server refuses), so the server choice stays hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.ll_server_type).getVisibility());

        // The privacy row must start an activity whose class name ends in .WebActivity, with a url
        // extra containing "privacy". The settings screen must not be finishing afterwards.
        settings.findViewById(R.id.ll_privacy_policy).performClick();
        Intent web = shadowOf(settings).getNextStartedActivity();
        assertTrue(web.getComponent().getClassName().endsWith(".WebActivity"));
        assertTrue(web.getStringExtra("url").contains("privacy"));
        assertFalse(settings.isFinishing());
    }
}
