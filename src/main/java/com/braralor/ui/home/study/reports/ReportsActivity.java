/*
 * Shows a report web page in a WebView and feeds it data through a JavaScript bridge named
 * JSBridge. initData calls getSpInfo, which gathers user values from shared preferences and launch
 * options from the intent, builds the subject JSON array and loads link through initWebView. The
 * page then pulls that data with getData and asks for work through action, such as downloading a
 * PDF that is saved to the cache and shared, or opening a purchase dialog. A PayEvent for a
 * matching purchase sets isReLoad, and onResume reloads link for as long as that flag holds.
 */
package com.braralor.ui.home.study.reports;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.braralor.Interface.DownCallBack;
import com.braralor.R;
import com.braralor.dialog.BaseDialogFragment;
import com.braralor.dialog.DialogTool;
import com.braralor.dialog.GoodDialogFragment;
import com.braralor.dialog.OpenDialogFragment;
import com.braralor.dialog.OpenEasyDialogFragment;
import com.braralor.dialog.PdfDownDialogFragment;
import com.braralor.eventbus.PayEvent;
import com.braralor.model.ErrorInfo;
import com.braralor.model.StudyNewPassionBean;
import com.braralor.model.StudyPassionBean;
import com.braralor.mvp.XActivity;
import com.braralor.router.Router;
import com.braralor.ui.use.vip.GoodSubconBuyActivity;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.LogUtil;
import com.braralor.utils.SPUtils;
import com.braralor.utils.ThreadUtils;
import com.braralor.utils.ToastUtil;
import com.braralor.utils.share2.Share2;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.wrapper.entity.Progress;

/**
 * 报告页面
 */


public class ReportsActivity extends XActivity {


    /**
     * These six views are assigned by ReportsActivity$$ViewBinder and set back to null by its
     * unbind.
     */
    LinearLayout activityReports;
    RelativeLayout chooseProjectTop;
    RelativeLayout imbtnBack;
    ProgressBar progressBar;
    TextView textTitleName;
    WebView webview;

    private Map map = new HashMap();
    private String link;//webView链接
    private String token;//token值
    private String phone;//电话
    private String studentName;//学生姓名
    private String studentId;//学生ID
    private String gradeName;// 年级名字
    private String gradeId;//年级id
    private String classname;//班级名字
    private String classId;//班级id
    private String schoolname;//学校名字
    private String schoolId;//学校Id
    private String cityName;//城市名字
    private int showRank;//是否显示全城排名
    private boolean isbinded;//是否绑定
    private String projectName;//当前项目名字
    private String projectId;//考试项目ID
    /**
     * Set by reloadUrl, checked in onResume and cleared when page progress reaches 100.
     */
    private boolean isReLoad = false;//是否刷新jsbridge
    private boolean isFree;//是否试做
    private boolean isBuy;//是否购买
    private boolean isVip;//是否会员

    private BaseDialogFragment mOpenDialogFragment;
    private String subjectName;// 当前科目
    private String subjectId;// 当前科目ID
    private int projectGrade;// 项目年级
    private String enterMode;
    private int isErrorEnter;
    private List<StudyPassionBean.ExamScoreBean.SubjectBean> subjectsData;
    private int position;
    private boolean projectBuy;
    private boolean electiveAnalyze;
    private int selecTab;
    private boolean isFast;
    private PdfDownDialogFragment mPdfDownDialogFragment;
    private boolean isOverallAnalyzeEnter;
    private boolean isSingleSubjectEnter;
    /**
     * Built once in getSpInfo from subjectsData and sent as subjects by getData; it stays empty
     * when the intent carries no subject list.
     */
    private JSONArray mJSONArray;
    /**
     * Holds the last purchase dialog so reloadUrl can dismiss it after a payment.
     */
    private GoodDialogFragment mGoodDialogFragment;
    private StudyNewPassionBean.LastPublishedProjectBean mlastPublishedProject;


