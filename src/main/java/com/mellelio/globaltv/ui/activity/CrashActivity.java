/*
 * Screen shown after an uncaught crash, built on the CustomActivityOnCrash library. It reads the
 * crash configuration from the launching intent and turns the single button into either a restart
 * action or a close action. If there is no configuration, the screen finishes at once.
 */
package com.mellelio.globaltv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.mellelio.globaltv.R;

public class CrashActivity extends BaseActivity {
    @BindView(R.id.restartApp)
    Button restartApp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash);
        // The button is found directly with findViewById, since this class never calls
        // ButterKnife.bind.
        Button restart = findViewById(R.id.restartApp);

        // Restarting launches MainActivity as the new entry point.
        Intent restartIntent = new Intent(getApplicationContext(), MainActivity.class);
        try {
            final CaocConfig config = CustomActivityOnCrash.getConfigFromIntent(getIntent());

            if (config == null) {
                // No crash configuration available, just close this screen.
                finish();

                return;
            }

            // Restart is offered only when the config enables the button and names an activity
            // class; otherwise the same button closes the app.
            if (config.isShowRestartButton() && config.getRestartActivityClass() != null) {
                restart.setText(R.string.restart_app);
                restart.setOnClickListener(view -> CustomActivityOnCrash.restartApplicationWithIntent(CrashActivity.this, restartIntent, config));
            } else {
                restart.setText(R.string.close_app);
                restart.setOnClickListener(v -> CustomActivityOnCrash.closeApplication(CrashActivity.this, config));
            }
        } catch (Exception e) {
            // Any exception from reading the config leaves the button labelled try-again with no
            // listener set in this method.
            restart.setText(R.string.try_again);
        }
    }

}
