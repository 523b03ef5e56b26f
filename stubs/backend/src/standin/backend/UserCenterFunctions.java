/*
 * Stand-in for the app's backend server (app-middle-server-v4), for tests and the start command
 * only. It is not part of the app.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The server's functions and paths for bind and unbind a student, profile, messages, settings, account deletion, feedback. */
final class UserCenterFunctions {

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private UserCenterFunctions() {
    }

    static void register(Map<String, ParentServer.Function> functions, Map<String, RestApi.Route> routes) {
        // The school search, the classes and the SMS codes are AccountFunctions'.
        routes.put("/student/bind", UserCenterFunctions::bind);
        routes.put("/student/unbind", UserCenterFunctions::unbind);
        routes.put("/user/updatePassword", UserCenterFunctions::updatePassword);
        routes.put("/sys/listPushNews", UserCenterFunctions::listPushNews);
        functions.put("CancellationParentAccount", UserCenterFunctions::cancellationParentAccount);
        functions.put("AddUserFeedback", UserCenterFunctions::addUserFeedback);
    }

    /**
     * {studentName, classId, bindType "info"} or {studentName, examNum, bindType "number"} -> the
     * LoginBean {token, type, member, phone, student} of the logged-in parent, now bound to the
     * student with that name in that class (or with that exam number). Needs a login; no such
     * student, or an account already bound, is a -1 reply.
     */
    private static JsonElement bind(Call call) {
        JsonObject user = call.requireUser();
        JsonObject body = call.requireBody();
        String name = Json.text(body, "studentName").trim();
        boolean byNumber = "number".equals(Json.str(body, "bindType"));
        JsonObject student = null;
        for (JsonObject s : call.store.list("students")) {
            if (name.equals(Json.text(s, "studentName")) && (byNumber
                    ? Json.text(body, "examNum").trim().equals(Json.text(s, "examNo"))
                    : Json.text(body, "classId").equals(Json.text(s, "classId")))) {
                student = s;
            }
        }
        if (student == null) {
            throw ApiException.error(byNumber ? "未找到该学生，请核对姓名和学号" : "未找到该学生，请核对姓名和班级");
        }
        if (call.store.boundStudent(user) != null) {
            throw ApiException.error("当前账号已绑定学生，请先解绑");
        }
        user.addProperty("studentId", Json.text(student, "studentId"));
        JsonObject reply = new JsonObject();
        reply.addProperty("token", call.token);
        reply.addProperty("type", Json.text(user, "type"));
        reply.addProperty("member", ParentServer.membership(user).get("status").getAsInt() == 1);
        reply.addProperty("phone", Json.text(user, "phone"));
        reply.add("student", Json.pick(student, "studentId", "studentName", "examNo", "grade", "gradeName",
                "schoolId", "schoolName", "classId", "className", "province", "provinceName", "city", "cityName",
                "area", "areaName", "bindType"));
        return reply;
    }

    /**
     * {phone, reasons, studentId}: keeps a pending unbind application of the logged-in parent and
     * replies {unbindApplyTips}. Not bound is -1; an application already pending is -1011.
     */
    private static JsonElement unbind(Call call) {
        JsonObject user = call.requireUser();
        JsonObject body = call.requireBody();
        String phone = Json.text(user, "phone");
        JsonObject student = call.store.boundStudent(user);
        if (student == null) {
            throw ApiException.error("当前账号未绑定学生");
        }
        for (JsonObject a : call.store.unbindApplications) {
            if (phone.equals(Json.str(a, "phone")) && "pending".equals(Json.str(a, "status"))) {
                throw new ApiException(ApiException.UNBIND_PENDING, "您已提交解绑申请，请耐心等待审核");
            }
        }
        JsonObject application = new JsonObject();
        application.addProperty("phone", phone);
        application.addProperty("studentId", Json.text(student, "studentId"));
        application.addProperty("reasons", Json.text(body, "reasons"));
        application.addProperty("status", "pending");
        application.addProperty("createTime", LocalDateTime.now().format(DATE_TIME));
        call.store.unbindApplications.add(application);
        JsonObject reply = new JsonObject();
        reply.addProperty("unbindApplyTips", "解绑申请已提交，审核结果将在3个工作日内通知您");
        return reply;
    }

