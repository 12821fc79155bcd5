package com.mellelio.globaltv;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.nio.file.Paths;

/** Starts the backend stand-in (stubs/standin) in the test JVM, outside Robolectric's sandbox, before the tests run. */
public class BackendStandIn extends RunListener {
    private static boolean started;

    @Override
    public void testRunStarted(Description description) {
        if (started) return; // called again for each test class
        started = true;
        try {
            standin.backend.Main.start(Paths.get("stubs/backend-data.json"), Paths.get(System.getProperty("standin.keystore")),
                    "changeit", System.getProperty("standin.host", "127.0.0.1"), 443, 3002);
        } catch (Exception e) {
            System.err.println("backend stand-in not started here (" + e + "); using the one already running");
        }
    }

    /** Lets a test switch the stand-in to accept card and PayPal payments; the test switches it back. */
    public static void acceptPayments(boolean accepted) throws Exception {
        ClassLoader.getSystemClassLoader().loadClass("standin.backend.Main").getField("paymentsAccepted").setBoolean(null, accepted);
    }
}
