/*
 * Stand-in for the app's backend server (app-middle-server-v4), for tests and the start command
 * only. It is not part of the app.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Small helpers for reading request parameters and shaping records into replies.
 */
final class Json {

    private Json() {
    }

    /**
     * A parameter as text. The app sends some parameters as one-element lists ("pageIndex":[0],
     * "platform":["PARENT"]) and others as plain values; both read the same here. Missing, null or
     * [null] gives null.
     */
    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key)) {
            return null;
        }
        JsonElement e = o.get(key);
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            e = a.size() == 0 ? null : a.get(0);
        }
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A parameter as text, "" when missing. */
    static String text(JsonObject o, String key) {
        String s = str(o, key);
        return s == null ? "" : s;
    }

    static int integer(JsonObject o, String key, int fallback) {
        String s = str(o, key);
        if (s == null || s.trim().isEmpty()) {
            return fallback;
        }
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The named members of record (deep copies), in the given order; absent ones are left out. */
    static JsonObject pick(JsonObject record, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            if (record.has(key)) {
                out.add(key, record.get(key).deepCopy());
            }
        }
        return out;
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }

    /** One page of items; pageIndex counts from 0 as the app sends it. */
    static <T> List<T> page(List<T> items, int pageIndex, int pageSize) {
        if (pageSize <= 0) {
            return new ArrayList<>(items);
        }
        int from = Math.max(0, pageIndex) * pageSize;
        if (from >= items.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + pageSize)));
    }

    /**
     * The data file writes this server's own files as "/static/..."; the app needs whole
     * addresses, so every such string in a reply gets baseUrl put in front.
     */
    static JsonElement absolutize(JsonElement e, String baseUrl) {
        if (e == null || e.isJsonNull()) {
            return e;
        }
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isString() && p.getAsString().startsWith("/static/")) {
                return new JsonPrimitive(baseUrl + p.getAsString());
            }
            return e;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(absolutize(item, baseUrl));
            }
            return out;
        }
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
            out.add(entry.getKey(), absolutize(entry.getValue(), baseUrl));
        }
        return out;
    }
}
