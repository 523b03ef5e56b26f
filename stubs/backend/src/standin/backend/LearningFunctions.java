/*
 * Stand-in for the app's backend server (app-middle-server-v4), for tests and the start command
 * only. It is not part of the app.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The server's functions and paths for exam answers, reference books, the assessment centre and textbook English. */
final class LearningFunctions {

    private LearningFunctions() {
    }

    static void register(Map<String, ParentServer.Function> functions, Map<String, RestApi.Route> routes) {
        // exam answers
        functions.put("ListCheckAnswerByAreaAndSchool", LearningFunctions::listCheckAnswerByAreaAndSchool);
        functions.put("ListCheckAnswerBylike", LearningFunctions::listCheckAnswerBylike);
        functions.put("ListCheckAnswerByProjectId", LearningFunctions::listCheckAnswerByProjectId);
        // reference books and holiday homework
        functions.put("QueryMiddleReferenceBookType", LearningFunctions::queryMiddleReferenceBookType);
        functions.put("ListWinterSummerWorkBook", LearningFunctions::listWinterSummerWorkBook);
        functions.put("QueryOneTypeReferenceBook", LearningFunctions::queryOneTypeReferenceBook);
        functions.put("ListMiddleReferenceAndSummerWorkBook", LearningFunctions::searchReferenceBook);
        functions.put("ListWinterSummerWorkPageImg", LearningFunctions::listWinterSummerWorkPageImg);
        functions.put("ListMiddleReferenceAndSummerWorkUnit", LearningFunctions::listBookUnits);
        functions.put("QueryBookShelvesById", LearningFunctions::queryBookShelvesById);
        functions.put("QueryJFBookAndSummerWorkUnitPage", LearningFunctions::queryUnitPages);
        functions.put("ListMiddleReferenceAndSummerWorkQuestionNumByPage", LearningFunctions::questionNumsByPage);
        routes.put("/v1/sta/books/searchCondition", call -> call.store.object("searchCondition"));
        routes.put("/v1/sta/bookshelf/books", LearningFunctions::shelfBooks);
        routes.put("/v1/sta/bookshelf/addBook", LearningFunctions::addBook);
        routes.put("/v1/sta/bookshelf/deleteBooks", LearningFunctions::deleteBooks);
        routes.put("/v1/sta/review/addQuestion", LearningFunctions::addReviewQuestion);
        // textbook English
        functions.put("ListEduBook", LearningFunctions::listEduBook);
        functions.put("QueryListEduBookUnit", LearningFunctions::queryListEduBookUnit);
        functions.put("QueryEduBookUnitContentByUnitId", LearningFunctions::queryEduBookUnitContent);
        functions.put("QueryListEduBookWordsContentByBookId", LearningFunctions::queryEduBookWords);
        functions.put("QueryListEduBookWordsUnit", LearningFunctions::queryEduBookWordUnits);
        // new-gaokao subject and major lookup
        functions.put("ListXgkRegion", (call, params) -> listReply("regions", call.store.list("xgkRegions")));
        functions.put("ListXgkSubject", LearningFunctions::listXgkSubject);
        functions.put("ListXgkCollege", LearningFunctions::listXgkCollege);
        functions.put("ListXgkCollegeMajor", LearningFunctions::listXgkCollegeMajor);
        // The picture-book detail is a GET of the single path with the book's names in the query
        // (URL.bookDetail); every other request of that path goes on to ParentServer.
        RestApi.Route single = routes.get("/api/ParentServer/single");
        routes.put("/api/ParentServer/single", call -> call.body == null && "GET".equals(call.method)
                ? pictureBookDetail(call) : single.handle(call));
    }

    // ---------------------------------------------------------------- exam answers

    /** The bound student's record for a sent studentId (null without one). */
    private static JsonObject studentOf(Call call, JsonObject params) {
        return call.store.student(Json.str(params, "studentId"));
    }

    /** Whether an answer record is for this student's area and school (records without them are for all). */
    private static boolean forStudent(JsonObject answer, JsonObject student) {
        for (String key : new String[] {"area", "schoolId"}) {
            String want = Json.str(answer, key);
            if (!Json.isEmpty(want) && (student == null || !want.equals(Json.str(student, key)))) {
                return false;
            }
        }
        return true;
    }

