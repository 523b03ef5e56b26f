/*
 * Stand-in for the app's backend server (app-middle-server-v4), for tests and the start command
 * only. It is not part of the app.
 */
package standin.backend;

import java.util.Map;

/** The server's functions and paths for the home tab, today's knowledge, push targets and start-up popups (issues 8 and 14). */
final class HomeFunctions {

    private HomeFunctions() {
    }

    static void register(Map<String, ParentServer.Function> functions, Map<String, RestApi.Route> routes) {
    }
}
