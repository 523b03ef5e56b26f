/*
 * Stand-in for the app's backend server (app-middle-server-v4), for tests and the start command
 * only. It is not part of the app.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's functions and paths for log in, register, recover the password and choose the
 * identity. The app SM2-encrypts the phone of its SMS requests (encryptPhone), which this
 * stand-in cannot read: it keeps every slider check code and SMS code it issues ("sliderCodes",
 * "smsCodes"), prints each SMS to its output as an SMS gateway would, and accepts a plain code the
 * app sends back while one it issued is less than 5 minutes old (a slider check code serves once).
 */
final class AccountFunctions {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountFunctions() {
    }

    static void register(Map<String, ParentServer.Function> functions, Map<String, RestApi.Route> routes) {
        functions.put("GetSmsSliderCheckCode", AccountFunctions::getSmsSliderCheckCode);
        functions.put("ParentSendSmsVerificationCode", AccountFunctions::sendSmsVerificationCode);
        functions.put("ParentRegister", AccountFunctions::parentRegister);
        functions.put("CheckParentBindStudent", AccountFunctions::checkParentBindStudent);
        functions.put("QueryClazzStudent", AccountFunctions::queryClazzStudent);
        functions.put("ResetParentPwd", AccountFunctions::resetParentPwd);
        functions.put("ParentOauthLogin", AccountFunctions::parentOauthLogin);
        functions.put("AddParentOauthPhone", AccountFunctions::addParentOauthPhone);
        functions.put("QuerySchoolPageByRegion", AccountFunctions::querySchoolPageByRegion);
        routes.put("/user/codeLogin", AccountFunctions::codeLogin);
        routes.put("/user/updateType/", AccountFunctions::updateType);
        routes.put("/schools/", AccountFunctions::listGradeClass);
    }

    /**
     * LoginBean {token, type, member, phone, student} for user, with a new session: the reply of
     * every login (password, SMS code, WeChat).
     */
    static JsonObject session(DataStore store, JsonObject user) {
        String phone = Json.text(user, "phone");
        JsonObject reply = new JsonObject();
        reply.addProperty("token", store.newSession(phone));
        reply.addProperty("type", Json.text(user, "type"));
        reply.addProperty("member", ParentServer.membership(user).get("status").getAsInt() == 1);
        reply.addProperty("phone", phone);
        JsonObject student = store.boundStudent(user);
        if (student != null) {
            reply.add("student", studentReply(student));
        }
        return reply;
    }

    private static JsonObject studentReply(JsonObject student) {
        return Json.pick(student, "studentId", "studentName", "examNo", "grade", "gradeName",
                "schoolId", "schoolName", "classId", "className", "province", "provinceName", "city", "cityName",
                "area", "areaName", "bindType");
    }

    /** The slider check passed: {"validateCode": ...}, to be sent with the SMS request. */
    private static JsonElement getSmsSliderCheckCode(Call call, JsonObject params) {
        if (Json.isEmpty(Json.str(params, "encryptPhone"))) {
            throw ApiException.error("请输入手机号码");
        }
        JsonObject record = new JsonObject();
        record.addProperty("validateCode", Long.toHexString(RANDOM.nextLong()));
        call.store.add("sliderCodes", record);
        JsonObject reply = new JsonObject();
        reply.addProperty("validateCode", Json.text(record, "validateCode"));
        return reply;
    }

    /**
     * Sends a 6-digit SMS code for event (REGISTRATION, FORGET_PASSWORD, LOGOFF or "" for a code
     * login) when sliderValidateCode is one this server issued (each serves once); no data.
     */
    private static JsonElement sendSmsVerificationCode(Call call, JsonObject params) {
        JsonObject slider = call.store.find("sliderCodes", "validateCode", Json.str(params, "sliderValidateCode"));
        if (slider == null || slider.has("used")) {
            throw ApiException.error("请先完成滑块验证");
        }
        slider.addProperty("used", true);
        String event = Json.text(params, "event");
        JsonObject sms = new JsonObject();
        sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        sms.addProperty("event", event);
        sms.addProperty("time", System.currentTimeMillis());
        call.store.add("smsCodes", sms);
        System.out.println("[sms] " + (event.isEmpty() ? "LOGIN" : event) + " 您的验证码为" + Json.text(sms, "code") + "，5分钟内有效。");
        return null;
    }