    /**
     * Reads login and student values from the ajia_sp preferences and report options from the
     * launching intent, then sets up the WebView and the PDF dialog and builds the subject array.
     * Missing string preferences become empty strings, while missing string extras stay null.
     */
    private void getSpInfo() {
        SharedPreferences ajia_sp = getSharedPreferences("ajia_sp", MODE_MULTI_PROCESS);
        isbinded = ajia_sp.getBoolean("hasAddedStudent", false);
        token = ajia_sp.getString("token", "");
        phone = ajia_sp.getString("phone", "");
        studentId = ajia_sp.getString("studentId", "");
        studentName = ajia_sp.getString("studentName", "");
        classname = ajia_sp.getString("className", "");//班级名字
        schoolname = ajia_sp.getString("schoolName", "");//学校名字
        schoolId = ajia_sp.getString("schoolId", "");//学校ID
        // gradeId is stored as an int, so an absent key turns into the string "0".
        gradeId = String.valueOf(ajia_sp.getInt("gradeId", 0));//年级Id
        gradeName = ajia_sp.getString("gradeName", "");//年级名称
        classId = ajia_sp.getString("classId", "");//班级Id
        gradeName = ajia_sp.getString("gradeName", "");//年级名字
        cityName = ajia_sp.getString("cityName", "");//城市名字
        isVip = (boolean) SPUtils.get("isVip", false);// 会员
        Intent intent = getIntent();
        isFast = intent.getBooleanExtra("isFast", false);
        isFree = intent.getBooleanExtra("isFree", false);// 是否试做
        isBuy = intent.getBooleanExtra("isBuy", false);//是否购买
        selecTab = intent.getIntExtra("selectTab", 0);// 当前的tab 按科目排还是按班级排
        mlastPublishedProject = intent.getParcelableExtra("lastPublishedProject");// 最近发布的项目
        electiveAnalyze = intent.getBooleanExtra("electiveAnalyze", false);// 是否是新高考项目
        link = intent.getStringExtra("link");//链接
        isErrorEnter = intent.getIntExtra("isErrorEnter", -1);// 是否从错题进入
        showRank = intent.getIntExtra("showRank", 0);// 是否显示排名
        projectId = intent.getStringExtra("projectId");// 项目id
        projectName = intent.getStringExtra("projectName");
        subjectName = intent.getStringExtra("subjectName");
        subjectId = getIntent().getStringExtra("subjectId");// 科目id
        subjectsData = getIntent().getParcelableArrayListExtra("subjects");// 科目列表数据
        isOverallAnalyzeEnter = intent.getBooleanExtra("isOverallAnalyze", false);// 是否我是从综合分析进的
        isSingleSubjectEnter = intent.getBooleanExtra("isSingleSubjectEnter", false);// 是否从单科进入
        projectGrade = getIntent().getIntExtra("projectGrade", 0);// 项目年级
        position = getIntent().getIntExtra("position", 0);// 科目位置

        // projectBuy keeps its false default when no last published project was passed.
        if (!CheckUtils.isNull(mlastPublishedProject))
            projectBuy = mlastPublishedProject.isBuy();// 项目是否购买
        // initWebView loads link at once, so link and the other intent values must already be read
        // by this point, and webview must already be bound.
        initWebView();
        mPdfDownDialogFragment = new PdfDownDialogFragment();
        mPdfDownDialogFragment.setOnSubmitClickListener(new DialogTool.DialogSubmitListener() {
            @Override
            public void onSubmitClick(int identification, Object variable) {
                // The dialog's submit button disposes mDisposable when it is still live and then
                // closes the dialog.
                if (mDisposable != null && !mDisposable.isDisposed()) {
                    mDisposable.dispose();// 取消下载
                }
                mPdfDownDialogFragment.dismiss();
            }
        });

        mJSONArray = new JSONArray();
        // Without a subject list the method returns here and getData sends an empty array.
        if (CheckUtils.isNull(subjectsData))
            return;
        for (StudyPassionBean.ExamScoreBean.SubjectBean subjectBean : subjectsData) {
            JSONObject jsonObject = new JSONObject();
            // A JSONException skips only that subject, since the object is added to the array
            // after all its puts succeed.
            try {
                jsonObject.put("buy", subjectBean.isBuy());// 科目是否购买
                jsonObject.put("studentScore", subjectBean.getStudentScore());// 科目得分
                jsonObject.put("subjectRankLevel", subjectBean.getSubjectRankLevel());// 科目等级
                jsonObject.put("free", subjectBean.isFree());// 科目是否免费
                jsonObject.put("subjectId", subjectBean.getSubjectId());// 科目id
                jsonObject.put("subjectScore", subjectBean.getStudentScore());// 科目分数
                jsonObject.put("subjectName", subjectBean.getSubjectName());// 科目名字
                mJSONArray.put(jsonObject);
            } catch (JSONException e) {
            }
        }
    }

