/*
 * Holds the fixed address strings the app uses for its middle-server API, its hosted HTML pages
 * and a few other hosts. Most API entries are built by appending a path to SERVICE, and most page
 * entries by appending to HTML_WEB. Entries ending in "=", "?" or "/" are prefixes, so callers
 * append an id or query value before sending. SERVICE-based finals are compile-time constants, so
 * their text is inlined into the classes that use them. HTML_WEB is not final, so the values
 * derived from it are fixed once, when this class is initialized.
 */
package com.braralor.basevalue;

public class HttpUrl {
    public static final String SERVICE = "https://app.studyhub.example/app-middle-server-v4";
    /**
     * Single-record calls to the ParentServer endpoint; BOOK_DETAIL and CHECK_BOOKLS are built
     * from the same path, so all three resolve to the same address.
     */
    public static final String SERVICE_SINGLE = SERVICE + "/api/ParentServer/single";

    /**
     * Counterpart of SERVICE_SINGLE for the multiple_data path on the same ParentServer API.
     */
    public static final String SERVICE_MULTI = SERVICE + "/api/ParentServer/multiple_data";
    public static final String AdvUrl = SERVICE + "/publicity/ad?phoneType=android";// 广告
    public static final String ERROR_NOTE = SERVICE + "/v1/cloud/wq/book"; // 领取测评错题本
    public static final String ERROR_BIGDATA = SERVICE + "/v1/cloud/wq/report";//错因大数据
    public static final String ERROR_NOTE_MASTERED = SERVICE + "/v1/cloud/wq/pointReviewResult";//上传掌握情况
    public static final String EXAMPAPER = SERVICE + "/v1/paper";//试卷列表
    public static final String EXAMPAPER_DETAIL = SERVICE + "/v1/paper/detail"; // 试卷详情
    public static final String EXAMPAPER_AD = SERVICE + "/publicity/listElitePaper";//精选试卷列表
    public static final String CLOUDPAPER = SERVICE + "/v1/cloud/report"; //未提交试卷
    public static final String EXAMORIGINALPAPER = SERVICE + "/v1/paper/student_card_slices";//原卷试卷列表
    public static final String TOPIC_DETAIL = SERVICE + "/v1/sta/question/detail";//新题详情
    /**
     * Ends with a slash, so a caller appends the next path segment directly, with no separator of
     * its own.
     */
    public static final String PRINTHISTORIES = SERVICE + "/print/codes/";// 打印记录
    public static final String TODAYKNOWLEDGE = SERVICE + "/publicity/todayKnowledge/"; // 今日学习
    public static final String CHOOSEPROJECTS = SERVICE + "/projects"; // 班级学年学期
    public static final String QUERYPROJECTSUBJECT = SERVICE + "/points/project/wrong"; // 某个项目下的题目
    public static final String ERRORDETAIL = "https://app.studyhub.example/app-middle-resources/app-v4/errorModule.html";
    public static final String SCOREREPOTS = "https://app.studyhub.example/app-middle-resources/app-v4/reportModule.html#/subject";
    public static final String ALLSCOREREPOTS = "https://app.studyhub.example/app-middle-resources/app-v4/reportModule.html";
    public static final String CLOUDBANNER = SERVICE + "/publicity/banners?type=ZX";// 网络营销
    /**
     * Ends with "studentId=", so the student id is appended directly; for example, a student id of
     * 42 gives the prefix followed by "42".
     */
    public static final String LATEST_PROJECT_LS = SERVICE + "/projects/current?studentId="; // 获取当前选中的班级
    public static final String PRICTISETASK = SERVICE + "/v1/cloud/practice/tasks/";
    public static final String COMMITTASK = SERVICE + "/v1/cloud/practice/addCustomTask";
    public static final String GENERATE_CODE = SERVICE + "/print/question/generateCode";// 生成打印密码
    public static final String REPRINT = SERVICE + "/print/reApplyCode";
    public static final String SEARCH_CONDITIONS = SERVICE+"/v1/sta/books/searchCondition";//搜索条件

