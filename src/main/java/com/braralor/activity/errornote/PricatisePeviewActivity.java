/*
 * Shows a static practice-example page from its layout; the only behaviour is the back button,
 * which closes the screen.
 */
package com.braralor.activity.errornote;

import android.os.Bundle;
import android.view.View;

import com.braralor.R;
import com.braralor.base.BaseActivity;

/**
 * 练习示例
 */
public class PricatisePeviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pricatise_peview);
        // The screen holds no state and returns nothing, so finish alone ends it.
        findViewById(R.id.imbtn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
