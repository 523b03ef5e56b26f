package com.braralor.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONObject;

import java.util.Collection;

/**
 * Null/empty checks and the login state saved in "ajia_sp": "isLogin" (set by the logins and
 * Constants.fillLogin, cleared by BaseApplication.clearBindinfo), "hasAddedStudent" (a student is
 * bound), "isVip" and "gradeId".
 *
 * Grade ids run 1-12: 1-6 primary school (小学), 7-9 junior middle (初中), 10-12 senior middle (高中).
 */
public class CheckUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    /**
     * Never null: a null string comes back as "".
     */
    public static String isEmptyString(String str) {
        return str == null ? "" : str;
    }

    public static boolean isLogin() {
        return (Boolean) SPUtils.get("isLogin", false);
    }

    /**
     * Same check as isLogin(); the callers show the login dialog themselves when it fails.
     */
    public static boolean isLogin(Context context) {
        return isLogin();
    }

    public static boolean isBinding() {
        return (Boolean) SPUtils.get("hasAddedStudent", false);
    }

    public static boolean isBinding(Context context) {
        return isBinding();
    }

    public static boolean isVip() {
        return (Boolean) SPUtils.get("isVip", false);
    }

    /**
     * True when the bound student's grade is a primary-school grade (1-6).
     */
    public static boolean isLittleStudent() {
        int gradeId = (Integer) SPUtils.get("gradeId", 0);
        return gradeId >= 1 && gradeId <= 6;
    }

    /**
     * Push tag for the school stage of a grade id: "小学", "初中", "高中", or "" for an unknown grade.
     */
    public static String studentType(int gradeId) {
        if (gradeId >= 1 && gradeId <= 6) {
            return "小学";
        } else if (gradeId >= 7 && gradeId <= 9) {
            return "初中";
        } else if (gradeId >= 10 && gradeId <= 12) {
            return "高中";
        }
        return "";
    }

    /**
     * Push tag for the segment within the stage: lower ("低段") or upper ("高段") years of primary
     * school, graduating year ("毕业班": grades 6, 9 and 12) otherwise "非毕业班"; "" for an unknown
     * grade.
     */
    public static String studentSegment(int gradeId) {
        if (gradeId < 1 || gradeId > 12) {
            return "";
        }
        if (gradeId == 6 || gradeId == 9 || gradeId == 12) {
            return "毕业班";
        }
        if (gradeId <= 3) {
            return "低段";
        }
        if (gradeId <= 5) {
            return "高段";
        }
        return "非毕业班";
    }

    public static boolean isHttpUrl(String url) {
        if (isEmpty(url)) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * True when json is not null and has key with a non-null value.
     */
    public static boolean isJSONObjectKey(JSONObject json, String key) {
        return json != null && json.has(key) && !json.isNull(key);
    }

    /**
     * Drops trailing zeros of a decimal number: "85.0" gives "85", "85.50" gives "85.5". Text
     * without a decimal point is returned as it is; null gives "".
     */
    public static String replace0(String number) {
        if (isEmpty(number)) {
            return "";
        }
        if (number.indexOf('.') > 0) {
            number = number.replaceAll("0+$", "");
            number = number.replaceAll("\\.$", "");
        }
        return number;
    }

    public static boolean checkAppInstalled(Context context, String packageName) {
        if (context == null || isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
