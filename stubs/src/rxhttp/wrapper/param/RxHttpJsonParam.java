// Stand-in for RxHttp 2.x (not served by any registry; its generated class): only the members this app calls.
package rxhttp.wrapper.param;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** A POST whose body is a JSON object (Content-Type application/json). */
public class RxHttpJsonParam extends RxHttp<RxHttpJsonParam> {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final JsonObject body = new JsonObject();

    RxHttpJsonParam(String url) {
        super(url);
    }

    /** Adds every member of the JSON object text to the body; null adds nothing. */
    public RxHttpJsonParam addAll(String jsonObject) {
        if (jsonObject == null) {
            return this;
        }
        JsonElement element = JsonParser.parseString(jsonObject);
        if (!element.isJsonObject()) {
            throw new IllegalArgumentException("addAll expects a JSON object: " + jsonObject);
        }
        for (Map.Entry<String, JsonElement> member : element.getAsJsonObject().entrySet()) {
            body.add(member.getKey(), member.getValue());
        }
        return this;
    }

    @Override
    protected RequestBody buildBody() {
        return RequestBody.create(body.toString(), JSON);
    }
}
