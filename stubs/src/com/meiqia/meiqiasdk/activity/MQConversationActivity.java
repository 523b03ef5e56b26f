// Stand-in for Meiqia 3.x (not served by any registry): only the members this app calls.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The chat screen MQIntentBuilder opens. No Meiqia service is reachable from this build, so it
 * only says that the online customer service is unavailable. Must be declared in the manifest.
 */
public class MQConversationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        message.setPadding(pad, pad, pad, pad);
        message.setText("在线客服暂不可用（此版本未包含客服服务）\nOnline customer service is not available in this build.");
        setContentView(message);
    }
}
