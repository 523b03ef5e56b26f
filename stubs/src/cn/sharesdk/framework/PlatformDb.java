// Stand-in for ShareSDK (not served by any registry): only the members this app calls.
package cn.sharesdk.framework;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stored authorisation data of a platform: empty until Platform.showUser signs an account in, then
 * its openid, unionid, nickname and icon.
 */
public class PlatformDb {
    private final JSONObject data = new JSONObject();

    PlatformDb() {
    }

    void signIn(String account) {
        try {
            data.put("openid", "openid-" + account);
            data.put("unionid", "unionid-" + account);
            data.put("nickname", account);
            data.put("icon", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String exportData() {
        return data.toString();
    }
}
