// Stand-in for RxHttp 2.x (not served by any registry): only the members this app calls.
package rxhttp.wrapper.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/** JSON to object with a shared Gson. */
public final class GsonUtil {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private GsonUtil() {
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T getObject(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
