package prefs;

import android.preference.PreferenceManager;

import functions.Provider;

import lambda.ArityFunction;

public final class DefaultPrefs extends ArityFunction implements Provider {
    public static final DefaultPrefs INSTANCE = new DefaultPrefs();

    public DefaultPrefs() {
        super(0);
    }

    @Override // functions.Provider
    public final Object invoke() {
        // PrefsHolder.appContext must be set before the first store access, or this call has no
        // context to use.
        return PreferenceManager.getDefaultSharedPreferences(PrefsHolder.appContext);
    }
}
