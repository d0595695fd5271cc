package com.bravalio.susong;

import android.net.Uri;
import android.os.Looper;

import backend.StubServer;

import com.bravalio.susong.base.PublicStaticData;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A fresh stand-in server for each test on the port of the app's base_url setting, a login that
 * stores a seeded user's session as the login screen does, and a wait for replies.
 */
public class ServerRule extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        // Glide is a static singleton that outlives each test's main looper: a fresh one per test, so
        // a load whose reply a previous test's looper dropped isn't joined and waited on forever.
        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null);
        up();
    }

    /** Requests fail from now on, until {@link #up}. */
    public void down() {
        server.stop();
    }

    /** A fresh server (seeded state, no sessions) on the port of base_url. */
    public void up() throws IOException {
        server = StubServer.start(Uri.parse(baseUrl()).getPort());
    }

    @Override
    protected void after() {
        server.stop();
    }

    private static String baseUrl() {
        return RuntimeEnvironment.getApplication().getString(R.string.base_url);
    }

    /** Logs in with a seeded user (mobile 1380000000N) and stores "id" and "token". */
    public static void login(String mobile, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl() + "api/user/login").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("mobile=" + mobile + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        JsonObject reply = new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(1, reply.get("code").getAsInt());
        JsonObject data = reply.getAsJsonObject("data");
        PublicStaticData.sharedPreferences.edit().putInt("id", data.get("id").getAsInt())
                .putString("token", data.get("token").getAsString()).commit();
    }

    public static void waitFor(String what, BooleanSupplier done) {
        ShadowPausedLooper mainLooper = Shadow.extract(Looper.getMainLooper());
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!done.getAsBoolean() && System.nanoTime() < deadline) {
            mainLooper.poll(100);
            mainLooper.idle();
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }
}
