package com.melrirel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;


import backend.BackendServer;

import com.sun.net.httpserver.HttpServer;

import com.melrirel.ui.activity.FlashActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared test plumbing: the backend stand-in on this machine, fresh preferences, waiting on the main looper. */
public final class TestSupport {
    private static BackendServer server;
    private static int port;
    private static HttpServer fake;

    /** Starts the backend stand-in once (the setting melrirel.baseUrl points the app at it) and forgets the stored user. */
    public static void setUp() {
        if (System.getProperty("melrirel.baseUrl") == null) {
            server = BackendServer.start(0);
            port = server.port();
            System.setProperty("melrirel.baseUrl", "http://127.0.0.1:" + port);
        }
        UserPreferences.instance = null;
    }

    /** Stops the backend stand-in (a later call to startBackend brings it back on the same port). */
    public static void stopBackend() {
        server.stop();
    }

    /** Stops the backend stand-in and answers every request on its port with this JSON, until startBackend. */
    public static void answerAll(String json) {
        server.stop();
        try {
            fake = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        fake.createContext("/", ex -> {
            ex.getRequestBody().readAllBytes();
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        fake.start();
    }

    public static void startBackend() {
        if (fake != null) {
            fake.stop(0);
            fake = null;
        }
        server = BackendServer.start(port);
    }

    public static BackendServer server() {
        return server;
    }

    public static UserPreferences prefs() {
        return UserPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper (advancing its clock) until the condition holds; HTTP runs on real threads meanwhile. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The start as a user takes it: first start, 同意 (phone permission granted), guest login, main screen; returns the user id. */
    public static String loginAsGuest() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(FlashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        nextStarted();
        waitFor(() -> !prefs().getNowTask().isEmpty());
        return prefs().getUserId();
    }

    /** Waits for the next activity that the app starts and returns its intent. */
    public static Intent nextStarted() {
        final Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return found[0];
    }
}
