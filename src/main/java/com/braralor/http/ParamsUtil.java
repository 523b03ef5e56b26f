/*
 * Builds the JSON request bodies that the app sends to its backend. Each body names a remote
 * function under "functionName" and, for most builders, carries its arguments in a nested
 * "parameters" object. Every builder shares two static maps: setIdAndFunctionName empties both and
 * stores the function name, the builder fills paraMap and links it into map, then the shared Gson
 * turns map into text. Builders that return JSONObject reparse that text with org.json. Each call
 * wipes the previous call's content, so callers must use the result before the next builder runs.
 */
package com.braralor.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.braralor.base.BaseApplication;
import com.braralor.model.NetWorkList;
import com.braralor.model.NetWorkModel;
import com.braralor.model.Parameters;
import com.braralor.model.jsonbean.OauthLogin;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.StringUtil;
import com.braralor.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamsUtil {


    /**
     * Top-level request object. It holds "functionName" and, once linked, a "parameters" entry
     * that points at paraMap itself. It is a HashMap, so the order of keys in the output JSON is
     * not fixed.
     */
    private static Map<String, Object> map = new HashMap<>();
    /**
     * Argument object for the current request. map stores a reference to it rather than a copy, so
     * entries put after map.put("parameters", paraMap) still appear in the output. That is why
     * builders may link it before or after filling it.
     */
    private static Map<String, Object> paraMap = new HashMap<>();
    /**
     * Shared serializer for every builder except getParame. The keys are plain strings, so the
     * output is an ordinary JSON object. Gson writes each value by its runtime type: String as
     * text, Integer as a number, Boolean as true/false, List as an array.
     */
    private static Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();

    /**
     * For phone "p" the result is
     * {"functionName":"CheckParentBindStudent","parameters":{"phone":"p"}}, with the key order
     * left to the HashMap.
     */
    public static String checkParentBindStudent(String phone) {
        setIdAndFunctionName("CheckParentBindStudent");
        map.put("parameters", paraMap);
        paraMap.put("phone", phone);
        return gson.toJson(map);
    }

    public static String AddAppFileDownloadCount(String projectId, String username, String studentId, String subjectId,
                                                 String downloadType) {
        setIdAndFunctionName("AddAppFileDownloadCount");
        paraMap.put("projectId", projectId);
        paraMap.put("username", username);
        paraMap.put("studentId", studentId);
        paraMap.put("subjectId", subjectId);
        paraMap.put("downloadType", downloadType);
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * The phone number is not sent as given: the value under "encryptPhone" is whatever
     * RequestObject.getSenjsonsend returns for mobName. "source" is fixed to APP_PARENT.
     */
    public static String parentSendSmsVerificationCode(String mobName, String mobValue, String slider) {
        setIdAndFunctionName("ParentSendSmsVerificationCode");
        map.put("parameters", paraMap);
        paraMap.put("encryptPhone", RequestObject.getSenjsonsend(mobName));
        paraMap.put("event", mobValue);
        paraMap.put("sliderValidateCode", slider);
        paraMap.put("source", "APP_PARENT");
        return gson.toJson(map);
    }

    /**
     * Uses RequestObject.getSenjson, not the getSenjsonsend call used by
     * parentSendSmsVerificationCode, to produce "encryptPhone".
     */
    public static String getSmsSliderCheckCode(String mobName) {
        setIdAndFunctionName("GetSmsSliderCheckCode");
        map.put("parameters", paraMap);
        paraMap.put("encryptPhone", RequestObject.getSenjson(mobName));
        paraMap.put("source", "APP_PARENT");
        return gson.toJson(map);
    }

    /**
     * Registration overload keyed by an SMS code. The overload taking clazzId and studentName
     * sends the same function name without any code.
     */
    public static String parentRegister(String username, String password, String code) {
        setIdAndFunctionName("ParentRegister");
        map.put("parameters", paraMap);
        paraMap.put("phone", username);
        paraMap.put("password", password);
        paraMap.put("channel", "android");
        paraMap.put("smsVerificationCode", code);
        return gson.toJson(map);
    }

    /**
     * "oauthType" is fixed to WEIXIN_OPEN. The openId argument is sent under "oauthId" and
     * authcode under "authCode".
     */
    public static String addParentOauthPhone(String openId, String phone, String authcode) {
        setIdAndFunctionName("AddParentOauthPhone");
        paraMap.put("oauthType", "WEIXIN_OPEN");
        map.put("parameters", paraMap);
        paraMap.put("oauthId", openId);
        paraMap.put("channel", "android");
        paraMap.put("authCode", authcode);
        paraMap.put("phone", phone);
        return gson.toJson(map);
    }

    /**
     * Copies the openid, nickname, icon and unionid from the OauthLogin into the parameters. Icon
     * is sent as "avatarUrl".
     */
    public static String parentOauthLogin(OauthLogin login) {
        setIdAndFunctionName("ParentOauthLogin");
        paraMap.put("oauthType", "WEIXIN_OPEN");
        map.put("parameters", paraMap);
        paraMap.put("oauthId", login.getOpenid());
        paraMap.put("nickname", login.getNickname());
        paraMap.put("avatarUrl", login.getIcon());
        paraMap.put("unionId", login.getUnionid());
        paraMap.put("channel", "android");
        return gson.toJson(map);
    }

    /**
     * Same function name as the SMS-code overload, but with class and student fields in place of
     * the verification code.
     */
    public static String parentRegister(String username, String password, String clazzId, String studentName) {
        setIdAndFunctionName("ParentRegister");
        map.put("parameters", paraMap);
        paraMap.put("phone", username);
        paraMap.put("password", password);
        paraMap.put("channel", "android");
        paraMap.put("clazzId", clazzId);
        paraMap.put("studentName", studentName);
        return gson.toJson(map);
    }

    /**
     * Reset keyed by a plain SMS code sent as "smsCode", with "source" fixed to APP_PARENT.
     */
    public static String resetParentPwd(String username, String code, String password) {
        setIdAndFunctionName("ResetParentPwd");
        map.put("parameters", paraMap);
        paraMap.put("phone", username);
        paraMap.put("smsCode", code);
        paraMap.put("password", password);
        paraMap.put("source", "APP_PARENT");
        return gson.toJson(map);
    }

    /**
     * Reset overload whose code is sent only in transformed form under "encryptCode". clazzId and
     * className are each added only when CheckUtils.isEmpty reports them non-empty; className goes
     * out under "studentName".
     */
    public static String resetParentPwd(String username, String password, String clazzId, String className, String code) {
        setIdAndFunctionName("ResetParentPwd");
        map.put("parameters", paraMap);
        paraMap.put("phone", username);
        paraMap.put("password", password);
        if (!CheckUtils.isEmpty(clazzId)) {
            paraMap.put("clazzId", clazzId);
        }
        if (!CheckUtils.isEmpty(className)) {
            paraMap.put("studentName", className);
        }
        paraMap.put("encryptCode", RequestObject.resetParentPwdCode(code));
        return gson.toJson(map);
    }

    /**
     * The username and SMS code travel as "username" and "code".
     */
    public static String cancellationParentAccount(String username, String smsCode) {
        setIdAndFunctionName("CancellationParentAccount");
        map.put("parameters", paraMap);
        paraMap.put("code", smsCode);
        paraMap.put("username", username);
        return gson.toJson(map);
    }

    /**
     * "phone" is omitted when the username is empty. clazzId and studentName are always put, even
     * if empty.
     */
    public static String queryClazzStudent(String username, String clazzId, String studentName) {
        setIdAndFunctionName("QueryClazzStudent");
        map.put("parameters", paraMap);
        if (!CheckUtils.isEmpty(username)) {
            paraMap.put("phone", username);
        }
        paraMap.put("clazzId", clazzId);
        paraMap.put("studentName", studentName);
        return gson.toJson(map);
    }

    /**
     * Wraps one value in a new one-element list, so Gson writes it as a JSON array. For example
     * "12" becomes ["12"]. A null argument still gives a one-element list holding null.
     */
    public static List<String> stringToList(String str) {
        List<String> list = new ArrayList<String>();
        list.add(str);
        return list;
    }

    /**
     * Integer counterpart of stringToList. 5 becomes [5].
     */
    public static List<Integer> intToList(int str) {
        List<Integer> list = new ArrayList<>();
        list.add(str);
        return list;
    }

    /**
     * Must run first in every builder that uses it, because it clears both maps. A put made before
     * this call would be lost. It leaves map without a "parameters" entry; builders that never add
     * one send only the function name.
     */
    public static void setIdAndFunctionName(String pId) {
        map.clear();
        paraMap.clear();
        map.put("functionName", pId);
    }

    /**
     * Feedback body with "client" fixed to parent and the app version read from
     * Utils.getApkVersion. Like every JSONObject builder here, it reparses the Gson text and
     * returns null after printing the stack trace if org.json rejects it.
     */
    public static JSONObject addUserFeedback(Context context, String phone, String studentId, String msg,
                                             String studentName, String device) {
        setIdAndFunctionName("AddUserFeedback");
        paraMap.put("userPhone", phone);
        paraMap.put("userId", studentId);
        paraMap.put("userName", studentName);
        paraMap.put("client", "parent");
        paraMap.put("device", device);
        paraMap.put("version", Utils.getApkVersion(context));
        paraMap.put("content", msg);
        map.put("parameters", paraMap);
        try {
            return new JSONObject(gson.toJson(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The phone and MAC-derived device id are read before setIdAndFunctionName clears the maps.
     * Every field, including the fixed "android" and "parent", is wrapped as a one-element array.
     */
    public static JSONObject AddOrUpdateMiddleUserDevice(Context context, String registrationId) {
        String phone = BaseApplication.getInstance().getPhone();
        String device = StringUtil.getMacAddress(context);
        setIdAndFunctionName("AddOrUpdateMiddleUserDevice");
        paraMap.put("clientId", stringToList(registrationId));
        paraMap.put("deviceId", stringToList(device));
        paraMap.put("platform", stringToList("android"));
        paraMap.put("role", stringToList("parent"));
        paraMap.put("username", stringToList(phone));
        map.put("parameters", paraMap);
        try {
            return new JSONObject(gson.toJson(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The function name sent is VoluntaryVip. It differs from voluntaryLogin below, whose function
     * name is VoluntaryLogin.
     */
    public static String VoluntaryLogin(String phone) {
        setIdAndFunctionName("VoluntaryVip");
        paraMap.put("username", phone);
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * The page numbers are turned into strings by concatenation, so pageIndex 0 and pageSize 10 go
     * out as "0" and "10", not as numbers.
     */
    public static JSONObject listCheckAnswerByAreaAndSchool(String studentId, String checkType, int pageIndex, int pageSize) {
        setIdAndFunctionName("ListCheckAnswerByAreaAndSchool");
        // Concatenation makes the value a String, so the JSON holds "0" rather than 0.
        paraMap.put("pageIndex", pageIndex + "");
        paraMap.put("pageSize", pageSize + "");
        paraMap.put("studentId", studentId);
        paraMap.put("type", checkType);
        map.put("parameters", paraMap);
        try {
            return new JSONObject(gson.toJson(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same layout as listCheckAnswerByAreaAndSchool, with the value sent as "type" and the page
     * numbers as strings.
     */
    public static JSONObject voluntaryLogin(String studentId, String value, int pageIndex, int pageSize) {
        setIdAndFunctionName("VoluntaryLogin");
        paraMap.put("pageIndex", pageIndex + "");
        paraMap.put("pageSize", pageSize + "");
        paraMap.put("studentId", studentId);
        paraMap.put("type", value);
        map.put("parameters", paraMap);
        try {
            return new JSONObject(gson.toJson(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The argument is sent as a one-element "bookId" array.
     */
    public static String postReport(String studentId) {
        setIdAndFunctionName("ListMiddleReferenceAndSummerWorkUnit");
        paraMap.put("bookId", ParamsUtil.stringToList(studentId));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * The provincial argument is sent as "year", collegeNature as "collegeRegion" and schoolLevel
     * as "collegeDegree". subject1 and subject2 are added only when non-empty, so with both empty
     * the body carries just those three keys.
     */
    public static JSONObject listXgkCollege(String provincial, String collegeNature, String schoolLevel, String profession1,
                                            String profession2) {
        setIdAndFunctionName("ListXgkCollege");
        paraMap.put("year", provincial);
        paraMap.put("collegeRegion", collegeNature);
        paraMap.put("collegeDegree", schoolLevel);
        if (!CheckUtils.isEmpty(profession1)) {
            paraMap.put("subject1", profession1);
        }
        if (!CheckUtils.isEmpty(profession2)) {
            paraMap.put("subject2", profession2);
        }
        map.put("parameters", paraMap);
        try {
            return new JSONObject(gson.toJson(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Like listXgkCollege, but keyed by a college name instead of a region.
     */
    public static JSONObject listXgkCollegeMajor(String splayName, String provincial, String schoolLevel, String profession1,
                                                 String profession2) {
        setIdAndFunctionName("ListXgkCollegeMajor");
        paraMap.put("collegeName", splayName);
        paraMap.put("year", provincial);
        paraMap.put("collegeDegree", schoolLevel);
        if (!CheckUtils.isEmpty(profession1)) {
            paraMap.put("subject1", profession1);
        }
        if (!CheckUtils.isEmpty(profession2)) {
            paraMap.put("subject2", profession2);
        }
        map.put("parameters", paraMap);
        try {
            return new JSONObject(gson.toJson(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;


    }

    /**
     * No "parameters" entry is added, so the body is only {"functionName":"ListXgkRegion"}.
     */
    public static JSONObject listXgkRegion() {
        setIdAndFunctionName("ListXgkRegion");
        try {
            return new JSONObject(gson.toJson(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Body holds only the function name.
     */
    public static JSONObject listXgkSubject() {
        setIdAndFunctionName("ListXgkSubject");
        try {
            return new JSONObject(gson.toJson(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Parameterless overload of the ListXgkCollege call. It differs from listXgkCollege above only
     * by name case, and it sends no "parameters" object.
     */
    public static JSONObject ListXgkCollege() {
        setIdAndFunctionName("ListXgkCollege");
        try {
            return new JSONObject(gson.toJson(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * JSONObject form of a body that holds only the function name. ListParentProducts returns the
     * same body as text.
     */
    public static JSONObject ListParentProduct() {
        setIdAndFunctionName("ListParentProduct");
        try {
            return new JSONObject(gson.toJson(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Text form of ListParentProduct; no reparse, so it cannot return null.
     */
    public static String ListParentProducts() {
        setIdAndFunctionName("ListParentProduct");
        return gson.toJson(map);
    }

    /**
     * Body with only the function name, as a JSONObject.
     */
    public static JSONObject getParentUserMember() {
        setIdAndFunctionName("GetParentUserMember");
        try {
            return new JSONObject(gson.toJson(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Text form of getParentUserMember.
     */
    public static String getParentUserMembers() {
        setIdAndFunctionName("GetParentUserMember");
        return gson.toJson(map);
    }

    /**
     * "parameters" is always linked, so an empty projectId gives an empty "parameters" object
     * instead of no object.
     */
    public static String queryQuickStatsStudentScore(String projectId) {
        setIdAndFunctionName("QueryQuickStatsStudentScore");
        if (!CheckUtils.isEmpty(projectId)) {
            paraMap.put("projectId", projectId);
        }
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * Builds a batch of two calls instead of using the shared maps, so it neither reads nor clears
     * map or paraMap. Each NetWorkModel carries an id equal to its function name and
     * single-element page lists: ListScholarTipMain asks for index 0 size 2, ListParentClass for
     * index 0 size 3. The list is serialized with a fresh Gson.
     */
    private static String getParame() {
        NetWorkList netWorkList = new NetWorkList();
        List<NetWorkModel> netWorkModels = new ArrayList<>();
        Parameters parameters = new Parameters();
        List<Integer> pageIndexs = new ArrayList<>();
        pageIndexs.add(0);
        parameters.setPageIndex(pageIndexs);
        List<Integer> pageSizes = new ArrayList<>();
        pageSizes.add(2);
        parameters.setPageSize(pageSizes);
        parameters.setPageIndex(pageIndexs);
        NetWorkModel networkModel = new NetWorkModel();
        networkModel.setId("ListScholarTipMain");
        networkModel.setFunctionName("ListScholarTipMain");
        networkModel.setParameters(parameters);
        netWorkModels.add(networkModel);
        Parameters parameter = new Parameters();
        List<Integer> pageSizeShorts = new ArrayList<>();
        pageSizeShorts.add(3);
        parameter.setPageSize(pageSizeShorts);
        List<Integer> pageIndexShorts = new ArrayList<>();
        pageIndexShorts.add(0);
        parameter.setPageIndex(pageIndexShorts);
        NetWorkModel networkShort = new NetWorkModel();
        networkShort.setId("ListParentClass");
        networkShort.setFunctionName("ListParentClass");
        networkShort.setParameters(parameter);
        netWorkModels.add(networkShort);
        netWorkList.setData(netWorkModels);
        return new Gson().toJson(netWorkList);
    }

    /**
     * Parses the two-call batch from getParame into a JSONObject, or returns null if org.json
     * rejects it.
     */
    public static JSONObject multiplData() {
        try {
            return new JSONObject(getParame());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The setup runs inside a try whose catch drops any exception. The second try then still
     * serializes whatever map holds at that point. "type" is a one-element array and is omitted
     * when the value is empty.
     */
    public static JSONObject queryAppBannerByType(String value) {
        try {
            setIdAndFunctionName("QueryAppBannerByType");
            if (!CheckUtils.isEmpty(value)) {
                paraMap.put("type", stringToList(value));
            }
            map.put("parameters", paraMap);
        } catch (Exception e) {

        }
        try {
            return new JSONObject(gson.toJson(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same body as postReport, but built inside a try whose catch ignores failures, and the map is
     * serialized regardless.
     */
    public static String postReports(String bookId) {
        try {
            setIdAndFunctionName("ListMiddleReferenceAndSummerWorkUnit");
            paraMap.put("bookId", ParamsUtil.stringToList(bookId));
            map.put("parameters", paraMap);
        } catch (Exception e) {

        }
        return gson.toJson(map);
    }

    /**
     * Both the book id and page number go out as one-element string arrays.
     */
    public static String findListMtPage(String bookId, String number) {
        setIdAndFunctionName("ListMiddleReferenceAndSummerWorkQuestionNumByPage");
        paraMap.put("bookId", ParamsUtil.stringToList(bookId));
        paraMap.put("page", ParamsUtil.stringToList(number));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * JSONObject form; ListStudentExamSubjects returns the same body as text.
     */
    public static JSONObject ListStudentExamSubject(String dataBeanId) {
        setIdAndFunctionName("ListStudentExamSubject");
        paraMap.put("projectId", ParamsUtil.stringToList(dataBeanId));
        map.put("parameters", paraMap);
        try {
            return new JSONObject(gson.toJson(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String ListStudentExamSubjects(String dataBeanId) {
        setIdAndFunctionName("ListStudentExamSubject");
        paraMap.put("projectId", ParamsUtil.stringToList(dataBeanId));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * Unlike the string-padded builders, pageNo and the fixed pageSize 20 are boxed Integers, so
     * they serialize as JSON numbers. "name" is present only for a non-empty school name.
     */
    public static String querySchoolPageByRegion(String schoolname, String province, String city, int pageIndex) {
        setIdAndFunctionName("QuerySchoolPageByRegion");
        if (!CheckUtils.isEmpty(schoolname)) {
            paraMap.put("name", schoolname);
        }
        paraMap.put("province", province);
        paraMap.put("city", city);
        paraMap.put("pageNo", pageIndex);
        paraMap.put("pageSize", 20);
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * "projectId" is omitted when empty. username and studentId are always sent as one-element
     * arrays.
     */
    public static String getLearningProjectScore(String dataBeanIds, String student, String studentId) {
        setIdAndFunctionName("GetNewLearningProjectScore");
        if (!CheckUtils.isEmpty(dataBeanIds)) {
            paraMap.put("projectId", ParamsUtil.stringToList(dataBeanIds));
        }
        paraMap.put("username", ParamsUtil.stringToList(student));
        paraMap.put("studentId", ParamsUtil.stringToList(studentId));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    public static String getImportJfbPopup(String student, String studentId) {
        setIdAndFunctionName("GetImportJfbPopup");
        paraMap.put("username", ParamsUtil.stringToList(student));
        paraMap.put("studentId", ParamsUtil.stringToList(studentId));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * The argument is sent as a one-element "id" array.
     */
    public static String queryParentClassById(String studentId) {
        setIdAndFunctionName("QueryParentClassById");
        paraMap.put("id", ParamsUtil.stringToList(studentId));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * "client" and "type" are fixed codes; only the user id varies, sent as an array.
     */
    public static JSONObject listNewAppBanner(String studentId) {
        setIdAndFunctionName("ListNewAppBanner");
        paraMap.put("client", "ZXJZ");
        paraMap.put("type", "XQ");
        paraMap.put("userId", ParamsUtil.stringToList(studentId));
        map.put("parameters", paraMap);
        try {
            return new JSONObject(gson.toJson(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the saved student from the "ajia_sp" preferences. When hasAddedStudent is false,
     * studentId stays "" and grade stays -1, so neither is sent.
     */
    public static JSONObject QueryListAppBanner(Context context, String position, String serviceEndTime) {
        SharedPreferences careerShared = context.getSharedPreferences("ajia_sp", Context.MODE_PRIVATE);
        boolean ifStudent = careerShared.getBoolean("hasAddedStudent", false);
        String studentId = "";
        int grade = -1;
        if (ifStudent) {
            studentId = careerShared.getString("studentId", "");
            grade = careerShared.getInt("gradeId", -1);
        }
        setIdAndFunctionName("QueryListAppBanner");
        paraMap.put("client", "ZXJZ");
        paraMap.put("os", "android");
        paraMap.put("position", position);
        if (!CheckUtils.isEmpty(studentId)) {
            paraMap.put("userId", studentId);
        }
        // The serviceEndTime argument is sent under the key "projectId", and only when it is
        // non-empty.
        if (!CheckUtils.isEmpty(serviceEndTime)) {
            paraMap.put("projectId", serviceEndTime);
        }
        // grade is sent only when positive, as text. With no saved grade (-1) or a stored 0 it is
        // omitted; a stored 7 becomes "7".
        if (grade > 0) {
            paraMap.put("grade", String.valueOf(grade));
        }
        map.put("parameters", paraMap);
        try {
            return new JSONObject(gson.toJson(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Text twin of QueryListAppBanner with the identical preference lookup and filtering. A change
     * to one should be mirrored in the other.
     */
    public static String QueryListAppBanners(Context context, String position, String serviceEndTime) {
        SharedPreferences careerShared = context.getSharedPreferences("ajia_sp", Context.MODE_PRIVATE);
        boolean ifStudent = careerShared.getBoolean("hasAddedStudent", false);
        String studentId = "";
        int grade = -1;
        if (ifStudent) {
            studentId = careerShared.getString("studentId", "");
            grade = careerShared.getInt("gradeId", -1);
        }
        setIdAndFunctionName("QueryListAppBanner");
        paraMap.put("client", "ZXJZ");
        paraMap.put("os", "android");
        paraMap.put("position", position);
        if (!CheckUtils.isEmpty(studentId)) {
            paraMap.put("userId", studentId);
        }
        if (!CheckUtils.isEmpty(serviceEndTime)) {
            paraMap.put("projectId", serviceEndTime);
        }
        if (grade > 0) {
            paraMap.put("grade", String.valueOf(grade));
        }
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    public static String listPromotePracticeSubject(String serviceId, String projectId, String studentId) {
        setIdAndFunctionName("ListPromotePracticeSubject");
        paraMap.put("projectId", serviceId);
        paraMap.put("username", projectId);
        paraMap.put("studentId", studentId);
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * "target" is fixed to subject. The second argument is sent as "targetId".
     */
    public static JSONObject getStudentExamScoreDetail(String projectId, String studentId) {
        setIdAndFunctionName("GetStudentExamScoreDetail");
        paraMap.put("projectId", projectId);
        paraMap.put("target", "subject");
        paraMap.put("targetId", studentId);
        map.put("parameters", paraMap);
        try {
            return new JSONObject(gson.toJson(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * JSONObject form; listStudentProjects gives the same body as text.
     */
    public static JSONObject listStudentProject(String studentId) {
        setIdAndFunctionName("ListStudentProject");
        paraMap.put("studentId", studentId);
        map.put("parameters", paraMap);
        try {
            return new JSONObject(gson.toJson(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The single argument is sent as "projectId", with "role" fixed to the string "2".
     */
    public static String queryOpsProjectAd(String studentId) {
        setIdAndFunctionName("QueryOpsProjectAd");
        paraMap.put("projectId", studentId);
        paraMap.put("role", "2");
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    public static String listStudentProjects(String studentId) {
        setIdAndFunctionName("ListStudentProject");
        paraMap.put("studentId", studentId);
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    public static String ListQuickStatsStudentProject(String studentId) {
        setIdAndFunctionName("ListQuickStatsStudentProject");
        paraMap.put("studentId", studentId);
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * Each field is a one-element string array. The page index 3 becomes ["3"], with the page size
     * fixed at ["8"].
     */
    public static String queryJFBookAndSummerWorkUnitPage(String bookId, int pageIndex, String unitId) {
        setIdAndFunctionName("QueryJFBookAndSummerWorkUnitPage");
        paraMap.put("bookId", ParamsUtil.stringToList(bookId));
        paraMap.put("pageIndex", ParamsUtil.stringToList("" + pageIndex));
        paraMap.put("pageSize", ParamsUtil.stringToList("8"));
        paraMap.put("unitId", ParamsUtil.stringToList(unitId));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * Besides the id sent as "projectId", both config keys are fixed strings.
     */
    public static JSONObject queryProjectConfig(String studentId) {
        setIdAndFunctionName("QueryProjectConfig");
        paraMap.put("projectId", studentId);
        paraMap.put("settingKey", "settingKey");
        paraMap.put("configKey", "electiveAnalyze");
        map.put("parameters", paraMap);
        try {
            return new JSONObject(gson.toJson(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * projectId and subjectId are each sent as one-element arrays.
     */
    public static String GetParentExamPaperScore(String projectId, String subjectId) {
        setIdAndFunctionName("GetParentExamPaperScore");
        paraMap.put("projectId", stringToList(projectId));
        paraMap.put("subjectId", stringToList(subjectId));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * Filters are skipped only when exactly equal to "". Unlike CheckUtils.isEmpty checks
     * elsewhere, a null passes and is sent as an array holding null. The page size is fixed at
     * ["12"].
     */
    public static String bookCity(int pageIndex, String level, String subject, String typeId) {
        setIdAndFunctionName("ListMiddleReferenceAndSummerWorkBook");
        if (!"".equals(level)) {
            paraMap.put("studyStage", stringToList(level));
        }
        if (!"".equals(subject)) {
            paraMap.put("subjectId", stringToList(subject));
        }
        if (!"".equals(typeId)) {
            paraMap.put("publisherId", stringToList(typeId));
        }
        paraMap.put("pageIndex", stringToList("" + pageIndex));
        paraMap.put("pageSize", stringToList("12"));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * The name goes out as an array, but pageIndex and pageSize as plain strings, each omitted
     * when "". They are put after paraMap is linked, which still works because map holds the same
     * paraMap.
     */
    public static String searchBookCity(String bookName, String pageIndex, String number) {
        setIdAndFunctionName("ListMiddleReferenceAndSummerWorkBook");
        paraMap.put("name", stringToList(bookName));
        map.put("parameters", paraMap);
        if (!"".equals(pageIndex)) {
            paraMap.put("pageIndex", pageIndex);
        }
        if (!"".equals(number)) {
            paraMap.put("pageSize", number);
        }
        return gson.toJson(map);
    }

    /**
     * Clears the shared maps directly and writes every field at the top level. The body has no
     * "functionName" and no "parameters". userName is sent as "subjectId" and projectId as a
     * one-element "projectIds" array, each only when non-empty. "tradeType" is fixed to APP.
     */
    public static String payOrder(String payment, String productId, String projectId, String userName) {
        map.clear();
        paraMap.clear();
        if (!CheckUtils.isEmpty(userName)) {
            map.put("subjectId", userName);
        }
        if (!CheckUtils.isEmpty(projectId)) {
            map.put("projectIds", stringToList(projectId));
        }
        map.put("productId", productId);
        map.put("payment", payment);
        map.put("tradeType", "APP");
        return gson.toJson(map);
    }

    /**
     * The four arguments are sent under "subjectId", "studentId", "projectId" and "userName" in
     * the order they are put here.
     */
    public static JSONObject errorPDF(String dataBeanId, String studentId, String StudentName, String student) {
        setIdAndFunctionName("QueryStudentWrongQuestPdfUrl");
        paraMap.put("subjectId", dataBeanId);
        paraMap.put("studentId", studentId);
        paraMap.put("projectId", StudentName);
        paraMap.put("userName", student);
        map.put("parameters", paraMap);
        try {
            return new JSONObject(gson.toJson(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * pageIndex and pageSize are boxed Integers and serialize as numbers. "bookType" is fixed to
     * Book.
     */
    public static String istEduBook(String text, String grade, int pageIndex, String publisherId, int pageSize) {
        setIdAndFunctionName("ListEduBook");
        paraMap.put("grade", text);
        paraMap.put("publisherId", grade);
        paraMap.put("pageIndex", pageIndex);
        paraMap.put("bookType", "Book");
        paraMap.put("subject", publisherId);
        paraMap.put("pageSize", pageSize);
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * Overload with the first page fixed: "0" and "6" are strings here, unlike the numeric paging
     * of the other overload.
     */
    public static JSONObject istEduBook() {
        setIdAndFunctionName("ListEduBook");
        paraMap.put("pageIndex", "0");
        paraMap.put("pageSize", "6");
        map.put("parameters", paraMap);
        try {
            return new JSONObject(gson.toJson(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * "client" is fixed to PARENT.
     */
    public static String getProjectPaperMarkStatus(String projectId) {
        setIdAndFunctionName("GetProjectPaperMarkStatus");
        paraMap.put("projectId", projectId);
        paraMap.put("client", "PARENT");
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * The type argument is sent as "projectId". "subjectId" is added only when non-empty.
     */
    public static String listNoPaperQuestionSubject(String type, String studentId) {
        setIdAndFunctionName("ListNoPaperQuestionSubject");
        paraMap.put("projectId", type);
        if (!CheckUtils.isEmpty(studentId)) {
            paraMap.put("subjectId", studentId);
        }
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * The user name comes from BaseApplication's stored phone, not from an argument.
     * queryMemberValids returns the same body as text.
     */
    public static JSONObject queryMemberValid(String studentId) {
        setIdAndFunctionName("QueryMemberValid");
        String phone = BaseApplication.getInstance().getPhone();
        paraMap.put("userName", phone);
        paraMap.put("studentId", studentId);
        map.put("parameters", paraMap);
        try {
            return new JSONObject(gson.toJson(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }

    public static String queryMemberValids(String studentId) {
        setIdAndFunctionName("QueryMemberValid");
        String phone = BaseApplication.getInstance().getPhone();
        paraMap.put("userName", phone);
        paraMap.put("studentId", studentId);
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * Combines the stored phone with the given id, which is sent as "bookId".
     */
    public static JSONObject nsertCourses(String projectId) {
        setIdAndFunctionName("InsertCourses");
        String phone = BaseApplication.getInstance().getPhone();
        paraMap.put("phone", phone);
        paraMap.put("bookId", projectId);
        map.put("parameters", paraMap);
        try {
            return new JSONObject(gson.toJson(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * The only parameter is the stored phone.
     */
    public static JSONObject ListEduBookByPhone() {
        setIdAndFunctionName("ListEduBookByPhone");
        String phone = BaseApplication.getInstance().getPhone();
        paraMap.put("phone", phone);
        map.put("parameters", paraMap);
        try {
            return new JSONObject(gson.toJson(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }

    public static String queryListEduBookWordsContentByBookId(String bookId) {
        setIdAndFunctionName("QueryListEduBookWordsContentByBookId");
        BaseApplication.getInstance().getPhone();
        paraMap.put("bookId", bookId);
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * The book id is sent as a plain string, not an array.
     */
    public static String queryListEduBookWordsUnit(String bookId) {
        setIdAndFunctionName("QueryListEduBookWordsUnit");
        paraMap.put("bookId", bookId);
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * Both flags are Booleans, so the JSON holds true rather than "true".
     */
    public static String bookdirectory(String id) {
        setIdAndFunctionName("QueryListEduBookUnit");
        paraMap.put("bookId", id);
        paraMap.put("showEmptyUnit", true);
        paraMap.put("showReviewUnit", true);
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * The argument is sent as a one-element "unitId" array.
     */
    public static String QueryEduBookUnitContentByUnitId(String bookId) {
        setIdAndFunctionName("QueryEduBookUnitContentByUnitId");
        paraMap.put("unitId", stringToList(bookId));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * The student id is read from BaseApplication before the maps are reset. It is sent as a plain
     * string, while projectId is an array.
     */
    public static String ListCheckAnswerByProjectId(String projectId) {
        String id = BaseApplication.getInstance().getStudentId();
        setIdAndFunctionName("ListCheckAnswerByProjectId");
        paraMap.put("projectId", stringToList(projectId));
        paraMap.put("studentId", id);
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * The id and search text are arrays, while the two ints are boxed and serialize as JSON
     * numbers.
     */
    public static JSONObject ListCheckAnswerBylike(String studentId, String bookId, int pageIndex, int pageSize) {
        setIdAndFunctionName("ListCheckAnswerBylike");
        paraMap.put("studentId", ParamsUtil.stringToList(studentId));
        paraMap.put("search", ParamsUtil.stringToList(bookId));
        paraMap.put("pageSize", pageIndex);
        paraMap.put("pageIndex", pageSize);
        map.put("parameters", paraMap);
        try {
            return new JSONObject(gson.toJson(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * "parameters" is linked but left empty, so the body carries an empty object.
     */
    public static String QueryMiddleReferenceBookType() {
        setIdAndFunctionName("QueryMiddleReferenceBookType");
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * Filters are skipped only when exactly "". The subjectId argument is sent as "grade", and
     * paging goes out as one-element string arrays.
     */
    public static JSONObject QueryOneTypeReferenceBook(int pageIndex, int pageSize, String typeId, String subjectId) {
        setIdAndFunctionName("ListWinterSummerWorkBook");
        if (!"".equals(typeId)) {
            paraMap.put("typeId", ParamsUtil.stringToList(typeId));
        }
        if (!"".equals(subjectId)) {
            paraMap.put("grade", ParamsUtil.stringToList(subjectId));
        }
        paraMap.put("pageNo", ParamsUtil.stringToList("" + pageIndex));
        paraMap.put("pageSize", ParamsUtil.stringToList("" + pageSize));
        map.put("parameters", paraMap);
        try {
            return new JSONObject(gson.toJson(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The argument is sent as a plain "bookId" string.
     */
    public static String listWinterSummerWorkPageImg(String pageNo) {
        setIdAndFunctionName("ListWinterSummerWorkPageImg");
        paraMap.put("bookId", pageNo);
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * Five-argument overload that calls QueryOneTypeReferenceBook, not ListWinterSummerWorkBook.
     * The city argument is sent as "subjectId" and subjectId as "grade", each skipped only when
     * exactly "".
     */
    public static JSONObject QueryOneTypeReferenceBook(int pageIndex, int pageSize, String typeId, String city, String subjectId) {
        setIdAndFunctionName("QueryOneTypeReferenceBook");
        if (!"".equals(typeId)) {
            paraMap.put("referenceTypeId", ParamsUtil.stringToList(typeId));
        }
        if (!"".equals(city)) {
            paraMap.put("subjectId", ParamsUtil.stringToList(city));
        }
        if (!"".equals(subjectId)) {
            paraMap.put("grade", ParamsUtil.stringToList(subjectId));
        }
        paraMap.put("pageIndex", ParamsUtil.stringToList("" + pageIndex));
        paraMap.put("pageSize", ParamsUtil.stringToList("" + pageSize));
        map.put("parameters", paraMap);
        try {
            return new JSONObject(gson.toJson(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String queryBookShelvesById(String studentId, String bookId) {
        setIdAndFunctionName("QueryBookShelvesById");
        paraMap.put("userName", studentId);
        paraMap.put("bookId", bookId);
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * "parameters" is linked only for a non-empty id. Otherwise the body is just
     * {"functionName":"GetParentPopup"}.
     */
    public static String getParentPopup(String studentId) {
        setIdAndFunctionName("GetParentPopup");
        if (!CheckUtils.isEmpty(studentId)) {
            paraMap.put("studentId", studentId);
            map.put("parameters", paraMap);
        }
        return gson.toJson(map);
    }

    /**
     * As in getParentPopup, an empty id leaves out the whole "parameters" object.
     */
    public static String getStudentLatestProject(String studentId) {
        setIdAndFunctionName("GetStudentLatestProject");
        if (!CheckUtils.isEmpty(studentId)) {
            paraMap.put("studentId", studentId);
            map.put("parameters", paraMap);
        }
        return gson.toJson(map);
    }

    /**
     * The platform is sent as the one-element array ["PARENT"].
     */
    public static String gueryLatestAppVersion() {
        setIdAndFunctionName("QueryLatestAppVersion");
        paraMap.put("platform", ParamsUtil.stringToList("PARENT"));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }
}
