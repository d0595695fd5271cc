package com.bravalio.susong;

import android.os.Looper;

import backend.StubServer;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

import static org.junit.Assert.assertTrue;

/**
 * A fresh stand-in server for each test class on the port the app's settings name, and a wait
 * for replies that run the main looper meanwhile.
 */
public class ServerRule extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = StubServer.start(8360);
    }

    @Override
    protected void after() {
        server.stop();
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
