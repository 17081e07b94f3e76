package prefs;

import android.content.SharedPreferences;

import lambda.PropertyRef;

import reflect.PropertyInfo;

import app.util.StringUtils;

/**
 * Reads a boolean preference keyed by the property name.
 */
public final class BooleanPrefDelegate {
    public final PrefsHolder owner;
    public final boolean commit;
    public final boolean defaultValue;

    public BooleanPrefDelegate(AppPrefs owner, boolean commit, boolean defaultValue) {
        this.owner = owner;
        this.commit = commit;
        this.defaultValue = defaultValue;
    }

    /**
     * Rejects a null thisRef or property before reading.
     */
    public final Object read(Object thisRef, PropertyInfo property) {
        StringUtils.checkParameter(thisRef, "thisRef");
        StringUtils.checkParameter(property, "property");
        SharedPreferences preferences = (SharedPreferences) owner.store.getValue();
        String name = ((PropertyRef) property).name;
        // Returned when the key is absent from the store.
        boolean z = this.defaultValue;
        return Boolean.valueOf(preferences.getBoolean(name, z));
    }
}
