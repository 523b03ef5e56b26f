// Stand-in for Meiqia 3.x (not served by any registry): only the members this app calls.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import java.util.HashMap;
import java.util.Map;

/** Builds the Intent that opens the customer-service chat screen. */
public class MQIntentBuilder {
    /** Intent extra holding the client info (a HashMap<String, String>). */
    private static final String EXTRA_CLIENT_INFO = "clientInfo";

    private final Context context;
    private HashMap<String, String> clientInfo;

    public MQIntentBuilder(Context context) {
        this.context = context;
    }

    public MQIntentBuilder setClientInfo(Map<String, String> clientInfo) {
        this.clientInfo = clientInfo == null ? null : new HashMap<>(clientInfo);
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(context, MQConversationActivity.class);
        if (clientInfo != null) {
            intent.putExtra(EXTRA_CLIENT_INFO, clientInfo);
        }
        return intent;
    }
}
