package com.braralor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.braralor.http.RxHttpManager;

import com.bumptech.glide.request.target.ViewTarget;

import okhttp3.OkHttpClient;
import rxhttp.wrapper.param.RxHttp;

import java.io.File;
import java.time.Duration;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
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

    /**
     * Lets the app's requests still under way end in this test: a late reply would otherwise reach
     * the next test's application (e.g. a refreshed token of another user saved in its "ajia_sp").
     * Then runs what they and ButterKnife's click debouncing (a static flag re-enabled from a
     * runnable posted on the main looper) left on the looper. Last, Glide's view tag id, which is
     * process-wide and may be set once (by BaseApplication.onCreate), is cleared: each test starts
     * the application again in the same class loader.
     */
    @After
    public void finishTest() throws Exception {
        Field client = RxHttp.class.getDeclaredField("sClient");
        client.setAccessible(true);
        OkHttpClient http = (OkHttpClient) client.get(null);
        long end = System.currentTimeMillis() + 10000;
        while (http != null && http.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        for (String name : new String[] {"tagId", "isTagUsedAtLeastOnce"}) {
            Field field = ViewTarget.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("tagId") ? null : Boolean.FALSE);
        }
    }

    /**
     * Runs the main looper, 20 ms of its clock at a time (frames and timers run), until the condition
     * holds; replies arrive on other threads.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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
