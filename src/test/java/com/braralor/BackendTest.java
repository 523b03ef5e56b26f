package com.braralor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.braralor.base.BaseApplication;
import com.braralor.http.RxHttpManager;
import com.braralor.utils.OkHttpClientManager;
import com.squareup.okhttp.Dispatcher;

import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.request.target.ViewTarget;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.time.Duration;
import java.lang.reflect.Field;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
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

    /** The app's io work (RxHttp's calls run there), counted while queued or running. */
    private static final AtomicInteger ioTasks = new AtomicInteger();
    private static final ExecutorService ioThreads = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "test-io");
        t.setDaemon(true);
        return t;
    });

    @BeforeClass
    public static void countIoWork() {
        Scheduler io = Schedulers.from(task -> {
            ioTasks.incrementAndGet();
            ioThreads.execute(() -> {
                try {
                    task.run();
                } finally {
                    ioTasks.decrementAndGet();
                }
            });
        });
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
    }

    /**
     * ButterKnife's click listeners drop clicks until a runnable they post runs; the flag is static,
     * and a post to a view that left its window never runs.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /**
     * Lets the app's work still under way end in this test: a late reply would otherwise reach the
     * next test's application (e.g. a refreshed token of another user saved in its "ajia_sp"). Runs
     * the main looper until no io work (RxHttp's calls), Volley or OkHttp 2 request or Glide load is
     * left and nothing is due on the looper, since a reply handled there may start the next request. Last, Glide's view
     * tag id, which is process-wide and may be set once (by BaseApplication.onCreate), is cleared:
     * each test starts the application again in the same class loader.
     */
    @After
    public void finishTest() throws Exception {
        awaitRequests();
        for (String name : new String[] {"tagId", "isTagUsedAtLeastOnce"}) {
            Field field = ViewTarget.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("tagId") ? null : Boolean.FALSE);
        }
    }

    /** Runs the main looper until the app's requests under way have ended (at most 10 s). */
    public static void awaitRequests() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while ((ioTasks.get() > 0 || glideLoads() > 0 || otherCalls() > 0 || !shadowOf(Looper.getMainLooper()).isIdle())
                && System.currentTimeMillis() < end);
    }

    /**
     * The requests of the app's other clients not yet delivered: its Volley queue's (each ends on
     * the main looper) and OkHttp 2's (utils.OkHttpClientManager; each posts its end there).
     */
    private static int otherCalls() throws Exception {
        int calls = 0;
        Field queue = BaseApplication.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        Object volley = BaseApplication.getInstance() == null ? null : queue.get(BaseApplication.getInstance());
        if (volley != null) {
            Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
            current.setAccessible(true);
            Set<?> requests = (Set<?>) current.get(volley);
            synchronized (requests) {
                calls += requests.size();
            }
        }
        Field manager = OkHttpClientManager.class.getDeclaredField("sInstance");
        manager.setAccessible(true);
        if (manager.get(null) != null) {
            Field client = OkHttpClientManager.class.getDeclaredField("client");
            client.setAccessible(true);
            Dispatcher dispatcher = ((com.squareup.okhttp.OkHttpClient) client.get(manager.get(null))).getDispatcher();
            calls += dispatcher.getRunningCallCount() + dispatcher.getQueuedCallCount();
        }
        return calls;
    }

    /** Glide's loads not yet delivered (its singleton outlives each test). */
    private static int glideLoads() throws Exception {
        Field instance = Glide.class.getDeclaredField("glide");
        instance.setAccessible(true);
        Object glide = instance.get(null);
        if (glide == null) {
            return 0;
        }
        Field engine = Glide.class.getDeclaredField("engine");
        engine.setAccessible(true);
        Field jobs = Engine.class.getDeclaredField("jobs");
        jobs.setAccessible(true);
        return ((java.util.Map<?, ?>) jobs.get(engine.get(glide))).size();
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
