/*
 * Stand-in for the app's backend server (app-middle-server-v4), for tests and the start command
 * only. It is not part of the app.
 */
package standin.backend;

import com.google.gson.JsonElement;

import java.util.Map;

/** The server's functions and paths for the home tab, today's knowledge, push targets and start-up popups. */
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
        return RestApi.todayKnowledgePage(call, call.query("userId"));
    }
}