    private Disposable mDisposable1;

    @Override
    public void initData(Bundle isInstance) {
        getSpInfo();
    }

    @Subscribe
    public void onEvent(PayEvent event) {
        // Only PAY_FINISG is handled. A one-year or six-month membership reloads whatever the
        // project; otherwise projectIds must equal projectId, and then an empty subjectId reloads
        // for a whole-project purchase while a matching subjectId reloads for one subject. For
        // example, a matching project with a different subjectId does nothing.
        switch (event.getMessage()) {
            case PAY_FINISG:
                LogUtil.e("onEvent");
                HashMap data = (HashMap) event.getData();
                String enterMode1 = (String) data.get("enterMode");
                String subjectId1 = (String) data.get("subjectId");
                String projectIds = (String) data.get("projectIds");
                if (enterMode1.equals("oneYear") || enterMode1.equals("sixMonth")) {
                    reloadUrl();// vip的话重新加载jsbridge
                } else if (projectId.equals(projectIds) && CheckUtils.isEmpty(subjectId1)) {// 项目根据项目id来判断  是否刷新
                    reloadUrl();
                } else if (projectId.equals(projectIds) && subjectId1.equals(subjectId)) {// 科目根据科目id来判断  是否刷新
                    reloadUrl();
                }
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload waits until the activity is in front again, and isReLoad stays true until
        // progress reaches 100, so each resume before then loads link again.
        if (isReLoad) {
            webview.loadUrl(link);
        }
        LogUtil.e("onResume");
    }

    private void reloadUrl() {
        // Only marks the page for reloading and closes any purchase dialog; the load itself
        // happens in onResume.
        isReLoad = true;// 重新刷新jsbridge
        if (mGoodDialogFragment != null)
            mGoodDialogFragment.dismiss();
    }


    private void initWebView() {
        MyWebViewClient myWebViewClient = new MyWebViewClient();
        final JavaScriptInterface myJavaScriptInterface = new JavaScriptInterface();
        WebSettings settings = webview.getSettings();
        // JavaScript must be on for the bridge to work, and LOAD_NO_CACHE makes each load fetch
        // the report fresh, including the reload after payment.
        settings.setJavaScriptEnabled(true);
        // 不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webview.setWebViewClient(myWebViewClient);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                title = CheckUtils.isEmptyString(title);
                // Any title containing http is kept out of the header, which then shows the
                // previous title.
                if (!title.contains("https") && !title.contains("http")) {
                    textTitleName.setText(title);
                }
            }

            // 获取网页加载进度
            @Override
            public void onProgressChanged(WebView bridgeWebView, int newProgress) {
                super.onProgressChanged(bridgeWebView, newProgress);
                // At 100 the load is complete, so isReLoad is cleared, ending a reload started by
                // a payment. Below 100 the bar is shown again if hidden and set to the new value,
                // for example 40 of its range.
                if (newProgress >= 100) {
                    isReLoad = false;
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {//加载中
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }
        });
        // Page script reaches JavaScriptInterface through the global object JSBridge; it is added
        // before loadUrl so the first page already has it.
        webview.addJavascriptInterface(myJavaScriptInterface, "JSBridge");

        LogUtil.e("link=" + link);
        webview.loadUrl(link);


    }


