/*
 * Holds the intent extra keys and URL scheme prefixes that JumpUtils matches links against, plus
 * fillLogin, which turns a login response into app state. fillLogin first clears the bound-student
 * values in BaseApplication. It then refills them and the "ajia_sp" preferences from the
 * response's student when one exists, and commits the edits with apply. Last, it opens either the
 * identity chooser or the main screen, depending on the account type.
 */
package com.braralor.utils.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.braralor.base.BaseApplication;
import com.braralor.model.jsonbean.LoginBean;
import com.braralor.ui.login.UserIdentityChooseActivity;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.SPUtils;

public class Constants {
    public static final String URL = "URL";
    public static final String TITLE = "TITLE";

    /*支持的三种Scheme类型*/
    public static final String HTTP_SCHEME = "http://";
    public static final String HTTPS_SCHEME = "https://";
    /**
     * Custom scheme checked by JumpUtils.isKnownSchemes alongside the two HTTP prefixes; matching
     * is a plain startsWith test, so letter case must match exactly.
     */
    public static final String KNOWN_SCHEME = "ajiaapluspro://";

    /**
     * Expects a non-null result; the phone is stored as the login phone, as the phoneNumber config
     * value and as the remembered account.
     */
    public static void fillLogin(Activity context, LoginBean result, String phone) {

        LoginBean.StudentBean student = result.getStudent();
        String token = result.getToken();
        String type = result.getType();
        boolean member = result.isMember();
        BaseApplication.getInstance().setVip(member);
        // The in-memory token is replaced only by a non-empty value, while the "token" preference
        // below is written even when the token is null or empty.
        if (token != null && !"".equals(token)) {
            BaseApplication.getInstance().setToken(token);
        }

        BaseApplication.getInstance().setPhone(phone);
        BaseApplication.getInstance().setStudentId("");
        SharedPreferences config = context.getSharedPreferences("ajia_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = config.edit();
        edit.putString("phone", phone);
        edit.putString("token", token);
        edit.putString("projectId", "");
        // The key "student" receives the account type, the same value that picks the screen opened
        // at the end.
        edit.putString("student", type);


        BaseApplication.getInstance().setConfig("phoneNumber", phone);
        // Reset step: binding, project id, project name, student id and the SPUtils isVip value
        // are cleared before the student branch below can set them again, so a login without a
        // student leaves all of these cleared.
        BaseApplication.getInstance().setHasbinded(false);
        BaseApplication.getInstance().setProjectId("");
        BaseApplication.getInstance().setStudentId("");
        SPUtils.put("isVip", false);
        BaseApplication.getInstance().setProjectName("");

        // With no student, the student-related keys are blanked and hasAddedStudent is set false;
        // areaName, gradeId and the isVip preference are not written in this branch.
        if (student == null) {
            edit.putString("area", "");
            edit.putString("studentId", "");
            edit.putString("schoolId", "");
            edit.putString("schoolName", "");
            edit.putString("gradeName", "");
            edit.putString("className", "");
            edit.putString("provinceName", "");
            edit.putString("provinceId", "");

            edit.putString("cityName", "");
            edit.putString("cityId", "");
            edit.putString("classId", "");
            edit.putBoolean("hasAddedStudent", false);
            edit.putString("studentName", "");
            edit.putString("examNo", "");
            edit.putBoolean("isLogin", true);
        }

        // With a student, each field is copied into preferences, the grade number goes to both the
        // gradeId preference and BaseApplication, and binding and student id are set in
        // BaseApplication.
        if (student != null) {
            LogUtil.e("hasBinded true");
            String areaName = student.getAreaName();
            String area = student.getArea();
            String studentId = student.getStudentId();
            String schoolId = student.getSchoolId();
            String schoolName = student.getSchoolName();
            String gradeName = student.getGradeName();
            int gradeNum = student.getGrade();
            String className = student.getClassName();
            String provinceName = student.getProvinceName();
            String provinceId = student.getProvince();
            String cityName = student.getCityName();
            String cityId = student.getCity();
            String classId = student.getClassId();
            edit.putString("areaName", areaName);
            edit.putString("area", area);
            edit.putString("studentId", studentId);
            edit.putString("schoolId", schoolId);
            edit.putString("schoolName", schoolName);
            edit.putString("gradeName", gradeName);
            edit.putInt("gradeId", gradeNum);
            BaseApplication.getInstance().setGradeId(gradeNum);
            edit.putString("className", className);
            edit.putString("provinceName", provinceName);
            edit.putString("provinceId", provinceId);
            edit.putString("cityName", cityName);
            edit.putString("cityId", cityId);
            edit.putString("classId", classId);
            edit.putBoolean("hasAddedStudent", true);
            BaseApplication.getInstance().setHasbinded(true);
            edit.putString("studentName", student.getStudentName());
            edit.putString("examNo", student.getExamNo());
            edit.putBoolean("isLogin", true);
            BaseApplication.getInstance().setStudentId(studentId);
            // The isVip preference follows result.isMember() only in this branch; the SPUtils.put
            // call above writes false regardless of membership.
            if (member) {
                edit.putBoolean("isVip", true);
            } else {
                edit.putBoolean("isVip", false);
            }
        }
        edit.putString("showTestEvaluat", "");
        edit.putString("LiveAction", "");
        edit.putString("salesShowTime", "");
        edit.putString("remember_account", phone);
        edit.putBoolean("lastis_remember_passwordUseTime", true);
        // apply commits asynchronously, but readers of the same preferences see the new values at
        // once, before the activity switch below.
        edit.apply();
        // A null or empty type sends the user to UserIdentityChooseActivity; any other value goes
        // to the main screen.
        if (type == null || type.equals("")) {
            IntentUtil.startActivity(context, UserIdentityChooseActivity.class);
        } else {
            IntentUtil.startMainActivity(context);
        }

    }
}
