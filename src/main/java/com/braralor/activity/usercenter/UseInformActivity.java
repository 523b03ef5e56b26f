/*
 * Shows the signed-in student's saved profile without letting the user edit it. onCreate sets the
 * layout, binds the views through ButterKnife, then init reads the ajia_sp preferences and fills
 * the text views. The back button's click, wired by the generated binder, only finishes the
 * activity. Nothing is written back, so the screen shows whatever the preferences held when it
 * opened.
 */
package com.braralor.activity.usercenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braralor.R;
import com.braralor.base.BaseActivity;

public class UseInformActivity extends BaseActivity  {

    @Bind(R.id.text_title_name)
    TextView textTitleName;
    @Bind(R.id.imbtn_back)
    RelativeLayout imbtnBack;
    @Bind(R.id.myclass_top)
    RelativeLayout myclassTop;
    @Bind(R.id.tv_school)
    TextView tvSchool;
    @Bind(R.id.tv_class)
    TextView tvClass;
    @Bind(R.id.tv_binding_account)
    TextView tvBindingAccount;
    @Bind(R.id.activity_my_class)
    LinearLayout activityMyClass;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_provinceName)
    TextView tvProvinceName;
    @Bind(R.id.tv_grade)
    TextView tvGrade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_infor);
        // Binding must follow setContentView because the binder looks views up in the inflated
        // layout. init must come after binding since it writes to the bound fields.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {

        String student_name;
        String class_name;
        String school_name;
        String grade_name;
        String city_name;
        String province_name;
        boolean hasAddedStudent;
        String phone;

        super.init();

        // Every string key defaults to empty, so a missing value shows as blank text rather than
        // failing.
        SharedPreferences sharedPreferences = getSharedPreferences("ajia_sp", Context.MODE_PRIVATE);
        phone = sharedPreferences.getString("phone", "");
        province_name = sharedPreferences.getString("provinceName","");
        city_name = sharedPreferences.getString("cityName", "");
        student_name = sharedPreferences.getString("studentName", "");
        school_name = sharedPreferences.getString("schoolName", "");
        grade_name = sharedPreferences.getString("gradeName", "");
        class_name = sharedPreferences.getString("className", "");
        hasAddedStudent = sharedPreferences.getBoolean("hasAddedStudent", false);

        tvGrade.setText(grade_name);
        tvClass.setText(class_name);
        tvName.setText(student_name);
        tvSchool.setText(school_name);
        // Province and city are joined with no separator: provinceName "A" and cityName "B"
        // display as "AB".
        tvProvinceName.setText(province_name + city_name);
        // The phone is shown only when a student has been added; otherwise tvBindingAccount keeps
        // the text from the layout.
        if (hasAddedStudent) {
            tvBindingAccount.setText(phone);
        }
    }



    @OnClick(R.id.imbtn_back)
    public void onViewClicked() {
        finish();
    }
}
