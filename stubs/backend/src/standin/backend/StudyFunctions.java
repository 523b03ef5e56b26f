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

/**
 * The server's functions and paths for study reports, exams, wrong questions, VIP and payment.
 * Exams are the data file's "projects" of the bound student, with "examSubjects" (scores per subject) and
 * "projectReports" (report settings). Paid content is open to a member (the user's "member" record, see
 * ParentServer.membership) or to a paid "orders" record of the user; orders the app creates stay unpaid
 * (no request of the app pays one).
 */
final class StudyFunctions {

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private StudyFunctions() {
    }

    static void register(Map<String, ParentServer.Function> functions, Map<String, RestApi.Route> routes) {
        functions.put("GetImportJfbPopup", StudyFunctions::getImportJfbPopup);
        functions.put("QueryQuickStatsStudentScore", StudyFunctions::queryQuickStatsStudentScore);
        functions.put("GetNewLearningProjectScore", StudyFunctions::getNewLearningProjectScore);
        functions.put("QueryOpsProjectAd", StudyFunctions::queryOpsProjectAd);
        functions.put("ListStudentProject", StudyFunctions::listStudentProject);
        functions.put("ListQuickStatsStudentProject", StudyFunctions::listQuickStatsStudentProject);
        functions.put("ListStudentExamSubject", StudyFunctions::listStudentExamSubject);
        functions.put("GetParentExamPaperScore", StudyFunctions::getParentExamPaperScore);
        functions.put("GetProjectPaperMarkStatus", StudyFunctions::getProjectPaperMarkStatus);
        functions.put("ListPromotePracticeSubject", StudyFunctions::listPromotePracticeSubject);
        functions.put("AddAppFileDownloadCount", StudyFunctions::addAppFileDownloadCount);
        functions.put("QueryStudentWrongQuestPdfUrl", StudyFunctions::queryStudentWrongQuestPdfUrl);
        functions.put("ListParentProduct", StudyFunctions::listParentProduct);
        functions.put("ListNoPaperQuestionSubject", StudyFunctions::listNoPaperQuestionSubject);
        functions.put("ListParentOrderProduct", StudyFunctions::listParentOrderProduct);
        routes.put("/v1/cloud/wq/report", StudyFunctions::wrongQuestionReport);
        routes.put("/original_paper/testPaper", StudyFunctions::testPaper);
        routes.put("/order/jfb", StudyFunctions::payOrder);
    }

    /**
     * The study report's popup for a membership the school imported for the student: the
     * "importPopups" record of the sent studentId {projectId, projectName, type, subjectName, days};
     * {} when there is none. Needs a login.
     */
    private static JsonElement getImportJfbPopup(Call call, JsonObject params) {
        call.requireUser();
        JsonObject popup = call.store.find("importPopups", "studentId", Json.str(params, "studentId"));
        return popup == null ? new JsonObject() : Json.pick(popup, "projectId", "projectName", "type", "subjectName", "days");
    }

    /**
     * The exam's quick statistics (scores before the report is published): the "quickStats" record of
     * the projectId {allowPaperMarkToParent, project, studentScore} with hasQuickStatsScore true;
     * {"hasQuickStatsScore": false} when the exam has none. Needs a login.
     */
    private static JsonElement queryQuickStatsStudentScore(Call call, JsonObject params) {
        call.requireUser();
        JsonObject stats = call.store.find("quickStats", "projectId", Json.str(params, "projectId"));
        JsonObject reply = stats == null ? new JsonObject() : Json.pick(stats, "allowPaperMarkToParent", "project", "studentScore");
        reply.addProperty("hasQuickStatsScore", stats != null);
        return reply;
    }

