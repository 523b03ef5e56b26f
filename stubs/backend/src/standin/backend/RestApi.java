/*
 * Stand-in for the app's backend server (app-middle-server-v4), for tests and the start command
 * only. It is not part of the app.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's paths (after "/app-middle-server-v4"): each returns the reply's data (null = no
 * data) or throws ApiException. A path ending in "/" is a prefix (the rest is an id). To answer
 * another path, add a method and one line in the constructor.
 */
final class RestApi {

    interface Route {
        JsonElement handle(Call call);
    }

    /** The batch route, answered with its bare array: the app reads the body as that array. */
    static final String MULTIPLE_DATA = "/api/ParentServer/multiple_data";

    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final ParentServer parentServer = new ParentServer();

    RestApi() {
        routes.put("/api/ParentServer/single", this::single);
        routes.put(MULTIPLE_DATA, this::multipleData);
        routes.put("/user/login", this::login);
        routes.put("/authorization/refresh", this::refreshToken);
        routes.put("/publicity/ad", this::ad);
        routes.put("/publicity/listBlackboard", this::listBlackboard);
        routes.put("/publicity/todayKnowledge/", this::todayKnowledge);
        routes.put("/publicity/subscribeMsg", this::subscribeMsg);
        routes.put("/student/unbindVerify", this::unbindVerify);
        // MainActivity forwards a WeChat subscribe-message confirmation here (literal address).
        routes.put("/xz-middle-wechat/subscribe-msg/send/", this::wechatSubscribe);
        AccountFunctions.register(parentServer.functions, routes);
        UserCenterFunctions.register(parentServer.functions, routes);
        HomeFunctions.register(parentServer.functions, routes);
        StudyFunctions.register(parentServer.functions, routes);
        LearningFunctions.register(parentServer.functions, routes);
        ClassroomFunctions.register(parentServer.functions, routes);
    }

    /** The route for a path: an exact match, else the longest matching prefix; null if none. */
    Route find(String path) {
        Route exact = routes.get(path);
        if (exact != null && !path.endsWith("/")) {
            return exact;
        }
        String best = null;
        for (String key : routes.keySet()) {
            if (key.endsWith("/") && path.startsWith(key) && (best == null || key.length() > best.length())) {
                best = key;
            }
        }
        return best == null ? null : routes.get(best);
    }

    /** The part of the path after a prefix route, e.g. the id of /publicity/todayKnowledge/{id}. */
    static String tail(Call call, String prefix) {
        return call.path.length() > prefix.length() ? call.path.substring(prefix.length()) : "";
    }

    /** {"functionName": X, "parameters": {...}} -> that function's data. */
    private JsonElement single(Call call) {
        JsonObject body = call.requireBody();
        JsonObject params = body.has("parameters") && body.get("parameters").isJsonObject() ? body.getAsJsonObject("parameters") : null;
        return parentServer.call(Json.str(body, "functionName"), call, params);
    }

    /**
     * {"data": [{"id", "functionName", "parameters"}, ...]} -> one element per request, in order:
     * {"id", "functionName", "result": {"code": 0, "data": ...}} or, for a request that failed,
     * "result": {"code": c, "message": m}.
     */
    private JsonElement multipleData(Call call) {
        JsonObject body = call.requireBody();
        if (!body.has("data") || !body.get("data").isJsonArray()) {
            throw ApiException.error("请求数据格式错误");
        }
        JsonArray replies = new JsonArray();
        for (JsonElement e : body.getAsJsonArray("data")) {
            JsonObject request = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            String functionName = Json.str(request, "functionName");
            JsonObject params = request.has("parameters") && request.get("parameters").isJsonObject()
                    ? request.getAsJsonObject("parameters") : null;
            JsonObject result = new JsonObject();
            try {
                JsonElement data = parentServer.call(functionName, call, params);
                result.addProperty("code", 0);
                result.addProperty("message", "");
                if (data != null) {
                    result.add("data", data);
                }
            } catch (ApiException ex) {
                result.addProperty("code", ex.code);
                result.addProperty("message", ex.getMessage());
            }
            JsonObject reply = new JsonObject();
            if (request.has("id")) {
                reply.add("id", request.get("id"));
            }
            reply.addProperty("functionName", functionName);
            reply.add("result", result);
            replies.add(reply);
        }
        return replies;
    }

    /**
     * {username, password, channel} -> LoginBean {token, type, member, phone, student}. Unknown
     * phone and wrong password are -1 replies with the message the app shows.
     */
    private JsonElement login(Call call) {
        JsonObject body = call.requireBody();
        String phone = Json.text(body, "username").trim();
        String password = Json.text(body, "password");
        if (phone.isEmpty()) {
            throw ApiException.error("请输入手机号");
        }
        if (password.isEmpty()) {
            throw ApiException.error("请输入密码");
        }
        JsonObject user = call.store.user(phone);
        if (user == null) {
            throw ApiException.error("该手机号尚未注册");
        }
        if (!password.equals(Json.text(user, "password"))) {
            throw ApiException.error("账号或密码错误");
        }
        return AccountFunctions.session(call.store, user);
    }

