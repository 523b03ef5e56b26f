/*
 * Offers two ways into BingActivity: by student number or by school. ButterKnife.bind fills the
 * annotated fields and routes the three click ids to onViewClicked. onViewClicked either closes
 * the screen or opens BingActivity, with or without the isStudentNumEnter flag.
 */
package com.braralor.activity.usercenter;

import com.braralor.ui.use.bing.BingActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braralor.R;
import com.braralor.base.BaseActivity;
import com.braralor.utils.IntentUtil;

public class FillInformationActivity extends BaseActivity {


    @Bind(R.id.text_title_name)
    TextView textTitleName;
    @Bind(R.id.imbtn_back)
    RelativeLayout imbtnBack;
    @Bind(R.id.choose_project_top)
    RelativeLayout chooseProjectTop;
    @Bind(R.id.tv_user_experience)
    TextView tvUserExperience;
    @Bind(R.id.tv_student_number)
    TextView tvStudentNumber;
    @Bind(R.id.tv_school)
    TextView tvSchool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is activity_bing; it must contain every id bound above, or bind throws.
        setContentView(R.layout.activity_bing);
        ButterKnife.bind(this);
        textTitleName.setText("绑定学生");

    }

    /**
     * Fired through debounced listeners, so rapid repeat taps do not open BingActivity twice.
     */
    @OnClick({R.id.imbtn_back, R.id.tv_student_number, R.id.tv_school})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.imbtn_back:
                finish();
                break;
            case R.id.tv_student_number:
                intent = new Intent();
                // Only this path sends isStudentNumEnter as true; the school path starts
                // BingActivity with no extras.
                intent.putExtra("isStudentNumEnter", true);
                IntentUtil.startActivity(BingActivity.class, intent);
                break;
            case R.id.tv_school:
                IntentUtil.startActivity(BingActivity.class);
                break;
        }
    }


}
