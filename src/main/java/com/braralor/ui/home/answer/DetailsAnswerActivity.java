/*
 * Shows the answer document for one project. It requests the project's per-subject answer entries,
 * picks one, and displays that entry's file either as a PDF cached on external storage or in a web
 * view through an external viewer page. initData reads projectId and an optional subjectId from
 * the intent and posts the request; a successful response is stored in mDetailsAnswerBean, and
 * fillData then chooses the subject. The subject button opens a popup grid of all entries, and a
 * pick there loads its file through the same download path. multiplestatusview carries the
 * loading, empty, error and content states.
 */
package com.braralor.ui.home.answer;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;
import com.braralor.Interface.DownCallBack;
import com.braralor.Interface.GetCallBack;
import com.braralor.R;
import com.braralor.adapter.AnswerDeviceAdapter;
import com.braralor.base.PageWrapper;
import com.braralor.http.ParamsUtil;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.model.ExamBean;
import com.braralor.model.jsonbean.DetailsAnswerBean;
import com.braralor.model.jsonbean.DetailsAnswerBean.ListBean;
import com.braralor.mvp.XActivity;
import com.braralor.parser.ResponseParser;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.ToastUtil;
import com.braralor.widget.MultipleStatusView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import rxhttp.wrapper.entity.Progress;

public class DetailsAnswerActivity extends XActivity {

    private List<ExamBean> examBeanList = new ArrayList<>();



    private String pdfPath;
    private PopupWindow window;
    private ProgressBar mProgressBar;
    private View webViewLayout;
    private WebView webView;
    private LinearLayout rltop;
    private TextView name;
    private MultipleStatusView multiplestatusview;
    private PDFView pdfView;
    private PageWrapper mPageWrapper;
    private TextView examhisbtn;
    private RelativeLayout btnback;
    private View topdivider;
    private String subjectId;
    private Gson mGson;
    /**
     * The entry last picked in the subject popup; only showWindow's click handler sets it.
     */
    private ListBean exampagerSubjectBean;
    /**
     * The response from initData's request, read by fillData, onViewClicked and showWindow; it
     * stays null until the request succeeds.
     */
    private DetailsAnswerBean mDetailsAnswerBean;

    @Override
    public void initData(Bundle savedInstanceState) {
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        webViewLayout = findViewById(R.id.webView_layout);
        webView = (WebView) findViewById(R.id.webView);
        rltop = (LinearLayout) findViewById(R.id.rl__top);
        name = (TextView) findViewById(R.id.name);
        multiplestatusview = (MultipleStatusView) findViewById(R.id.multiple_status_view);
        pdfView = (PDFView) findViewById(R.id.pdfView);
        topdivider = findViewById(R.id.top_divider);
        // The loading state stays until fillData or the failure callback replaces it.
        multiplestatusview.showLoading();
        examhisbtn = (TextView) findViewById(R.id.exam_his_btn);
        btnback = (RelativeLayout) findViewById(R.id.btn_back);
        mGson = new Gson();
        String projectId = getIntent().getStringExtra("projectId");
        subjectId = getIntent().getStringExtra("subjectId");
        // The response is parsed into DetailsAnswerBean by ResponseParser; on failure only the
        // error state is shown.
        postRequest(URL.getInstance().parentServer, ParamsUtil.ListCheckAnswerByProjectId(projectId), new ResponseParser<DetailsAnswerBean>(DetailsAnswerBean.class), new GetCallBack<DetailsAnswerBean>() {

            @Override
            public void succeed(DetailsAnswerBean mDetailsAnswerBean) {
                DetailsAnswerActivity.this.mDetailsAnswerBean = mDetailsAnswerBean;
                fillData();
            }

            @Override
            public void fail(ErrorInfo errorInfo) {
                multiplestatusview.showError();
            }
        }, true);
    }

