/*
 * Shows a remote PDF inside the screen, with the URL taken from the "pdfFilePath" intent extra and
 * the title from "title". The app first asks for storage permission. Once it is granted, the code
 * looks for a cached copy in a pdfDownload folder under the public Downloads directory; if there
 * is none, it downloads the file while a progress dialog runs. When a file is ready, setPdf swaps
 * the empty placeholder for the PDF viewer, and finishfile records the path that the download
 * button passes to the system share sheet. onDestroy cancels any outstanding requests on the
 * shared HTTP client.
 */
package com.braralor.activity.reports;

import android.Manifest;
import android.app.Dialog;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.squareup.okhttp.Request;
import com.braralor.R;
import com.braralor.base.BaseActivity;
import com.braralor.dialog.DialogTool;
import com.braralor.dialog.HintDialogFragment;
import com.braralor.dialog.PdfDownDialogFragment;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.LogUtil;
import com.braralor.utils.OkHttpClientManager;
import com.braralor.utils.PermissionsUtil;
import com.braralor.utils.ToastUtil;
import com.braralor.utils.share2.Share2;

import java.io.File;
import java.util.StringTokenizer;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class ErrorPdfActivity extends BaseActivity {

    /**
     * Remote PDF address from the intent; its last path segment names the local cache file.
     */
    private String urlPdfPath;
    private PDFView pdfView;
    private boolean isPaused = false;
    /**
     * Set to true once setPdf has started loading a file into the viewer.
     */
    private boolean hasSet = false;
    /**
     * Directory that downloads land in; download() sets it before the request starts.
     */
    private String pdfPathDirs;
    private View pdfViewLayout;
    public Dialog dialog;
    private boolean isShoppMainEnter;
    private TextView yjtitle, nodataIntro;
    private RelativeLayout btn_back, rl_nodate;
    private PdfDownDialogFragment mPdfDownDialogFragment;
    /**
     * Path of the PDF on disk, set when a cached file is found or a download completes; the share
     * button does nothing while it is empty.
     */
    private String finishfile;

    /**
     * Share button; setPdf shows it, and a render error hides it again.
     */
    private View tvdownload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_card_info);
        findView();
        // Loading is driven by the permission callback, so nothing is read or fetched until
        // PermissionGen reports success for request code 100.
        getPermission();
    }

    private void findView() {
        String title = getIntent().getStringExtra("title");

        yjtitle = (TextView) findViewById(R.id.yjtitle);
        nodataIntro = (TextView) findViewById(R.id.nodata_intro);
        yjtitle.setText(title);
        btn_back = (RelativeLayout) findViewById(R.id.btn_back);
        pdfView = (PDFView) findViewById(R.id.pdfView);
        pdfViewLayout = findViewById(R.id.pdfView_layout);

        tvdownload = findViewById(R.id.tvdownload);
        rl_nodate = (RelativeLayout) findViewById(R.id.rl_nodate);
        // The screen starts with the no-data placeholder visible and the viewer hidden; setPdf
        // reverses both.
        rl_nodate.setVisibility(View.VISIBLE);
        pdfViewLayout.setVisibility(View.GONE);
        btn_back.setOnClickListener(view -> finish());
        urlPdfPath = getIntent().getStringExtra("pdfFilePath");
        tvdownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards taps made before any file path is known, for example while the download
                // is still running or after it failed.
                if(CheckUtils.isEmpty(finishfile))
                    return;
                File file=new File(finishfile);
                shareFile(file);
            }
        });
    }

    private void download() {
        // mkdirs also creates the parent directory if it is missing, so a fresh device gets both
        // levels.
        String d1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/pdfDownload";
        File d = new File(d1);
        if (!d.exists()) {
            d.mkdirs();
        }
        pdfPathDirs = d1;
        // Example: a URL ending in "/files/abc123" gives the path ".../pdfDownload/abc123.pdf".
        String filePaths = pdfPathDirs + "/" + getPdfName(urlPdfPath) + ".pdf";
        final File file = new File(filePaths);
        LogUtil.e("ReportCard filePaths:" + file.getAbsolutePath());
        // A file already at that path is reused without any network call or progress dialog.
        if (file.exists()) {//文件已存在
            finishfile=filePaths;
            setPdf(file);
            return;
        }
        mPdfDownDialogFragment = new PdfDownDialogFragment();
        mPdfDownDialogFragment.setOnSubmitClickListener(new DialogTool.DialogSubmitListener() {

            @Override
            public void onSubmitClick(int view_id, Object data) {
                finish();
            }
        });
        // The dialog is shown before the request starts so that onProgress has something to
        // update.
        mPdfDownDialogFragment.show(getSupportFragmentManager(), PdfDownDialogFragment.class.getClass().getName());
        // Only the directory is passed here; onResponse opens whatever path the manager returns as
        // response, not filePaths.
        OkHttpClientManager.downloadAsynsPdf(urlPdfPath, pdfPathDirs, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // The callback can arrive after the user has left, so UI work is skipped once the
                // activity is finishing.
                if (!isFinishing()) {
                    ToastUtil.show(ErrorPdfActivity.this, R.string.down_fail);
                    // Dismisses only a dialog that exists and is showing; getDialog() can be null
                    // if the fragment is not attached.
                    if (mPdfDownDialogFragment != null && mPdfDownDialogFragment.getDialog() != null && mPdfDownDialogFragment.getDialog().isShowing()) {
                        mPdfDownDialogFragment.dismiss();
                    }
                    // On failure the placeholder stays visible and its text changes to the failure
                    // message.
                    nodataIntro.setText(getResources().getString(R.string.down_fail));
                }
            }

            @Override
            public void onResponse(String response) {
                if (mPdfDownDialogFragment != null && mPdfDownDialogFragment.getDialog() != null && mPdfDownDialogFragment.getDialog().isShowing()) {
                    mPdfDownDialogFragment.dismiss();
                }
                finishfile=response;
                setPdf(new File(response));
                tvdownload.setVisibility(View.VISIBLE);

            }

            @Override
            public void onProgress(int progress, int total) {
                // Progress and total are passed to the dialog unchanged, and only while it is
                // visible.
                if (mPdfDownDialogFragment != null && mPdfDownDialogFragment.getDialog() != null && mPdfDownDialogFragment.getDialog().isShowing()) {
                    mPdfDownDialogFragment.setProgress(progress, total);
                }
            }
        });
    }

    private String getPdfName(String urlPdfPath) {
        StringTokenizer st = new StringTokenizer(urlPdfPath, "/");
        String s = urlPdfPath;
        while (st.hasMoreTokens()) {
            s = st.nextToken();
        }
        return s;
    }

    private void setPdf(File file) {
        hasSet = true;
        rl_nodate.setVisibility(View.GONE);
        pdfViewLayout.setVisibility(View.VISIBLE);
        tvdownload.setVisibility(View.VISIBLE);
        // Opens on the first page with vertical swiping, double-tap zoom, antialiasing and no
        // password, and does not render annotations.
        pdfView.fromFile(file)
                .defaultPage(0)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        // On a load failure the share button is hidden and a hint dialog with only
                        // an accept button appears; accepting it closes the activity.
                        tvdownload.setVisibility(View.GONE);
                        HintDialogFragment.createBuilder(getSupportFragmentManager())
                                .setmDialogTitle("温馨提示")
                                .setStrHite("文件格式错误，无法展示")
                                .setShowButtonCance(false)
                                .setButtonAcceptText("确定")
                                .setListener(new DialogTool.DialogSubmitListener() {
                                    @Override
                                    public void onSubmitClick(int view, Object data) {
                                        ErrorPdfActivity.this.finish();
                                    }
                                }).show();
                    }
                })
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .load();
    }

    //获取权限
    private void getPermission() {
        // Request code 100 ties this request to the doSomething and doFailSomething callbacks
        // below.
        PermissionGen.with(this)
                .addRequestCode(100)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request();
    }

    //权限申请成功回调
    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        // Permission granted: check the cache and, if needed, download.
        download();
    }

    //权限申请失败回调
    @PermissionFail(requestCode = 100)
    public void doFailSomething() {
        // Without the permission nothing loads; the placeholder stays and a dialog explains what
        // is missing.
        PermissionsUtil.showMissingPermissionDialog(R.string.permission_notify_msg).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to PermissionGen is what runs the annotated callbacks; without
        // this call neither would fire.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    /**
     * 分享文件
     */
    private void shareFile(File file) {
        if (file.exists()) {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, "com.braralor.fileProvider", file);
            }else {
                uri = Uri.fromFile(file);
            }
            Share2.Builder b = new Share2.Builder(ErrorPdfActivity.this)
                    .setContentType("*/*")
                    .setShareFileUri(uri)
                    .setTitle("分享文件");
            Share2 share2 = b.build();
            share2.shareBySystem();
        } else {
            ToastUtil.show(ErrorPdfActivity.this, "文件不存在");
        }

    }

    private static String getMimeType(String url){
        String type = "*/*";
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        if (url != null) {
            try {
                mmr.setDataSource(url);
                type = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            } catch (java.lang.RuntimeException e) {
            }
        }
        return type;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消未完成的请求
        OkHttpClientManager.getInstance().cancel();
    }
}
