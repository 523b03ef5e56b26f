/*
 * Shows a static exam-report page from its layout; the only behaviour is the back button, which
 * closes the screen.
 */
package com.braralor.activity.reports;

import android.os.Bundle;
import android.view.View;

import com.braralor.R;
import com.braralor.base.BaseActivity;

/**
 * 考试报告
 */
public class ReportStoreActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_store);
        // No result is set, so the caller only sees the screen close.
        findViewById(R.id.imbtn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
