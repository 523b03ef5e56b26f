/*
 * Stand-in for the app's backend server (app-middle-server-v4), for tests and the start command
 * only. It is not part of the app.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small HTTP server on 127.0.0.1 that answers the app's requests from a JSON data file (see
 * sample-data.json). The app is pointed at it with the system property
 * braralor.server = getUrl(); it keeps each request's path and query, so the paths look like
 * /app-middle-server-v4/api/ParentServer/single and are matched on the part after
 * "/app-middle-server-v4" (RestApi, ParentServer).
 *
 * Every reply is the envelope the app's ResponseParser reads: {"code": 0, "message": "",
 * "result": data} (the same data also under "data", which the beans of the Volley string requests
 * read), with both left out when there is no data; only a successful multiple_data batch is sent
 * as its bare array, which is how the app reads it. Errors carry a non-zero code and
 * the message the app shows (ApiException). Requests that need a login read the "auth-token"
 * header. Strings in replies that start with "/static/" become addresses on this server, which
 * answers /static/*.png|jpg|gif with a 1x1 PNG, *.html with a blank page, *.apk with a small file,
 * and *.pdf and /generate-pdf/* (the report PDFs) with a one-page PDF; a file of that name in the
 * "static" folder beside the data file (PDFs, audio zips, pictures) is sent as it is.
 *
 * Set -Dstandin.backend.log=true (main does) to print one line per request to stderr.
 */
public final class BackendServer {

    private static final String SERVER_PREFIX = "/app-middle-server-v4";
    private static final byte[] TINY_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final DataStore store;
    private final RestApi api = new RestApi();
    private final String url;
    /** Files answered under /static/ (PDFs, audio, pictures): the "static" folder beside the data file. */
    private File staticDir;

    private BackendServer(DataStore store, int port) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "standin-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Starts a server on a free port of 127.0.0.1 with the records of dataFile. */
    public static BackendServer start(File dataFile) throws IOException {
        return start(dataFile, 0);
    }

    /** Starts a server on the given port of 127.0.0.1 (0 = any free port). */
    public static BackendServer start(File dataFile, int port) throws IOException {
        BackendServer backend = new BackendServer(DataStore.load(dataFile), port);
        backend.staticDir = new File(dataFile.getAbsoluteFile().getParentFile(), "static");
        backend.server.start();
        return backend;
    }

    /** "http://127.0.0.1:PORT", the value for the braralor.server property. */
    public String getUrl() {
        return url;
    }

    /** The latest SMS code the server sent (what its receiver reads on the phone), or null. */
    public String lastSmsCode() {
        synchronized (store) {
            return UserCenterFunctions.lastSmsCode(store);
        }
    }

    /** How many WeChat subscribe-message confirmations the app has forwarded (for the tests). */
    public int subscriptionCount() {
        synchronized (store) {
            return store.subscriptions.size();
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Runs the server by hand: BackendServer <data file> [port, default 8080]. */
    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: BackendServer <data file> [port]");
            System.exit(2);
        }
        System.setProperty("standin.backend.log", "true");
        BackendServer backend = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println("backend stand-in listening on " + backend.getUrl() + " (-Dbraralor.server=" + backend.getUrl() + ")");
    }

    static void log(String line) {
        if (Boolean.getBoolean("standin.backend.log")) {
            System.err.println("[backend] " + line);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] requestBody = readAll(exchange.getRequestBody());
            String rawPath = exchange.getRequestURI().getRawPath();
            String path = URLDecoder.decode(rawPath, "UTF-8");
            if (path.startsWith("/static/") || path.startsWith("/generate-pdf/")) {
                serveStatic(exchange, path);
                return;
            }
            int prefix = path.indexOf(SERVER_PREFIX);
            if (prefix >= 0) {
                path = path.substring(prefix + SERVER_PREFIX.length());
            }
            RestApi.Route route = api.find(path);
            if (route == null) {
                log(exchange.getRequestMethod() + " " + rawPath + " -> 404 (no route)");
                send(exchange, 404, envelope(404, "接口不存在", null));
                return;
            }
            Call call = new Call(exchange.getRequestMethod(), path, parseQuery(exchange.getRequestURI().getRawQuery()),
                    parseBody(requestBody), exchange.getRequestHeaders().getFirst("auth-token"), store);
            JsonElement reply;
            try {
                JsonElement data;
                // One request at a time on the store: replies see everything sent before them.
                synchronized (store) {
                    data = route.handle(call);
                }
                data = Json.absolutize(data, url);
                reply = path.equals(RestApi.MULTIPLE_DATA) ? data : envelope(0, "", data);
            } catch (ApiException e) {
                reply = envelope(e.code, e.getMessage(), null);
            }
            log(call.method + " " + path + describe(call) + " -> " + (reply.isJsonObject() ? reply.getAsJsonObject().get("code") : 0));
            send(exchange, 200, reply);
        } catch (RuntimeException e) {
            System.err.println("[backend] " + exchange.getRequestURI() + " failed:");
            e.printStackTrace();
            send(exchange, 500, envelope(500, "服务器内部错误", null));
        } finally {
            exchange.close();
        }
    }

    private static String describe(Call call) {
        return call.body != null && call.body.has("functionName") ? " " + Json.str(call.body, "functionName") : "";
    }

    private static JsonObject envelope(int code, String message, JsonElement result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message == null ? "" : message);
        if (result != null && !result.isJsonNull()) {
            reply.add("result", result);
            // The Volley string requests (utils.UtilSendStringRequest) hand the whole reply to beans
            // that read {code, data}; ResponseParser and UtilSendRequest read result first.
            reply.add("data", result);
        }
        return reply;
    }

    private static void send(HttpExchange exchange, int status, JsonElement reply) throws IOException {
        send(exchange, status, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private void serveStatic(HttpExchange exchange, String path) throws IOException {
        String lower = path.toLowerCase();
        File file = new File(staticDir, path.substring("/static/".length()));
        if (file.isFile() && file.getCanonicalPath().startsWith(staticDir.getCanonicalPath() + File.separator)) {
            String type = lower.endsWith(".pdf") ? "application/pdf" : lower.endsWith(".zip") ? "application/zip"
                    : lower.endsWith(".png") ? "image/png"
                    : lower.endsWith(".mp3") ? "audio/mpeg" : lower.endsWith(".wav") ? "audio/wav" : "application/octet-stream";
            send(exchange, 200, type, java.nio.file.Files.readAllBytes(file.toPath()));
            return;
        }
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif")) {
            send(exchange, 200, "image/png", TINY_PNG);
        } else if (lower.endsWith(".pdf") || lower.startsWith("/generate-pdf/")) {
            send(exchange, 200, "application/pdf", pdf(path));
        } else if (lower.endsWith(".html")) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path
                    + "</title></head><body></body></html>";
            send(exchange, 200, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        } else if (lower.endsWith(".apk")) {
            // A small stand-in package (not installable) for the app's update download.
            send(exchange, 200, "application/vnd.android.package-archive", new byte[64 * 1024]);
        } else {
            send(exchange, 404, "text/plain;charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A one-page PDF (A4) that names its path: what the report, wrong-question and practice PDFs are here. */
    private static byte[] pdf(String path) {
        String text = path.replaceAll("[^A-Za-z0-9/._-]", "");
        String stream = "BT /F1 12 Tf 50 780 Td (" + text + ") Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return query;
    }

    private static JsonObject parseBody(byte[] bytes) {
        if (bytes.length == 0) {
            return null;
        }
        try {
            JsonElement e = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException notJson) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