    /**
     * Not final, so reassigning it at runtime changes later reads of HTML_WEB only. Constants such
     * as PAPERANALYSE and SHARE keep the value it had when this class was initialized.
     */
    public static String HTML_WEB = "https://app.studyhub.example/app-middle-resources/";

    public static final String RECOMMAND_BOOK = SERVICE + "/v1/sta/books/recommend";//雪花推荐图书
    public static final String XUEFA_DETAIL = SERVICE + "/v1/sta/books/answer_detail";//雪花推荐图书详情
    public static final String QUICK_FIND_QUESTION = SERVICE + "/v1/sta/question/nums";//雪花查题集数量查询
    public static final String ADDBOOK_TO_GROUP = SERVICE + "/v1/sta/bookshelf/moveBookToGroup";//雪花查题集加入书架
    public static final String ADD_TO_SHELF = SERVICE + "/v1/sta/bookshelf/addBook";//加入书架
    public static final String NEWGROUP = SERVICE + "/v1/sta/bookshelf/addOrUpdateGroup";//书架新建分组
    public static final String QUERY_SHELFBOOKS = SERVICE + "/v1/sta/bookshelf/books";//查询书架
    public static final String DELET_BOOKS = SERVICE + "/v1/sta/bookshelf/deleteBooks";//删除书架书籍
    public static final String UPLOAD_IMG = SERVICE + "/upload/winterWorkTask";//上传作业图片

    public static final String ADD_TO_REVIEWNOTE = SERVICE + "/v1/sta/review/addQuestion";//加入复习集
    public static final String REVIEW_LIST = SERVICE + "/v1/sta/review/books";//复习集列表
    public static final String SUBJECT_REVIEW_LIST = SERVICE + "/v1/sta/review/questions";//复习集列表下某个科目的题目列表
    public static final String DELET_REVIEW_QUESTION = SERVICE + "/v1/sta/review/deleteQuestion";//从复习集删除某个题目

    /**
     * The trailing "?" means callers supply the whole query string after it.
     */
    public static final String UPDATE_MESSAGE = SERVICE + "/sys/listPushNews?";//消息列表
    public static final String SEND_CODE = SERVICE + "/authcode";// 发送验证码
    public static final String REFRESH_TOKEN = SERVICE + "/authorization/refresh";//刷新token
    /**
     * Query prefix: the phone number is appended directly after "phone=", and any further
     * parameters must start with "&".
     */
    public static final String VERIFY_CODE = SERVICE + "/authcode/verify?phone=";
    /**
     * GETSCHOOL and GRADECLASS share the same "/schools/" prefix and differ only in what callers
     * append.
     */
    public static final String GETSCHOOL = SERVICE + "/schools/";
    public static final String GRADECLASS = SERVICE + "/schools/";
    public static final String CHECKCOUNT = SERVICE + "/user/verify?username=";
    public static final String COMMITREGISTER = SERVICE + "/user/register";
    public static final String LOGIN = SERVICE + "/user/login";
    public static final String FINDPWD = SERVICE + "/user/findPassword";
    public static final String RESETPWD = SERVICE + "/user/updatePassword";
    public static final String LOGINOUT = SERVICE + "/user/logout";
    /**
     * Path prefix; the new user type or id is appended after the trailing slash.
     */
    public static final String UPDATE_USERTYPE = SERVICE + "/user/updateType/";
    public static final String BIND = SERVICE + "/student/bind";
    public static final String UNBIND = SERVICE + "/student/unbind";
    public static final String CHECK_BIND_STATUS=SERVICE+"/student/unbindVerify";
    public static final String BOOK_DETAIL = SERVICE + "/api/ParentServer/single";
    public static final String ANALYSIS = SERVICE + "/original_paper/QueryOriginalVolumeAnalysisUrl";
    public static final String SUBJECTS = SERVICE + "/original_paper/subjects";
    public static final String CHECK_VERSION = SERVICE + "/sys/latestVersion";
    public static final String FEEDBACK="https://msc.studyhub.example/msc-api/api";
    public static final String LISTBLACKBOARD = SERVICE + "/publicity/listBlackboard"; // 黑板报
    public static final String LISTTODAYKNOWLEDGE = SERVICE + "/publicity/listTodayKnowledge";
    public static final String MAINTIPS = SERVICE + "/publicity/instantMessages";//最新消息
    public static final String MAINTARGETTASK = SERVICE + "/v1/cloud/practice/pushTask"; //主页目标推送
    /**
     * Already carries a client query parameter, so the user id is simply appended after "userId=".
     */
    public static final String MAINBANNER = SERVICE + "/publicity/banners?client=ZXJZ&userId="; //banner跳转
    public static final String CHECK_BOOKLS = SERVICE + "/api/ParentServer/single"; //查询图书

