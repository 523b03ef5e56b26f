/*
 * Holds every endpoint string as a public field of one shared, lazily created instance, so all
 * readers see the same values. Each field is filled once, when getInstance first builds the
 * object. Most fields copy a basevalue.HttpUrl constant as it is. The others append a path or a
 * query-key suffix to one. The fields are neither final nor static, so anything holding the
 * instance can reassign one for every later reader.
 */
package com.braralor.http;

import com.braralor.basevalue.HttpUrl;

/**
 * The server addresses the current screens use, read as URL.getInstance().x. Each value is one of
 * the basevalue.HttpUrl endpoints; a value that ends in "/", "?" or "=" is a prefix that the
 * caller completes.
 */
public class URL {

    /**
     * Stays null until the first getInstance call creates the object.
     */
    private static URL instance;

    /**
     * Synchronized so that two threads making the first call together cannot build two instances.
     * Every call, not only the first, takes the class lock.
     */
    public static synchronized URL getInstance() {
        if (instance == null) {
            instance = new URL();
        }
        return instance;
    }

    public String parentServer = HttpUrl.SERVICE_SINGLE;
    public String multipleData = HttpUrl.SERVICE_MULTI;
    public String advUrl = HttpUrl.AdvUrl;
    public String login = HttpUrl.LOGIN;
    /**
     * Built from the service root plus a literal path, because HttpUrl provides no ready constant
     * for this endpoint.
     */
    public String codeLogin = HttpUrl.SERVICE + "/user/codeLogin";
    public String refreshToken = HttpUrl.REFRESH_TOKEN;
    public String updateType = HttpUrl.UPDATE_USERTYPE;
    public String gradeClass = HttpUrl.GRADECLASS;
    public String bind = HttpUrl.BIND;
    public String unbind = HttpUrl.UNBIND;
    /**
     * The caller concatenates the phone value straight after "=". Nothing here encodes it.
     */
    public String checkBindStatus = HttpUrl.CHECK_BIND_STATUS + "?phone=";
    public String experience = HttpUrl.HTML_WEB + "appH5/bind.html#/experience";
    public String verifyCode = HttpUrl.VERIFY_CODE;
    public String sendCode = HttpUrl.SEND_CODE;
    public String searchCondition = HttpUrl.SEARCH_CONDITIONS;
    public String bookshelf = HttpUrl.QUERY_SHELFBOOKS;
    public String bookDetail = HttpUrl.BOOK_DETAIL;
    public String addBook = HttpUrl.ADD_TO_SHELF;
    public String deleteBooks = HttpUrl.DELET_BOOKS;
    public String errorBigdata = HttpUrl.ERROR_BIGDATA;
    public String testPape = HttpUrl.SERVICE + "/original_paper/testPaper";
    public String payOrder = HttpUrl.PAY_ORDER;
    /**
     * Like checkBindStatus, this ends in a query key whose value the caller appends unencoded.
     */
    public String listBlackboard = HttpUrl.LISTBLACKBOARD + "?studentId=";
    public String listTodayKnowledge = HttpUrl.TODAYKNOWLEDGE;
    public String subscribeMsg = HttpUrl.SERVICE + "/publicity/subscribeMsg";
}
