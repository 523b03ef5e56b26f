/*
 * Shows one notice passed in the intent, with its title, its content and a time formatted by
 * Utils.timeStamp2Date as year-month-day hour:minute. The back button just closes the screen.
 */
package com.braralor.activity.homefrag;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braralor.R;
import com.braralor.base.BaseActivity;
import com.braralor.utils.Utils;

public class MarqueeViewActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.imbtn_back)
    RelativeLayout imbtnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marquee_view);
        ButterKnife.bind(this);
        tvName.setText(getIntent().getStringExtra("title"));
        // The time extra is passed to timeStamp2Date as a string, and the formatted result is
        // shown.
        tvTime.setText(Utils.timeStamp2Date(getIntent().getStringExtra("time"), "yyyy-MM-dd HH:mm"));
        tvContent.setText(getIntent().getStringExtra("content"));
    }

    @OnClick(R.id.imbtn_back)
    public void onViewClicked() {
        finish();
    }
}
