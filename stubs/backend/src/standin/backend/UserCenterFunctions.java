/*
 * Stand-in for the app's backend server (app-middle-server-v4), for tests and the start command
 * only. It is not part of the app.
 */
package standin.backend;

import java.util.Map;

/** The server's functions and paths for bind and unbind a student, profile, messages, settings, account deletion, feedback (issue 7). */
final class UserCenterFunctions {

    private UserCenterFunctions() {
    }

    static void register(Map<String, ParentServer.Function> functions, Map<String, RestApi.Route> routes) {
    }
}
