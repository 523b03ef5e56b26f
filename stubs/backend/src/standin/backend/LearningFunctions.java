/*
 * Stand-in for the app's backend server (app-middle-server-v4), for tests and the start command
 * only. It is not part of the app.
 */
package standin.backend;

import java.util.Map;

/** The server's functions and paths for exam answers, reference books, the assessment centre and textbook English (issues 10 and 12). */
final class LearningFunctions {

    private LearningFunctions() {
    }

    static void register(Map<String, ParentServer.Function> functions, Map<String, RestApi.Route> routes) {
    }
}
