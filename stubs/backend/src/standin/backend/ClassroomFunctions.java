/*
 * Stand-in for the app's backend server (app-middle-server-v4), for tests and the start command
 * only. It is not part of the app.
 */
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** The server's functions and paths for the classroom tab: parent classes, recommended questions, study tips, courses. */
final class ClassroomFunctions {

    /** Kept marks of the logged-in users on tip articles: {articleId, phone, like, collect, collectTime}. */
    private static final String MARKS = "scholarTipArticleMarks";

    private ClassroomFunctions() {
    }

    static void register(Map<String, ParentServer.Function> functions, Map<String, RestApi.Route> routes) {
        functions.put("QueryParentClassById", ClassroomFunctions::queryParentClassById);
        functions.put("ListMiddleRecommendQuestion", ClassroomFunctions::listMiddleRecommendQuestion);
        functions.put("QueryMiddleRecommendQuestionById", ClassroomFunctions::queryMiddleRecommendQuestionById);
        functions.put("ListScholarTip", ClassroomFunctions::listScholarTip);
        functions.put("QueryScholarTipById", ClassroomFunctions::queryScholarTipById);
        functions.put("ListScholarTipArticle", ClassroomFunctions::listScholarTipArticle);
        functions.put("QueryScholarTipArticleById", ClassroomFunctions::queryScholarTipArticleById);
        functions.put("UpdateScholarTipArticleLike", ClassroomFunctions::updateScholarTipArticleLike);
        functions.put("UpdateUserScholarTipArticleCollect", ClassroomFunctions::updateUserScholarTipArticleCollect);
        functions.put("ListUserScholarTipArticleCollect", ClassroomFunctions::listUserScholarTipArticleCollect);
        functions.put("ListRecommendCourse", ClassroomFunctions::listRecommendCourse);
    }

    /** {"item": {id, name, author, intro, tags, createTime, view, content}}: one parent class and its page. */
    private static JsonElement queryParentClassById(Call call, JsonObject params) {
        JsonObject c = call.store.find("parentClasses", "id", Json.str(params, "id"));
        if (c == null) {
            throw ApiException.error("该课堂不存在或已下架");
        }
        JsonObject item = Json.pick(c, "id", "name", "author", "intro", "tags", "createTime", "view");
        JsonObject page = call.store.find("parentClassPages", "parentClassId", Json.str(c, "id"));
        item.addProperty("content", page == null ? "" : Json.text(page, "content"));
        return item("item", item);
    }

