/*
 * Stand-in for the app's backend server (app-middle-server-v4), for tests and the start command
 * only. It is not part of the app.
 */
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The server's functions and paths for the home tab, today's knowledge, push targets and start-up popups (issues 8 and 14). */
final class HomeFunctions {

    private HomeFunctions() {
    }

    static void register(Map<String, ParentServer.Function> functions, Map<String, RestApi.Route> routes) {
        routes.put("/publicity/listTodayKnowledge", HomeFunctions::listTodayKnowledge);
    }

    /**
     * ?pageIndex=&pageSize=&userId=studentId -> TodayMessage {"list": [{id, name, summary, keywords,
     * thumbnail}]}: one page of today's knowledge, newest first, for that student's grade (the
     * entries for everyone without a student); an empty list past the last page.
     */
    private static JsonElement listTodayKnowledge(Call call) {
        int grade = call.store.gradeOf(call.query("userId"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject k : call.store.list("todayKnowledge")) {
            if (DataStore.forGrade(k, grade) && DataStore.activeToday(k)) {
                items.add(k);
            }
        }
        items.sort((a, b) -> Json.text(b, "date").compareTo(Json.text(a, "date")));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject k : Json.page(items, call.queryInt("pageIndex", 0), call.queryInt("pageSize", 10))) {
            list.add(Json.pick(k, "id", "name", "summary", "keywords", "thumbnail"));
        }
        JsonObject reply = new JsonObject();
        reply.add("list", Json.array(list));
        return reply;
    }
}
