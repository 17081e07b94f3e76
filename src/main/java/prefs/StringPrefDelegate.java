/*
 * Reads and writes a string SharedPreferences entry keyed by the Kotlin property name, using the
 * owner's lazily loaded store. A missing key reads as defaultValue.
 */
package prefs;

import android.content.SharedPreferences;

import kotlin.jvm.internal.PropertyReference;
import kotlin.reflect.KProperty;

import app.util.StringUtils;

public final class StringPrefDelegate {
    public final PrefsHolder owner;
    public final boolean commit;
    public final String defaultValue;

    public StringPrefDelegate(AppPrefs owner, boolean commit, String defaultValue) {
        this.owner = owner;
        this.commit = commit;
        this.defaultValue = defaultValue;
    }

    public final Object read(Object thisRef, KProperty property) {
        StringUtils.checkParameter(property, "property");
        SharedPreferences preferences = (SharedPreferences) owner.store.getValue();
        String name = ((PropertyReference) property).getName();
        String def = defaultValue;
        return preferences.getString(name, def);
    }

    public final void write(AppPrefs thisRef, KProperty property, Object obj) {
        SharedPreferences.Editor edit;
        // A value that is not a String throws ClassCastException. A null is passed to putString,
        // which Android treats as removing the key.
        String str = (String) obj;
        StringUtils.checkParameter(property, "property");
        edit = ((SharedPreferences) owner.store.getValue()).edit().putString(((PropertyReference) property).getName(), str);
        StringUtils.checkNotNullExpressionValue(edit, "preferences.edit().putString(property.name, value)");
        // commit writes synchronously and reports success, while apply updates memory at once and
        // writes to disk in the background.
        if (commit) {
            edit.commit();
        } else {
            edit.apply();
        }
    }
}
