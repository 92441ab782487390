package com.dorletec.babayenglish;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Starts the stub server for each test, points the app at it and lets the host play media. */
public abstract class AppTestBase {
    StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(new File("stubs/server/data"), 0);
        System.setProperty(HttpUtils.SERVER_PROPERTY, server.url());
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(HttpUtils.SERVER_PROPERTY);
    }

    /** Lets time pass on the main looper until condition holds, for work that a thread does in real time. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
