package com.mellelio.globaltv;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** Starts the backend stand-in (stubs/standin) in the test JVM, outside Robolectric's sandbox, before the tests run. */
public class BackendStandIn extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        try {
            standin.backend.Main.main(new String[]{"--data", "stubs/backend-data.json",
                    "--keystore", System.getProperty("standin.keystore"), "--storepass", "changeit"});
        } catch (Exception e) {
            System.err.println("backend stand-in not started here (" + e + "); using the one already running");
        }
    }

    /** Lets a test switch the stand-in to accept card and PayPal payments; it is reset by the test itself. */
    public static void acceptPayments(boolean accepted) throws Exception {
        ClassLoader.getSystemClassLoader().loadClass("standin.backend.Main").getField("paymentsAccepted").setBoolean(null, accepted);
    }
}
