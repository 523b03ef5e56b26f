// Stand-in for RxHttp 2.x (not served by any registry; its generated class RxHttp): only the members this app calls.
package rxhttp.wrapper.param;

import com.braralor.parser.ResponseParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.utils.GsonUtil;

/**
 * One HTTP request, built by chained calls and run by OkHttp on Schedulers.io() when the
 * Observable from an as...() method is subscribed; disposing cancels the call. Every request goes
 * through the client given to init (a default client until then); timeouts set here apply to
 * this request only.
 */
public class RxHttp<R extends RxHttp<R>> {
    private static volatile OkHttpClient sClient;

    private final String url;
    private final Headers.Builder headers = new Headers.Builder();
    private long connectTimeout = -1;
    private long readTimeout = -1;
    private long writeTimeout = -1;
    private long rangeStart = -1;
    private boolean connectLastProgress;

    RxHttp(String url) {
        this.url = url;
    }

    /** Sets the client that all requests use. */
    public static void init(OkHttpClient client) {
        sClient = client;
    }

    private static OkHttpClient client() {
        if (sClient == null) {
            synchronized (RxHttp.class) {
                if (sClient == null) {
                    sClient = new OkHttpClient();
                }
            }
        }
        return sClient;
    }

    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(url);
    }

    public static RxHttpJsonParam postJson(String url) {
        return new RxHttpJsonParam(url);
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    /** Accepted; this stand-in has no shared params, headers or converters to leave out. */
    public R setAssemblyEnabled(boolean enabled) {
        return self();
    }

    public R connectTimeout(long millis) {
        connectTimeout = millis;
        return self();
    }

    public R readTimeout(long millis) {
        readTimeout = millis;
        return self();
    }

    public R writeTimeout(long millis) {
        writeTimeout = millis;
        return self();
    }

    /**
     * Asks for bytes startIndex..endIndex (endIndex < 0: to the end). When the server answers 206,
     * asDownload appends to the file; connectLastProgress makes its progress count the bytes
     * before startIndex as done.
     */
    public R setRangeHeader(long startIndex, long endIndex, boolean connectLastProgress) {
        rangeStart = startIndex;
        this.connectLastProgress = connectLastProgress;
        headers.set("Range", "bytes=" + startIndex + "-" + (endIndex < 0 ? "" : String.valueOf(endIndex)));
        return self();
    }

    /** The request body; null sends a GET. */
    protected RequestBody buildBody() {
        return null;
    }

    private Call newCall() {
        RequestBody body = buildBody();
        Request request = new Request.Builder()
                .url(url)
                .headers(headers.build())
                .method(body == null ? "GET" : "POST", body)
                .build();
        OkHttpClient client = client();
        if (connectTimeout >= 0 || readTimeout >= 0 || writeTimeout >= 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (connectTimeout >= 0) {
                builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
            }
            if (readTimeout >= 0) {
                builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
            }
            if (writeTimeout >= 0) {
                builder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
            }
            client = builder.build();
        }
        return client.newCall(request);
    }

    /** Emits what parser makes of the response (a null result is an error). */
    public <T> Observable<T> asParser(Parser<T> parser) {
        return Observable.<T>create(emitter -> {
            Call call = newCall();
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                T result = parser.onParse(response);
                if (result == null) {
                    throw new NullPointerException("the parser returned null for " + url);
                }
                emitter.onNext(result);
                emitter.onComplete();
            } catch (Throwable t) {
                emitter.tryOnError(t);
            }
        }).subscribeOn(Schedulers.io());
    }

    /** Parses the response with the app's ResponseParser. */
    public <T> Observable<T> asResponse(Class<T> type) {
        return asParser(new ResponseParser<T>(type));
    }

    /** Parses the body, a JSON array, into a list of type. */
    public <T> Observable<List<T>> asList(Class<T> type) {
        final Type listType = TypeToken.getParameterized(List.class, type).getType();
        return asParser(response -> {
            List<T> list = GsonUtil.fromJson(successBody(response).string(), listType);
            if (list == null) {
                throw new IOException("empty body from " + response.request().url());
            }
            return list;
        });
    }

    /**
     * Streams the body to destPath and emits destPath. Progress (on percent changes) and the
     * result are delivered on observeOn.
     */
    public Observable<String> asDownload(String destPath, Scheduler observeOn, Consumer<Progress> progressConsumer) {
        Observable<Object> events = Observable.create(emitter -> {
            Call call = newCall();
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                download(response, destPath, emitter);
                emitter.onNext(destPath);
                emitter.onComplete();
            } catch (Throwable t) {
                emitter.tryOnError(t);
            }
        });
        return events.subscribeOn(Schedulers.io())
                .observeOn(observeOn)
                .filter(event -> {
                    if (event instanceof Progress) {
                        progressConsumer.accept((Progress) event);
                        return false;
                    }
                    return true;
                })
                .map(event -> (String) event);
    }

    private void download(Response response, String destPath, ObservableEmitter<Object> emitter) throws IOException {
        ResponseBody body = successBody(response);
        boolean append = response.code() == 206 && rangeStart > 0;
        long done = append && connectLastProgress ? rangeStart : 0;
        long total = body.contentLength() < 0 ? -1 : body.contentLength() + done;
        File file = new File(destPath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        int lastPercent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
            int read;
            while ((read = in.read(buffer)) != -1 && !emitter.isDisposed()) {
                out.write(buffer, 0, read);
                done += read;
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                if (percent != lastPercent && total > 0) {
                    lastPercent = percent;
                    emitter.onNext(new Progress(percent));
                }
            }
        }
        if (lastPercent != 100 && !emitter.isDisposed()) {
            emitter.onNext(new Progress(100));
        }
    }

    private static ResponseBody successBody(Response response) throws IOException {
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            throw new IOException("HTTP " + response.code() + " from " + response.request().url());
        }
        return body;
    }
}
