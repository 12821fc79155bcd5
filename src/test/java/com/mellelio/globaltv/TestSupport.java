package com.mellelio.globaltv;

import android.content.Intent;
import android.os.Looper;

import com.mellelio.globaltv.util.sharedpref.PrefHelper;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared test steps: wait for the backend stand-in's answers, find the screens the app started. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper (where Retrofit hands its callbacks) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for the given time, letting replies under way arrive. */
    public static void pause(long ms) {
        long end = System.currentTimeMillis() + ms;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private static final AtomicInteger users = new AtomicInteger();

    /** A form POST to the backend stand-in, as the given user (or none): what other devices or the server's admin do. */
    public static JSONObject post(JSONObject user, String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        if (user != null) form.add("id", user.getString("id")).add("token", user.getString("token"));
        for (int i = 0; i + 1 < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        return new JSONObject(new OkHttpClient().newCall(new Request.Builder().url("https://admin.streamapp.example/" + path)
                .post(form.build()).build()).execute().body().string());
    }

    /** Signs up a new user at the backend stand-in and stores its session as the app does; returns the reply. */
    public static JSONObject signInNewUser(boolean creator) {
        clicksOn();
        String email = "user" + System.nanoTime() + "_" + users.incrementAndGet() + "@test.example";
        try {
            JSONObject user = post(null, "userApi/register", "email", email, "name", "Tess " + users.get(), "login_by", "manual",
                    "device_type", "android", "login_type", creator ? "creator" : "viewer", "device_token", "",
                    "password", "secret123", "password_confirmation", "secret123");
            PrefHelper.setUserLoggedIn(RuntimeEnvironment.getApplication(), user.getInt("id"), user.getString("token"), "manual",
                    email, user.optString("name"), "", user.optString("about"), user.optString("picture"), true, true,
                    user.optInt("is_content_creator") == 1);
            return user;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** ButterKnife re-enables clicks by a post on the main looper; a post dropped when a test ends blocks later clicks. */
    public static void clicksOn() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Connections the app makes to its backend fail (sent to a closed port) while the step runs; the chat is left alone. */
    public static void backendUnreachable(Runnable step) {
        ProxySelector previous = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Clients made meanwhile keep this selector, so the chat server stays reachable for later tests.
                return Collections.singletonList("chat-server.example".equals(uri.getHost()) ? Proxy.NO_PROXY
                        : new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            step.run();
        } finally {
            ProxySelector.setDefault(previous);
        }
    }

    /** Requests the app sent to the given path, from OkHttp's request log. */
    public static int requests(String path) {
        int n = 0;
        for (ShadowLog.LogItem l : ShadowLog.getLogs()) if (l.msg != null && l.msg.startsWith("--> ") && l.msg.contains("/" + path)) n++;
        return n;
    }

    /** While the step runs, the backend stand-in answers requests to the path with HTTP 500 and no body. */
    public static void serverError(String path, Runnable step) {
        intercept(path, -1, step);
    }

    /** While the step runs, the backend stand-in answers the first request to the path only after the delay. */
    public static void slowFirst(String path, long delayMs, Runnable step) {
        intercept(path, delayMs, step);
    }

    /** Calls BackendStandIn.intercept as loaded outside the sandbox, where the stand-in runs. */
    private static void intercept(String path, long delayMs, Runnable step) {
        try {
            ClassLoader.getSystemClassLoader().loadClass(BackendStandIn.class.getName())
                    .getMethod("intercept", String.class, long.class, Runnable.class).invoke(null, path, delayMs, step);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Error) throw (Error) e.getCause();
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The last activity intent started for the given class since the previous call, or null. */
    public static Intent started(Class<?> activity) {
        Intent found = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(activity.getName())) found = i;
        }
        return found;
    }
}
