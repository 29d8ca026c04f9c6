/*
 * Gives each test a fresh stub server: startServer runs before each test and stopServer after it.
 * In between, the JVM proxy properties send the app's plain HTTP requests to that server. Tests
 * may call proxyTo to redirect requests to another server. await drives the Robolectric main
 * looper so callbacks posted by background work are delivered.
 */
package com.jm.imagetext;

import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stub backend and points the JVM's HTTP proxy at it, so every host the app names reaches it. */
public abstract class AppTestBase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0);
        proxyTo(server.getPort());
    }

    @After
    public void stopServer() {
        server.stop();
        // The loader is a process-wide singleton: the next test's MyApplication initialises it anew.
        ImageLoader.getInstance().destroy();
    }

    protected static void proxyTo(int port) {
        // These are JVM-wide properties, so they stay set, even across tests, until proxyTo runs
        // again.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Runs the main looper, its clock too, until condition holds, failing after about 10 s. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 20 ms come to 10 s of looper time, and the 20 ms sleeps give background
        // threads about as long again in real time.
        for (int i = 0; i < 500; i++) {
            // The looper is idled before the first check, so even a condition that already holds
            // gets one 20 ms step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
