/*
 * Handles clicks on the settings screen, with the action code choosing the behaviour. Code 0 asks
 * for confirmation before a server switch, and codes 1, 3 and 4 open one shared picker dialog for
 * language, speed or audio output. Each picker gets its own items, preselected position and
 * listener code, which is 2, 1 or 0. Code 2 closes the screen, codes 5 and 6 open the privacy
 * policy and the user agreement, code 7 starts an email intent, and any other code opens the app's
 * store listing.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dallavio.audio.R;
import com.selviro.ai.ui.SettingsActivity;

import app.assistant.ConfirmDialog;
import app.assistant.PickerDialogFragment;
import app.audio.FeatureLog;
import app.device.AppContext;
import app.manager.AppConfigHolder;
import app.util.StringUtils;

import java.util.Locale;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity instance = activity;
        switch (action) {
            case 0:
                ConfirmDialog serverDialog = instance.tipDialog;
                // The dialog object is reused for every show. It is reconfigured and shown only
                // when isAdded() returns false.
                if (!serverDialog.isAdded()) {
                    serverDialog.title = instance.getString(R.string.tip);
                    serverDialog.message = instance.getString(R.string.server_switch_tip);
                    // Callback code 11 with the activity is attached again on every show.
                    serverDialog.callback = new CallbackDispatcher(11, instance);
                    serverDialog.show(instance.getSupportFragmentManager(), instance.tag);
                }
                break;
            case 1:
                // The language, speed and audio-output pickers share one dialog instance. Items,
                // listener and default position are overwritten on every open, so all three must
                // be set before show.
                PickerDialogFragment langDialog = instance.settingsStore;
                // Unlike the speed and audio pickers, the language picker also needs the activity
                // to be resumed.
                if (!langDialog.isAdded() && instance.resumed) {
                    // If languageOptions is null, the dialog keeps whatever items the previous
                    // picker left in it.
                    if (instance.languageOptions != null) {
                        langDialog.items = instance.languageOptions;
                    }
                    langDialog.listener = new SettingsDialogListener(instance, 2);
                    Locale locale = AppContext.getCurrentLocale();
                    // Preselect the entry matching the current locale; 0 when none matches
                    int pos = 0;
                    // English matches on language alone, but both Chinese entries also need the
                    // country. For example, zh-TW gives 3 and zh-CN gives 2, while zh-HK or pt
                    // gives 0.
                    if (locale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                        pos = 1;
                    } else if (locale.getLanguage().equals(Locale.SIMPLIFIED_CHINESE.getLanguage()) && locale.getCountry().equals(Locale.SIMPLIFIED_CHINESE.getCountry())) {
                        pos = 2;
                    } else if (locale.getLanguage().equals(Locale.TRADITIONAL_CHINESE.getLanguage()) && locale.getCountry().equals(Locale.TRADITIONAL_CHINESE.getCountry())) {
                        pos = 3;
                    } else if (locale.getLanguage().equals(Locale.FRENCH.getLanguage())) {
                        pos = 4;
                    } else if (locale.getLanguage().equals(Locale.GERMAN.getLanguage())) {
                        pos = 5;
                    } else if (locale.getLanguage().equals(Locale.forLanguageTag("ru").getLanguage())) {
                        pos = 6;
                    } else if (locale.getLanguage().equals(Locale.forLanguageTag("vi").getLanguage())) {
                        pos = 7;
                    } else if (locale.getLanguage().equals(Locale.JAPANESE.getLanguage())) {
                        pos = 8;
                    } else if (locale.getLanguage().equals(Locale.ITALIAN.getLanguage())) {
                        pos = 9;
                    } else if (locale.getLanguage().equals(Locale.forLanguageTag("es").getLanguage())) {
                        pos = 10;
                    } else if (locale.getLanguage().equals(Locale.forLanguageTag("uk").getLanguage())) {
                        pos = 11;
                    } else if (locale.getLanguage().equals(Locale.forLanguageTag("th").getLanguage())) {
                        pos = 12;
                    } else if (locale.getLanguage().equals(Locale.forLanguageTag("ko").getLanguage())) {
                        pos = 13;
                    } else if (locale.getLanguage().equals(Locale.forLanguageTag("id").getLanguage())) {
                        pos = 14;
                    }
                    langDialog.defaultPosition = pos;
                    langDialog.show(instance.getSupportFragmentManager(), instance.tag);
                }
                break;
            case 2:
                int flag = instance.DEFAULT_FLAG;
                instance.finish();
                break;
            case 3:
                PickerDialogFragment speedDialog = instance.settingsStore;
                if (!speedDialog.isAdded()) {
                    if (instance.speedOptions != null) {
                        speedDialog.items = instance.speedOptions;
                    }
                    speedDialog.listener = new SettingsDialogListener(instance, 1);
                    // The stored value maps 30 to 0, 50 to 1 and 70 to 2, and any other value to
                    // 0.
                    int speed = AppConfigHolder.config.serverTypeCache;
                    int speedPos = 0;
                    if (speed == 50) {
                        speedPos = 1;
                    } else if (speed == 30) {
                        speedPos = 0;
                    } else if (speed == 70) {
                        speedPos = 2;
                    }
                    speedDialog.defaultPosition = speedPos;
                    speedDialog.show(instance.getSupportFragmentManager(), instance.tag);
                }
                break;
            case 4:
                PickerDialogFragment audioDialog = instance.settingsStore;
                if (!audioDialog.isAdded()) {
                    if (instance.audioOutputOptions != null) {
                        audioDialog.items = instance.audioOutputOptions;
                    }
                    audioDialog.listener = new SettingsDialogListener(instance, 0);
                    // The stored mode is used as the index directly, with no mapping as in the
                    // speed picker.
                    audioDialog.defaultPosition = AppConfigHolder.config.serverTypeMode;
                    audioDialog.show(instance.getSupportFragmentManager(), instance.tag);
                }
                break;
            case 5:
                int flag2 = instance.DEFAULT_FLAG;
                StringUtils.openPrivacyPolicy(instance);
                break;
            case 6:
                int flag3 = instance.DEFAULT_FLAG;
                StringUtils.openUserAgreement(instance);
                break;
            case 7:
                int flag4 = instance.DEFAULT_FLAG;
                Uri uri = Uri.parse("mailto:service@vendor.example");
                // SENDTO with a mailto URI, so only apps that handle that scheme are offered.
                Intent intent = new Intent("android.intent.action.SENDTO", uri);
                try {
                    instance.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    FeatureLog.logError(instance.tag, "No email client installed.");
                }
                break;
            default:
                int flag5 = instance.DEFAULT_FLAG;
                String pkg = instance.getPackageName();
                // Builds a store URI from the package name, so the listing always matches the
                // installed app.
                Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + pkg));
                marketIntent.addFlags(1208483840);
                try {
                    instance.startActivity(marketIntent);
                } catch (ActivityNotFoundException e2) {
                    // Falls back to the web listing for the same package when no app handles the
                    // market URI.
                    Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + pkg));
                    instance.startActivity(browserIntent);
                }
                break;
        }
    }
}
