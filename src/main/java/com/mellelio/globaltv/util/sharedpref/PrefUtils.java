/*
 * Wraps one private preferences file in typed getters and setters. Each write opens an editor and
 * calls apply(), which updates the in-memory values at once and saves to disk in the background,
 * so a get straight after a set already sees the new value.
 */
package com.mellelio.globaltv.util.sharedpref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences store; keys are the values in PrefKeys.
 */
public class PrefUtils {

    private static final String PREF_NAME = "globaltv_prefs";

    private final SharedPreferences preferences;

    private PrefUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A light wrapper; Android keeps one SharedPreferences per file, so every instance sees the
     * same values.
     */
    public static PrefUtils getInstance(Context context) {
        return new PrefUtils(context);
    }

    public void setValue(String key, String value) {
        // apply() returns at once and reports no failure. commit() would block and return whether
        // the save succeeded.
        preferences.edit().putString(key, value).apply();
    }

    public void setValue(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void setValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getStringValue(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int getIntValue(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    /**
     * Returns defaultValue when the key is missing, and also after removeKey.
     */
    public boolean getBoolanValue(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void removeKey(String key) {
        preferences.edit().remove(key).apply();
    }
}
