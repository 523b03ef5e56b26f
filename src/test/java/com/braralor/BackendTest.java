package com.braralor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.braralor.http.RxHttpManager;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import standin.backend.BackendServer;

/**
 * Base of the app's tests: the backend stand-in runs with the sample data, and the app's HTTP
 * clients are pointed at it.
 */
public abstract class BackendTest {

    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(new File("stubs/backend/sample-data.json"));
        System.setProperty(RxHttpManager.SERVER_PROPERTY, server.getUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(RxHttpManager.SERVER_PROPERTY);
        server.stop();
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
