/*
 * Shows a static review-book page from its layout; the only behaviour is the back button, which
 * closes the screen.
 */
package com.braralor.activity.ajiasearch;

import android.os.Bundle;
import android.view.View;

import com.braralor.R;
import com.braralor.base.BaseActivity;

/**
 * 一科的复习本
 */
public class SubjectReviewNoteActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_review_note);
        // The screen holds no state and returns nothing, so finish alone ends it without setting a
        // result.
        findViewById(R.id.imbtn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
