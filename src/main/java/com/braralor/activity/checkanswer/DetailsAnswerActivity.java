/*
 * Shows the answer file for one project, one subject at a time. init sends a request for the
 * projectId taken from the intent, and RequestHandler hands a successful reply to notifyUi.
 * notifyUi parses the subject list, picks the subject that matches the optional subjectId extra or
 * else the first one, and calls download with its answer URL. download shows PDFs through loadPDF,
 * which saves the file under the public Downloads folder and renders it in the PDFView; other
 * files open in a WebView through the Office web viewer. The subject button opens a popup grid
 * that switches the selected subject and reloads its file through the same download path.
 */
package com.braralor.activity.checkanswer;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.braralor.R;
import com.braralor.adapter.AnswerDeviceAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.base.PageWrapper;
import com.braralor.http.ParamsUtil;
import com.braralor.model.ExamBean;
import com.braralor.model.jsonbean.DetailsAnswerBean;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.GsonUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.OkHttpClientManager;
import com.braralor.utils.ToastUtil;
import com.braralor.utils.UtilSendStringRequest;
import com.braralor.widget.MultipleStatusView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.json.JSONObject;

/**
 * 最新答案/已发布答案详情页
 */
public class DetailsAnswerActivity extends BaseActivity {


    private Gson mGson;
    /**
     * The parsed reply, null until notifyUi succeeds; the subject button ignores taps while it is
     * null or its list is empty.
     */
    private DetailsAnswerBean mDetailsAnswerBean;
    /**
     * The popup of subjects, replaced by a new instance on each showWindow call.
     */
    private PopupWindow window;
    private List<ExamBean> examBeanList = new ArrayList<>();
    /**
     * The subject most recently picked in the popup.
     */
    private DetailsAnswerBean.ListBean exampagerSubjectBean;

