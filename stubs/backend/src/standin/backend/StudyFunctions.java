/*
 * Stand-in for the app's backend server (app-middle-server-v4), for tests and the start command
 * only. It is not part of the app.
 */
package standin.backend;

import java.util.Map;

/** The server's functions and paths for study reports, exams, wrong questions, VIP and payment (issues 9 and 11). */
final class StudyFunctions {

    private StudyFunctions() {
    }

    static void register(Map<String, ParentServer.Function> functions, Map<String, RestApi.Route> routes) {
    }
}