    /**
     * {oldPassword, newPassword, username}: sets the logged-in user's new password (no data). A
     * wrong old password is a -1 reply.
     */
    private static JsonElement updatePassword(Call call) {
        JsonObject user = call.requireUser();
        JsonObject body = call.requireBody();
        if (!Json.text(body, "oldPassword").equals(Json.text(user, "password"))) {
            throw ApiException.error("原密码错误");
        }
        String password = Json.text(body, "newPassword");
        if (password.length() < 6 || password.length() > 16) {
            throw ApiException.error("请输入6到16位字母或数字");
        }
        user.addProperty("password", password);
        return null;
    }

    /**
     * ?username=phone -> PushMessageBean {listPractice, listActivity, listNotification}: the
     * "pushNews" records of each kind ("practice", "activity", "notification") for everyone or for
     * that phone, newest first.
     */
    private static JsonElement listPushNews(Call call) {
        String username = call.query("username");
        List<JsonObject> news = new ArrayList<>(call.store.list("pushNews"));
        news.sort((a, b) -> Json.text(b, "createTime").compareTo(Json.text(a, "createTime")));
        JsonObject reply = new JsonObject();
        String[][] kinds = {{"practice", "listPractice"}, {"activity", "listActivity"}, {"notification", "listNotification"}};
        for (String[] kind : kinds) {
            JsonArray list = new JsonArray();
            for (JsonObject n : news) {
                if (kind[0].equals(Json.str(n, "kind"))
                        && (Json.isEmpty(Json.str(n, "username")) || username.equals(Json.str(n, "username")))) {
                    list.add(kind[0].equals("activity") ? Json.pick(n, "title", "link") : Json.pick(n, "id", "title", "link"));
                }
            }
            reply.add(kind[1], list);
        }
        return reply;
    }

    /** The latest SMS code the server sent, or null. */
    static String lastSmsCode(DataStore store) {
        List<JsonObject> sent = store.list("smsCodes");
        return sent.isEmpty() ? null : Json.str(sent.get(sent.size() - 1), "code");
    }

    /**
     * {code, username}: deletes the logged-in account (it can no longer log in) when code is a
     * LOGOFF code sent by SMS less than 5 minutes ago and not used yet, and username is the
     * account's phone; otherwise a -1 reply. No data.
     */
    private static JsonElement cancellationParentAccount(Call call, JsonObject params) {
        JsonObject user = call.requireUser();
        JsonObject sms = null;
        for (JsonObject s : call.store.list("smsCodes")) {
            if ("LOGOFF".equals(Json.str(s, "event")) && Json.text(params, "code").trim().equals(Json.str(s, "code"))
                    && !s.has("usedBy") && System.currentTimeMillis() - s.get("time").getAsLong() <= 5 * 60 * 1000) {
                sms = s;
            }
        }
        if (sms == null || !Json.text(user, "phone").equals(Json.text(params, "username"))) {
            throw ApiException.error("验证码错误");
        }
        sms.addProperty("usedBy", Json.text(user, "phone"));
        call.store.remove("users", user);
        return null;
    }

    /**
     * {userPhone, userId, userName, client, device, version, content}: keeps the feedback (no
     * data). Empty content is a -1 reply.
     */
    private static JsonElement addUserFeedback(Call call, JsonObject params) {
        if (Json.isEmpty(Json.str(params, "content"))) {
            throw ApiException.error("反馈内容不能为空");
        }
        JsonObject record = Json.pick(params, "userPhone", "userId", "userName", "client", "device", "version", "content");
        record.addProperty("createTime", LocalDateTime.now().format(DATE_TIME));
        call.store.add("feedback", record);
        return null;
    }
}
