/*
 * Stand-in for the app's backend server (app-middle-server-v4), for tests and the start command
 * only. It is not part of the app.
 */
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The functions behind POST .../api/ParentServer/single ({"functionName": X, "parameters": {...}})
 * and .../multiple_data (several of them at once), by functionName. Each returns the reply's data
 * (null = no data) or throws ApiException. To answer another functionName, add a method and one
 * line in the constructor, or in the register method of its area's class (AccountFunctions, ...).
 */
final class ParentServer {

    /** One functionName: params is the request's "parameters" object (never null). */
    interface Function {
        JsonElement apply(Call call, JsonObject params);
    }

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final Map<String, Function> functions = new LinkedHashMap<>();

    ParentServer() {
        // start path (MainPager)
        functions.put("QueryLatestAppVersion", this::queryLatestAppVersion);
        functions.put("GetStudentLatestProject", this::getStudentLatestProject);
        functions.put("GetParentPopup", this::getParentPopup);
        functions.put("GetParentUserMember", this::getParentUserMember);
        // home and classroom tabs
        functions.put("QueryListAppBanner", this::queryListAppBanner);
        functions.put("VoluntaryVip", this::voluntaryVip);
        functions.put("ListScholarTipMain", this::listScholarTipMain);
        functions.put("ListParentClass", this::listParentClass);
        functions.put("UpdateParentClassLike", this::updateParentClassLike);
    }

    /** Runs functionName; an unknown name is a code-404 reply. */
    JsonElement call(String functionName, Call call, JsonObject params) {
        Function f = functionName == null ? null : functions.get(functionName);
        if (f == null) {
            BackendServer.log("no handler for functionName " + functionName);
            throw new ApiException(ApiException.UNKNOWN_FUNCTION, "接口暂未开放(" + functionName + ")");
        }
        return f.apply(call, params == null ? new JsonObject() : params);
    }

    /** {"item": {latestVersion, downloadUrl, releaseNote, updateType}} for the asked platform. */
    private JsonElement queryLatestAppVersion(Call call, JsonObject params) {
        String platform = Json.isEmpty(Json.str(params, "platform")) ? "PARENT" : Json.str(params, "platform");
        JsonObject reply = new JsonObject();
        // An empty object (not "no data"): the app then goes on to its project/popup requests.
        JsonObject version = call.store.find("appVersions", "platform", platform);
        if (version != null) {
            reply.add("item", Json.pick(version, "latestVersion", "downloadUrl", "releaseNote", "updateType"));
        }
        return reply;
    }

    /**
     * {"project": {...}}: the student's project with the latest examStartDate; {} when it has none.
     * Needs a login; a studentId that is not bound to this account is code -101.
     */
    private JsonElement getStudentLatestProject(Call call, JsonObject params) {
        JsonObject user = call.requireUser();
        String studentId = Json.str(params, "studentId");
        String boundId = Json.str(user, "studentId");
        if (Json.isEmpty(studentId)) {
            studentId = boundId;
        } else if (!studentId.equals(boundId)) {
            throw new ApiException(ApiException.NOT_BOUND, "学生绑定信息已变更，请重新登录");
        }
        JsonObject reply = new JsonObject();
        if (Json.isEmpty(studentId)) {
            return reply;
        }
        JsonObject latest = null;
        for (JsonObject p : call.store.list("projects")) {
            if (studentId.equals(Json.str(p, "studentId"))
                    && (latest == null || Json.text(p, "examStartDate").compareTo(Json.text(latest, "examStartDate")) > 0)) {
                latest = p;
            }
        }
        if (latest != null) {
            reply.add("project", Json.pick(latest, "id", "name", "createTime", "totalScore", "paperTotalScore", "examStartDate"));
        }
        return reply;
    }

    /**
     * {"popup": {...}}: the first popup shown today for this audience ("bound" when a studentId is
     * sent, else "unbound"; "all" is for both); {} when there is none.
     */
    private JsonElement getParentPopup(Call call, JsonObject params) {
        String audience = Json.isEmpty(Json.str(params, "studentId")) ? "unbound" : "bound";
        JsonObject reply = new JsonObject();
        for (JsonObject p : DataStore.sorted(call.store.list("popups"))) {
            String target = Json.isEmpty(Json.str(p, "audience")) ? "all" : Json.str(p, "audience");
            if ((target.equals("all") || target.equals(audience)) && DataStore.activeToday(p)) {
                reply.add("popup", Json.pick(p, "type", "period", "picUrl", "targetType", "targetUrl", "goodsList"));
                break;
            }
        }
        return reply;
    }

    /** The logged-in user's membership (vipDueTimeBean). Needs a login. */
    private JsonElement getParentUserMember(Call call, JsonObject params) {
        return membership(call.requireUser());
    }

