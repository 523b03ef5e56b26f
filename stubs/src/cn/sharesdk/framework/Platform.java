// Stand-in for ShareSDK (not served by any registry): only the members this app calls.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * A share/login platform. No platform service is reachable from this build: share() reports
 * onError to the action listener, showUser() signs in a local account (both posted to the main
 * thread; nothing is reported without a listener).
 */
public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    /** Action codes passed to the listener. */
    private static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean disableSSO;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void SSOSetting(boolean disable) {
        disableSSO = disable;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void share(ShareParams params) {
        fail(ACTION_SHARE, "sharing");
    }

    /**
     * Signs in the account of this device (the system property "sharesdk.<name>.account", else
     * "<name>-user"; account when given) and reports it to the listener's onComplete, its
     * openid/unionid/nickname/icon stored in getDb().
     */
    public void showUser(String account) {
        final PlatformActionListener l = listener;
        final String user = account != null ? account : System.getProperty("sharesdk." + name + ".account", name + "-user");
        db.signIn(user);
        if (l == null) {
            return;
        }
        final HashMap<String, Object> result = new HashMap<>();
        result.put("nickname", user);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, ACTION_USER_INFOR, result);
            }
        });
    }

    private void fail(final int action, String what) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        final Throwable error = new UnsupportedOperationException(
                "ShareSDK is not available in this build; no " + what + " via " + name);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, action, error);
            }
        });
    }

    /** What to share. */
    public static class ShareParams {
        private String title;
        private String titleUrl;
        private String text;
        private String url;
        private Bitmap imageData;
        private int shareType;

        public ShareParams() {
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
