package com.mellelio.globaltv;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicBoolean;

/** Starts the backend stand-in (stubs/standin) in the test JVM, outside Robolectric's sandbox, before the tests run. */
public class BackendStandIn extends RunListener {
    private static boolean started;
    private static standin.backend.Main main;

    @Override
    public void testRunStarted(Description description) {
        if (started) return; // called again for each test class
        started = true;
        try {
            main = standin.backend.Main.start(Paths.get("stubs/backend-data.json"), Paths.get(System.getProperty("standin.keystore")),
                    "changeit", System.getProperty("standin.host", "127.0.0.1"), 443, 3002);
        } catch (Exception e) {
            System.err.println("backend stand-in not started here (" + e + "); using the one already running");
        }
    }

    /** Lets a test switch the stand-in to accept card and PayPal payments; the test switches it back. */
    public static void acceptPayments(boolean accepted) throws Exception {
        ClassLoader.getSystemClassLoader().loadClass("standin.backend.Main").getField("paymentsAccepted").setBoolean(null, accepted);
    }

    /**
     * While the step runs, requests to the path (such as "userApi/search") answer HTTP 500 with no body, as a failing
     * server does, or, with delayMs >= 0, the first of them is answered only after that delay. Tests call it through
     * TestSupport, from Robolectric's sandbox.
     */
    public static void intercept(String path, long delayMs, Runnable step) throws Exception {
        Field field = standin.backend.Main.class.getDeclaredField("http");
        field.setAccessible(true);
        HttpServer http = (HttpServer) field.get(main);
        Method handle = standin.backend.Main.class.getDeclaredMethod("handle", HttpExchange.class);
        handle.setAccessible(true);
        AtomicBoolean first = new AtomicBoolean(true);
        http.createContext("/" + path, x -> {
            if (delayMs < 0) {
                x.sendResponseHeaders(500, -1);
                x.close();
                return;
            }
            try {
                if (first.getAndSet(false)) Thread.sleep(delayMs);
                handle.invoke(main, x);
            } catch (Exception e) {
                throw new IOException(e);
            }
        });
        try {
            step.run();
        } finally {
            http.removeContext("/" + path);
        }
    }
}
