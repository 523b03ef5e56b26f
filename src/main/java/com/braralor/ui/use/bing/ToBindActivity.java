/*
 * Entry screen for binding a student. It sets its layout, binds its views with ButterKnife and
 * sets its title. Its click handler then finishes, opens an H5 experience page in
 * MainBannerActivity, or starts BingActivity with or without a student-number flag.
 */
package com.braralor.ui.use.bing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braralor.R;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.base.BaseActivity;
import com.braralor.utils.IntentUtil;

/**
 * description：去绑定页面
 */
public class ToBindActivity extends BaseActivity {


    TextView textTitleName;
    RelativeLayout imbtnBack;
    RelativeLayout chooseProjectTop;
    TextView tvUserExperience;
    TextView tvStudentNumber;
    TextView tvSchool;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bing);
        // Binding must come after setContentView so the ids are found in the inflated layout, and
        // before setText, which needs the bound field.
        ButterKnife.bind(this);
        textTitleName.setText("绑定学生");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imbtn_back:
                finish();
                break;
            case R.id.tv_user_experience:
                // The page address travels in the link extra.
                IntentUtil.startActivity(mContext, MainBannerActivity.class, new Intent().putExtra("link", "https://h5.school-app.example/app-middle-resources/appH5/bind.html#/experience"));
                break;
            case R.id.tv_student_number:
                // The school entry below starts the same activity without this extra.
                IntentUtil.startActivity(mContext, BingActivity.class, new Intent().putExtra("isStudentNumEnter", true));
                break;
            case R.id.tv_school:
                IntentUtil.startActivity(mContext, BingActivity.class);
                break;
            // Ids other than the four bound click sources are ignored.
            default:
                break;
        }
    }
}
