package com.braralor.http;

import com.braralor.utils.Sm2Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Request bodies for the endpoints that take a plain JSON object (login, bind, unbind, bookshelf,
 * review book, password) rather than ParamsUtil's functionName form. Phone numbers and SMS codes
 * that travel under "encryptPhone"/"encryptCode" are SM2-encrypted with Sm2Util (Base64).
 */
public class RequestObject {

    private static JSONObject object(Object... keyValues) {
        JSONObject obj = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                obj.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static JSONObject getLoginjson(String username, String password) {
        return object("username", username, "password", password, "channel", "android");
    }

    public static JSONObject generateInfoBindobj(String studentName, String className, String phone, String classId) {
        return object("studentName", studentName, "className", className, "phone", phone, "classId", classId, "bindType", "info");
    }

    public static JSONObject generateNumberBindobj(String studentName, String examNum, String phone) {
        return object("studentName", studentName, "examNum", examNum, "phone", phone, "bindType", "number");
    }

    public static JSONObject commitUnbindobj(String phone, String reasons, String studentId) {
        return object("phone", phone, "reasons", reasons, "studentId", studentId);
    }

    public static JSONObject resetPwdobj(String oldPassword, String newPassword, String phone) {
        return object("oldPassword", oldPassword, "newPassword", newPassword, "username", phone);
    }

    public static JSONObject addBookToshelf(String bookId) {
        return object("bookId", bookId);
    }

    public static JSONObject addQuestionToreviewnote(String bookId, String unitId, String page, String questionNum) {
        return object("bookId", bookId, "unitId", unitId, "page", page, "questionNum", questionNum);
    }

    public static JSONObject commitMasted(String pointId, String projectId, String handleType, String studentId) {
        return object("pointId", pointId, "projectId", projectId, "handleType", handleType, "studentId", studentId);
    }

    public static JSONObject generateCustomTaskobj(String finishTime, ArrayList<String> pointIds, String projectId,
                                                   String studentId, String title, String username) {
        return object("finishTime", finishTime, "pointIds", new JSONArray(pointIds), "projectId", projectId,
                "studentId", studentId, "title", title, "username", username);
    }

    public static String updateTypeobjs(String userType) {
        return object("userType", userType).toString();
    }

    /**
     * The encrypted phone for the slider check and for the old SMS request.
     */
    public static String getSenjson(String phone) {
        return Sm2Util.encrypt(phone);
    }

    /**
     * The encrypted phone for ParentSendSmsVerificationCode.
     */
    public static String getSenjsonsend(String phone) {
        return Sm2Util.encrypt(phone);
    }

    /**
     * The encrypted code for ResetParentPwd (RegisterSecondActivity passes the device's UMID, which
     * is null until the analytics SDK has one: then the field is sent empty).
     */
    public static String resetParentPwdCode(String code) {
        return code == null ? "" : Sm2Util.encrypt(code);
    }
}