    private static JsonObject answerItem(JsonObject a) {
        return Json.pick(a, "projectId", "projectName", "subjectName", "publishDate", "publishTime");
    }

    /**
     * {list, totalPage}: one page of items. The app's paged lists (base.IPage) count pages from 1;
     * its first requests of some lists send 0, read as the first page too.
     */
    private static JsonObject pageReply(List<JsonObject> items, JsonObject params, String indexKey) {
        int size = Json.integer(params, "pageSize", 10);
        JsonObject reply = new JsonObject();
        reply.add("list", Json.array(Json.page(items, Math.max(1, Json.integer(params, indexKey, 1)) - 1, size)));
        reply.addProperty("totalPage", size <= 0 ? 1 : (items.size() + size - 1) / size);
        return reply;
    }

    /**
     * {list: [{projectId, projectName, subjectName, publishDate, publishTime}], totalPage}: the
     * answers of the asked type ("1" latest, "2" published) for the student's area and school.
     */
    private static JsonElement listCheckAnswerByAreaAndSchool(Call call, JsonObject params) {
        JsonObject student = studentOf(call, params);
        String type = Json.text(params, "type");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : call.store.list("checkAnswers")) {
            if (type.equals(Json.str(a, "type")) && forStudent(a, student)) {
                items.add(answerItem(a));
            }
        }
        return pageReply(items, params, "pageIndex");
    }

    /** {list, totalPage}: the published answers whose exam name holds the search text. */
    private static JsonElement listCheckAnswerBylike(Call call, JsonObject params) {
        JsonObject student = studentOf(call, params);
        String search = Json.text(params, "search").trim();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : call.store.list("checkAnswers")) {
            if ("2".equals(Json.str(a, "type")) && forStudent(a, student) && Json.text(a, "projectName").contains(search)) {
                items.add(answerItem(a));
            }
        }
        return pageReply(items, params, "pageIndex");
    }

    /** {list: [{subjectId, subjectName, projectName, answerUrl}]}: the answer files of one exam. */
    private static JsonElement listCheckAnswerByProjectId(Call call, JsonObject params) {
        JsonObject answer = call.store.find("checkAnswers", "projectId", Json.str(params, "projectId"));
        if (answer == null) {
            throw ApiException.error("该考试的答案尚未公布");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : objects(answer, "subjects")) {
            JsonObject item = Json.pick(s, "subjectId", "subjectName", "answerUrl");
            item.addProperty("projectName", Json.text(answer, "projectName"));
            list.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("list", Json.array(list));
        return reply;
    }

    // ---------------------------------------------------------------- reference books

    private static List<JsonObject> objects(JsonObject record, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (record != null && record.has(key) && record.get(key).isJsonArray()) {
            for (JsonElement e : record.getAsJsonArray(key)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static final String[] BOOK_FIELDS = {"id", "name", "bookName", "number", "coverImage", "subjectName",
            "gradeName", "publisherName", "publisher", "stage", "studyStage", "volume", "intro"};

    /** {referenceTypeList: [{id, name, coverImage, grades}]}. */
    private static JsonElement queryMiddleReferenceBookType(Call call, JsonObject params) {
        List<JsonObject> types = new ArrayList<>();
        for (JsonObject t : DataStore.sorted(call.store.list("referenceTypes"))) {
            types.add(Json.pick(t, "id", "name", "coverImage", "grades"));
        }
        JsonObject reply = new JsonObject();
        reply.add("referenceTypeList", Json.array(types));
        return reply;
    }

    /** The books of a type, with an optional subject and grade; empty filters match all. */
    private static List<JsonObject> books(Call call, String typeId, String subjectId, String grade, boolean pictureBooks) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : call.store.list("referenceBooks")) {
            if ((Json.isEmpty(typeId) || typeId.equals(Json.str(b, "typeId")))
                    && (Json.isEmpty(subjectId) || subjectId.equals(Json.str(b, "subjectId")))
                    && (Json.isEmpty(grade) || grade.equals(Json.str(b, "grade")))
                    && pictureBooks == "true".equals(Json.str(b, "pictureBook"))) {
                out.add(Json.pick(b, BOOK_FIELDS));
            }
        }
        return out;
    }

    /** Holiday homework of a type: {list, totalPage} by typeId and grade, paged by pageNo. */
    private static JsonElement listWinterSummerWorkBook(Call call, JsonObject params) {
        List<JsonObject> all = books(call, Json.str(params, "typeId"), null, Json.str(params, "grade"), false);
        all.addAll(books(call, Json.str(params, "typeId"), null, Json.str(params, "grade"), true));
        return pageReply(all, params, "pageNo");
    }

    /** {page: [books], picPage: [picture books], totalPage} of one type, subject and grade. */
    private static JsonElement queryOneTypeReferenceBook(Call call, JsonObject params) {
        String type = Json.str(params, "referenceTypeId");
        String subject = Json.str(params, "subjectId");
        String grade = Json.str(params, "grade");
        int index = Math.max(1, Json.integer(params, "pageIndex", 1)) - 1;
        int size = Json.integer(params, "pageSize", 12);
        List<JsonObject> books = books(call, type, subject, grade, false);
        List<JsonObject> pictures = books(call, type, subject, grade, true);
        JsonObject reply = new JsonObject();
        reply.add("page", Json.array(Json.page(books, index, size)));
        reply.add("picPage", Json.array(Json.page(pictures, index, size)));
        reply.addProperty("totalPage", (Math.max(books.size(), pictures.size()) + size - 1) / Math.max(1, size));
        return reply;
    }

    /** Book-city search: {list, totalPage} of the books whose name holds the sent name. */
    private static JsonElement searchReferenceBook(Call call, JsonObject params) {
        String name = Json.text(params, "name").trim();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject b : books(call, null, null, null, false)) {
            if (Json.text(b, "name").contains(name)) {
                items.add(b);
            }
        }
        return pageReply(items, params, "pageIndex");
    }

    /** {pages: [{id, img, page}]}: the page images of a picture book (holiday homework). */
    private static JsonElement listWinterSummerWorkPageImg(Call call, JsonObject params) {
        JsonObject book = call.store.find("referenceBooks", "id", Json.str(params, "bookId"));
        if (book == null) {
            throw ApiException.error("该书不存在");
        }
        JsonArray pages = new JsonArray();
        int n = 0;
        for (JsonElement img : book.has("pageImages") ? book.getAsJsonArray("pageImages") : new JsonArray()) {
            JsonObject page = new JsonObject();
            page.addProperty("id", Json.text(book, "id") + "-" + (++n));
            page.add("img", img);
            page.addProperty("page", String.valueOf(n));
            pages.add(page);
        }
        JsonObject reply = new JsonObject();
        reply.add("pages", pages);
        return reply;
    }

    /** GET single?bookName=&studyStage=&...: a picture book's detail {listPicUrl, bookName, ...}. */
    private static JsonElement pictureBookDetail(Call call) {
        JsonObject book = call.store.find("referenceBooks", "name", call.query("bookName"));
        if (book == null) {
            book = call.store.find("referenceBooks", "bookName", call.query("bookName"));
        }
        if (book == null) {
            throw ApiException.error("该书不存在");
        }
        JsonObject reply = Json.pick(book, "bookName", "subjectName", "studyStage", "stage", "publisher");
        if (!reply.has("bookName")) {
            reply.addProperty("bookName", Json.text(book, "name"));
        }
        reply.add("listPicUrl", book.has("pageImages") ? book.get("pageImages").deepCopy() : new JsonArray());
        return reply;
    }

    /** {list: [{unit_id, unit_name, book_id, parent_unit_id, level_num, page, position}]}: a book's chapters. */
    private static JsonElement listBookUnits(Call call, JsonObject params) {
        String bookId = Json.str(params, "bookId");
        List<JsonObject> units = new ArrayList<>();
        for (JsonObject u : call.store.list("bookUnits")) {
            if (bookId != null && bookId.equals(Json.str(u, "book_id"))) {
                units.add(u.deepCopy());
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("list", Json.array(units));
        return reply;
    }

    /** The logged-in user's shelf (book ids, newest last), kept in memory, seeded from the data file's "shelves". */
    private static Set<String> shelf(Call call, JsonObject user) {
        JsonObject record = call.store.find("shelves", "phone", Json.text(user, "phone"));
        if (record == null) {
            record = new JsonObject();
            record.addProperty("phone", Json.text(user, "phone"));
            record.add("bookIds", new JsonArray());
            call.store.add("shelves", record);
        }
        Set<String> ids = new LinkedHashSet<>();
        for (JsonElement e : record.getAsJsonArray("bookIds")) {
            ids.add(e.getAsString());
        }
        return ids;
    }

    private static void saveShelf(Call call, JsonObject user, Set<String> ids) {
        JsonArray a = new JsonArray();
        ids.forEach(a::add);
        call.store.find("shelves", "phone", Json.text(user, "phone")).add("bookIds", a);
    }

    /** {isExistence}: whether the book is on the logged-in user's shelf. Needs a login. */
    private static JsonElement queryBookShelvesById(Call call, JsonObject params) {
        JsonObject reply = new JsonObject();
        reply.addProperty("isExistence", shelf(call, call.requireUser()).contains(Json.text(params, "bookId")));
        return reply;
    }

    /** [{groupId: "ungrouped", books: [...]}]: the logged-in user's shelf. Needs a login. */
    private static JsonElement shelfBooks(Call call) {
        JsonArray books = new JsonArray();
        for (String id : shelf(call, call.requireUser())) {
            JsonObject b = call.store.find("referenceBooks", "id", id);
            if (b != null) {
                books.add(Json.pick(b, BOOK_FIELDS));
            }
        }
        JsonObject group = new JsonObject();
        group.addProperty("groupId", "ungrouped");
        group.add("books", books);
        JsonArray reply = new JsonArray();
        reply.add(group);
        return reply;
    }

    /** {bookId}: puts a known book on the logged-in user's shelf (no data). Needs a login. */
    private static JsonElement addBook(Call call) {
        JsonObject user = call.requireUser();
        String bookId = Json.str(call.requireBody(), "bookId");
        if (call.store.find("referenceBooks", "id", bookId) == null) {
            throw ApiException.error("该书不存在");
        }
        Set<String> ids = shelf(call, user);
        ids.add(bookId);
        saveShelf(call, user, ids);
        return null;
    }

    /** {bookIds: [...]}: takes books off the logged-in user's shelf (no data). Needs a login. */
    private static JsonElement deleteBooks(Call call) {
        JsonObject user = call.requireUser();
        JsonObject body = call.requireBody();
        if (!body.has("bookIds") || !body.get("bookIds").isJsonArray() || body.getAsJsonArray("bookIds").size() == 0) {
            throw ApiException.error("请选择要删除的书");
        }
        Set<String> ids = shelf(call, user);
        for (JsonElement e : body.getAsJsonArray("bookIds")) {
            ids.remove(e.getAsString());
        }
        saveShelf(call, user, ids);
        return null;
    }

    /**
     * {pages: [{img, width, height, questions: [{questionNum, questionPage, unitId, coord}]}],
     * totalPage}: one page (pageSize pages) of a chapter's page images.
     */
    private static JsonElement queryUnitPages(Call call, JsonObject params) {
        String bookId = Json.text(params, "bookId");
        String unitId = Json.text(params, "unitId");
        List<JsonObject> pages = new ArrayList<>();
        for (JsonObject p : call.store.list("bookPages")) {
            if (bookId.equals(Json.str(p, "bookId")) && (unitId.isEmpty() || unitId.equals(Json.str(p, "unitId")))) {
                pages.add(pageItem(p));
            }
        }
        // This list counts its pages from 0 (TitleDisplayActivity asks for 0, then 1, ...).
        int size = Json.integer(params, "pageSize", 8);
        JsonObject reply = new JsonObject();
        reply.add("pages", Json.array(Json.page(pages, Json.integer(params, "pageIndex", 0), size)));
        reply.addProperty("totalPage", (pages.size() + size - 1) / Math.max(1, size));
        return reply;
    }

    private static JsonObject pageItem(JsonObject p) {
        JsonObject page = Json.pick(p, "img", "width", "height");
        JsonArray questions = new JsonArray();
        for (JsonObject q : objects(p, "questions")) {
            JsonObject item = Json.pick(q, "questionNum", "coord");
            item.addProperty("questionPage", Json.text(p, "page"));
            item.addProperty("unitId", Json.text(p, "unitId"));
            questions.add(item);
        }
        page.add("questions", questions);
        return page;
    }

    /** {result: [{questionNum, unitId, children: []}]}: the questions on one page of a book. */
    private static JsonElement questionNumsByPage(Call call, JsonObject params) {
        String bookId = Json.text(params, "bookId");
        String page = Json.text(params, "page").trim();
        JsonArray list = new JsonArray();
        for (JsonObject p : call.store.list("bookPages")) {
            if (bookId.equals(Json.str(p, "bookId")) && page.equals(Json.str(p, "page"))) {
                for (JsonObject q : objects(p, "questions")) {
                    JsonObject item = Json.pick(q, "questionNum");
                    item.addProperty("unitId", Json.text(p, "unitId"));
                    item.add("children", new JsonArray());
                    list.add(item);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("result", list);
        return reply;
    }

    /** {bookId, unitId, page, questionNum}: keeps a question in the logged-in user's review book. */
    private static JsonElement addReviewQuestion(Call call) {
        JsonObject user = call.requireUser();
        JsonObject body = call.requireBody();
        if (Json.isEmpty(Json.str(body, "questionNum"))) {
            throw ApiException.error("请选择题目");
        }
        JsonObject record = Json.pick(body, "bookId", "unitId", "page", "questionNum");
        record.addProperty("phone", Json.text(user, "phone"));
        call.store.add("reviewQuestions", record);
        return null;
    }

    // ---------------------------------------------------------------- textbook English

    private static JsonObject listReply(String key, List<JsonObject> items) {
        JsonObject reply = new JsonObject();
        reply.add(key, Json.array(items));
        return reply;
    }

    /** {list: [{id, name, coverImage, grade}], totalPage}: textbooks of a subject, grade and publisher. */
    private static JsonElement listEduBook(Call call, JsonObject params) {
        String grade = Json.str(params, "grade");
        String publisher = Json.str(params, "publisherId");
        String subject = Json.str(params, "subject");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject b : call.store.list("eduBooks")) {
            if ((Json.isEmpty(grade) || grade.equals(Json.str(b, "grade")))
                    && (Json.isEmpty(publisher) || publisher.equals(Json.str(b, "publisherId")))
                    && (Json.isEmpty(subject) || subject.equals(Json.str(b, "subject")))) {
                items.add(Json.pick(b, "id", "name", "coverImage", "gradeName", "publisherName"));
            }
        }
        return pageReply(items, params, "pageIndex");
    }

    /** {list: [units]}: a textbook's units with their audio zip (zip_url) and update_time. */
    private static JsonElement queryListEduBookUnit(Call call, JsonObject params) {
        String bookId = Json.text(params, "bookId");
        List<JsonObject> units = new ArrayList<>();
        for (JsonObject u : DataStore.sorted(call.store.list("eduUnits"))) {
            if (bookId.equals(Json.str(u, "book_id"))) {
                units.add(u.deepCopy());
            }
        }
        return listReply("list", units);
    }

    /** {clickReads: [{backgroundImage, width, height, regions: [{coord, localcoord, ref_sentences}]}]}: a unit's pages. */
    private static JsonElement queryEduBookUnitContent(Call call, JsonObject params) {
        JsonObject unit = call.store.find("eduUnitContents", "unitId", Json.str(params, "unitId"));
        JsonObject reply = new JsonObject();
        reply.add("clickReads", unit == null || !unit.has("clickReads") ? new JsonArray() : unit.get("clickReads").deepCopy());
        return reply;
    }

    private static List<JsonObject> wordUnits(Call call, JsonObject params) {
        String bookId = Json.text(params, "bookId");
        List<JsonObject> units = new ArrayList<>();
        for (JsonObject u : call.store.list("eduWords")) {
            if (bookId.equals(Json.str(u, "bookId"))) {
                units.add(u);
            }
        }
        return units;
    }

    /** {wordInfo: [{wordId, en, phoneticAlphabet, voice, example, exampleTranslate, cns}]}: a book's words. */
    private static JsonElement queryEduBookWords(Call call, JsonObject params) {
        List<JsonObject> words = new ArrayList<>();
        for (JsonObject u : wordUnits(call, params)) {
            for (JsonObject w : objects(u, "words")) {
                words.add(w.deepCopy());
            }
        }
        return listReply("wordInfo", words);
    }

    /** {list: [{unitName, words: [{wordId, en, cns}]}]}: a book's words by unit. */
    private static JsonElement queryEduBookWordUnits(Call call, JsonObject params) {
        List<JsonObject> units = new ArrayList<>();
        for (JsonObject u : wordUnits(call, params)) {
            List<JsonObject> words = new ArrayList<>();
            for (JsonObject w : objects(u, "words")) {
                words.add(Json.pick(w, "wordId", "en", "cns"));
            }
            JsonObject unit = new JsonObject();
            unit.addProperty("unitName", Json.text(u, "unitName"));
            unit.add("words", Json.array(words));
            units.add(unit);
        }
        return listReply("list", units);
    }

    // ---------------------------------------------------------------- new gaokao

    /** {subjectNames: [...]}: the subjects a student can choose. */
    private static JsonElement listXgkSubject(Call call, JsonObject params) {
        JsonObject reply = new JsonObject();
        JsonArray names = new JsonArray();
        JsonObject subjects = call.store.object("xgkSubjects");
        if (subjects != null && subjects.has("names")) {
            names = subjects.getAsJsonArray("names").deepCopy();
        }
        reply.add("subjectNames", names);
        return reply;
    }

    /**
     * The majors of a year, region (id) and degree whose required subjects are all among the
     * chosen ones (subject1, subject2; none chosen = every major), optionally of one college.
     */
    private static List<JsonObject> majors(Call call, JsonObject params, String college) {
        String year = Json.text(params, "year");
        String region = Json.str(params, "collegeRegion");
        String degree = Json.text(params, "collegeDegree");
        Set<String> chosen = new LinkedHashSet<>();
        for (String key : new String[] {"subject1", "subject2"}) {
            if (!Json.isEmpty(Json.str(params, key))) {
                chosen.add(Json.str(params, key));
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : call.store.list("xgkMajors")) {
            if (!year.equals(Json.str(m, "year")) || !degree.equals(Json.str(m, "degree"))
                    || (region != null && !region.equals(Json.str(m, "region")))
                    || (college != null && !college.equals(Json.str(m, "college")))) {
                continue;
            }
            boolean fits = true;
            for (String key : new String[] {"major_subject1", "major_subject2"}) {
                String need = Json.str(m, key);
                if (!chosen.isEmpty() && !Json.isEmpty(need) && !"不限".equals(need) && !chosen.contains(need)) {
                    fits = false;
                }
            }
            if (fits) {
                out.add(m);
            }
        }
        return out;
    }

    /** {colleges: [{college_name, major_count}]}: the colleges with fitting majors. */
    private static JsonElement listXgkCollege(Call call, JsonObject params) {
        Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        for (JsonObject m : majors(call, params, null)) {
            counts.merge(Json.text(m, "college"), 1, Integer::sum);
        }
        List<JsonObject> colleges = new ArrayList<>();
        counts.forEach((name, count) -> {
            JsonObject c = new JsonObject();
            c.addProperty("college_name", name);
            c.addProperty("major_count", count);
            colleges.add(c);
        });
        return listReply("colleges", colleges);
    }

    /** {majors: [{major_name, major_subject1, major_subject2}]}: a college's fitting majors. */
    private static JsonElement listXgkCollegeMajor(Call call, JsonObject params) {
        List<JsonObject> majors = new ArrayList<>();
        for (JsonObject m : majors(call, params, Json.text(params, "collegeName"))) {
            majors.add(Json.pick(m, "major_name", "major_subject1", "major_subject2"));
        }
        return listReply("majors", majors);
    }
}
