// Stand-in for RxHttp 2.x (not served by any registry): only the members this app calls.
package rxhttp.wrapper.parse;

import java.io.IOException;

import okhttp3.Response;

/** Turns the HTTP response of a request into the value that RxHttp.asParser emits. */
public interface Parser<T> {
    T onParse(Response response) throws IOException;
}
