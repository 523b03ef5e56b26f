/*
 * Displays the student and account details stored in the ajia_sp shared preferences, read once
 * when initData calls init. The screen closes when the back button is tapped, and it has no
 * presenter and sends no requests.
 */
package com.braralor.ui.use.setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braralor.R;
import com.braralor.mvp.XActivity;

public class UseInformActivity extends XActivity {


    TextView textTitleName;
    RelativeLayout imbtnBack;
    RelativeLayout myclassTop;
    TextView tvSchool;
    TextView tvClass;
    TextView tvBindingAccount;
    LinearLayout activityMyClass;
    TextView tvName;
    TextView tvProvinceName;
    TextView tvGrade;

    public void init() {
        // Missing keys fall back to empty strings and false, so a fresh install shows blank fields
        // rather than failing.
        SharedPreferences sp = getSharedPreferences("ajia_sp", MODE_PRIVATE);
        String phone = sp.getString("phone", "");
        String provinceName = sp.getString("provinceName", "");
        String cityName = sp.getString("cityName", "");
        String studentName = sp.getString("studentName", "");
        String schoolName = sp.getString("schoolName", "");
        String gradeName = sp.getString("gradeName", "");
        String className = sp.getString("className", "");
        boolean hasAddedStudent = sp.getBoolean("hasAddedStudent", false);
        tvGrade.setText(gradeName);
        tvClass.setText(className);
        tvName.setText(studentName);
        tvSchool.setText(schoolName);
        // Province and city are joined with no separator, so the names A and B show as AB.
        tvProvinceName.setText(provinceName + cityName);
        // The phone is shown as the bound account only once a student has been added. Otherwise
        // the field keeps its layout text.
        if (hasAddedStudent) {
            tvBindingAccount.setText(phone);
        }
    }

    public void onViewClicked() {
        finish();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_use_infor;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        init();
    }

    @Override
    public void initListener() {

    }

    @Override
    public Object newP() {
        return null;
    }
}
