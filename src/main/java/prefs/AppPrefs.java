package prefs;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * The app's settings kept in the default SharedPreferences; each property is stored under its
 * own name.
 */
public final class AppPrefs extends PrefsHolder {
    public static final AppPrefs INSTANCE = new AppPrefs();

    public static final KProperty[] delegatedProperties = {
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppPrefs.class, "cacheEnabled", "getCacheEnabled()Z", 0))
    };

    /**
     * Whether media may be kept in the disk cache; false until set.
     */
    public static final BooleanPrefDelegate cacheEnabledDelegate = booleanPref(INSTANCE);
}