    /**
     * {"lastPublishedProject": {...subjects}}: the asked project of the bound student, else the latest one;
     * {} when the student has no exam. isBuy and the subjects' buy are from the user's paid orders.
     */
    private static JsonElement getNewLearningProjectScore(Call call, JsonObject params) {
        JsonObject user = call.requireUser();
        JsonObject project = project(call, user, Json.str(params, "projectId"));
        JsonObject reply = new JsonObject();
        if (project == null) {
            return reply;
        }
        String projectId = Json.text(project, "id");
        JsonObject report = call.store.find("projectReports", "projectId", projectId);
        JsonObject p = new JsonObject();
        p.addProperty("projectId", projectId);
        p.addProperty("projectName", Json.text(project, "name"));
        p.addProperty("examStartDate", Json.text(project, "examStartDate"));
        p.addProperty("totalScore", Json.text(project, "totalScore"));
        p.addProperty("paperTotalScore", Json.text(project, "paperTotalScore"));
        p.addProperty("publishedDate", report == null ? "" : Json.text(report, "publishedDate"));
        // What the report shows is set on the exam's record.
        Json.pick(project, "showRankLevel", "showScorePanel", "showScore", "showReport", "showParentProject", "showParentReport")
                .entrySet().forEach(flag -> p.add(flag.getKey(), flag.getValue()));
        p.addProperty("isBuy", paid(call.store, user, projectId, null));
        p.addProperty("projectGrade", call.store.gradeOf(Json.str(project, "studentId")));
        p.addProperty("visibleRecommendedCollege", report != null && "true".equals(Json.str(report, "recommendedCollege")));
        p.addProperty("categorySubject", report == null ? "" : Json.text(report, "categorySubject"));
        p.addProperty("highOccupationScoreParam", report == null ? "" : Json.text(report, "highOccupationScoreParam"));
        p.addProperty("electiveAnalyze", report != null && "true".equals(Json.str(report, "electiveAnalyze")));
        p.addProperty("weightingScore", report == null ? "" : Json.text(report, "weightingScore"));
        JsonArray subjects = new JsonArray();
        for (JsonObject s : subjects(call.store, project)) {
            JsonObject subject = new JsonObject();
            subject.addProperty("subjectId", Json.text(s, "subjectId"));
            subject.addProperty("subjectName", Json.text(s, "subjectName"));
            subject.addProperty("studentScore", Json.text(s, "score"));
            subject.addProperty("subjectScore", Json.text(s, "score"));
            subject.addProperty("subjectRankLevel", Json.text(s, "rankLevel"));
            subject.addProperty("scoreLevel", Json.text(s, "scoreLevel"));
            subject.addProperty("subjectWeightingScore", Json.text(s, "weightingScore"));
            subject.addProperty("free", "true".equals(Json.str(s, "free")));
            subject.addProperty("buy", paid(call.store, user, projectId, Json.text(s, "subjectId")));
            subject.addProperty("isShowPromotePractice", "true".equals(Json.str(s, "practice")));
            subjects.add(subject);
        }
        p.add("subjects", subjects);
        reply.add("lastPublishedProject", p);
        return reply;
    }

