/*
 * Entry screen offering two query modes, both of which open SelectChooseActivity. onCreate
 * inflates the layout, binds the views through ButterKnife and only then calls init, because init
 * needs textTitleName already bound to set the title.
 */
package com.braralor.activity.newHighTest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braralor.R;
import com.braralor.base.BaseActivity;
import com.braralor.utils.IntentUtil;

public class HighTestActivity extends BaseActivity {


    TextView textTitleName;
    RelativeLayout imbtnBack;
    RelativeLayout chooseProjectTop;
    LinearLayout chooseLayout;
    LinearLayout professionalLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_test);

        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        super.init();
        textTitleName.setText("新高考选科专业查询");
    }

    /**
     * Dispatches on the clicked view's id. The two options differ only in the title extra and in
     * whether isSubjectsEnter is passed as true; the next screen reads that extra with a default
     * of false to decide whether to hide its subject pickers.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imbtn_back:
                finish();
                break;
            case R.id.choose_layout://根据专业选科目
                IntentUtil.startActivity(mContext, SelectChooseActivity.class,
                        new Intent().putExtra("isSubjectsEnter", true).putExtra("tilele", "根据专业选科目"));
                break;
            case R.id.professional_layout://根据科目选专业
                IntentUtil.startActivity(mContext, SelectChooseActivity.class,
                        new Intent().putExtra("tilele", "根据科目选专业"));
                break;
            default:
                break;
        }
    }


}