    public void fillData() {
        // A missing response or an empty list shows the empty state and makes the subject button
        // INVISIBLE, so it still takes space. Otherwise the web layout is hidden and the status
        // view shown until download picks a display.
        if (mDetailsAnswerBean == null || CheckUtils.isEmpty(mDetailsAnswerBean.getList())) {
            multiplestatusview.showEmpty();
            examhisbtn.setVisibility(View.INVISIBLE);

        } else {
            webViewLayout.setVisibility(View.GONE);
            multiplestatusview.setVisibility(View.VISIBLE);
            examhisbtn.setVisibility(View.VISIBLE);
        }
        // The same check repeats so that nothing below runs without entries.
        if(mDetailsAnswerBean == null || CheckUtils.isEmpty(mDetailsAnswerBean.getList())){
            return;
        }
        // With a subjectId, every entry whose subjectId matches is marked selected and the last
        // match is shown. For example, entries for subjects A, B, A with subjectId A mark the
        // first and third entries and load the third one's file. No match shows the empty state.
        if (!CheckUtils.isNull(subjectId)) {
            ListBean exam_bean_temp = null;
            for (ListBean exam_bean : mDetailsAnswerBean.getList()
                    ) {
                if (exam_bean.getSubjectId().equals(subjectId)) {
                    examhisbtn.setText(exam_bean.getSubjectName() + " ▼");
                    exam_bean.setSelect(true);
                    exam_bean_temp = exam_bean;
                }
            }
            if (!CheckUtils.isNull(exam_bean_temp)) {
                name.setText(exam_bean_temp.getProjectName());
                examhisbtn.setText(exam_bean_temp.getSubjectName() + " ▼");
                download(exam_bean_temp.getAnswerUrl());
            } else {
                webViewLayout.setVisibility(View.GONE);
                multiplestatusview.setVisibility(View.VISIBLE);
                multiplestatusview.showEmpty();
            }
        } else {
            // Without a subjectId, the first entry is selected and shown.
            ListBean exam_bean_temp = mDetailsAnswerBean.getList().get(0);
            exam_bean_temp.setSelect(true);
            if (!CheckUtils.isNull(exam_bean_temp)) {
                name.setText(exam_bean_temp.getProjectName());
                examhisbtn.setText(exam_bean_temp.getSubjectName() + " ▼");
                download(exam_bean_temp.getAnswerUrl());
            } else {
                webViewLayout.setVisibility(View.GONE);
                multiplestatusview.setVisibility(View.VISIBLE);
                multiplestatusview.showEmpty();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_look_check_answer;
    }

    @Override
    public void initListener() {
    }

    @Override
    public Object newP() {
        return null;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.exam_his_btn:
                // The popup opens only when there are entries to choose from.
                if (!(mDetailsAnswerBean == null || CheckUtils.isEmpty(mDetailsAnswerBean.getList()))) {
                    showWindow();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new full-size popup below the subject button on each call and lists every entry in
     * a grid.
     */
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
        window.setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // A background drawable is set so that touches outside the popup can dismiss it.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setAnimationStyle(R.style.PopupAnimation);
        window.showAsDropDown(examhisbtn);
        GridView gv_subjects = (GridView) view.findViewById(R.id.gv_subjects);
        List<ListBean> list = mDetailsAnswerBean.getList();
        AnswerDeviceAdapter adapter = new AnswerDeviceAdapter(this, list);
        gv_subjects.setAdapter(adapter);
        // The flag is cleared on every other entry so only the tapped one is selected when the
        // adapter redraws; the name, the loaded file and the button text all follow the tapped
        // entry.
        gv_subjects.setOnItemClickListener((parent, view1, position, id) -> {
            list.get(position).setSelect(true);
            for (int i = 0; i < list.size(); i++) {
                if (i != position) {
                    list.get(i).setSelect(false);
                }
            }
            name.setText(list.get(position).getProjectName());
            download(list.get(position).getAnswerUrl());
            adapter.update(DetailsAnswerActivity.this, list);
            window.dismiss();
            exampagerSubjectBean = (ListBean) list.get(position);
            examhisbtn.setText(exampagerSubjectBean.getSubjectName() + " ▼");

            if (window != null && window.isShowing()) {
                window.dismiss();
            }
        });
    }

    /**
     * Switches between two displays, multiplestatusview for PDFs and webViewLayout for everything
     * else, leaving exactly one of them visible.
     */
    private void download(String answerUrl) {
        // A null or empty URL shows a toast and the empty state, and changes nothing else.
        if (CheckUtils.isEmpty(answerUrl)) {
            ToastUtil.show(this, "文件不存在");
            multiplestatusview.showEmpty();
            return;
        }
        // "pdf" in the last path segment of the URL selects the PDF path. Folder and host names
        // are not considered.
        if (getPdfName(answerUrl).contains("pdf")) {
            multiplestatusview.setVisibility(View.VISIBLE);
            webViewLayout.setVisibility(View.GONE);
            loadPDF(answerUrl);
        } else {
            multiplestatusview.setVisibility(View.GONE);
            webViewLayout.setVisibility(View.VISIBLE);
            // The page is loaded through an external viewer URL with the answer URL appended,
            // unencoded, as its src parameter; a plain WebViewClient keeps navigation inside this
            // web view.
            webView.setWebViewClient(new WebViewClient());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.loadUrl("http://view.officeapps.live.com/op/view.aspx?src=" + answerUrl);
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // The bar is hidden at 100 and is shown again with the new value for any lower
                    // progress, such as a later load starting at 10.
                    if (newProgress >= 100) {
                        mProgressBar.setVisibility(View.GONE);
                    } else {
                        if (mProgressBar.getVisibility() == View.GONE) {
                            mProgressBar.setVisibility(View.VISIBLE);
                        }
                        mProgressBar.setProgress(newProgress);
                    }
                    super.onProgressChanged(view, newProgress);
                }
            });
        }
    }

