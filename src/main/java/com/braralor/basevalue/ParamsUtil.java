/*
 * Builds JSON request bodies of the form {"functionName": ..., "parameters": {...}} for the
 * server's function-style API. Each builder first calls setIdAndFunctionName, which clears the two
 * shared static maps and sets the function name. It then fills paraMap, links it under
 * "parameters" and serializes map with Gson. Because every call reuses the same two maps, one call
 * must finish serializing before another builder runs. Some builders return the JSON text; the
 * others re-parse it into an org.json JSONObject.
 */
package com.braralor.basevalue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.braralor.base.ApplicationController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamsUtil {

    /**
     * Top-level body map that is rebuilt on each call; holds "functionName" and a reference to
     * paraMap under "parameters".
     */
    private static Map <String, Object> map = new HashMap <>();
    private static Map <String, Object> paraMap = new HashMap <>();
    /**
     * Complex-map-key serialization only affects non-String keys, so these String-keyed maps
     * serialize as ordinary JSON objects.
     */
    private static Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();

    /**
     * Wraps a single value in a one-element list, so Gson writes it as a JSON array; for example,
     * "p1" becomes ["p1"].
     */
    public static List <String> stringToList(String str) {
        List <String> list = new ArrayList <>();
        list.add(str);
        return list;
    }

    public static List <Integer> intToList(int str) {
        List <Integer> list = new ArrayList <>();
        list.add(str);
        return list;
    }

    /**
     * 设置function
     */
    public static void setIdAndFunctionName(String functionName) {
        // Clearing both maps here is what keeps a previous call's parameters out of this body.
        map.clear();
        paraMap.clear();
        map.put("functionName", functionName);
    }

    //报告地址数据
    public static String postReport(String projectId) {
        // For example, projectId "p1" gives "parameters":{"bookId":["p1"]}; the order of keys
        // follows HashMap iteration.
        setIdAndFunctionName("ListMiddleReferenceAndSummerWorkUnit");
        paraMap.put("bookId", stringToList(projectId));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    //测评分析里题目列表
    public static String findListMtPage(String projectId, String ProjectSubjectId) {
        setIdAndFunctionName("ListMiddleReferenceAndSummerWorkQuestionNumByPage");
        paraMap.put("bookId", stringToList(projectId));
        paraMap.put("page", stringToList(ProjectSubjectId));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    //获取书
    public static String bookCity(int pageIndex, String studyStage, String subject, String publishId) {
        setIdAndFunctionName("ListMiddleReferenceAndSummerWorkBook");
        // An empty string leaves that filter out of the body entirely rather than sending [""].
        if (!"".equals(studyStage)) {
            paraMap.put("studyStage", stringToList(studyStage));
        }
        if (!"".equals(subject)) {
            paraMap.put("subjectId", stringToList(subject));
        }
        if (!"".equals(publishId)) {
            paraMap.put("publisherId", stringToList(publishId));
        }
        // The page index is sent as a string inside an array, so 3 becomes ["3"], and the page
        // size is always ["12"].
        paraMap.put("pageIndex", stringToList(pageIndex + ""));
        paraMap.put("pageSize", stringToList("12"));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    public static String searchBookCity(String name, String pageIndex, String pageSize) {
        setIdAndFunctionName("ListMiddleReferenceAndSummerWorkBook");
        paraMap.put("name", stringToList(name));
        // The parameters are linked in before the paging entries are added, which still works
        // because map holds a reference to paraMap, not a copy. Unlike bookCity, the paging values
        // go in as plain strings, not arrays.
        map.put("parameters", paraMap);
        if (!"".equals(pageIndex)) {
            paraMap.put("pageIndex", pageIndex);
        }
        if (!"".equals(pageSize)) {
            paraMap.put("pageSize", pageSize);
        }
        return gson.toJson(map);
    }

    public static String errorPDF(String projectId, String studentId, String projectSubject, String userName){
        setIdAndFunctionName("PrintStudentWrongQuestPDF");
        // These values are written as plain JSON strings, not one-element arrays.
        paraMap.put("subjectId", projectId);
        paraMap.put("studentId", studentId);
        paraMap.put("projectId", projectSubject);
        paraMap.put("userName", userName);
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    public static JSONObject istEduBook(String grade, String publisherId, int pageIndex, String subject, int pageSize) {
        setIdAndFunctionName("ListEduBook");
        paraMap.put("grade", grade);
        paraMap.put("publisherId", publisherId);
        paraMap.put("publisherId", publisherId);
        // The int arguments are boxed, so Gson writes them as JSON numbers.
        paraMap.put("pageIndex", pageIndex);
        paraMap.put("bookType", "Book");
        paraMap.put("subject", subject);
        paraMap.put("pageSize", pageSize);
        map.put("parameters", paraMap);
        try {
            // The body is serialized to text and parsed back into a JSONObject. If parsing fails,
            // the stack trace is printed and the method returns null, so callers must handle a
            // null result.
            return new JSONObject(gson.toJson(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 获取点读人教版本数据
    public static JSONObject bookdirectory(String bookId) {
        setIdAndFunctionName("QueryListEduBookUnit");
        paraMap.put("bookId", bookId);
        // The flags are Boolean values, so they serialize as JSON true rather than the string
        // "true".
        paraMap.put("showEmptyUnit", true);
        paraMap.put("showReviewUnit", true);
        map.put("parameters", paraMap);
        try {
            return new JSONObject(gson.toJson(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static JSONObject QueryEduBookUnitContentByUnitId(String bookId) {
        setIdAndFunctionName("QueryEduBookUnitContentByUnitId");
        // The argument is sent under the "unitId" key.
        paraMap.put("unitId", bookId);
        map.put("parameters", paraMap);
        try {
            return new JSONObject(gson.toJson(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据项目列表获取对应试卷
     *
     * @param projectId
     * @return
     */
    public static JSONObject ListCheckAnswerByProjectId(String projectId) {
        // The student id is read from the application singleton. It is sent as a plain string,
        // while projectId is wrapped in an array.
        String studentId = ApplicationController.getInstance().getStudentId();
        setIdAndFunctionName("ListCheckAnswerByProjectId");
        paraMap.put("projectId", stringToList(projectId));
        paraMap.put("studentId", studentId);
        map.put("parameters", paraMap);
        try {
            return new JSONObject(gson.toJson(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static JSONObject ListCheckAnswerBylike(String studentId, String search, int pageSize, int pageIndex) {
        setIdAndFunctionName("ListCheckAnswerBylike");
        // The student id and search text are sent as one-element arrays, and the two paging ints
        // as plain numbers.
        paraMap.put("studentId", stringToList(studentId));
        paraMap.put("search", stringToList(search));
        paraMap.put("pageSize", pageSize);
        paraMap.put("pageIndex", pageIndex);
        map.put("parameters", paraMap);
        try {
            return new JSONObject(gson.toJson(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
