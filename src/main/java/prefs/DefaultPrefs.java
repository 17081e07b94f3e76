/*
 * Lazy initializer that returns the app's default SharedPreferences. PrefsHolder.appContext must
 * be set before the first invocation.
 */
package prefs;

import android.preference.PreferenceManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultPrefs extends Lambda implements Function0 {
    public static final DefaultPrefs INSTANCE = new DefaultPrefs();

    public DefaultPrefs() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return PreferenceManager.getDefaultSharedPreferences(PrefsHolder.appContext);
    }
}
