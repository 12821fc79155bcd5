/*
 * Base for the app's activities: it wraps the context for Calligraphy fonts and, on each create,
 * initializes Firebase and caches the user id and session token from preferences. Subclasses read
 * id and token after super.onCreate has run.
 */
package com.mellelio.globaltv.ui.activity;

import android.content.Context;
import android.os.Bundle;

import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate;
import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.mellelio.globaltv.util.sharedpref.PrefUtils;
import com.google.firebase.FirebaseApp;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity extends LocalizationActivity {
    private LocalizationActivityDelegate localizationDelegate = new LocalizationActivityDelegate(this);
    PrefUtils prefUtils;
    int id;
    String token;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy must wrap the context here, before any view is inflated, for its font
        // handling to reach the inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Called on every activity create, before preferences are read.
        FirebaseApp.initializeApp(this);
        prefUtils = PrefUtils.getInstance(this);
        // If reading preferences throws, the trace is printed; id keeps Java's default 0 instead
        // of -1, and token stays null instead of an empty string.
        try {
            id = prefUtils.getIntValue("userId", -1);
            token = prefUtils.getStringValue("session_token", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