    /** {"projectAdData": [...]}: the enabled "projectAds" records of the projectId (or of every exam). */
    private static JsonElement queryOpsProjectAd(Call call, JsonObject params) {
        String projectId = Json.text(params, "projectId");
        JsonArray ads = new JsonArray();
        for (JsonObject ad : call.store.list("projectAds")) {
            if ((Json.isEmpty(Json.str(ad, "project_id")) || projectId.equals(Json.str(ad, "project_id")))
                    && Json.integer(ad, "enable", 1) == 1) {
                ads.add(Json.pick(ad, "id", "ad_id", "ad_name", "type", "project_id", "enable", "app_banner", "app_post", "jump_link"));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("projectAdData", ads);
        return reply;
    }

    /** {"projects": [...]}: the exams of the bound student, newest first (MainProjectBean.ResultBean). */
    private static JsonElement listStudentProject(Call call, JsonObject params) {
        JsonObject user = call.requireUser();
        JsonArray projects = new JsonArray();
        for (JsonObject project : projects(call, user)) {
            JsonObject p = Json.pick(project, "id", "name", "createTime", "examStartDate", "totalScore", "paperTotalScore",
                    "showProject", "showReport", "showScorePanel", "showScore");
            p.addProperty("projectId", Json.text(project, "id"));
            p.addProperty("projectName", Json.text(project, "name"));
            p.addProperty("isBuy", paid(call.store, user, Json.text(project, "id"), null));
            projects.add(p);
        }
        JsonObject reply = new JsonObject();
        reply.add("projects", projects);
        return reply;
    }

    /**
     * {"projects": [{id, projectId, name, examStartDate}]}: the sent student's exams in quick
     * statistics ("quickStats" records). Needs a login.
     */
    private static JsonElement listQuickStatsStudentProject(Call call, JsonObject params) {
        call.requireUser();
        JsonArray projects = new JsonArray();
        for (JsonObject stats : call.store.list("quickStats")) {
            if (Json.text(stats, "studentId").equals(Json.text(params, "studentId")) && stats.has("project")) {
                JsonObject project = stats.getAsJsonObject("project");
                JsonObject p = new JsonObject();
                p.addProperty("id", Json.text(stats, "projectId"));
                p.addProperty("projectId", Json.text(stats, "projectId"));
                p.addProperty("name", Json.text(project, "projectName"));
                p.addProperty("examStartDate", Json.text(project, "examStartDate"));
                projects.add(p);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("projects", projects);
        return reply;
    }

    /** {projectName, examSubjects: [{id, name, cardSubjectId, score, free}]} of one exam of the bound student. */
    private static JsonElement listStudentExamSubject(Call call, JsonObject params) {
        JsonObject user = call.requireUser();
        JsonObject project = requireProject(call, user, Json.str(params, "projectId"));
        JsonArray list = new JsonArray();
        for (JsonObject s : subjects(call.store, project)) {
            JsonObject subject = new JsonObject();
            subject.addProperty("id", Json.text(s, "subjectId"));
            subject.addProperty("name", Json.text(s, "subjectName"));
            subject.addProperty("cardSubjectId", Json.text(s, "subjectId"));
            subject.addProperty("score", Json.text(s, "score"));
            subject.addProperty("free", "true".equals(Json.str(s, "free")));
            list.add(subject);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("projectName", Json.text(project, "name"));
        reply.add("examSubjects", list);
        return reply;
    }

    /**
     * One subject's paper analysis {paperDiff, clazzAverage, schoolAverage, pointNames, questTypeScores:
     * [{name, totalCount, totalScore, studentTotalScore}]}; members or buyers only (-104).
     */
    private static JsonElement getParentExamPaperScore(Call call, JsonObject params) {
        JsonObject user = call.requireUser();
        JsonObject project = requireProject(call, user, Json.str(params, "projectId"));
        JsonObject subject = subject(call.store, project, Json.str(params, "subjectId"));
        requirePaid(call.store, user, Json.text(project, "id"), subject);
        JsonObject reply = Json.pick(subject, "paperDiff", "clazzAverage", "schoolAverage");
        reply.add("pointNames", subject.has("points") ? subject.get("points").deepCopy() : new JsonArray());
        reply.add("questTypeScores", subject.has("questTypes") ? subject.get("questTypes").deepCopy() : new JsonArray());
        return reply;
    }

    /** {"paperMarkStatus": "1"} once the exam's report is published, else "0". */
    private static JsonElement getProjectPaperMarkStatus(Call call, JsonObject params) {
        JsonObject user = call.requireUser();
        JsonObject project = requireProject(call, user, Json.str(params, "projectId"));
        JsonObject report = call.store.find("projectReports", "projectId", Json.text(project, "id"));
        JsonObject reply = new JsonObject();
        reply.addProperty("paperMarkStatus", report != null && !Json.isEmpty(Json.str(report, "publishedDate")) ? "1" : "0");
        return reply;
    }

    /**
     * {"subjectList": [{subjectId, subjectName, projectId, cardSubmitted, buy}]}: cardSubmitted when the
     * subject has a practice set, buy for members and buyers.
     */
    private static JsonElement listPromotePracticeSubject(Call call, JsonObject params) {
        JsonObject user = call.requireUser();
        JsonObject project = requireProject(call, user, Json.str(params, "projectId"));
        String projectId = Json.text(project, "id");
        JsonArray list = new JsonArray();
        for (JsonObject s : subjects(call.store, project)) {
            JsonObject subject = Json.pick(s, "subjectId", "subjectName");
            subject.addProperty("projectId", projectId);
            subject.addProperty("cardSubmitted", "true".equals(Json.str(s, "practice")));
            subject.addProperty("buy", paid(call.store, user, projectId, Json.text(s, "subjectId")));
            list.add(subject);
        }
        JsonObject reply = new JsonObject();
        reply.add("subjectList", list);
        return reply;
    }

    /** Counts a download of a practice PDF (kept as a "downloads" record); replies {"count": n} of that file. */
    private static JsonElement addAppFileDownloadCount(Call call, JsonObject params) {
        call.requireUser();
        JsonObject record = Json.pick(params, "projectId", "subjectId", "studentId", "username", "downloadType");
        call.store.add("downloads", record);
        int count = 0;
        for (JsonObject d : call.store.list("downloads")) {
            if (Json.text(d, "projectId").equals(Json.text(record, "projectId")) && Json.text(d, "subjectId").equals(Json.text(record, "subjectId"))) {
                count++;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("count", count);
        return reply;
    }

    /** {"url": PDF of the subject's wrong questions}; members or buyers only (-104 "访问佳分宝模块失败"). */
    private static JsonElement queryStudentWrongQuestPdfUrl(Call call, JsonObject params) {
        JsonObject user = call.requireUser();
        JsonObject project = requireProject(call, user, Json.str(params, "projectId"));
        JsonObject subject = subject(call.store, project, Json.str(params, "subjectId"));
        requirePaid(call.store, user, Json.text(project, "id"), subject);
        JsonObject reply = new JsonObject();
        reply.addProperty("url", "/static/pdf/wrong-" + Json.text(project, "id") + "-" + Json.text(subject, "subjectId") + ".pdf");
        return reply;
    }

    /** {"products": [...]}: the data file's products. */
    private static JsonElement listParentProduct(Call call, JsonObject params) {
        List<JsonObject> products = new ArrayList<>();
        for (JsonObject p : call.store.list("products")) {
            products.add(Json.pick(p, "id", "name", "remark", "type", "period", "show", "priceOfYuan", "event", "eventPrice", "eventProjectId"));
        }
        JsonObject reply = new JsonObject();
        reply.add("products", Json.array(products));
        return reply;
    }

    /** {"subjects": [names]}: the exam's subjects that have no paper questions (none in the data: every subject has its record). */
    private static JsonElement listNoPaperQuestionSubject(Call call, JsonObject params) {
        JsonObject user = call.requireUser();
        JsonObject project = requireProject(call, user, Json.str(params, "projectId"));
        JsonArray names = new JsonArray();
        for (JsonObject s : subjects(call.store, project)) {
            if ("true".equals(Json.str(s, "noPaper"))) {
                names.add(Json.text(s, "subjectName"));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("subjects", names);
        return reply;
    }

    /** {"orders": [{orderName, payPrice, createTime, endTime}]}: the user's paid orders, newest first. */
    private static JsonElement listParentOrderProduct(Call call, JsonObject params) {
        JsonObject user = call.requireUser();
        JsonArray orders = new JsonArray();
        List<JsonObject> all = call.store.list("orders");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i);
            if (Json.text(o, "phone").equals(Json.text(user, "phone")) && "paid".equals(Json.str(o, "status"))) {
                JsonObject item = Json.pick(o, "createTime", "endTime");
                item.addProperty("orderName", Json.text(o, "productName"));
                item.addProperty("payPrice", Json.text(o, "price"));
                orders.add(item);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("orders", orders);
        return reply;
    }

    /**
     * GET ?studentId&projectId: {projectName, listWrongQuestSubject: [{subjectId, subjectName, wrongQuestCount,
     * pointCount, free}]} of one exam of the bound student.
     */
    private static JsonElement wrongQuestionReport(Call call) {
        JsonObject user = call.requireUser();
        if (!call.query("studentId").isEmpty() && !call.query("studentId").equals(Json.text(user, "studentId"))) {
            throw new ApiException(ApiException.NOT_BOUND, "学生绑定信息已变更，请重新登录");
        }
        JsonObject project = requireProject(call, user, call.query("projectId"));
        JsonArray list = new JsonArray();
        for (JsonObject s : subjects(call.store, project)) {
            JsonObject subject = Json.pick(s, "subjectId", "subjectName", "wrongQuestCount", "pointCount");
            subject.addProperty("free", "true".equals(Json.str(s, "free")));
            list.add(subject);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("projectName", Json.text(project, "name"));
        reply.add("listWrongQuestSubject", list);
        return reply;
    }

    /**
     * GET ?projectId&subjectId: the scored answer sheet {cardSlices: {hasPaperPosition, paper_positive,
     * paper_reverse, fullScore, totalScore, objectiveScore, objectiveFullScore, subjectiveScore}}; members or
     * buyers only (-104).
     */
    private static JsonElement testPaper(Call call) {
        JsonObject user = call.requireUser();
        JsonObject project = requireProject(call, user, call.query("projectId"));
        JsonObject subject = subject(call.store, project, call.query("subjectId"));
        requirePaid(call.store, user, Json.text(project, "id"), subject);
        JsonObject slices = new JsonObject();
        String base = "/static/paper/" + Json.text(project, "id") + "-" + Json.text(subject, "subjectId");
        slices.addProperty("hasPaperPosition", "true".equals(Json.str(subject, "hasPaperPosition")));
        slices.addProperty("paper_positive", base + "-1.png");
        slices.addProperty("paper_reverse", base + "-2.png");
        slices.addProperty("fullScore", Json.text(subject, "paperScore"));
        slices.addProperty("totalScore", Json.text(subject, "score"));
        slices.addProperty("objectiveScore", Json.text(subject, "objectiveScore"));
        slices.addProperty("objectiveFullScore", Json.text(subject, "objectiveFullScore"));
        slices.addProperty("subjectiveScore", Json.text(subject, "subjectiveScore"));
        slices.add("subjectiveList", subject.has("subjectiveList") ? subject.get("subjectiveList").deepCopy() : new JsonArray());
        JsonObject reply = new JsonObject();
        reply.add("cardSlices", slices);
        return reply;
    }

    /**
     * POST {productId, payment "AliPay"|"WechatPay", tradeType, projectIds?, subjectId?}: creates an unpaid
     * order of the user (kept as an "orders" record) and replies the pay parameters of the chosen payment
     * (AliOrderInfoBean: body = Alipay's order string; appid, partnerid, prepayid, noncestr, timestamp, sign
     * for WeChat). An unknown product or payment is a -1 reply.
     */
    private static JsonElement payOrder(Call call) {
        JsonObject user = call.requireUser();
        JsonObject body = call.requireBody();
        JsonObject product = call.store.find("products", "id", Json.str(body, "productId"));
        if (product == null) {
            throw ApiException.error("商品不存在或已下架");
        }
        String payment = Json.text(body, "payment");
        if (!payment.equals("AliPay") && !payment.equals("WechatPay")) {
            throw ApiException.error("不支持的支付方式");
        }
        String projectId = Json.text(body, "projectIds");
        if (!Json.text(product, "type").equals("VIP")) {
            requireProject(call, user, projectId);
        }
        String orderId = "O" + System.currentTimeMillis() + call.store.list("orders").size();
        LocalDateTime now = LocalDateTime.now();
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("phone", Json.text(user, "phone"));
        order.addProperty("productId", Json.text(product, "id"));
        order.addProperty("productName", Json.text(product, "name"));
        order.addProperty("type", Json.text(product, "type"));
        order.addProperty("price", Json.text(product, "priceOfYuan"));
        order.addProperty("payment", payment);
        order.addProperty("projectId", projectId);
        order.addProperty("subjectId", Json.text(body, "subjectId"));
        order.addProperty("createTime", now.format(DATE_TIME));
        int period = Json.integer(product, "period", 0);
        order.addProperty("endTime", period > 0 ? now.plusMonths(period).format(DATE_TIME) : "");
        order.addProperty("status", "unpaid");
        call.store.add("orders", order);

        JsonObject reply = new JsonObject();
        reply.addProperty("orderId", orderId);
        reply.addProperty("payTime", "");
        String nonce = ParentServer.md5(orderId).substring(0, 16);
        if (payment.equals("AliPay")) {
            reply.addProperty("body", "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + orderId
                    + "&total_amount=" + Json.text(product, "priceOfYuan") + "&sign=" + ParentServer.md5(orderId + "alipay"));
        } else {
            reply.addProperty("appid", "YOUR_WECHAT_APP_ID");
            reply.addProperty("partnerid", "standin");
            reply.addProperty("prepayid", "wx" + orderId);
            reply.addProperty("noncestr", nonce);
            reply.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            reply.addProperty("sign", ParentServer.md5(orderId + nonce).toUpperCase());
        }
        return reply;
    }

    /** The bound student's exams, newest examStartDate first. */
    private static List<JsonObject> projects(Call call, JsonObject user) {
        String studentId = Json.text(user, "studentId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : call.store.list("projects")) {
            if (!studentId.isEmpty() && studentId.equals(Json.str(p, "studentId"))) {
                out.add(p);
            }
        }
        out.sort((a, b) -> Json.text(b, "examStartDate").compareTo(Json.text(a, "examStartDate")));
        return out;
    }

    /** The asked exam of the bound student, the latest one when none is asked; null when there is none. */
    private static JsonObject project(Call call, JsonObject user, String projectId) {
        List<JsonObject> projects = projects(call, user);
        if (Json.isEmpty(projectId)) {
            return projects.isEmpty() ? null : projects.get(0);
        }
        for (JsonObject p : projects) {
            if (projectId.equals(Json.str(p, "id"))) {
                return p;
            }
        }
        throw ApiException.error("未找到该考试");
    }

    private static JsonObject requireProject(Call call, JsonObject user, String projectId) {
        JsonObject project = project(call, user, projectId);
        if (project == null) {
            throw ApiException.error("暂无考试项目");
        }
        return project;
    }

    private static List<JsonObject> subjects(DataStore store, JsonObject project) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : store.list("examSubjects")) {
            if (Json.text(project, "id").equals(Json.str(s, "projectId")) && Json.text(project, "studentId").equals(Json.str(s, "studentId"))) {
                out.add(s);
            }
        }
        return out;
    }

    private static JsonObject subject(DataStore store, JsonObject project, String subjectId) {
        for (JsonObject s : subjects(store, project)) {
            if (Json.text(s, "subjectId").equals(subjectId)) {
                return s;
            }
        }
        throw ApiException.error("未找到该科目");
    }

    /**
     * Whether the user may see paid content of the project (subjectId null: the whole project): a member,
     * or a paid order of a VIP product still running, of the project, or of that subject.
     */
    static boolean paid(DataStore store, JsonObject user, String projectId, String subjectId) {
        if (Json.integer(ParentServer.membership(user), "status", 0) == 1) {
            return true;
        }
        for (JsonObject o : store.list("orders")) {
            if (!Json.text(o, "phone").equals(Json.text(user, "phone")) || !"paid".equals(Json.str(o, "status"))) {
                continue;
            }
            String type = Json.text(o, "type");
            if (type.equals("VIP") && !Json.text(o, "endTime").isEmpty()
                    && LocalDateTime.parse(Json.text(o, "endTime"), DATE_TIME).isAfter(LocalDateTime.now())) {
                return true;
            }
            if (Json.text(o, "projectId").equals(projectId)
                    && (type.equals("PROJECT") || subjectId != null && Json.text(o, "subjectId").equals(subjectId))) {
                return true;
            }
        }
        return false;
    }

    /** -104 "访问佳分宝模块失败" (what the app's open-VIP paths check) unless the subject is free or paid for. */
    private static void requirePaid(DataStore store, JsonObject user, String projectId, JsonObject subject) {
        if (!"true".equals(Json.str(subject, "free")) && !paid(store, user, projectId, Json.text(subject, "subjectId"))) {
            throw new ApiException(-104, "访问佳分宝模块失败");
        }
    }
}
