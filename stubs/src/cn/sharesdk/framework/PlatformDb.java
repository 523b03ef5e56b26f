// Stand-in for ShareSDK (not served by any registry): only the members this app calls.
package cn.sharesdk.framework;

/**
 * Stored authorisation data of a platform. This build never authorises, so the export is an empty
 * JSON object.
 */
public class PlatformDb {
    PlatformDb() {
    }

    public String exportData() {
        return "{}";
    }
}
