// Stand-in for ShareSDK (not served by any registry): only the members this app calls.
package cn.sharesdk.tencent.qq;

/** Names the QQ platform for ShareSDK.getPlatform. */
public final class QQ {
    public static final String NAME = "QQ";

    private QQ() {
    }
}
