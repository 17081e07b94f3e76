/*
 * Reads a boolean SharedPreferences entry keyed by the Kotlin property's name and falls back to
 * defaultValue when the key is absent. The preferences come from the owner's lazy store, so the
 * first read loads them.
 */
package prefs;

import android.content.SharedPreferences;

import kotlin.jvm.internal.PropertyReference;
import kotlin.reflect.KProperty;

import app.util.StringUtils;

public final class BooleanPrefDelegate {
    public final PrefsHolder owner;
    public final boolean commit;
    public final boolean defaultValue;

    public BooleanPrefDelegate(AppPrefs owner, boolean commit, boolean defaultValue) {
        this.owner = owner;
        this.commit = commit;
        this.defaultValue = defaultValue;
    }

    public final Object read(Object thisRef, KProperty property) {
        StringUtils.checkParameter(thisRef, "thisRef");
        StringUtils.checkParameter(property, "property");
        SharedPreferences preferences = (SharedPreferences) owner.store.getValue();
        // The key is the property name, so a property isFirstRun reads key "isFirstRun". A
        // KProperty that is not a PropertyReference throws ClassCastException.
        String name = ((PropertyReference) property).getName();
        boolean z = this.defaultValue;
        return Boolean.valueOf(preferences.getBoolean(name, z));
    }
}
