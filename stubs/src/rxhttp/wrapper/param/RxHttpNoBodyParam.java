// Stand-in for RxHttp 2.x (not served by any registry; its generated class): only the members this app calls.
package rxhttp.wrapper.param;

/** A request without a body (GET). */
public class RxHttpNoBodyParam extends RxHttp<RxHttpNoBodyParam> {
    RxHttpNoBodyParam(String url) {
        super(url);
    }
}