    /** A new token for the logged-in user: {"refreshedToken": ...} (the old one stays valid). */
    private JsonElement refreshToken(Call call) {
        JsonObject user = call.requireUser();
        JsonObject reply = new JsonObject();
        reply.addProperty("refreshedToken", call.store.newSession(Json.text(user, "phone")));
        return reply;
    }

    /** ?phoneType=android -> the splash ad shown today {img, link, title}; no data when none. */
    private JsonElement ad(Call call) {
        String phoneType = call.query("phoneType");
        for (JsonObject a : DataStore.sorted(call.store.list("ads"))) {
            if ((phoneType.isEmpty() || Json.isEmpty(Json.str(a, "phoneType")) || phoneType.equals(Json.str(a, "phoneType")))
                    && DataStore.activeToday(a)) {
                return Json.pick(a, "img", "link", "title");
            }
        }
        return null;
    }

    /**
     * ?studentId=X[&isRecommend=1] -> [BlackBoardBean {id, name, link, homeImg, thumbnail,
     * isRecommend}] for that student's grade (everyone's items only, without a student);
     * isRecommend=-1 lists recommended and other items alike.
     */
    private JsonElement listBlackboard(Call call) {
        int grade = call.store.gradeOf(call.query("studentId"));
        String recommend = call.query("isRecommend");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : DataStore.sorted(call.store.list("blackboard"))) {
            if (DataStore.forGrade(b, grade) && DataStore.activeToday(b)
                    && (recommend.isEmpty() || recommend.equals("-1") || recommend.equals(Json.str(b, "isRecommend")))) {
                list.add(Json.pick(b, "id", "name", "link", "homeImg", "thumbnail", "isRecommend"));
            }
        }
        return Json.array(list);
    }

    /**
     * /publicity/todayKnowledge/{studentId}[?pageIndex=&pageSize=] -> TodayMessage {"list":
     * [{id, name, summary, keywords, thumbnail}]}, newest first, for that student's grade.
     */
    private JsonElement todayKnowledge(Call call) {
        return todayKnowledgePage(call, tail(call, "/publicity/todayKnowledge/"));
    }

    /** One page (pageIndex, pageSize of the query) of today's knowledge for a student's grade. */
    static JsonElement todayKnowledgePage(Call call, String studentId) {
        int grade = call.store.gradeOf(studentId);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject k : call.store.list("todayKnowledge")) {
            if (DataStore.forGrade(k, grade) && DataStore.activeToday(k)) {
                items.add(k);
            }
        }
        items.sort((a, b) -> Json.text(b, "date").compareTo(Json.text(a, "date")));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject k : Json.page(items, call.queryInt("pageIndex", 0), call.queryInt("pageSize", 10))) {
            list.add(Json.pick(k, "id", "name", "summary", "keywords", "thumbnail"));
        }
        JsonObject reply = new JsonObject();
        reply.add("list", Json.array(list));
        return reply;
    }

    /** The home page's subscribe popup image {title, link, img}; no data when none is shown today. */
    private JsonElement subscribeMsg(Call call) {
        JsonObject popup = call.store.object("subscribePopup");
        return popup == null || !DataStore.activeToday(popup) ? null : Json.pick(popup, "title", "link", "img");
    }

    /**
     * ?phone=X: may the logged-in parent apply to unbind the student? Code 0 (no data) = yes;
     * -1011 = an application is already pending; -1 = no student bound. Needs a login.
     */
    private JsonElement unbindVerify(Call call) {
        JsonObject user = call.requireUser();
        String phone = Json.text(user, "phone");
        if (!call.query("phone").isEmpty() && !call.query("phone").equals(phone)) {
            throw ApiException.error("手机号与当前登录账号不一致");
        }
        if (call.store.boundStudent(user) == null) {
            throw ApiException.error("当前账号未绑定学生");
        }
        for (JsonObject a : call.store.unbindApplications) {
            if (phone.equals(Json.str(a, "phone")) && "pending".equals(Json.str(a, "status"))) {
                throw new ApiException(ApiException.UNBIND_PENDING, "您已提交解绑申请，请耐心等待审核");
            }
        }
        return null;
    }

    /** Keeps a forwarded WeChat subscribe-message confirmation (openid, action, scene, ...). */
    private JsonElement wechatSubscribe(Call call) {
        JsonObject record = new JsonObject();
        record.addProperty("appId", tail(call, "/xz-middle-wechat/subscribe-msg/send/"));
        for (Map.Entry<String, String> q : call.query.entrySet()) {
            record.addProperty(q.getKey(), q.getValue());
        }
        call.store.subscriptions.add(record);
        return null;
    }
}