    /**
     * {status, endTime, expireDay, dataType}: status 1 while endTime is ahead (2 once past), expireDay the days
     * left (negative once expired). A user without a "member" record gets status 0 and empty
     * texts (the app calls getDataType().equals(...)).
     */
    static JsonObject membership(JsonObject user) {
        JsonObject reply = new JsonObject();
        JsonObject member = user.has("member") && user.get("member").isJsonObject() ? user.getAsJsonObject("member") : null;
        String endTime = member == null ? "" : Json.text(member, "endTime");
        if (endTime.isEmpty()) {
            reply.addProperty("status", 0);
            reply.addProperty("endTime", "");
            reply.addProperty("expireDay", 0);
            reply.addProperty("dataType", "");
            return reply;
        }
        LocalDateTime end = endTime.length() == 10 ? LocalDate.parse(endTime).atTime(23, 59, 59) : LocalDateTime.parse(endTime, DATE_TIME);
        reply.addProperty("status", end.isAfter(LocalDateTime.now()) ? 1 : 2);
        reply.addProperty("endTime", end.format(DATE_TIME));
        reply.addProperty("expireDay", ChronoUnit.DAYS.between(LocalDate.now(), end.toLocalDate()));
        reply.addProperty("dataType", Json.text(member, "dataType"));
        return reply;
    }

    /**
     * {"list": [{name, img, link, pushType, label}]}: the banners of the asked position ("AJBanner",
     * "AJClass", ...) shown today, for the os and for the grade (sent, or the userId's student's).
     */
    private JsonElement queryListAppBanner(Call call, JsonObject params) {
        String position = Json.text(params, "position");
        String os = Json.text(params, "os");
        int grade = Json.integer(params, "grade", call.store.gradeOf(Json.str(params, "userId")));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : DataStore.sorted(call.store.list("banners"))) {
            if (position.equals(Json.str(b, "position"))
                    && (Json.isEmpty(Json.str(b, "os")) || os.isEmpty() || os.equals(Json.str(b, "os")))
                    && DataStore.forGrade(b, grade)
                    && DataStore.activeToday(b)) {
                list.add(Json.pick(b, "name", "img", "link", "pushType", "label"));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("list", Json.array(list));
        return reply;
    }

    /**
     * The volunteer (college application) service's auto-login: {"data": {openAuthUrl, secretKey,
     * sign, operType, operValue}}; sign is the MD5 (hex) of secretKey + "ajia" + the logged-in phone.
     * Needs a login.
     */
    private JsonElement voluntaryVip(Call call, JsonObject params) {
        JsonObject user = call.requireUser();
        JsonObject service = call.store.object("volunteer");
        if (service == null) {
            throw ApiException.error("志愿填报服务暂未开放");
        }
        JsonObject data = Json.pick(service, "openAuthUrl", "secretKey", "operType", "operValue");
        data.addProperty("sign", md5(Json.text(service, "secretKey") + "ajia" + Json.text(user, "phone")));
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    /** {"list": [{id, name, icon}]}: one page of the study-tip topics, optionally of a studyStage. */
    private JsonElement listScholarTipMain(Call call, JsonObject params) {
        String stage = Json.str(params, "studyStage");
        List<JsonObject> tips = new ArrayList<>();
        for (JsonObject t : DataStore.sorted(call.store.list("scholarTips"))) {
            if (Json.isEmpty(stage) || Json.isEmpty(Json.str(t, "studyStage")) || stage.equals(Json.str(t, "studyStage"))) {
                tips.add(Json.pick(t, "id", "name", "icon"));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("list", Json.array(Json.page(tips, Json.integer(params, "pageIndex", 0), Json.integer(params, "pageSize", 10))));
        return reply;
    }

    /**
     * {"list": [{id, name, author, intro, tags, createTime, view, like, isLike}]}: one page of the
     * parents' classes, newest first. like = the record's count + the likes kept since; isLike is
     * for the logged-in user.
     */
    private JsonElement listParentClass(Call call, JsonObject params) {
        String userKey = call.user() == null ? null : Json.text(call.user(), "phone");
        List<JsonObject> classes = new ArrayList<>(call.store.list("parentClasses"));
        classes.sort(Comparator.comparingLong((JsonObject c) -> millis(Json.text(c, "createTime"))).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : Json.page(classes, Json.integer(params, "pageIndex", 0), Json.integer(params, "pageSize", 10))) {
            list.add(parentClassReply(call.store, c, userKey));
        }
        JsonObject reply = new JsonObject();
        reply.add("list", Json.array(list));
        return reply;
    }

    private static JsonObject parentClassReply(DataStore store, JsonObject c, String userKey) {
        JsonObject item = Json.pick(c, "id", "name", "author", "intro", "tags", "createTime", "view");
        Set<String> likedBy = store.likesOf(Json.text(c, "id"));
        item.addProperty("like", Json.integer(c, "like", 0) + likedBy.size());
        item.addProperty("isLike", userKey != null && likedBy.contains(userKey));
        return item;
    }

    /**
     * Likes (status "1") or unlikes ("0") a parent class for the logged-in user; without a login
     * the like is kept under the sent username. Replies {id, like, isLike}.
     */
    private JsonElement updateParentClassLike(Call call, JsonObject params) {
        String id = Json.str(params, "parentClassId");
        JsonObject c = call.store.find("parentClasses", "id", id);
        if (c == null) {
            throw ApiException.error("该课堂不存在或已下架");
        }
        JsonObject user = call.user();
        String userKey = user != null ? Json.text(user, "phone") : "guest:" + Json.text(params, "username");
        Set<String> likedBy = call.store.likesOf(id);
        if ("0".equals(Json.str(params, "status"))) {
            likedBy.remove(userKey);
        } else {
            likedBy.add(userKey);
        }
        return parentClassReply(call.store, c, userKey);
    }

    private static long millis(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
