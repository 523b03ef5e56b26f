/*
 * Shows an error-review web page from the app's portal in a WebView and bridges it to native
 * account data and navigation. onCreate reads the launch extras first, because isErrorEnter picks
 * which of two portal URLs to load, and only then sets up the WebView. MyWebViewClient records the
 * current URL and switches between the WebView and an error view as pages start, fail and finish.
 * The JSBridge methods answer only while that recorded URL is an https page on the portal host. A
 * PayEvent reloads the page once a matching purchase finishes, and it closes the VIP dialog first
 * if it is showing.
 */
package com.braralor.activity.errornote;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.braralor.R;
import com.braralor.ui.login.LoginActivity;
import com.braralor.activity.studyplan.AddPrintActivity;
import com.braralor.activity.usercenter.FillInformationActivity;
import com.braralor.ui.use.vip.GoodSubconBuyActivity;
import com.braralor.base.BaseActivity;
import com.braralor.base.BaseApplication;
import com.braralor.dialog.DialogTool;
import com.braralor.dialog.OpenDialogFragment;
import com.braralor.dialog.OpenEasyDialogFragment;
import com.braralor.eventbus.PayEvent;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class ErrorReviewPointActivity extends BaseActivity {

    private TextView textTitlename;
    private String name;
    private String projectName;
    private String subjectName;
    private String token;
    private WebView webview;
    private TextView tv_print;
    private String studentId, projectId, subjectId, pointId;
    private View error_view;
    /**
     * Set to true only by a main-frame load error or a handler message. onPageStarted clears it,
     * and onPageFinished reads it to decide which view to show.
     */
    private boolean isError = false;
    /**
     * Read from the "isErrorEnter" extra and 0 when absent. Only the value 2 loads the ranking
     * page; every other value loads error.html.
     */
    private int isErrorEnter;
    private ProgressBar progressBar;

    /**
     * Any message it receives puts the screen into the error state, the same way a main-frame load
     * error in MyWebViewClient does.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            isError = true;
            webview.setVisibility(View.GONE);
            error_view.setVisibility(View.VISIBLE);
        }
    };
    private String priceOfYuan = "";
    /**
     * A field, not a local, so getData returns the values from its last "userInfo" call when it is
     * asked for any other key.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Kept so reloadUrl can dismiss the dialog that showOpenDialogFragment most recently created.
     */
    private OpenEasyDialogFragment mOpenDialogFragment;//开通VIP
    private static final String PORTAL_HOST = "app.portal.example";
    /**
     * Written by onPageStarted on the UI thread and read by the JSBridge methods, which WebView
     * runs on a separate thread; volatile makes the latest URL visible to them.
     */
    private volatile String currentPageUrl;

    private static boolean isPortalPage(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme()) && PORTAL_HOST.equalsIgnoreCase(uri.getHost());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onEvent(this, "vip_cuotixiangqing");
        setContentView(R.layout.activity_error_review_point);
        textTitlename = findViewById(R.id.text_title_name);
        webview = findViewById(R.id.webview);
        error_view = findViewById(R.id.error_view);
        tv_print = findViewById(R.id.tv_print);
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.imbtn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back through the WebView history when there is history to go back to;
                // otherwise it closes the screen.
                if (webview != null && webview.canGoBack() && webview.copyBackForwardList().getSize() > 0) {
                    //返回上个页面
                    webview.goBack();
                } else {
                    //关闭当前页面
                    finish();
                }
            }
        });
        // Must run before initWebView, because initWebView chooses its URL from isErrorEnter,
        // which getInfo fills in.
        getInfo();
        initWebView();
    }

    private void initWebView() {
        // The URL is loaded before the clients and the bridge are attached below. Those are set up
        // in the same main-thread call, before the load can report any events.
        if (isErrorEnter == 2) {//来自排名
            webview.loadUrl("https://app.portal.example/app-middle-resources/app-v4/rankTestModule.html#/");
        } else {
            webview.loadUrl("https://app.portal.example/app-middle-resources/appH5/error.html");
        }

        // Keeps every navigation inside this WebView and drives the switching between the WebView
        // and the error view.
        webview.setWebViewClient(new MyWebViewClient());
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        JavaScriptInterface jsi = new JavaScriptInterface();
        // This client is replaced two lines below by the one that updates the title and the
        // progress bar.
        webview.setWebChromeClient(new WebChromeClient());
        // The page reaches the bridge as window.JSBridge. Each bridge method checks currentPageUrl
        // before doing anything.
        webview.addJavascriptInterface(jsi, "JSBridge");
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                textTitlename.setText(CheckUtils.isEmptyString(title));
            }

            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden. Any lower value shows the bar again and sets it, so a
                // new load after a finished one brings the bar back.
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

        LogUtil.i("HttpUrl.ERRORDETAIL=" + "https://app.portal.example/app-middle-resources/appH5/error.html");

    }


    /**
     * Handles only PAY_FINISG messages; other PayEvent messages fall through the switch and do
     * nothing.
     */
    @Subscribe
    public void onEvent(PayEvent event) {
        switch (event.getMessage()) {
            case PAY_FINISG:
                HashMap<String, String> hashMap = (HashMap<String, String>) event.getData();
                String enterMode = hashMap.get("enterMode");
                String _getSubjectId = hashMap.get("subjectId");
                String _getProjectIds = hashMap.get("projectIds");
                // A oneYear or sixMonth purchase covers all subjects, so the page always reloads.
                // Otherwise it reloads only when projectIds equals this screen's projectId and the
                // subjectId is either empty, meaning the whole project, or equal to this screen's
                // subject. For example, projectId "7" with the event {projectIds "7", subjectId
                // ""} reloads, but with subjectId "9" on a screen for subject "3" it does not.
                if (enterMode.equals("oneYear") || enterMode.equals("sixMonth")) {//全科目
                    reloadUrl();
                } else {//单科目
                    if (projectId.equals(_getProjectIds) && CheckUtils.isEmpty(_getSubjectId)) {
                        reloadUrl();
                    } else if (projectId.equals(_getProjectIds) && _getSubjectId.equals(subjectId)) {
                        reloadUrl();
                    }
                }
                break;
        }
    }

    /**
     * Dismisses the VIP dialog only if it exists and is showing, then loads the same URL that
     * initWebView chose for isErrorEnter.
     */
    private void reloadUrl() {
        Log.e("aini", "重新加载");
        if (mOpenDialogFragment != null && mOpenDialogFragment.getDialog() != null && mOpenDialogFragment.getDialog().isShowing()) {
            mOpenDialogFragment.dismiss();
        }

        if (isErrorEnter == 2) {//来自排名
            webview.loadUrl("https://app.portal.example/app-middle-resources/app-v4/rankTestModule.html#/");
        } else {
            webview.loadUrl("https://app.portal.example/app-middle-resources/appH5/error.html");
        }

    }


    /**
     * Reads every identifier from the launch Intent; an extra that is missing stays null. The
     * token field comes from the application object, and getData uses its own token read from
     * preferences instead.
     */
    private void getInfo() {
        Intent intent = getIntent();
        projectName = intent.getStringExtra("projectName");
        subjectName = intent.getStringExtra("subjectName");
        studentId = intent.getStringExtra("studentId");
        projectId = intent.getStringExtra("projectId");
        subjectId = intent.getStringExtra("subjectId");
        pointId = intent.getStringExtra("pointId");
        isErrorEnter = intent.getIntExtra("isErrorEnter", 0);
        token = BaseApplication.getInstance().getToken();
        tv_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the print screen with the student id under the key "username", along with
                // the current project and subject ids.
                IntentUtil.startActivity(AddPrintActivity.class, new Intent().putExtra("username", studentId).putExtra("projectId", projectId).putExtra("subjectId", subjectId));
            }
        });
    }

    /**
     * Together, onPageStarted, onReceivedError and onPageFinished keep exactly one of the WebView
     * and error_view visible once a page finishes. Both views stay hidden while a page is loading.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Errors on sub-resources such as images or scripts are ignored; only a main-page
            // failure swaps in the error view.
            if (!request.isForMainFrame()) {
                return;
            }
            isError = true;
            // getErrorCode exists only from API 23, so the code is logged only on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Log.e("aini", "error.getErrorCode()=" + error.getErrorCode());
            }
            webview.setVisibility(View.GONE);
            error_view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Recording the URL here means the bridge checks are tested against the page now
            // loading, not the previous one.
            currentPageUrl = url;
            // Cleared at each start so a failure on an earlier page does not hide a later page
            // that loads without error.
            isError = false;
            webview.setVisibility(View.GONE);
            error_view.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // An error reported between onPageStarted and this call keeps the error view visible
            // even though the load has finished.
            if (!isError) {
                webview.setVisibility(View.VISIBLE);
                error_view.setVisibility(View.GONE);
            } else {
                webview.setVisibility(View.GONE);
                error_view.setVisibility(View.VISIBLE);
            }

        }
    }


    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {

        /**点击返回键时网页回退*/
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    class JavaScriptInterface {
        @JavascriptInterface
        public String getData(String a) {
            // A page outside the portal gets an empty JSON object and never reaches the preference
            // values.
            if (!isPortalPage(currentPageUrl)) {
                return new JSONObject().toString();
            }
            // These values come from the "ajia_sp" preferences. A missing string becomes "" and a
            // missing gradeId becomes "0", because getInt defaults to 0 before String.valueOf.
            SharedPreferences sp = getSharedPreferences("ajia_sp", MODE_PRIVATE);
            String UserName = sp.getString("studentName", "");//姓名
            String PhoneNumber = sp.getString("phone", "");//手机号
            String classname = sp.getString("className", "");//班级
            String schoolName = sp.getString("schoolName", "");//学校名
            String schoolId = sp.getString("schoolId", "");//学校id
            String token = sp.getString("token", "");
            String gradeId = String.valueOf(sp.getInt("gradeId", 0));
            String gradeName = sp.getString("gradeName", "");
            boolean isBind = BaseApplication.getInstance().isHasbinded();

            // Only the key "userInfo" rebuilds the map. The identifiers from the Intent pass
            // through CheckUtils.isEmptyString, and isBind is sent as "1" or "0".
            if (a.equals("userInfo")) {
                map.clear();
                map.put("studentId", CheckUtils.isEmptyString(studentId));
                map.put("projectId", CheckUtils.isEmptyString(projectId));
                map.put("subjectId", CheckUtils.isEmptyString(subjectId));
                map.put("isErrorEnter", isErrorEnter);
                map.put("subjectName", subjectName);
                map.put("projectName", projectName);
                map.put("className", classname);
                map.put("schoolId", schoolId);
                map.put("schoolName", schoolName);
                map.put("isBind", isBind ? "1" : "0");
                map.put("gradeId", gradeId);
                map.put("token", token);
                map.put("grade", gradeName);
                map.put("userName", UserName);
            }
            // token is left out of the log
            Map<String, Object> logMap = new HashMap<>(map);
            logMap.remove("token");
            LogUtil.e("userInfo:" + new JSONObject(logMap).toString());
            return new JSONObject(map).toString();
        }

        @JavascriptInterface
        public void action(String actionType, String value) {
            // Calls from a page that is not on the portal are dropped before any action type is
            // checked.
            if (!isPortalPage(currentPageUrl)) {
                return;
            }
            // The action type is compared constant-first here, so a null type is still checked
            // against "notVip" before the equals calls below are reached.
            if ("notVip".equals(actionType)) {//提示开通VIP
                showOpenDialogFragment();
            }
            if (actionType.equals("goPromote")) {
            }
            if (actionType.equals("tokenExpired")) {
                //token失效
                if (value.equals("401") || value.equals("4011")) {
                    //清除绑定信息
                    clearBindinfo();
                    showHint(ErrorReviewPointActivity.this, "用户失效或账号在其它地方登陆，跳转重新登陆", R.id.activity_error_review_point);
                    hintwindow.getBottomview().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hintwindow.closeWindow();
                            BaseApplication.getInstance().finishAllActivity(LoginActivity.class);
                        }
                    });
                }
                // -101 also clears the binding, but tapping the hint calls finishAllActivity with
                // FillInformationActivity instead of the login screen.
                if (value.equals("-101")) {
                    //清除绑定信息
                    clearBindinfo();
                    showHint(ErrorReviewPointActivity.this, "您已解绑成功， 请重新绑定学生！", R.id.activity_error_review_point);
                    hintwindow.getBottomview().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hintwindow.closeWindow();
                            BaseApplication.getInstance().finishAllActivity(FillInformationActivity.class);
                        }
                    });
                }
                // A 500 shows a hint without clearing the binding. Its tap calls finishAllActivity
                // with LoginActivity before closing the hint.
                if (value.equals("500")) {
                    showHint(ErrorReviewPointActivity.this, "获取服务器数据失败， 请重新登陆", R.id.activity_error_review_point);
                    hintwindow.getBottomview().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BaseApplication.getInstance().finishAllActivity(LoginActivity.class);
                            hintwindow.closeWindow();
                        }
                    });
                }
            }

            if (actionType.equals("changeType")) {
                // Posts the plain string "pointChange" on the default EventBus for any subscriber
                // to String events.
                EventBus.getDefault().post("pointChange");
            }
        }

        //h5调用的方法
        @JavascriptInterface
        public void userExist() {
            // Unlike the 401 case, the binding is cleared only when the user taps the hint, not
            // when it is shown.
            if (!isPortalPage(currentPageUrl)) {
                return;
            }
            showHint(ErrorReviewPointActivity.this, "用户失效或账号在其它地方登陆，跳转重新登陆", R.id.activity_error_review_point);
            hintwindow.getBottomview().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearBindinfo();
                    BaseApplication.getInstance().finishAllActivity(LoginActivity.class);
                    hintwindow.closeWindow();
                }
            });
        }

    }

    private void showOpenDialogFragment() {
        // The Runnable goes to ThreadUtils.runOnUiThread because action, the caller, runs on the
        // WebView's bridge thread, not the main thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call creates a new dialog and overwrites the field, so reloadUrl can
                // dismiss only the most recent one.
                mOpenDialogFragment = OpenEasyDialogFragment.newInstance();
                mOpenDialogFragment.setOnSubmitClickListener(new DialogTool.DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int which, Object cancelType) {
                        switch (which) {
                            // Closing the dialog ends the screen. Choosing to open VIP starts
                            // GoodSubconBuyActivity and also ends the screen.
                            case R.id.close_image:
                                ErrorReviewPointActivity.this.finish();
                                break;
                            case R.id.tv_open:
                                IntentUtil.startActivity(GoodSubconBuyActivity.class);
                                ErrorReviewPointActivity.this.finish();
                                break;
                        }
                    }
                });
                // The tag is the OpenDialogFragment class name, even though the instance is an
                // OpenEasyDialogFragment.
                mOpenDialogFragment.show(getSupportFragmentManager(), OpenDialogFragment.class.getName());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
