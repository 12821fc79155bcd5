package com.mellelio.globaltv;

import android.app.Application;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate;
import com.mellelio.globaltv.ui.activity.CrashActivity;
import com.mellelio.globaltv.ui.activity.SplashActivity;

/**
 * Sets up the crash screen and the default language before any activity starts.
 */
public class GlobalTvApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // The library's own init provider is not merged into the manifest, so install here.
        CustomActivityOnCrash.install(this);
        CaocConfig.Builder.create()
                .errorActivity(CrashActivity.class)
                .restartActivity(SplashActivity.class)
                .eventListener(new CustomEventListener())
                .apply();
        LocalizationActivityDelegate.setDefaultLanguage("en");
    }
}
