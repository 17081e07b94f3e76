/*
 * Pairs the settings screen with a code for which picker it serves: 0 audio output, 1 speed, 2
 * language.
 */
package app.listeners;

import com.selviro.ai.ui.SettingsActivity;

import app.assistant.PickerListener;

public final class SettingsDialogListener implements PickerListener {
    public final SettingsActivity activity;
    public final int action;

    public SettingsDialogListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
