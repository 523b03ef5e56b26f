package com.braralor.activity.reports;

import android.os.Bundle;

import com.braralor.R;
import com.braralor.base.BaseActivity;

/**
 * Score report page: hosts ReportCardFrament with its back controls on and loads its report.
 */
public class ReportCardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_card_host);
        ReportCardFrament fragment = ReportCardFrament.newInstance(true);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_report_card, fragment).commitNow();
        fragment.lazyLoadFrament();
    }
}
