package com.braralor.ui.home.study;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

/** The seeded login (13800138000, bound student S20230101) saved in "ajia_sp" as the login code saves it. */
public final class StudySession {

    private StudySession() {
    }

    public static void logIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("ajia_sp", Context.MODE_PRIVATE).edit()
                .putString("phone", "13800138000")
                .putString("token", "seed-token-13800138000")
                .putBoolean("isLogin", true)
                .putBoolean("hasAddedStudent", true)
                .putString("studentId", "S20230101")
                .putString("studentName", "李思远")
                .putInt("gradeId", 8)
                .putString("gradeName", "八年级")
                .putString("schoolId", "SC3301001")
                .putString("schoolName", "杭州市文澜中学")
                .putString("classId", "CL-3301001-0803")
                .putString("className", "八(3)班")
                .putString("area", "330105")
                .putBoolean("isVip", false)
                .commit();
    }
}
