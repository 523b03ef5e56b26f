/*
 * Shows a student report page in a WebView and supplies that page with the signed-in user's data.
 * onCreate binds the views, then getSpInfo reads stored user fields and intent extras before
 * initWebView loads the entry page, so the fields are ready when the page asks for them. The page
 * calls back through the JSBridge object: getData returns the user fields as JSON, while action
 * and unbinded open the purchase screen, dialogs or re-login hints. Every bridge call works only
 * while the current page is on the expected https host. A PayEvent after purchase hides the
 * upgrade bar and reloads the entry page.
 */
package com.braralor.activity.reports;

import android.content.Context;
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
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braralor.R;
import com.braralor.activity.login.LoginActivity;
import com.braralor.activity.vip.GoodSubconBuyActivity;
import com.braralor.base.BaseActivity;
import com.braralor.base.BaseApplication;
import com.braralor.base.MainActivity;
import com.braralor.dialog.DialogTool;
import com.braralor.dialog.GoodDialogFragment;
import com.braralor.dialog.GoodIntroDialogFragment;
import com.braralor.dialog.OpenDialogFragment;
import com.braralor.eventbus.PayEvent;
import com.braralor.model.StudyNewPassionBean;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.DisplayUtil;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class ReportsActivity extends BaseActivity {

    @Bind(R.id.activity_reports)
    LinearLayout activityReports;
    @Bind(R.id.imbtn_back)
    RelativeLayout imbtnBack;
    @Bind(R.id.choose_project_top)
    RelativeLayout chooseProjectTop;
    @Bind(R.id.text_title_name)
    TextView textTitleName;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.go_vip)
    LinearLayout goVip;
    /**
     * These user fields are filled once by getSpInfo from shared preferences and intent extras,
     * then read by getData whenever the page asks.
     */
    private String token;
    private String phone;
    private String studentId;
    private String schoolname;
    private String schoolId;
    private String classId;
    private boolean isbinded;
    /**
     * Shared by both getData branches and reused across calls; it is cleared only when the page
     * asks for userInfo.
     */
    private Map map = new HashMap();
    private String projectId;
    private String projectName;
    private boolean electiveAnalyze;
    private int showRank;
    private String studentName;
    private String classname;
    private String gradeId;
    private String gradeName;
    private String cityName;
    /**
     * Parcel from the intent; when CheckUtils.isNull reports it absent, a notVip action goes
     * straight to the purchase screen instead of the open dialog.
     */
    private StudyNewPassionBean.LastPublishedProjectBean mlastPublishedProject;
    private PopupWindow window;
    private int projectGrade;
    private int position;
    private String priceOfYuan = "";
    private String enterMode;
    private String subjectName;
    private boolean isSingleSubjectEnter;
    private boolean isSingleSubject;
    private boolean isVip;
    private String subjectId;
    private OpenDialogFragment mOpenDialogFragment;
    private GoodDialogFragment mGoodDialogFragment;
    /**
     * Written by onPageStarted on the UI thread and read by the JSBridge methods, which the
     * WebView calls on another thread; volatile makes the latest address visible to them.
     */
    private volatile String currentPageUrl;

    /**
     * Gate for every bridge call. A null url gives false, and both scheme and host must match
     * exactly, so an http address on the same host, or https on another host, is refused.
     */
    private boolean isAppPage(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return "https".equals(uri.getScheme()) && "app.ajia.cn".equals(uri.getHost());
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);
        // Binding must come before getSpInfo, which touches webview and goVip; without it those
        // fields would still be null.
        ButterKnife.bind(this);
        getSpInfo();
    }

    private void getSpInfo() {
        // Each missing key falls back to an empty string, false or 0.
        SharedPreferences ajiasp = getSharedPreferences("ajia_sp", Context.MODE_MULTI_PROCESS);
        isbinded = ajiasp.getBoolean("hasAddedStudent", false);
        token = ajiasp.getString("token", "");
        phone = ajiasp.getString("phone", "");
        studentId = ajiasp.getString("studentId", "");
        studentName = ajiasp.getString("studentName", "");
        classname = ajiasp.getString("className", "");
        schoolname = ajiasp.getString("schoolName", "");
        schoolId = ajiasp.getString("schoolId", "");
        // gradeId is stored as an int and passed to the page as text, so a missing value becomes
        // the string "0".
        gradeId = String.valueOf(ajiasp.getInt("gradeId", 0));
        gradeName = ajiasp.getString("gradeName", "");
        classId = ajiasp.getString("classId", "");
        gradeName = ajiasp.getString("gradeName", "");
        cityName = ajiasp.getString("cityName", "");
        Intent intent = getIntent();
        mlastPublishedProject = intent.getParcelableExtra("lastPublishedProject");
        electiveAnalyze = intent.getBooleanExtra("electiveAnalyze", false);
        isVip = intent.getBooleanExtra("isVip", false);
        showRank = intent.getIntExtra("showRank", 0);
        projectId = intent.getStringExtra("projectId");
        projectName = intent.getStringExtra("projectName");
        subjectName = intent.getStringExtra("subjectName");
        subjectId = getIntent().getStringExtra("subjectId");
        isSingleSubjectEnter = intent.getBooleanExtra("isSingleSubjectEnter", false);
        projectGrade = getIntent().getIntExtra("projectGrade", 0);
        position = getIntent().getIntExtra("position", 0);
        // Runs only after every field above is filled, because the loaded page reads them back
        // through getData.
        initWebView();
        // Only an entry that is neither single-subject nor VIP shows the upgrade bar and the intro
        // dialog; if either flag is true, the bar keeps its layout visibility.
        if (!isSingleSubjectEnter && !isVip) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, DisplayUtil.dip2px(this, 95));
            goVip.setVisibility(View.VISIBLE);
            showDialog();
        }
    }

    @Subscribe
    public void onEvent(PayEvent event) {
        // Only PAY_FINISG is handled. A oneYear or sixMonth purchase always reloads. Any other
        // purchase must be for this projectId and carry either no subjectId or this screen's
        // subjectId. For example, a matching projectIds with subjectId s2 reloads only when this
        // screen's subjectId is also s2.
        switch (event.getMessage()) {
            case PAY_FINISG:
                HashMap hashMap = (HashMap) event.getData();
                String enterMode = (String) hashMap.get("enterMode");
                String subjectId = (String) hashMap.get("subjectId");
                String projectIds = (String) hashMap.get("projectIds");
                if (enterMode.equals("oneYear") || enterMode.equals("sixMonth")) {
                    reloadUrl();
                    return;
                }
                if (projectId.equals(projectIds) && CheckUtils.isEmpty(subjectId)) {
                    reloadUrl();
                    return;
                }
                if (projectId.equals(projectIds) && subjectId.equals(this.subjectId)) {
                    reloadUrl();
                }
                break;
        }
    }

    private void reloadUrl() {
        // After purchase the upgrade bar is hidden and a still-showing GoodDialogFragment is
        // dismissed, so purchase prompts do not cover the reloaded page.
        if (goVip.getVisibility() == View.VISIBLE) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, DisplayUtil.dip2px(this, 0));
            goVip.setVisibility(View.GONE);
        }
        if (mGoodDialogFragment != null && mGoodDialogFragment.getDialog() != null && mGoodDialogFragment.getDialog().isShowing()) {
            mGoodDialogFragment.dismiss();
        }
        // Loads the same entry page as initWebView, so the page asks getData again after the
        // purchase.
        webview.loadUrl("https://app.ajia.cn/app-middle-resources/appH5/enter.html");
    }

    private void showDialog() {
        GoodIntroDialogFragment dialogFragment = GoodIntroDialogFragment.newInstance();
        dialogFragment.show(getSupportFragmentManager(), GoodIntroDialogFragment.class.getName());
    }

    private void initWebView() {
        // Caching is off so every load, including the reload after payment, fetches the page anew;
        // JavaScript must be on for the JSBridge calls.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setJavaScriptEnabled(true);
        MyWebViewClient mClient = new MyWebViewClient();
        JavaScriptInterface jsi = new JavaScriptInterface();
        webview.setWebViewClient(mClient);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title containing http, such as a bare address shown before the real title,
                // leaves the header text unchanged.
                String isEmptyString = CheckUtils.isEmptyString(title);
                if (!isEmptyString.contains("https") && !isEmptyString.contains("http")) {
                    textTitleName.setText(isEmptyString);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress of 100 hides the bar; a lower value re-shows a hidden bar and sets its
                // level, so 40 shows the bar at 40.
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }
        });
        // The page reaches getData, action and unbinded under the name JSBridge.
        webview.addJavascriptInterface(jsi, "JSBridge");
        webview.loadUrl("https://app.ajia.cn/app-middle-resources/appH5/enter.html");
    }

    @OnClick({R.id.imbtn_back, R.id.go_vip})
    public void onViewClicked(View view) {
        // Back closes this screen; the upgrade bar opens the purchase screen and leaves this one
        // open underneath.
        switch (view.getId()) {
            case R.id.imbtn_back:
                finish();
                break;
            case R.id.go_vip:
                IntentUtil.startActivity(GoodSubconBuyActivity.class);
                break;
        }

    }

    /**
     * Keeps navigation inside this WebView and drives the progress bar on page start, finish and
     * error.
     */
    class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every link in this same WebView and returns true, so no other app is asked to
            // open it.
            Log.e("aini", "url=" + url);
            view.loadUrl(url);
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request-based overload defers to the framework default.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Error details are logged only on Android M and later; the progress bar is hidden on
            // every level, so a failed load does not leave it showing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String url = String.valueOf(error.getDescription());
                Log.e("aini", "onReceivedError: ----url:" + url + "error=" + error.getErrorCode());
            }
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Records the address when the new page starts, so isAppPage checks the page now
            // loading rather than the previous one.
            currentPageUrl = url;
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }
    }

    class JavaScriptInterface {

        @JavascriptInterface
        public String getData(String name) {
            // A page outside the expected host gets an empty string and no user data.
            if (!isAppPage(currentPageUrl)) {
                return "";
            }
            if (!isSingleSubjectEnter) {
                if (name.equals("userInfo")) {
                    map.clear();
                    // The two booleans are encoded differently: electiveAnalyze as the number 1 or
                    // 0, isBind as the text "1" or "0".
                    map.put("electiveAnalyze", electiveAnalyze == true ? 1 : 0);
                    map.put("studentId", studentId);
                    map.put("projectId", projectId);
                    map.put("projectName", projectName);
                    map.put("userName", phone);
                    map.put("schoolId", schoolId);
                    map.put("classId", classId);
                    map.put("schoolName", schoolname);
                    map.put("isBind", isbinded == true ? "1" : "0");
                    map.put("showRank", showRank);
                    map.put("phonenumber", phone);
                    map.put("token", token);
                    map.put("phone", phone);
                    map.put("grade", gradeName);
                    map.put("gradeId", gradeId);
                    map.put("className", classname);
                    map.put("cityName", cityName);
                    map.put("studentName", studentName);
                    map.put("projectGrade", projectGrade);
                }
                // For a name other than userInfo the map is not refilled, so this returns the last
                // userInfo data, or {} before the first userInfo call.
                JSONObject mJsonObject = new JSONObject(map);
                String mData = mJsonObject.toString();
                // only the keys are logged, the values hold the token
                LogUtil.e("fromReportsStore web map:" + map.keySet());
                return mData;
            }

            if (isSingleSubjectEnter) {
                // This branch rereads subjectId from the intent and adds subjectName, passed
                // through CheckUtils.isEmptyString, and subjectId to the same keys the other
                // branch sends.
                String subjectId = getIntent().getStringExtra("subjectId");
                if (name.equals("userInfo")) {
                    map.clear();
                    map.put("electiveAnalyze", electiveAnalyze == true ? 1 : 0);
                    map.put("studentId", studentId);
                    map.put("projectId", projectId);
                    map.put("projectName", projectName);
                    map.put("userName", phone);
                    map.put("schoolId", schoolId);
                    map.put("classId", classId);
                    map.put("schoolName", schoolname);
                    map.put("isBind", isbinded == true ? "1" : "0");
                    map.put("showRank", showRank);
                    map.put("phonenumber", phone);
                    map.put("token", token);
                    map.put("phone", phone);
                    map.put("grade", gradeName);
                    map.put("gradeId", gradeId);
                    map.put("className", classname);
                    map.put("cityName", cityName);
                    map.put("subjectName", CheckUtils.isEmptyString(subjectName));
                    map.put("subjectId", subjectId);
                    map.put("projectGrade", projectGrade);
                    map.put("studentName", studentName);
                }
                JSONObject mJsonObject = new JSONObject(map);
                String mData = mJsonObject.toString();
                // only the keys are logged, the values hold the token
                LogUtil.e("fromChengji web map:" + map.keySet());
                return mData;
            }

            return "";
        }

        @JavascriptInterface
        public void action(String name, final String params) {
            // Uses the same host gate as getData, so off-host pages cannot open screens or
            // dialogs.
            if (!isAppPage(currentPageUrl)) {
                return;
            }
            Log.e("aini", "notVips" + params);
            // A notVip action opens the purchase screen when there is no last published project or
            // when subjectId is "001"; any other subjectId shows the open dialog instead.
            if ("notVip".equals(name)) {
                if (CheckUtils.isNull(mlastPublishedProject)) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            IntentUtil.startActivity(GoodSubconBuyActivity.class);
                        }
                    });
                } else if (subjectId.equals("001") && !CheckUtils.isNull(mlastPublishedProject)) {
                    IntentUtil.startActivity(GoodSubconBuyActivity.class);
                } else if (!subjectId.equals("001")) {
                    showOpenDialogFragment();
                }
            }
            // Each recognized code shows a hint on the UI thread and sets the hint's bottom view
            // to close it and call finishAllActivity. For 401 and 4011 that call takes
            // LoginActivity; -101 clears the binding and takes MainActivity; 500 takes
            // LoginActivity. Any other code does nothing.
            if (name.equals("tokenExpired")) {
                LogUtil.e("tokenExpired params:" + params.toString());
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                if (params.equals("401") || params.equals("4011")) {
                    showHint(ReportsActivity.this, "用户失效或账号在其它地方登陆，跳转重新登陆", R.id.activity_reports);
                    hintwindow.getBottomview().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hintwindow.closeWindow();
                            BaseApplication.getInstance().finishAllActivity(LoginActivity.class);
                        }
                    });
                }
                if (params.equals("-101")) {
                    // The binding info is cleared before the hint appears, so it is gone even if
                    // the hint is never tapped.
                    clearBindinfo();
                    showHint(ReportsActivity.this, "您已解绑成功， 请重新绑定学生！", R.id.activity_reports);
                    hintwindow.getBottomview().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hintwindow.closeWindow();
                            BaseApplication.getInstance().finishAllActivity(MainActivity.class);
                        }
                    });
                }
                if (params.equals("500")) {
                    showHint(ReportsActivity.this, "获取服务器数据失败， 请重新登陆", R.id.activity_exam_page_analyse);
                    hintwindow.getBottomview().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BaseApplication.getInstance().finishAllActivity(LoginActivity.class);
                            hintwindow.closeWindow();
                        }
                    });
                }
                    }
                });
            }

        }

        @JavascriptInterface
        public void unbinded() {
            if (!isAppPage(currentPageUrl)) {
                return;
            }
            // Shows the same hint text as codes 401 and 4011; its bottom view calls
            // finishAllActivity with LoginActivity.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
            showHint(ReportsActivity.this, "用户失效或账号在其它地方登陆，跳转重新登陆", R.id.activity_reports);
            hintwindow.getBottomview().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseApplication.getInstance().finishAllActivity(LoginActivity.class);
                }
            });
                }
            });
        }
    }

    private void showOpenDialogFragment() {
        // Built and shown through ThreadUtils.runOnUiThread because action calls this from the
        // bridge thread.
        ThreadUtils.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mOpenDialogFragment = OpenDialogFragment.newInstance(mlastPublishedProject, subjectName, position, subjectId);
                mOpenDialogFragment.setOnSubmitClickListener(new DialogTool.DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int id, Object data) {
                        // Closing this dialog closes the whole screen; the open button moves on to
                        // the purchase dialog.
                        switch (id) {
                            case R.id.close_image:
                                finish();
                                break;
                            case R.id.tv_open:
                                showGoodDiaload();
                                break;
                        }
                    }
                });
                // If showing fails, for example with IllegalStateException after the activity
                // state is saved, the screen is closed instead of staying without its dialog.
                try {
                    mOpenDialogFragment.show(getSupportFragmentManager(), OpenDialogFragment.class.getName(), true);
                } catch (IllegalStateException e) {
                    finish();
                } catch (Exception e) {
                    finish();
                }

            }
        });
    }

    public void showGoodDiaload() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog gets true only for subjectId "001". For that subject, closing the
                // dialog or failing to show it keeps this screen open; any other subject finishes
                // the screen.
                mGoodDialogFragment = GoodDialogFragment.newInstance(subjectId.equals("001"));
                mGoodDialogFragment.setOnSubmitClickListener(new DialogTool.DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int id, Object data) {
                        switch (id) {
                            case R.id.close_image:
                                if (!subjectId.equals("001")) {
                                    finish();
                                }
                                break;
                        }
                    }
                });
                try {
                    mGoodDialogFragment.show(getSupportFragmentManager(), GoodDialogFragment.class.getName(), true);
                } catch (IllegalStateException e) {
                    if (!subjectId.equals("001")) {
                        finish();
                    }
                } catch (Exception e) {
                    if (!subjectId.equals("001")) {
                        finish();
                    }
                }
            }
        });
    }
}
