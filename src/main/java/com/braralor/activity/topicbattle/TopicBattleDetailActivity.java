/*
 * Shows a topic detail page whose title bar shows the topicTitle string from the starting intent;
 * the back button closes it.
 */
package com.braralor.activity.topicbattle;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.braralor.R;
import com.braralor.base.BaseActivity;

/**
 * 话题详情: its title is the topic's name from the caller.
 */
public class TopicBattleDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_battle_detail);
        String topicTitle = getIntent().getStringExtra("topicTitle");
        // Without the extra, the title keeps the layout's own text instead of being cleared.
        if (topicTitle != null) {
            ((TextView) findViewById(R.id.text_title_name)).setText(topicTitle);
        }
        // No result is set, so the caller only sees the screen close.
        findViewById(R.id.imbtn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