    /** Accepts code if this server sent it by SMS less than 5 minutes ago; else a -1 reply. */
    private static void useSmsCode(Call call, String code) {
        JsonObject sms = Json.isEmpty(code) ? null : call.store.find("smsCodes", "code", code.trim());
        if (sms == null || System.currentTimeMillis() - sms.get("time").getAsLong() > 5 * 60 * 1000) {
            throw ApiException.error("验证码错误或已失效");
        }
    }

    /** {phone, authCode} (plain) -> LoginBean; a wrong code or an unknown phone is a -1 reply. */
    private static JsonElement codeLogin(Call call) {
        JsonObject body = call.requireBody();
        String phone = Json.text(body, "phone").trim();
        JsonObject user = call.store.user(phone);
        if (user == null) {
            throw ApiException.error("该手机号尚未注册");
        }
        useSmsCode(call, Json.str(body, "authCode"));
        return session(call.store, user);
    }

    /**
     * A new parent account {phone, password, channel, and clazzId + studentName (the student of that
     * class becomes the account's student) or smsVerificationCode (the password may then be empty, as
     * when a WeChat user binds a phone)}; no data. A registered phone is refused. The new account has
     * no identity type yet.
     */
    private static JsonElement parentRegister(Call call, JsonObject params) {
        String phone = Json.text(params, "phone").trim();
        String password = Json.text(params, "password");
        if (phone.isEmpty() || (password.isEmpty() && params.has("clazzId"))) {
            throw ApiException.error("请输入手机号码和密码");
        }
        if (call.store.user(phone) != null) {
            throw ApiException.error("该手机号已注册，请直接登录");
        }
        JsonObject student = null;
        if (params.has("clazzId")) {
            student = classStudent(call.store, Json.str(params, "clazzId"), Json.str(params, "studentName"));
            if (student == null) {
                throw ApiException.error("学生信息不存在");
            }
        } else {
            useSmsCode(call, Json.str(params, "smsVerificationCode"));
        }
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        user.addProperty("type", "");
        if (student != null) {
            user.addProperty("studentId", Json.text(student, "studentId"));
        }
        call.store.add("users", user);
        return null;
    }

    private static JsonObject classStudent(DataStore store, String classId, String studentName) {
        for (JsonObject s : store.list("students")) {
            if (!Json.isEmpty(classId) && classId.equals(Json.str(s, "classId"))
                    && !Json.isEmpty(studentName) && studentName.trim().equals(Json.str(s, "studentName"))) {
                return s;
            }
        }
        return null;
    }