    /**
     * Derives a cache file name and shows the cached copy if it exists; otherwise it downloads
     * into that path, then shows the file on success, or the error state and a toast on failure.
     */
    private void loadPDF(String url) {
        multiplestatusview.showLoading();
        // download routes here only when the last segment contains pdf, so the URL has at least
        // three characters. A last segment of pdfdoc ends in doc and becomes pdfdoc.pdf, while
        // answer.pdf is kept as is.
        String substring = url.substring(url.length() - 3, url.length());
        String fileName;
        if (substring.contains("pdf")) {
            fileName = getPdfName(url);
        } else {
            fileName = getPdfName(url) + ".pdf";
        }
        // The prefix is the URL's hash in hex, giving names such as <hex>_answer.pdf.
        fileName = Integer.toHexString(url.hashCode()) + "_" + fileName;
        File dir = getExternalCacheDir();
        String FilePath = dir + "/" + fileName;
        File file = new File(FilePath);

        // The cache is keyed by a hash of the full URL plus the file name, so URLs ending in the
        // same segment use separate cached files.
        if (file.exists()) {
            multiplestatusview.showContent();
            setPdf(file);
            return;
        }

        // The file does not exist at this point, so file.length() passes 0.
        downRequest(url, file.length(), FilePath, new DownCallBack() {
            @Override
            public void progress(Progress progress) {

            }

            @Override
            public void succeed(String filePath) {
                multiplestatusview.showContent();
                File file = new File(filePath);
                setPdf(file);
            }

            @Override
            public void fail(ErrorInfo e) {
                multiplestatusview.showError();
                ToastUtil.show(DetailsAnswerActivity.this, e.getErrorMsg());
            }

        }, false);
    }

    private void setPdf(File file) {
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

    /**
     * Returns the last non-empty segment between slashes: a/b/c.pdf gives c.pdf, a/b/ gives b, a
     * query stays attached as in f.pdf?v=1, and a string with no tokens comes back unchanged.
     */
    private String getPdfName(String url) {
        StringTokenizer st = new StringTokenizer(url, "/");
        while (st.hasMoreTokens()) {
            url = st.nextToken();
        }
        return url;
    }
}
