/*
 * Listens for changes on two settings switches. Only changes made by a press are applied, so calls
 * to setChecked from code are ignored. Code 0 sets useLocaleServer and stores "voice_wake_up", and
 * any other code sets useDefaultLocale and stores "auto_broadcast". Each change updates the
 * in-memory config first and then saves the value with apply, which writes asynchronously.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.selviro.ai.ui.SettingsActivity;

import app.interp.binding.ActionHandler;
import app.manager.AppConfigHolder;

public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int action;

    /**
     * The listener holds no activity and only writes shared config and preferences.
     */
    public SettingsCheckListener(int action) {
        this.action = action;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        switch (action) {
            case 0:
                int flag = SettingsActivity.DEFAULT_FLAG;
                if (view.isPressed()) {
                    AppConfigHolder.config.useLocaleServer = isChecked;
                    ActionHandler handler = ActionHandler.getInstance();
                    ((SharedPreferences.Editor) handler.context).putBoolean("voice_wake_up", isChecked);
                    ((SharedPreferences.Editor) handler.context).apply();
                }
                break;
            default:
                int flag2 = SettingsActivity.DEFAULT_FLAG;
                if (view.isPressed()) {
                    AppConfigHolder.config.useDefaultLocale = isChecked;
                    ActionHandler handler = ActionHandler.getInstance();
                    ((SharedPreferences.Editor) handler.context).putBoolean("auto_broadcast", isChecked);
                    ((SharedPreferences.Editor) handler.context).apply();
                }
                break;
        }
    }
}
