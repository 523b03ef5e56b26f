/*
 * Stand-in for the app's backend server (app-middle-server-v4), for tests and the start command
 * only. It is not part of the app.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The records of the data file, by kind ("users", "students", "banners", ...), plus what the app
 * has sent since the start (sessions, likes, subscriptions, ...), kept in memory only. The data
 * file is read once and never written. Callers hold the store's lock (BackendServer serializes
 * the handlers on it).
 */
final class DataStore {

    private final JsonObject data;
    private final SecureRandom random = new SecureRandom();

    /** token -> phone of the logged-in user. Seeded from the data file's "sessions". */
    private final Map<String, String> sessions = new HashMap<>();
    /** parent class id -> keys of the users who liked it (phone, or "guest:..." without login). */
    private final Map<String, Set<String>> likes = new HashMap<>();
    /** Unbind applications, seeded from the data file's "unbindApplications". */
    final List<JsonObject> unbindApplications = new ArrayList<>();
    /** WeChat subscribe-message confirmations the app forwarded. */
    final List<JsonObject> subscriptions = new ArrayList<>();

    private DataStore(JsonObject data) {
        this.data = data;
        for (JsonObject s : list("sessions")) {
            sessions.put(Json.text(s, "token"), Json.text(s, "phone"));
        }
        for (JsonObject c : list("parentClasses")) {
            Set<String> users = likesOf(Json.text(c, "id"));
            if (c.has("likedBy")) {
                for (JsonElement phone : c.getAsJsonArray("likedBy")) {
                    users.add(phone.getAsString());
                }
            }
        }
        unbindApplications.addAll(list("unbindApplications"));
    }

    static DataStore load(File file) throws IOException {
        try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            JsonElement root = JsonParser.parseReader(in);
            if (!root.isJsonObject()) {
                throw new IOException(file + ": the data file must hold one JSON object");
            }
            return new DataStore(root.getAsJsonObject());
        }
    }

    /** The records of one kind, in file order; an empty list when the file has none. */
    List<JsonObject> list(String kind) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = data.get(kind);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (item.isJsonObject()) {
                    out.add(item.getAsJsonObject());
                }
            }
        }
        return out;
    }

    /** Keeps a new record of kind (in memory only; the data file is never written). */
    void add(String kind, JsonObject record) {
        if (!data.has(kind) || !data.get(kind).isJsonArray()) {
            data.add(kind, new JsonArray());
        }
        data.getAsJsonArray(kind).add(record);
    }

    /** Drops a record of kind (in memory only), e.g. a deleted account. */
    void remove(String kind, JsonObject record) {
        if (data.has(kind) && data.get(kind).isJsonArray()) {
            data.getAsJsonArray(kind).remove(record);
        }
    }

    /** A single-record kind (e.g. "volunteer"), or null. */
    JsonObject object(String kind) {
        JsonElement e = data.get(kind);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** The first record of kind whose key equals value (compared as text), or null. */
    JsonObject find(String kind, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject o : list(kind)) {
            if (value.equals(Json.str(o, key))) {
                return o;
            }
        }
        return null;
    }

    JsonObject user(String phone) {
        return find("users", "phone", phone);
    }

    JsonObject student(String studentId) {
        return Json.isEmpty(studentId) ? null : find("students", "studentId", studentId);
    }

    /** The student bound to this user, or null. */
    JsonObject boundStudent(JsonObject user) {
        return user == null ? null : student(Json.str(user, "studentId"));
    }

    /** The grade of a student id, or -1 when unknown. */
    int gradeOf(String studentId) {
        JsonObject s = student(studentId);
        return s == null ? -1 : Json.integer(s, "grade", -1);
    }

    /** Starts a session for phone and returns its new token. */
    String newSession(String phone) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        sessions.put(token.toString(), phone);
        return token.toString();
    }

    /** The phone logged in with token, or null when the token is unknown. */
    String phoneOf(String token) {
        return Json.isEmpty(token) ? null : sessions.get(token);
    }

    Set<String> likesOf(String parentClassId) {
        return likes.computeIfAbsent(parentClassId, k -> new LinkedHashSet<>());
    }

    /**
     * Whether a record with optional "startDate"/"endDate" (yyyy-MM-dd, both inclusive) is shown
     * today.
     */
    static boolean activeToday(JsonObject record) {
        LocalDate today = LocalDate.now();
        String start = Json.str(record, "startDate");
        String end = Json.str(record, "endDate");
        if (!Json.isEmpty(start) && today.isBefore(LocalDate.parse(start))) {
            return false;
        }
        return Json.isEmpty(end) || !today.isAfter(LocalDate.parse(end));
    }

    /**
     * Whether a record with an optional "grades" list is for this grade: records without the list
     * are for everyone, the others only for a known grade in the list.
     */
    static boolean forGrade(JsonObject record, int grade) {
        if (!record.has("grades")) {
            return true;
        }
        JsonArray grades = record.getAsJsonArray("grades");
        for (JsonElement g : grades) {
            if (g.getAsInt() == grade) {
                return true;
            }
        }
        return false;
    }

    /** Records sorted by their optional "sort" number (stable; records without it keep file order). */
    static List<JsonObject> sorted(List<JsonObject> records) {
        List<JsonObject> out = new ArrayList<>(records);
        out.sort((a, b) -> Integer.compare(Json.integer(a, "sort", 0), Json.integer(b, "sort", 0)));
        return out;
    }
}
