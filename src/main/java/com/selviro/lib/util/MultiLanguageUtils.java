package com.selviro.lib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

/**
 * The app's language: a chosen language and country kept in preferences, or, when both are
 * empty, the system's.
 */
public final class MultiLanguageUtils {

    private static final String FILE_NAME = "multi_language";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_COUNTRY = "country";

    private MultiLanguageUtils() {
    }

    /**
     * The saved choice; language "" means follow the system.
     */
    public static Locale getLanguageSetting() {
        SharedPreferences sp = prefs(ContextUtil.getAppContext());
        return new Locale(sp.getString(KEY_LANGUAGE, ""), sp.getString(KEY_COUNTRY, ""));
    }

    /**
     * The locale the app shows: the saved choice, else the system's.
     */
    public static Locale getAppLocale(Context context) {
        SharedPreferences sp = prefs(context);
        String language = sp.getString(KEY_LANGUAGE, "");
        if (language.isEmpty()) {
            return getSystemLocale();
        }
        return new Locale(language, sp.getString(KEY_COUNTRY, ""));
    }

    public static boolean isChinese(Context context) {
        return Locale.CHINESE.getLanguage().equals(getAppLocale(context).getLanguage());
    }

    /**
     * Saves the choice (empty language and country follow the system) and makes it the default
     * locale; screens take it in attachBaseContext when they are recreated.
     */
    public static void changeLanguage(Context context, String language, String country) {
        prefs(context).edit().putString(KEY_LANGUAGE, language).putString(KEY_COUNTRY, country).apply();
        Locale.setDefault(getAppLocale(context));
    }

    /**
     * The context to attach to an activity, its configuration set to the app's locale.
     */
    public static Context attachBaseContext(Context context) {
        Locale locale = getAppLocale(context);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(configuration);
    }

    private static Locale getSystemLocale() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
