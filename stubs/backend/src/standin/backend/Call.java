/*
 * Stand-in for the app's backend server (app-middle-server-v4), for tests and the start command
 * only. It is not part of the app.
 */
package standin.backend;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * One request as the handlers see it: the path after "/app-middle-server-v4", the query, the JSON
 * body and the login behind the "auth-token" header.
 */
final class Call {

    final String method;
    /** The path after "/app-middle-server-v4" (or the whole path when it has no such part). */
    final String path;
    final Map<String, String> query;
    /** The request body when it is a JSON object, else null. */
    final JsonObject body;
    final String token;
    final DataStore store;

    Call(String method, String path, Map<String, String> query, JsonObject body, String token, DataStore store) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.body = body;
        this.token = token;
        this.store = store;
    }

    /** A query parameter, "" when absent. */
    String query(String name) {
        String v = query.get(name);
        return v == null ? "" : v;
    }

    /** A numeric query parameter, fallback when absent or not a number. */
    int queryInt(String name, int fallback) {
        try {
            return Integer.parseInt(query(name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The logged-in user's record, or null for a guest or a token the server does not know. */
    JsonObject user() {
        String phone = store.phoneOf(token);
        return phone == null ? null : store.user(phone);
    }

    /** The logged-in user's record; without a valid token the reply is code 401. */
    JsonObject requireUser() {
        JsonObject user = user();
        if (user == null) {
            throw ApiException.notLoggedIn();
        }
        return user;
    }

    /** The body, or a -1 reply when the request carried no JSON object. */
    JsonObject requireBody() {
        if (body == null) {
            throw ApiException.error("请求数据格式错误");
        }
        return body;
    }
}