    public static final String NEWS_HEADER = SERVICE + "/publicity/newsNav";//新闻头部列表
    public static final String HOMETOPIC = SERVICE + "/publicity/homeTopic";//新闻封面专题
    public static final String PAY_ORDER = SERVICE + "/order/jfb";//订单
    public static final String QUERY_ORDER_NUM = SERVICE + "/order/goods";//查询订单

    /**
     * Resolves against HTML_WEB's value at class initialization, so it points into its "html/"
     * folder.
     */
    public static final String PAPERANALYSE = HTML_WEB + "html/paper_analysis.html"; //试卷分析
    public static final String DEFAULT_INFORMATION = HTML_WEB + "html/message.html"; //消息列表页
    public static final String TITLE_DETAIL = HTML_WEB + "html/subject_detail.html";

    public static final String SHARE = HTML_WEB + "html/share_page.html";   //分享

    public static final String ZHUANGYUAN = HTML_WEB + "flipbook/";
    public static final String ZHINENGPINGCE = HTML_WEB + "subjects/evaluating/";//智能评测
    /**
     * Uses a "#/" fragment route, so anything appended becomes a client-side route inside the
     * single page, not a server path.
     */
    public static final String CHECKANSWER = HTML_WEB + "subjects/queryAnswer/#/";
    public static final String HANJIAZUOYE = HTML_WEB + "subjects/homework/#/";
    public static final String HANJIAZUOYE_JF = HTML_WEB + "subjects/homework/#/lookBook/choiceBook";
    public static final String HELPDOC = HTML_WEB + "subjects/one-help/help_details.html";  //点读文帮助文档
    public static final String EXAM_POPULIZE = HTML_WEB + "subjects/daily-study/html/daily_study.html";  //每日一学
    public static final String EXAM_GOODBOOKS = HTML_WEB + "subjects/good-books/html/goodBooks.html";
    public static final String TRADE_RECORD = HTML_WEB + "html/vip_orders.html";  //交易记录
    /**
     * Same text as HTML_WEB's initial value but final, so unlike HTML_WEB it cannot be changed at
     * runtime.
     */
    public static final String WEBVIEW_HOST = "https://app.studyhub.example/app-middle-resources/";
    /**
     * The "app-v4/" subfolder of WEBVIEW_HOST, so it resolves under WEBVIEW_HOST rather than
     * HTML_WEB.
     */
    public static final String WEBVIEW_HOST_NEW =WEBVIEW_HOST + "app-v4/";
    public static final String SHOPPING_MALL = "https://wechat.studyhub.example/mall-server/book/apiIndex"; //积分宝商城h5
    public static final String YUYUE_INFO = HTML_WEB + "subjects/one-help/help.html";//点读帮助
    public static final String HELPCENTER = HTML_WEB + "html/vip_qa.html";
    public static final String PROTOCOL = HTML_WEB + "html/vip_protocol.html";//一对一协议
    public static final String SHOPPING_MALL_MY_ORDER="https://wechat.studyhub.example/mall-server/store/indexOrder";// 积分宝我的订单
    public static final String CLASS_INTRO = HTML_WEB + "html/one_for_one_subject.html";

    public static final String DEVICE_DATA = SERVICE + "/sys/addUserDevice";  //上传
    /**
     * Ends with "projectId=", so a caller appends the project id to get the PDF download address
     * for that project.
     */
    public static final String PDF_ADDR = "https://report.studyhub.example/generate-pdf/question-report-pdf?projectId=";//试卷pdf下载
}