    private RequestHandler requestHandler = new RequestHandler(this);
    /**
     * The optional subject to preselect; when it is absent, the first subject is shown.
     */
    private String subjectId;
    private MultipleStatusView multiplestatusview;
    private TextView name;
    private PageWrapper mPageWrapper;
    private TextView examhisbtn;
    private LinearLayout rltop;
    private View topdivider;
    private RelativeLayout btnback;
    private PDFView pdfView;
    /**
     * The directory the PDF is downloaded into, not the file's own path.
     */
    private String pdfPath;
    private View webViewLayout;
    private WebView webView;
    private ProgressBar mProgressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_check_answer);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        webViewLayout = findViewById(R.id.webView_layout);
        webView = (WebView) findViewById(R.id.webView);
        rltop = (LinearLayout) findViewById(R.id.rl__top);
        name = (TextView) findViewById(R.id.name);
        multiplestatusview = (MultipleStatusView) findViewById(R.id.multiple_status_view);
        pdfView = (PDFView) findViewById(R.id.pdfView);
        topdivider = findViewById(R.id.top_divider);
        // The loading state shows until a reply or an error replaces it.
        multiplestatusview.showLoading();
        examhisbtn = (TextView) findViewById(R.id.exam_his_btn);
        btnback = (RelativeLayout) findViewById(R.id.btn_back);
        mGson = new Gson();
        // Binding after the manual lookups only attaches the click listeners for the back and
        // subject buttons; it assigns no fields.
        ButterKnife.bind(this);
        init();
        initListener();
    }


    @Override
    public void init() {
        super.init();
        String projectId = getIntent().getStringExtra("projectId");
        subjectId = getIntent().getStringExtra("subjectId");
        // The 1077 tag comes back in the message's arg1, and notifyUi acts only on that tag.
        UtilSendStringRequest.sendRequest(this, 1,
                "https://app.example/app-middle-server-v4/api/ParentServer/single", ParamsUtil.ListCheckAnswerByProjectId(projectId),
                requestHandler, 1077, true);


    }


    public void notifyUi(String entrys, int requestFrom) {
        if (requestFrom == 1077) {
            try {
                // Expects an object with code and data; a non-zero code leaves the loading state
                // as it is.
                JSONObject jsonObject = new JSONObject(entrys);
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    String data = jsonObject.getString("data");
                    mDetailsAnswerBean = GsonUtil.fromJson(data, DetailsAnswerBean.class);
                    // With no subjects, the empty state shows and the subject button is hidden
                    // while still keeping its space.
                    if (mDetailsAnswerBean == null || CheckUtils.isEmpty(mDetailsAnswerBean.getList())) {
                        multiplestatusview.showEmpty();
                        examhisbtn.setVisibility(View.INVISIBLE);
                    } else {
                        webViewLayout.setVisibility(View.GONE);
                        multiplestatusview.setVisibility(View.VISIBLE);
                        examhisbtn.setVisibility(View.VISIBLE);
                    }
                    DetailsAnswerBean.ListBean l = null;
                    if (mDetailsAnswerBean != null && !CheckUtils.isEmpty(mDetailsAnswerBean.getList())) {
                        // Without a subjectId, the first subject is picked and marked. Otherwise
                        // every subject whose id matches is marked selected, and if several match,
                        // the last one is shown.
                        if (CheckUtils.isNull(subjectId)) {
                            l = mDetailsAnswerBean.getList().get(0);
                            l.setSelect(true);
                        } else {
                            for (DetailsAnswerBean.ListBean listBean : mDetailsAnswerBean.getList()) {
                                if (listBean.getSubjectId().equals(subjectId)) {
                                    l = listBean;
                                    listBean.setSelect(true);
                                    examhisbtn.setText(listBean.getSubjectName() + " ▼");
                                }
                            }
                        }

                        // If no subject matched, l stays null and the empty state shows instead of
                        // a file.
                        if (!CheckUtils.isNull(l)) {
                            name.setText(l.getProjectName());
                            examhisbtn.setText(l.getSubjectName() + " ▼");
                            download(l.getAnswerUrl());
                            // An empty URL makes download show a toast, and this line shows the
                            // empty state.
                            if (CheckUtils.isEmpty(l.getAnswerUrl())) {
                                multiplestatusview.showEmpty();
                            }
                        } else {
                            webViewLayout.setVisibility(View.GONE);
                            multiplestatusview.setVisibility(View.VISIBLE);
                            multiplestatusview.showEmpty();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @OnClick({R.id.btn_back, R.id.exam_his_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.exam_his_btn:
                if (mDetailsAnswerBean == null || CheckUtils.isEmpty(mDetailsAnswerBean.getList())) {
                    return;
                }
                showWindow();
                break;
        }
    }

    private void showWindow() {
        if (window != null && window.isShowing()) {
            window = null;
        }
        window = new PopupWindow(this);
        View view = View.inflate(this, R.layout.layout_choose_subject, null);
        window.setContentView(view);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        window.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setAnimationStyle(R.style.PopupAnimation);
        window.showAsDropDown(examhisbtn);
        GridView gridView = (GridView) view.findViewById(R.id.gv_subjects);
        // The grid shares the bean's own list, so selection flags set here carry over to the next
        // popup.
        List<DetailsAnswerBean.ListBean> list = mDetailsAnswerBean.getList();
        AnswerDeviceAdapter deviceAdapter = new AnswerDeviceAdapter(this, list);
        gridView.setAdapter(deviceAdapter);
        gridView.setOnItemClickListener((parent, view1, position, id) -> {
            // Marks only the tapped subject; for example, with three subjects and a tap at
            // position 1, items 0 and 2 are cleared.
            list.get(position).setSelect(true);
            for (int i = 0; i < list.size(); i++) {
                if (i != position) {
                    list.get(i).setSelect(false);
                }
            }
            name.setText(list.get(position).getProjectName());
            download(list.get(position).getAnswerUrl());
            deviceAdapter.update(this, list);
            window.dismiss();
            exampagerSubjectBean = list.get(position);
            examhisbtn.setText(exampagerSubjectBean.getSubjectName() + " ▼");
            if (window != null && window.isShowing()) {
                window.dismiss();
            }
        });


    }

    private void download(String projectList) {
        // For an empty URL only a toast appears, and the current view is left as it is.
        if (CheckUtils.isEmpty(projectList)) {
            ToastUtil.show(this, "文件不存在");
        } else if (
                getPdfName(projectList).contains("pdf")) {
            multiplestatusview.setVisibility(View.VISIBLE);
            webViewLayout.setVisibility(View.GONE);
            loadPDF(projectList);

        } else {
            multiplestatusview.setVisibility(View.GONE);
            webViewLayout.setVisibility(View.VISIBLE);
            webView.setWebViewClient(new WebViewClient());
            // 支持App内部跳转
            webView.getSettings().setJavaScriptEnabled(true);
            // The wide viewport lets the page use its own width instead of being fitted to the
            // screen.
            webView.getSettings().setUseWideViewPort(true);

            // The file URL is encoded into the viewer's src parameter, so the document must be
            // reachable by that service.
            webView.loadUrl("https://view.officeapps.live.com/op/view.aspx?src=" + Uri.encode(projectList));
            webView.setWebChromeClient(new WebChromeClient() {
                public void onProgressChanged(WebView view, int newProgress) {
                    // The bar hides at 100 and reappears with the new value on any lower progress,
                    // such as when another page starts loading.
                    if (newProgress >= 100) {
                        mProgressBar.setVisibility(View.GONE);
                    } else {
                        if (mProgressBar.getVisibility() == View.GONE)
                            mProgressBar.setVisibility(View.VISIBLE);
                        mProgressBar.setProgress(newProgress);
                    }
                    super.onProgressChanged(view, newProgress);
                }

            });
        }
    }

    /**
     * 加载pdf,下载到pdfDownload目录,下载成功显示在pdfView
     */
    private void loadPDF(String path) {
        multiplestatusview.showLoading();
        File file;
        // Files go to a pdfDownload folder in the public Downloads directory, which is created if
        // it is missing.
        String pdfDirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/pdfDownload";
        file = new File(pdfDirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        pdfPath = pdfDirPath;
        // This File is used only for the log line; the download call takes the directory, and the
        // saved path comes back in onResponse.
        file = new File(pdfPath + "/" + getPdfName(path));
        LogUtil.e("ReportCard filePath:" + file.getAbsolutePath());

        OkHttpClientManager.downloadAsyn(path, pdfPath, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // The callback can arrive after the user has left, so a finishing activity skips
                // the view updates.
                if (DetailsAnswerActivity.this.isFinishing()) {
                    return;
                }
                multiplestatusview.showError();
                ToastUtil.show(DetailsAnswerActivity.this, R.string.down_fail);
            }

            @Override
            public void onResponse(String filePath) {
                if (DetailsAnswerActivity.this.isFinishing()) {
                    return;
                }
                multiplestatusview.showContent();
                File file = new File(filePath);
                setPdf(file);
            }

            @Override
            public void onProgress(int progress, int total) {

            }
        });
    }

    /**
     * 设置pdf
     */
    private void setPdf(File file) {
        // Opens at the first page with vertical swiping, double-tap zoom and anti-aliasing, and
        // without annotations, a password or a scroll handle.
        pdfView.fromFile(file)
                .defaultPage(0)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .load();
    }

    private String getPdfName(String path) {
        // Returns the text after the last slash, since StringTokenizer skips empty tokens:
        // "a/b/c.pdf" gives "c.pdf" and "a/b/" gives "b". A string with no tokens is returned
        // unchanged.
        StringTokenizer st = new StringTokenizer(path, "/");
        while (st.hasMoreTokens()) {
            path = st.nextToken();
        }
        return path;
    }


    private static class RequestHandler extends Handler {
        private WeakReference<DetailsAnswerActivity> atyInstance;

        public RequestHandler(DetailsAnswerActivity aty) {
            this.atyInstance = new WeakReference<DetailsAnswerActivity>(aty);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops the reply once the activity has been collected or is finishing.
            DetailsAnswerActivity activity = atyInstance == null ? null : atyInstance.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // arg1 carries the request tag, which is 1077 for the detail request sent in init.
            int requestfrom = msg.arg1;
            int status = msg.what;
            // Status 0 is handled, and a failed 1077 request shows the error state. For any other
            // status, or an empty body, the loading state stays.
            if (status == 0) {
                String result = msg.obj.toString();
                if (CheckUtils.isEmpty(result)) {
                    return;
                }
                activity.notifyUi(result, requestfrom);
            } else if (requestfrom == 1077) {
                activity.multiplestatusview.showError();
            }
        }
    }


}