    /**
     * Keeps navigation on the host of link and drives the progress bar from page start, finish and
     * errors.
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL whose host equals the host of link loads in this WebView; any other host,
            // including a URL with no host, goes to another app through ACTION_VIEW. Returning
            // true in both cases stops the WebView from following the link on its own.
            String host = Uri.parse(url).getHost();
            if (host != null && host.equals(Uri.parse(link).getHost())) {
                view.loadUrl(url);
            } else {
                // Other sites open in the browser, away from the page's bridge.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        /**
         * This form of the callback exists from API 23; the error is logged only there, and the
         * bar is hidden either way so it does not stay on screen.
         */
        @TargetApi(android.os.Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError rerror) {
            super.onReceivedError(view, request, rerror);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Log.e("aini", "onReceivedError: ----url:" + rerror.getDescription() + "error=" + rerror.getErrorCode());
            }
            progressBar.setVisibility(View.GONE);// 出错时隐藏进度条
        }

        // 页面开始加载
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);// 开始加载显示进度条
        }

        // 页面加载完成
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);//加载完网页进度条消失
        }

    }

    public class JavaScriptInterface {
        @JavascriptInterface
        public void unbinded() {

        }

        @JavascriptInterface
        public String getData(String params) {
            JSONObject jsonObject = new JSONObject();
            if (params.equals("userInfo")) {//试卷分析
                try {
                    jsonObject.put("projectBuy", projectBuy);// 项目是否购买
                    jsonObject.put("selectTab", selecTab); // 当前的tab 按科目排还是按班级排
                    jsonObject.put("subjects", mJSONArray); // 当前所有科目
                    jsonObject.put("electiveAnalyze", electiveAnalyze ? 1 : 0); // 是否是新高考项目
                    jsonObject.put("studentId", studentId);// 考生Id
                    jsonObject.put("projectId", projectId);// 考试Id
                    jsonObject.put("projectName", projectName);// 考试名字
                    jsonObject.put("userName", phone);// 用户名（手机号）
                    jsonObject.put("schoolId", schoolId);// 学校ID
                    jsonObject.put("classId", classId);//班级ID
                    jsonObject.put("schoolName", schoolname);//学校名字
                    jsonObject.put("isBind", isbinded ? "1" : "0");//是否绑定
                    jsonObject.put("showRank", showRank);//是否显示校排城排
                    jsonObject.put("phonenumber", phone);//电话号码
                    jsonObject.put("token", token);//token值
                    jsonObject.put("phone", phone);//联系方式
                    jsonObject.put("grade", gradeName);//年级
                    jsonObject.put("gradeId", gradeId);// 年级id
                    jsonObject.put("className", classname);//班级
                    jsonObject.put("app", true);// 是否APP进来
                    jsonObject.put("cityName", cityName);// 城市名字
                    jsonObject.put("studentName", studentName);// 学生名字
                    jsonObject.put("projectGrade", projectGrade);// 项目年级数
                    jsonObject.put("subjectName", CheckUtils.isEmptyString(subjectName));// 科目名字
                    // subjectFree is the string 1 or 0 from isFree; for example selecTab 0 with
                    // isFree true sends subjectFree 1 along with the intent's subjectId.
                    if (selecTab == 0) { // 从班级排进入不用传
                        jsonObject.put("subjectFree", isFree ? "1" : "0");// 是否试做
                        jsonObject.put("subjectId", subjectId);// 科目ID
                    }
                    jsonObject.put("isFast", isFast);// 是否快速排名
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            LogUtil.e("getData:" + params);
            return jsonObject.toString();
        }

        @JavascriptInterface
        public void action(String method, String params) {
            LogUtil.e("method=" + method + "params=" + params);
            if (method.equals("downPdf")) {
                try {
                    JSONObject data = new JSONObject(params);
                    final String pdfUrl = data.getString("pdfUrl");
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            download(pdfUrl);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if ("notVip".equals(method)) {
                // When isFree is false the purchase dialog opens over the report; when true the
                // activity launches GoodSubconBuyActivity and finishes.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 特权课程开通弹窗
                        if (!isFree)
                            showGoodDiaload();
                        else {
                            Router.newIntent(ReportsActivity.this).to(GoodSubconBuyActivity.class).launch();
                            finish();
                        }
                    }
                });
            }
            if (method.equals("tokenExpired")) {// token失效时
                LogUtil.e("tokenExpired params:" + params.toString());
                // Each listed code only breaks, so tokenExpired has no effect beyond the log.
                switch (params) {
                    case "401":
                        break;
                    case "4011":
                        break;
                    case "-101":  // token失效
                        break;
                    case "500":
                        break;
                }
            }
        }
    }



    /**
     * Bound by the ViewBinder to the back button.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imbtn_back:
                finish();
                break;
        }
    }

    /**
     * 显示开通对话框
     */
    private void showOpenEasyDialogFragment() {
        // isErrorEnter is -1 when the intent omits it, so only the value 1 picks the
        // wrong-question title, text and image; any other value gets the paper-analysis set.
        String title = isErrorEnter == 1 ? "考后错题" : "试卷解析";
        String content = isErrorEnter == 1 ? "归纳个人历次考试错题，深度剖析错题原因和知识点" : "梳理试卷知识点及个人得分情况，层层剖析、直击丢分原因";
        int mipmapId = isErrorEnter == 1 ? R.drawable.open_easy_one : R.drawable.open_easy_three;

        mOpenDialogFragment = OpenEasyDialogFragment.newInstance(title, content, mipmapId);
        mOpenDialogFragment.setOnSubmitClickListener(new DialogTool.DialogSubmitListener() {
            @Override
            public void onSubmitClick(int identification, Object variable) {
                // Closing keeps a trial user on the report by returning early; for anyone else it
                // finishes the activity.
                if (identification == R.id.close_image) {// 关闭或者同意
                    if (isFree)
                        return;
                    finish();
                } else if (identification == R.id.tv_open) {// 开通
                    showGoodDiaload();
                } else if (identification == R.id.tv_privilege) {
                    finish();
                }
            }
        });
        mOpenDialogFragment.show(getSupportFragmentManager(), OpenDialogFragment.class.getName());
    }

    /**
     * 显示对话框
     */
    public void showGoodDiaload() {
        boolean reportEnter = true;
        // The dialog is marked as opened from a report and carries the current project and
        // subject; its only handled button, look more privilege, finishes this activity.
        mGoodDialogFragment = GoodDialogFragment.createBuilder(getSupportFragmentManager())
                .setListener(new DialogTool.DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int identification, Object variable) {
                        if (identification == R.id.tv_look_more_privilege) {
                            finish();
                        }
                    }
                }).setProjectId(projectId) // 项目id
                .setSubjectId(subjectId) // 科目id
                .setProjectName(projectName)
                .setSubjectName(subjectName)
                .setReportEnter(reportEnter) // 从报告进的
                .isShowPrivilege(true)
                .show();
    }

    /**
     * 显示开通对话框
     */
    private void showOpenDialogFragment() {
        // Carries the last published project, the subject and its position; closing the dialog
        // finishes the activity.
        mOpenDialogFragment = OpenDialogFragment.newInstance(mlastPublishedProject, subjectName, position, subjectId);
        mOpenDialogFragment.setOnSubmitClickListener(new DialogTool.DialogSubmitListener() {
            @Override
            public void onSubmitClick(int identification, Object variable) {
                switch (identification) {
                    case R.id.close_image:// 关闭或者同意
                        finish();
                        break;
                }
            }
        });

        // FragmentManager throws IllegalStateException when show is called after the activity
        // state is saved; the page then finishes instead of staying open without the prompt. Other
        // exceptions are ignored.
        try {
            mOpenDialogFragment.show(getSupportFragmentManager(), OpenDialogFragment.class.getName());
        } catch (IllegalStateException e) {
            // 无法显示对话框时关闭页面
            finish();
        } catch (Exception e) {
        }
    }

    /**
     * Shows the progress dialog, downloads the PDF into the external cache dir and shares it when
     * done. url must be at least three characters long, or substring throws.
     */
    public void download(String url) {
        String name = "";
        if (!url.substring(url.length() - 3, url.length()).contains("pdf"))
            name = getPdfName(url) + ".pdf";
        else
            name = getPdfName(url) + ".pdf";
        // The name is the hex of url's hashCode, an underscore and the PDF name. Example: a
        // hashCode of 255 gives ff_ before the name and -1 gives ffffffff_, so repeat downloads of
        // one url use one path.
        final String savePath = getExternalCacheDir() + "/" + Integer.toHexString(url.hashCode()) + "_" + name;
        File file = new File(savePath);
        // File.length returns 0 when nothing exists at the path; that size goes to downRequest
        // along with the path.
        long localSize = file.length();// 根据文件名称  获取 文件已下载大小
        mPdfDownDialogFragment.show(getSupportFragmentManager(), PdfDownDialogFragment.class.getName());
        // Progress is reset to 0 of 100 before the request starts, so a reused dialog does not
        // show the last run's value.
        mPdfDownDialogFragment.setProgress(0, 100);
        // The returned Disposable is kept in mDisposable1 so onDestroy can stop the download.
        mDisposable1 = downRequest(url, localSize, savePath, new DownCallBack() {
            @Override
            public void progress(Progress progress) {
                LogUtil.e("progressConsumer" + progress.getProgress());
                int pro = progress.getProgress();
                // Progress is only applied while the dialog is on screen.
                if (mPdfDownDialogFragment != null && mPdfDownDialogFragment.getDialog() != null && mPdfDownDialogFragment.getDialog().isShowing())
                    mPdfDownDialogFragment.setProgress(pro, 100);
            }

            @Override
            public void succeed(String savePath) {
                if (mPdfDownDialogFragment != null && mPdfDownDialogFragment.getDialog() != null && mPdfDownDialogFragment.getDialog().isShowing())
                    mPdfDownDialogFragment.dismiss();
                // Sharing uses the path the callback hands back; shareFile shows a toast if no
                // file exists there.
                shareFile(new File(savePath));
                LogUtil.e("succeed");
            }

            @Override
            public void fail(ErrorInfo errorInfo) {
                // On failure a toast is shown and the dialog closes without sharing.
                ToastUtil.show(ReportsActivity.this, R.string.down_fail);
                if (mPdfDownDialogFragment != null && mPdfDownDialogFragment.getDialog() != null && mPdfDownDialogFragment.getDialog().isShowing())
                    mPdfDownDialogFragment.dismiss();
            }
        }, false);
    }


    private String getPdfName(String url) {
        // Ignores url, so the name depends only on studentName; the url hash prefix in download is
        // what keeps different reports apart.
        return studentName + "的错题集";
    }

    public void shareFile(File file) {
        if (file.exists()) {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, "com.braralor.fileProvider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            new Share2.Builder(this)
                    .setContentType("*/*")
                    .setShareFileUri(uri)
                    .setTitle("分享文件")
                    .build().shareBySystem();
        } else {
            ToastUtil.show(this, "文件不存在");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reports;
    }

    @Override
    public void initListener() {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Disposes the download if it is still running, then stops and destroys the WebView; destroy
     * comes last because the WebView cannot be used after it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ThreadUtils.stopThread();
        if (mDisposable1 != null && !mDisposable1.isDisposed()) {
            mDisposable1.dispose();
        }
        webview.stopLoading();
        webview.destroy();
    }
}
