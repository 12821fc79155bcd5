/*
 * Drives the app from its launcher intent under Robolectric and checks where start-up leads. With
 * no stored session the splash screen stays open and shows login and sign-up buttons; with a
 * session written through PrefHelper it finishes and starts MainActivity. The two crash tests go
 * through CustomActivityOnCrash's CrashActivity, whose one button either restarts into
 * MainActivity or closes the app. withoutExit wraps each step that calls System.exit so the test
 * JVM keeps running.
 */
package com.mellelio.globaltv;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.mellelio.globaltv.ui.activity.CrashActivity;
import com.mellelio.globaltv.ui.activity.MainActivity;
import com.mellelio.globaltv.ui.activity.SplashActivity;
import com.mellelio.globaltv.util.sharedpref.PrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A1 and A8: the launcher activity routes by session; an uncaught crash opens the crash screen (restart or close). */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    static Activity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.mellelio.globaltv");
        // Fails here, with a clear message, if the manifest's launcher entry stops being
        // SplashActivity, instead of in every test that calls launch.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void freshInstallShowsLoginAndSignUp() {
        Activity splash = launch();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.button_login).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.button_signup).getVisibility());
        assertTrue(!splash.isFinishing());
    }

    @Test
    public void storedSessionGoesStraightToMain() {
        // The session must be stored before launch, because the splash picks its route during
        // setup() and is already finishing when the next line runs.
        PrefHelper.setUserLoggedIn(RuntimeEnvironment.getApplication(), 1, "t", "manual", "a@b.example", "A", "", "", "", true, true, false);
        Activity splash = launch();
        assertTrue(splash.isFinishing());
        assertNotNull(TestSupport.started(MainActivity.class));
    }

    /** Runs a step that ends the process on a device (CustomActivityOnCrash calls System.exit); keeps the test JVM alive. */
    private static void withoutExit(Runnable step) {
        SecurityManager previous = System.getSecurityManager();
        // Permits everything except exit, which throws instead. The catch below swallows that
        // throw, so code after the step in the test still runs. This needs a JVM that still lets a
        // SecurityManager be installed.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            step.run();
        } catch (SecurityException expected) {
            // the process would end here on a device
        } finally {
            // Restored in finally, so later tests run under the previous manager even if the step
            // throws some other exception.
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void uncaughtCrashOpensCrashScreenAndRestartStartsTheAppAgain() {
        // The crash handler is installed once per JVM and keeps the first test's application; install it for this one.
        Thread.setDefaultUncaughtExceptionHandler(null);
        RuntimeEnvironment.getApplication().onCreate();
        launch();
        // Hands an exception straight to the default handler, as an uncaught throw on a thread
        // would. The handler must start CrashActivity and then exit, and withoutExit stops the
        // exit.
        withoutExit(() -> Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom")));
        Intent started = TestSupport.started(CrashActivity.class);
        assertNotNull(started);
        CrashActivity crash = Robolectric.buildActivity(CrashActivity.class, started).setup().get();
        assertTrue(!crash.isFinishing());
        Button restart = crash.findViewById(R.id.restartApp);
        assertEquals(crash.getString(R.string.restart_app), restart.getText().toString());
        // Restart also exits the process, so it is wrapped as well. The screen must finish and
        // MainActivity must be started.
        withoutExit(restart::performClick);
        assertTrue(crash.isFinishing());
        assertNotNull(TestSupport.started(MainActivity.class));
    }

    @Test
    public void crashScreenWithoutRestartClosesTheApp() {
        // Passes a CaocConfig with the restart button off under the library's config extra. The
        // same button must then read close_app, and clicking it must not start MainActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrashActivity.class)
                .putExtra("cat.ereza.customactivityoncrash.EXTRA_CONFIG", CaocConfig.Builder.create().showRestartButton(false).get());
        CrashActivity crash = Robolectric.buildActivity(CrashActivity.class, intent).setup().get();
        Button close = crash.findViewById(R.id.restartApp);
        assertEquals(crash.getString(R.string.close_app), close.getText().toString());
        withoutExit(close::performClick);
        assertTrue(crash.isFinishing());
        assertNull(TestSupport.started(MainActivity.class));
    }
}
