// Stand-in for the akexorcist LocalizationActivity library (no registry serves it): an AppCompatActivity shown in the saved language.
package com.akexorcist.localizationactivity.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate;

public class LocalizationActivity extends AppCompatActivity {
    private final LocalizationActivityDelegate delegate = new LocalizationActivityDelegate(this);

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(delegate.attachBaseContext(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        delegate.onResume();
    }

    /** Saves the language and recreates the activity so it comes back in that language. */
    public void setLanguage(String language) {
        delegate.setLanguage(language);
    }
}
