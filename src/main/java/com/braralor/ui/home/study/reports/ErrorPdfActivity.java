/*
 * Shows a PDF from a URL passed in the intent and lets the user share the local copy. initData
 * reads the title and URL, then asks for storage permissions. Only the success callback for
 * request code 100 starts download, which either opens a cached file or downloads it behind a
 * progress dialog. Both paths record the local path in finishfile and render it with setPdf. The
 * share button later sends that file through the system share sheet.
 */
package com.braralor.ui.home.study.reports;

import android.Manifest;
import android.app.Dialog;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.braralor.Interface.DownCallBack;
import com.braralor.R;
import com.braralor.dialog.DialogTool;
import com.braralor.dialog.HintDialogFragment;
import com.braralor.dialog.PdfDownDialogFragment;
import com.braralor.model.ErrorInfo;
import com.braralor.mvp.XActivity;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.PermissionsUtil;
import com.braralor.utils.ToastUtil;
import com.braralor.utils.share2.Share2;

import java.io.File;
import java.util.StringTokenizer;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import rxhttp.wrapper.entity.Progress;

public class ErrorPdfActivity extends XActivity {

    View topDivider;
    PDFView pdfView;
    TextView tvdownload;
    LinearLayout activityReportCardInfo;
    TextView backTv;
    /**
     * Read from the "pdfFilePath" extra. download needs it to be non-null and at least three
     * characters long, or the suffix check throws.
     */
    private String pdfUrl;
    TextView toolbarTitle;
    /**
     * Local path of the displayed PDF, set only after a cache hit or a successful download. The
     * share button does nothing while it is empty.
     */
    private String finishfile;
    public Dialog dialog;
    private PdfDownDialogFragment mPdfDownDialogFragment;

    @Override
    public Object newP() {
        // Returns null because this screen uses no presenter.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        pdfUrl = getIntent().getStringExtra("pdfFilePath");
        toolbarTitle.setText(CheckUtils.isEmptyString(title));
        // The download waits until the permission result arrives in doSomething.
        getPermission();
    }

    private void download() {
        String pdfName;
        // The URL counts as already having a PDF extension when its last three characters contain
        // "pdf". For example, ".../files/report.pdf" yields "report.pdf", while ".../files/report"
        // also yields "report.pdf" because the extension is appended.
        if (pdfUrl.substring(pdfUrl.length() - 3, pdfUrl.length()).contains("pdf")) {
            pdfName = getPdfName(pdfUrl);
        } else {
            pdfName = getPdfName(pdfUrl) + ".pdf";
        }
        // The cache key combines a hash of the full URL with the last path segment, so URLs ending
        // in the same name keep separate files.
        String filePath = getExternalCacheDir() + "/" + Integer.toHexString(pdfUrl.hashCode()) + "_" + pdfName;
        File file = new File(filePath);
        // A file from an earlier download is reused directly, without showing the progress dialog.
        if (file.exists()) {
            finishfile = filePath;
            setPdf(file);
            return;
        }
        mPdfDownDialogFragment = new PdfDownDialogFragment();
        mPdfDownDialogFragment.setOnSubmitClickListener(new DialogTool.DialogSubmitListener() {
            @Override
            public void onSubmitClick(int which, Object data) {
                finish();
            }
        });
        mPdfDownDialogFragment.show(getSupportFragmentManager(), PdfDownDialogFragment.class.getClass().getName());
        // Passes file.length(), which is 0 here because the cache check found no file.
        downRequest(pdfUrl, file.length(), filePath, new DownCallBack() {
            @Override
            public void progress(Progress progress) {
                int i = progress.getProgress();
                // Progress is pushed only while the dialog exists and is showing, and the value is
                // scaled against a maximum of 100.
                if (mPdfDownDialogFragment != null
                        && mPdfDownDialogFragment.getDialog() != null && mPdfDownDialogFragment.getDialog().isShowing()) {
                    mPdfDownDialogFragment.setProgress(i, 100);
                }
            }

            @Override
            public void succeed(String finallyUrl) {
                if (mPdfDownDialogFragment != null
                        && mPdfDownDialogFragment.getDialog() != null && mPdfDownDialogFragment.getDialog().isShowing()) {
                    mPdfDownDialogFragment.dismiss();
                }
                // finallyUrl is the local file path reported by the download, and it becomes the
                // share target.
                finishfile = finallyUrl;
                setPdf(new File(finallyUrl));
                tvdownload.setVisibility(View.VISIBLE);
            }

            @Override
            public void fail(ErrorInfo info) {
                // On failure the dialog is dismissed, but the activity stays open with no PDF
                // rendered.
                ToastUtil.show(ErrorPdfActivity.this, R.string.down_fail);
                if (mPdfDownDialogFragment != null
                        && mPdfDownDialogFragment.getDialog() != null && mPdfDownDialogFragment.getDialog().isShowing()) {
                    mPdfDownDialogFragment.dismiss();
                }
            }
        }, false);
    }

    private String getPdfName(String pdfUrl) {
        // Keeps the last non-empty "/"-separated token, so "a/b/c.pdf" gives "c.pdf" and "a/b/"
        // gives "b". A string with no tokens is returned unchanged.
        StringTokenizer stringTokenizer = new StringTokenizer(pdfUrl, "/");
        while (stringTokenizer.hasMoreTokens()) {
            pdfUrl = stringTokenizer.nextToken();
        }
        return pdfUrl;
    }

    private void setPdf(File file) {
        // The share button is shown before loading starts, and the error listener hides it again
        // if the file cannot be parsed.
        tvdownload.setVisibility(View.VISIBLE);
        pdfView.fromFile(file)
                .defaultPage(0)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        tvdownload.setVisibility(View.GONE);
                        // A file that cannot be parsed brings up a single-button hint dialog whose
                        // accept action closes the screen.
                        HintDialogFragment.createBuilder(getSupportFragmentManager())
                                .setmDialogTitle("温馨提示")
                                .setStrHite("文件格式错误，无法展示")
                                .setShowButtonCance(false)
                                .setButtonAcceptText("确定")
                                .setListener(new DialogTool.DialogSubmitListener() {
                                    @Override
                                    public void onSubmitClick(int which, Object data) {
                                        finish();
                                    }
                                })
                                .show();
                    }
                })
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .load();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_card_info;
    }

    @Override
    public void initListener() {

    }

    /**
     * PermissionGen calls this for request code 100 once both storage permissions are granted. It
     * is the only caller of download.
     */
    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        download();
    }

    @PermissionFail(requestCode = 100)
    public void doFailSomething() {
        // If a permission is denied, a prompt is shown and no download starts, so the screen stays
        // empty.
        PermissionsUtil.showMissingPermissionDialog(R.string.permission_notify_msg).show();
    }

    private void getPermission() {
        PermissionGen.with(this)
                .addRequestCode(100)
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result here is what lets PermissionGen dispatch to the annotated success
        // and fail methods.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private void shareFile(File file) {
        if (file.exists()) {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//android 7.0及以上
                uri = FileProvider.getUriForFile(this, "com.braralor.fileProvider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            new Share2.Builder(this)
                    .setContentType("*/*")
                    .setShareFileUri(uri)
                    .setTitle("分享文件")
                    .build()
                    .shareBySystem();
        } else {
            ToastUtil.show(this, "文件不存在");
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.tvdownload:
                if (!CheckUtils.isEmpty(finishfile)) {
                    shareFile(new File(finishfile));
                }
                break;
        }
    }
}