    /** {phone} -> {"isBindStudent": whether that account has a student}; an unknown phone is -1. */
    private static JsonElement checkParentBindStudent(Call call, JsonObject params) {
        JsonObject user = call.store.user(Json.text(params, "phone").trim());
        if (user == null) {
            throw ApiException.error("该手机号尚未注册");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("isBindStudent", call.store.boundStudent(user) != null);
        return reply;
    }

    /**
     * {clazzId, studentName[, phone]} -> LoginBean {"student": ...} for the student of that name in
     * that class, or {} when there is none. With the phone of an account that has a student, only
     * that student matches (the forgotten-password check).
     */
    private static JsonElement queryClazzStudent(Call call, JsonObject params) {
        JsonObject student = classStudent(call.store, Json.str(params, "clazzId"), Json.str(params, "studentName"));
        JsonObject user = call.store.user(Json.text(params, "phone").trim());
        JsonObject bound = call.store.boundStudent(user);
        JsonObject reply = new JsonObject();
        if (student != null && (bound == null || bound == student)) {
            reply.add("student", studentReply(student));
        }
        return reply;
    }

    /**
     * A new password for phone; no data. With smsCode, that code must be one sent by SMS; otherwise
     * an account that has a student must name it (clazzId + studentName).
     */
    private static JsonElement resetParentPwd(Call call, JsonObject params) {
        JsonObject user = call.store.user(Json.text(params, "phone").trim());
        if (user == null) {
            throw ApiException.error("该手机号尚未注册");
        }
        String password = Json.text(params, "password");
        if (password.isEmpty()) {
            throw ApiException.error("请输入新密码");
        }
        if (params.has("smsCode")) {
            useSmsCode(call, Json.str(params, "smsCode"));
        } else {
            JsonObject bound = call.store.boundStudent(user);
            if (bound != null && bound != classStudent(call.store, Json.str(params, "clazzId"), Json.str(params, "studentName"))) {
                throw ApiException.error("学生信息验证失败");
            }
        }
        user.addProperty("password", password);
        return null;
    }

    /**
     * {oauthType, oauthId, nickname, avatarUrl, unionId} -> {"parent": LoginBean}: the account the
     * WeChat user has bound a phone to, or a parent with an empty token while none is bound.
     */
    private static JsonElement parentOauthLogin(Call call, JsonObject params) {
        String oauthId = Json.text(params, "oauthId");
        if (oauthId.isEmpty()) {
            throw ApiException.error("微信授权失败");
        }
        JsonObject account = call.store.find("oauthAccounts", "oauthId", oauthId);
        JsonObject user = account == null ? null : call.store.user(Json.text(account, "phone"));
        JsonObject parent;
        if (user == null) {
            parent = new JsonObject();
            parent.addProperty("token", "");
            parent.addProperty("type", "");
        } else {
            parent = session(call.store, user);
        }
        JsonObject reply = new JsonObject();
        reply.add("parent", parent);
        return reply;
    }

    /**
     * {oauthId, phone, authCode}: binds the WeChat user to phone after the SMS code (a new phone gets
     * a new account without a password or identity type); no data.
     */
    private static JsonElement addParentOauthPhone(Call call, JsonObject params) {
        String oauthId = Json.text(params, "oauthId");
        String phone = Json.text(params, "phone").trim();
        if (oauthId.isEmpty() || phone.isEmpty()) {
            throw ApiException.error("请输入手机号码");
        }
        useSmsCode(call, Json.str(params, "authCode"));
        if (call.store.user(phone) == null) {
            JsonObject user = new JsonObject();
            user.addProperty("phone", phone);
            user.addProperty("type", "");
            call.store.add("users", user);
        }
        JsonObject account = call.store.find("oauthAccounts", "oauthId", oauthId);
        if (account == null) {
            account = new JsonObject();
            account.addProperty("oauthId", oauthId);
            call.store.add("oauthAccounts", account);
        }
        account.addProperty("phone", phone);
        return null;
    }

    /** {userType} ("parent" or "student"): the logged-in account's identity; needs a login; no data. */
    private static JsonElement updateType(Call call) {
        JsonObject user = call.requireUser();
        String type = Json.text(call.requireBody(), "userType");
        if (!type.equals("parent") && !type.equals("student")) {
            throw ApiException.error("请选择身份");
        }
        user.addProperty("type", type);
        return null;
    }

    /**
     * {province, city[, name], pageNo (from 1), pageSize} -> SchoolBean {total, list: [{id, name}]}:
     * the schools of that city whose name holds the sent name.
     */
    private static JsonElement querySchoolPageByRegion(Call call, JsonObject params) {
        String province = Json.text(params, "province");
        String city = Json.text(params, "city");
        String name = Json.text(params, "name").trim();
        List<JsonObject> schools = new ArrayList<>();
        for (JsonObject s : DataStore.sorted(call.store.list("schools"))) {
            if (province.equals(Json.str(s, "province")) && city.equals(Json.str(s, "city"))
                    && Json.text(s, "name").contains(name)) {
                schools.add(Json.pick(s, "id", "name"));
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("total", schools.size());
        reply.add("list", Json.array(Json.page(schools, Json.integer(params, "pageNo", 1) - 1, Json.integer(params, "pageSize", 20))));
        return reply;
    }

    /**
     * /schools/{schoolId}/listGradeClass -> [GradeClassBean {gradeName, children: [{classId,
     * className}]}]: the school's classes by grade, lowest grade first.
     */
    private static JsonElement listGradeClass(Call call) {
        String rest = RestApi.tail(call, "/schools/");
        if (!rest.endsWith("/listGradeClass")) {
            throw new ApiException(ApiException.UNKNOWN_FUNCTION, "接口不存在");
        }
        String schoolId = rest.substring(0, rest.length() - "/listGradeClass".length());
        Map<Integer, JsonObject> grades = new LinkedHashMap<>();
        List<JsonObject> classes = new ArrayList<>(call.store.list("classes"));
        classes.sort((a, b) -> Integer.compare(Json.integer(a, "grade", 0), Json.integer(b, "grade", 0)));
        for (JsonObject c : classes) {
            if (!schoolId.equals(Json.str(c, "schoolId"))) {
                continue;
            }
            JsonObject grade = grades.computeIfAbsent(Json.integer(c, "grade", 0), g -> {
                JsonObject o = new JsonObject();
                o.addProperty("gradeName", Json.text(c, "gradeName"));
                o.add("children", new JsonArray());
                return o;
            });
            grade.getAsJsonArray("children").add(Json.pick(c, "classId", "className"));
        }
        return Json.array(new ArrayList<>(grades.values()));
    }
}
