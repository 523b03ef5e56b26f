/*
 * Entry screen for push and link intents that opens the real destination and finishes at once.
 * initData builds the target from the intent's extras when present, otherwise from its data URI.
 * When neither yields one, it falls back to the main-screen intent from JumpUtils. If MainActivity
 * is not already running, TaskStackBuilder starts the target on top of its declared parent stack,
 * so Back leads into the app. onNewIntent repeats this for a reused instance.
 */
package com.braralor.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.TaskStackBuilder;

import com.braralor.ui.main.MainActivity;
import com.braralor.utils.utils.JumpUtils;
import com.braralor.utils.utils.ViewUtils;

public class LinkOneActivity extends Activity {

    private TextView tvTitle, tv;
    private ImageView ivBack;

    private static final String MOB_PUSH_NORMAL_SCHEME_PLAYLOAD_KEY = "data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in initData would still return the first intent and the new
        // link would be ignored.
        setIntent(intent);
        initData();
    }

    private void initData() {
        Intent in = getIntent();
        Uri data = in.getData();
        Bundle bundle = in.getExtras();
        Intent oneIntent = null;
        try {
            // Extras take precedence, so an intent carrying both extras and a URI is parsed from
            // the extras.
            if (bundle != null) {
                oneIntent = JumpUtils.parseBundleIntent(this, bundle);
            } else if (data != null) {
                oneIntent = JumpUtils.parseQueryIntent(this, data);
            }

            if (oneIntent == null) {
                Intent intent = JumpUtils.goMain(this);
                LinkOneActivity.this.startActivity(intent);
            } else {
                if (ViewUtils.isLaunchedActivity(this, MainActivity.class)) {
                    LinkOneActivity.this.startActivity(oneIntent);
                } else {
                    // 主页未启动时补全返回栈
                    TaskStackBuilder.create(this)
                            .addParentStack(oneIntent.getComponent())
                            .addNextIntent(oneIntent).startActivities();
                }
            }
            finish();
        } catch (Exception e) {
            // Any exception while parsing or starting still finishes this screen.
            finish();
        }
    }
}
