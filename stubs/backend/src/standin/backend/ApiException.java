/*
 * Stand-in for the app's backend server (app-middle-server-v4), for tests and the start command
 * only. It is not part of the app.
 */
package standin.backend;

/**
 * A reply with a non-zero code: the envelope carries the code and the message the app shows.
 * Codes used: -1 (an error the app shows as a hint: wrong password, unknown phone, bad request),
 * 401 (not logged in / token not valid: the app clears the session and opens the login screen),
 * -101 (the student is no longer bound to this account), -1011 (an unbind application is pending),
 * 404 (no handler for this functionName).
 */
final class ApiException extends RuntimeException {

    static final int ERROR = -1;
    static final int NOT_LOGGED_IN = 401;
    static final int NOT_BOUND = -101;
    static final int UNBIND_PENDING = -1011;
    static final int UNKNOWN_FUNCTION = 404;

    final int code;

    ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    static ApiException error(String message) {
        return new ApiException(ERROR, message);
    }

    static ApiException notLoggedIn() {
        return new ApiException(NOT_LOGGED_IN, "登录已过期，请重新登录");
    }
}
