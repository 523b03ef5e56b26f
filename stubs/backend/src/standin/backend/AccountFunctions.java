/*
 * Stand-in for the app's backend server (app-middle-server-v4), for tests and the start command
 * only. It is not part of the app.
 */
package standin.backend;

import java.util.Map;

/** The server's functions and paths for log in, register, recover the password, choose the identity (issue 6). */
final class AccountFunctions {

    private AccountFunctions() {
    }

    static void register(Map<String, ParentServer.Function> functions, Map<String, RestApi.Route> routes) {
    }
}
