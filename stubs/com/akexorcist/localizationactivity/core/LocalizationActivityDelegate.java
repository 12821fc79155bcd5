// Stand-in for the akexorcist LocalizationActivity library (no registry serves it): keeps the chosen language and applies it to an activity.
package com.akexorcist.localizationactivity.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LocalizationActivityDelegate {
    private static final String KEY = "language";
    private static String defaultLanguage = "en";
    private final Activity activity;
    private String applied;

    public LocalizationActivityDelegate(Activity activity) {
        this.activity = activity;
    }

    public static void setDefaultLanguage(String language) {
        defaultLanguage = language;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("localization", Context.MODE_PRIVATE);
    }

    public static String getLanguage(Context context) {
        return prefs(context).getString(KEY, defaultLanguage);
    }

    /** Returns base with its resources switched to the saved language. */
    public Context attachBaseContext(Context base) {
        applied = getLanguage(base);
        Locale locale = Locale.forLanguageTag(applied);
        Locale.setDefault(locale);
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        final Resources resources = base.createConfigurationContext(config).getResources();
        return new ContextWrapper(base) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    public void setLanguage(String language) {
        prefs(activity).edit().putString(KEY, language).apply();
        onResume();
    }

    /** Recreates the activity when the saved language is not the one it was built with. */
    public void onResume() {
        if (!getLanguage(activity).equals(applied)) activity.recreate();
    }
}
