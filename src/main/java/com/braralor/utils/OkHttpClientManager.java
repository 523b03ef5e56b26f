package com.braralor.utils;

import android.os.Handler;
import android.os.Looper;

import com.braralor.http.RxHttpManager;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**
 * File downloads over OkHttp 2 (audio, answer and report PDFs). A download is saved in destDir
 * under the last path segment of the url and its local path is handed to onResponse; all
 * callbacks run on the main thread. Every url first goes through RxHttpManager.redirect.
 */
public class OkHttpClientManager {

    private static final Object TAG = OkHttpClientManager.class;
    private static OkHttpClientManager sInstance;

    private final OkHttpClient client;
    private final Handler mainHandler;

    private OkHttpClientManager() {
        client = new OkHttpClient();
        client.setConnectTimeout(20, TimeUnit.SECONDS);
        client.setReadTimeout(60, TimeUnit.SECONDS);
        client.setWriteTimeout(60, TimeUnit.SECONDS);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static synchronized OkHttpClientManager getInstance() {
        if (sInstance == null) {
            sInstance = new OkHttpClientManager();
        }
        return sInstance;
    }

    /**
     * Saves url into destFileDir as its last path segment, e.g. ".../a/b.mp3" becomes
     * destFileDir/b.mp3.
     */
    public static void downloadAsyn(String url, String destFileDir, ResultCallback<String> callback) {
        getInstance().download(url, destFileDir, getFileName(url), callback);
    }

    /**
     * Saves url into destFileDir as its last path segment plus ".pdf", e.g. ".../r/123" becomes
     * destFileDir/123.pdf.
     */
    public static void downloadAsynsPdf(String url, String destFileDir, ResultCallback<String> callback) {
        getInstance().download(url, destFileDir, getFileName(url) + ".pdf", callback);
    }

    /**
     * Cancels every download still running or queued; their callbacks are not called.
     */
    public void cancel() {
        client.cancel(TAG);
    }

    private void download(final String url, final String destFileDir, final String fileName,
                          final ResultCallback<String> callback) {
        final Request request;
        try {
            request = new Request.Builder().url(RxHttpManager.redirect(url)).tag(TAG).build();
        } catch (IllegalArgumentException e) {
            // Not a valid http(s) url.
            sendFailure(new Request.Builder().url("http://invalid/").build(), e, callback);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request failed, IOException e) {
                if (!"Canceled".equals(e.getMessage())) {
                    sendFailure(failed, e, callback);
                }
            }

            @Override
            public void onResponse(Response response) {
                if (!response.isSuccessful()) {
                    sendFailure(response.request(), new IOException("HTTP " + response.code()), callback);
                    try {
                        response.body().close();
                    } catch (IOException ignored) {
                    }
                    return;
                }
                File dir = new File(destFileDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, fileName);
                byte[] buf = new byte[4096];
                try (InputStream is = response.body().byteStream();
                     FileOutputStream fos = new FileOutputStream(file)) {
                    long total = response.body().contentLength();
                    long current = 0;
                    long reported = 0;
                    // Progress is posted about once per percent (at least every 8 KB of data).
                    long step = Math.max(total / 100, 8192);
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        current += len;
                        if (current - reported >= step || current == total) {
                            reported = current;
                            sendProgress((int) current, (int) total, callback);
                        }
                    }
                    fos.flush();
                    sendSuccess(file.getAbsolutePath(), callback);
                } catch (IOException e) {
                    file.delete();
                    if (!"Canceled".equals(e.getMessage())) {
                        sendFailure(response.request(), e, callback);
                    }
                }
            }
        });
    }

    /**
     * The text after the last '/', e.g. "http://h/a/b.pdf" gives "b.pdf".
     */
    private static String getFileName(String path) {
        int separatorIndex = path.lastIndexOf('/');
        return separatorIndex < 0 ? path : path.substring(separatorIndex + 1);
    }

    private void sendFailure(final Request request, final Exception e, final ResultCallback<String> callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(() -> callback.onError(request, e));
    }

    private void sendProgress(final int progress, final int total, final ResultCallback<String> callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(() -> callback.onProgress(progress, total));
    }

    private void sendSuccess(final String path, final ResultCallback<String> callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(() -> callback.onResponse(path));
    }

    /**
     * Download callbacks. onProgress gets the bytes received so far and the total size (-1 when
     * the server does not send it).
     */
    public abstract static class ResultCallback<T> {
        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);

        public void onProgress(int progress, int total) {
        }
    }
}
