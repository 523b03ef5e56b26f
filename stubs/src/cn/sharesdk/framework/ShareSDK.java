// Stand-in for ShareSDK (not served by any registry): only the members this app calls.
package cn.sharesdk.framework;

/** Looks up platforms by name. */
public final class ShareSDK {
    private ShareSDK() {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name) {
        };
    }
}
