package com.mellelio.globaltv;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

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
import static org.junit.Assert.assertTrue;

/** A1 and A8: the launcher activity routes by session; an uncaught crash opens the crash screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    static Activity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.mellelio.globaltv");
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
        PrefHelper.setUserLoggedIn(RuntimeEnvironment.getApplication(), 1, "t", "manual", "a@b.example", "A", "", "", "", true, true, false);
        Activity splash = launch();
        assertTrue(splash.isFinishing());
        assertNotNull(TestSupport.started(MainActivity.class));
    }

    @Test
    public void uncaughtCrashOpensCrashScreen() {
        // The crash handler is installed once per JVM and keeps the first test's application; install it for this one.
        Thread.setDefaultUncaughtExceptionHandler(null);
        RuntimeEnvironment.getApplication().onCreate();
        launch();
        SecurityManager previous = System.getSecurityManager();
        // The crash handler ends the process after starting the crash screen; keep the test JVM alive.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        } catch (SecurityException expected) {
            // the process would end here on a device
        } finally {
            System.setSecurityManager(previous);
        }
        Intent started = TestSupport.started(CrashActivity.class);
        assertNotNull(started);
        CrashActivity crash = Robolectric.buildActivity(CrashActivity.class, started).setup().get();
        assertTrue(!crash.isFinishing());
    }
}
