/*
 * Base for preference owners. Each instance resolves the default SharedPreferences lazily on first
 * store access, and the factory helpers create delegates that apply rather than commit, defaulting
 * to "" or false.
 */
package prefs;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class PrefsHolder {
    public static Context appContext;
    public final Lazy store;

    public PrefsHolder() {
        DefaultPrefs defaultPrefs = DefaultPrefs.INSTANCE;
        store = LazyKt.lazy(defaultPrefs);
    }

    public static StringPrefDelegate stringPref(AppPrefs owner) {
        return new StringPrefDelegate(owner, false, "");
    }

    public static BooleanPrefDelegate booleanPref(AppPrefs owner) {
        return new BooleanPrefDelegate(owner, false, false);
    }
}
