// Stand-in for MobSDK/MobPush (not served by any registry): only the members this app calls.
package com.mob.pushsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Push client. This build reaches no push server: alias and tags are only kept in memory, no
 * message is ever delivered to the receivers, and no registration id exists (the callback gets
 * null). Setting or deleting the alias succeeds at once and is reported to the receivers'
 * onAliasCallback (operation 1 = set, 2 = delete; error code 0), on the main thread.
 */
public final class MobPush {
    private static final List<MobPushReceiver> RECEIVERS = new ArrayList<>();
    private static final Set<String> TAGS = new LinkedHashSet<>();
    private static String alias;

    private MobPush() {
    }

    public static synchronized void addPushReceiver(MobPushReceiver receiver) {
        if (receiver != null && !RECEIVERS.contains(receiver)) {
            RECEIVERS.add(receiver);
        }
    }

    public static synchronized void setAlias(String newAlias) {
        alias = newAlias;
        reportAlias(newAlias, 1);
    }

    public static synchronized void deleteAlias() {
        String old = alias;
        alias = null;
        reportAlias(old, 2);
    }

    private static void reportAlias(final String value, final int operation) {
        final List<MobPushReceiver> receivers = new ArrayList<>(RECEIVERS);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (MobPushReceiver receiver : receivers) {
                    receiver.onAliasCallback(com.mob.MobSDK.getContext(), value, operation, 0);
                }
            }
        });
    }

    public static synchronized void addTags(String[] tags) {
        if (tags != null) {
            for (String tag : tags) {
                if (tag != null) {
                    TAGS.add(tag);
                }
            }
        }
    }

    public static synchronized void cleanTags() {
        TAGS.clear();
    }

    /** Tag results go to receivers' onTagsCallback from the push server, which this build lacks. */
    public static void getTags() {
    }

    public static void getRegistrationId(final MobPushCallback<String> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCallback(null);
            }
        });
    }
}