    /** {"list": [{id, name, subjectName, createTime}]}: one page of the recommended questions, newest first. */
    private static JsonElement listMiddleRecommendQuestion(Call call, JsonObject params) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject q : page(newestFirst(call.store.list("recommendQuestions")), params)) {
            list.add(Json.pick(q, "id", "name", "subjectName", "createTime"));
        }
        return item("list", Json.array(list));
    }

    /** {"item": {id, name, subjectName, content, view, createTime}}: one recommended question. */
    private static JsonElement queryMiddleRecommendQuestionById(Call call, JsonObject params) {
        JsonObject q = call.store.find("recommendQuestions", "id", Json.str(params, "id"));
        if (q == null) {
            throw ApiException.error("该题目不存在或已下架");
        }
        return item("item", Json.pick(q, "id", "name", "subjectName", "content", "view", "createTime"));
    }

    /** {"list": [{id, name, icon}]}: one page of the tip topics of a main tip (mainId) for a studyStage. */
    private static JsonElement listScholarTip(Call call, JsonObject params) {
        String mainId = Json.str(params, "mainId");
        String stage = Json.str(params, "studyStage");
        List<JsonObject> topics = new ArrayList<>();
        for (JsonObject t : DataStore.sorted(call.store.list("scholarTipTopics"))) {
            if ((Json.isEmpty(mainId) || mainId.equals(Json.str(t, "mainId")))
                    && (Json.isEmpty(stage) || stage.equals(Json.str(t, "studyStage")))) {
                topics.add(Json.pick(t, "id", "name", "icon"));
            }
        }
        return item("list", Json.array(page(topics, params)));
    }

    /** {"item": {id, name, icon, source, question}}: one tip topic with its introduction (HTML). */
    private static JsonElement queryScholarTipById(Call call, JsonObject params) {
        JsonObject t = call.store.find("scholarTipTopics", "id", Json.str(params, "id"));
        if (t == null) {
            throw ApiException.error("该专题不存在或已下架");
        }
        return item("item", Json.pick(t, "id", "name", "icon", "source", "question"));
    }

    /**
     * {"list": [{id, title, intro, subjectName, createTime, view, like, collect}]}: the articles of
     * a tip topic (scholarTipId), or the recommended ones (isRecommend 1); newest first, paged when
     * a pageSize is sent.
     */
    private static JsonElement listScholarTipArticle(Call call, JsonObject params) {
        String tipId = Json.str(params, "scholarTipId");
        boolean recommendedOnly = Json.integer(params, "isRecommend", -1) == 1;
        List<JsonObject> articles = new ArrayList<>();
        for (JsonObject a : newestFirst(call.store.list("scholarTipArticles"))) {
            if ((Json.isEmpty(tipId) || tipId.equals(Json.str(a, "scholarTipId")))
                    && (!recommendedOnly || Json.integer(a, "isRecommend", 0) == 1)) {
                articles.add(articleReply(call, a, false));
            }
        }
        return item("list", Json.array(page(articles, params)));
    }

    /** {"item": {id, title, content, view, like, collect, isLike, isCollect}}: one article, marks of the logged-in user. */
    private static JsonElement queryScholarTipArticleById(Call call, JsonObject params) {
        return item("item", articleReply(call, article(call, params), true));
    }

    /** Likes (status "1") or unlikes ("0") an article for the logged-in user; replies {id, like, isLike}. Needs a login. */
    private static JsonElement updateScholarTipArticleLike(Call call, JsonObject params) {
        JsonObject mark = mark(call, article(call, params));
        mark.addProperty("like", !"0".equals(Json.str(params, "status")));
        return Json.pick(articleReply(call, article(call, params), false), "id", "like", "isLike");
    }

    /** Favourites (status "1") or drops ("0") an article for the logged-in user; replies {id, collect, isCollect}. Needs a login. */
    private static JsonElement updateUserScholarTipArticleCollect(Call call, JsonObject params) {
        JsonObject mark = mark(call, article(call, params));
        boolean collect = !"0".equals(Json.str(params, "status"));
        mark.addProperty("collect", collect);
        mark.addProperty("collectTime", collect ? System.nanoTime() : 0);
        return Json.pick(articleReply(call, article(call, params), false), "id", "collect", "isCollect");
    }

    /**
     * {"result": [{id, title, intro, view, like, collect}]}: the logged-in user's favourite
     * articles whose topic is of the sent studyStage, last favourited first. Needs a login.
     */
    private static JsonElement listUserScholarTipArticleCollect(Call call, JsonObject params) {
        String phone = Json.text(call.requireUser(), "phone");
        String stage = Json.str(params, "studyStage");
        List<JsonObject> marks = new ArrayList<>();
        for (JsonObject m : call.store.list(MARKS)) {
            if (phone.equals(Json.str(m, "phone")) && "true".equals(Json.str(m, "collect"))) {
                marks.add(m);
            }
        }
        marks.sort(Comparator.comparingLong((JsonObject m) -> Long.parseLong(Json.text(m, "collectTime"))).reversed());
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject m : marks) {
            JsonObject a = call.store.find("scholarTipArticles", "id", Json.str(m, "articleId"));
            JsonObject topic = a == null ? null : call.store.find("scholarTipTopics", "id", Json.str(a, "scholarTipId"));
            if (topic != null && (Json.isEmpty(stage) || stage.equals(Json.str(topic, "studyStage")))) {
                result.add(Json.pick(articleReply(call, a, false), "id", "title", "intro", "view", "like", "collect"));
            }
        }
        return item("result", Json.array(result));
    }

    /**
     * {"list": [{id, name, subCourseNum, duration, price, view, background1}]}: one page of the
     * recommended courses of a subjectId and studyStage.
     */
    private static JsonElement listRecommendCourse(Call call, JsonObject params) {
        String subjectId = Json.text(params, "subjectId");
        String stage = Json.text(params, "studyStage");
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject c : DataStore.sorted(call.store.list("recommendCourses"))) {
            if (subjectId.equals(Json.str(c, "subjectId")) && stage.equals(Json.str(c, "studyStage"))) {
                courses.add(Json.pick(c, "id", "name", "subCourseNum", "duration", "price", "view", "background1"));
            }
        }
        return item("list", Json.array(page(courses, params)));
    }

    private static JsonObject article(Call call, JsonObject params) {
        String id = Json.str(params, "articleId") != null ? Json.str(params, "articleId") : Json.str(params, "id");
        JsonObject a = call.store.find("scholarTipArticles", "id", id);
        if (a == null) {
            throw ApiException.error("该文章不存在或已下架");
        }
        return a;
    }

    /** The logged-in user's mark on an article, kept from now on. Needs a login. */
    private static JsonObject mark(Call call, JsonObject article) {
        String phone = Json.text(call.requireUser(), "phone");
        String id = Json.text(article, "id");
        for (JsonObject m : call.store.list(MARKS)) {
            if (id.equals(Json.str(m, "articleId")) && phone.equals(Json.str(m, "phone"))) {
                return m;
            }
        }
        JsonObject m = new JsonObject();
        m.addProperty("articleId", id);
        m.addProperty("phone", phone);
        m.addProperty("like", false);
        m.addProperty("collect", false);
        m.addProperty("collectTime", 0);
        call.store.add(MARKS, m);
        return m;
    }

    /** An article with like/collect = the record's count + the users' kept marks, isLike/isCollect for the caller. */
    private static JsonObject articleReply(Call call, JsonObject a, boolean withContent) {
        JsonObject item = withContent
                ? Json.pick(a, "id", "title", "content", "view")
                : Json.pick(a, "id", "title", "intro", "subjectName", "createTime", "view");
        String phone = call.user() == null ? null : Json.text(call.user(), "phone");
        int likes = Json.integer(a, "like", 0);
        int collects = Json.integer(a, "collect", 0);
        boolean isLike = false;
        boolean isCollect = false;
        for (JsonObject m : call.store.list(MARKS)) {
            if (Json.text(a, "id").equals(Json.str(m, "articleId"))) {
                boolean like = "true".equals(Json.str(m, "like"));
                boolean collect = "true".equals(Json.str(m, "collect"));
                likes += like ? 1 : 0;
                collects += collect ? 1 : 0;
                if (Json.text(m, "phone").equals(phone)) {
                    isLike = like;
                    isCollect = collect;
                }
            }
        }
        item.addProperty("like", likes);
        item.addProperty("collect", collects);
        item.addProperty("isLike", isLike);
        item.addProperty("isCollect", isCollect);
        return item;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> records) {
        List<JsonObject> out = new ArrayList<>(records);
        out.sort(Comparator.comparing((JsonObject r) -> Json.text(r, "createTime")).reversed());
        return out;
    }

    /** One page by the sent pageIndex/pageSize; everything when no pageSize is sent. */
    private static <T> List<T> page(List<T> items, JsonObject params) {
        return Json.page(items, Json.integer(params, "pageIndex", 0), Json.integer(params, "pageSize", 0));
    }

    private static JsonObject item(String key, JsonElement value) {
        JsonObject reply = new JsonObject();
        reply.add(key, value);
        return reply;
    }
}
