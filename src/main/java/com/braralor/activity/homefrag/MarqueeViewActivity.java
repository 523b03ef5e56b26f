package com.braralor.activity.homefrag;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braralor.R;
import com.braralor.base.BaseActivity;
import com.braralor.utils.Utils;

public class MarqueeViewActivity extends BaseActivity {

    TextView tvName;
    TextView tvTime;
    TextView tvContent;
    RelativeLayout imbtnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marquee_view);
        ButterKnife.bind(this);
        tvName.setText(getIntent().getStringExtra("title"));
        tvTime.setText(Utils.timeStamp2Date(getIntent().getStringExtra("time"), "yyyy-MM-dd hh:mm"));
        tvContent.setText(getIntent().getStringExtra("content"));
    }

    public void onViewClicked() {
        finish();
    }
}
