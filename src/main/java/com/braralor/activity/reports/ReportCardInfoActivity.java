/*
 * Shows one PDF report whose source comes from the intent extra pdfFilePath, with the title from
 * the extra title. onCreate binds the views and calls getPermission, which calls download once
 * write-storage access is held. download either reuses a copy already in the public
 * Downloads/pdfDownload folder or fetches the file asynchronously, and both paths end in setPdf,
 * which swaps the no-data panel for the PDF view. onPause and onResume retry the permission and
 * download until a PDF has been shown. The share button, visible only for entries flagged
 * isShoppMainEnter, sends the shown file to the system share sheet.
 */
package com.braralor.activity.reports;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.squareup.okhttp.Request;
import com.braralor.R;
import com.braralor.base.BaseApplication;
import com.braralor.base.BaseActivity;
import com.braralor.utils.LogUtil;
import com.braralor.utils.OkHttpClientManager;
import com.braralor.utils.PermissionsUtil;
import com.braralor.utils.ToastUtil;
import com.braralor.utils.share2.Share2;

import java.io.File;

/**
 * * 成绩报告单详情
 */
public class ReportCardInfoActivity extends BaseActivity {



    /**
     * Remote source path from the intent; download uses it as the download address, and getPdfName
     * uses its last two path segments to name the local copy.
     */
    private String pdfFilePath;

    private RelativeLayout btn_back;
    /**
     * Local folder that download fills in before using it as the download target.
     */
    private String pdfPath;
    private PDFView pdfView;
    private View pdfViewLayout;//成绩单 布局
    private View tvdownload;
    public Dialog dialog;
    private RelativeLayout rl_nodate;
    private TextView yjtitle;
    private TextView nodataIntro;
    /**
     * Set by every onPause; onResume checks and clears it to decide whether to retry loading.
     */
    private boolean isPaused = false;
    /**
     * Becomes true once setPdf has run, which stops further retries from onResume.
     */
    private boolean hasSet = false;
    /**
     * Guards against starting a second download while one is still in flight, for example when
     * onResume retries.
     */
    private boolean isDownloading = false;
    /**
     * Absolute path of the file currently shown, which is what the share button sends; it is
     * assigned just before each setPdf call.
     */
    private String finishfile;
    /**
     * When true, setPdf makes the share button visible.
     */
    private boolean isShoppMainEnter;//是否是商家的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_card_info);
        findView();
        getPermission();
    }

    private void findView() {
        String title = getIntent().getStringExtra("title");
        isShoppMainEnter = getIntent().getBooleanExtra("isShoppMainEnter", false);
        yjtitle = (TextView) findViewById(R.id.yjtitle);
        nodataIntro = (TextView) findViewById(R.id.nodata_intro);
        yjtitle.setText(title);
        btn_back = (RelativeLayout) findViewById(R.id.btn_back);
        pdfView = (PDFView) findViewById(R.id.pdfView);
        pdfViewLayout = findViewById(R.id.pdfView_layout);
        tvdownload = findViewById(R.id.tvdownload);
        rl_nodate = (RelativeLayout) findViewById(R.id.rl_nodate);
        // The no-data panel stays up until setPdf runs; on a failed download it also carries the
        // failure text.
        rl_nodate.setVisibility(View.VISIBLE);
        pdfViewLayout.setVisibility(View.GONE);
        btn_back.setOnClickListener(v -> BaseApplication.getInstance().finishActivity());
        pdfFilePath = getIntent().getStringExtra("pdfFilePath");
        // The button is hidden until setPdf runs, and finishfile is always assigned before setPdf,
        // so a click always finds a path.
        tvdownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareFile(finishfile);
            }
        });
    }


    /**
     * 下载 成绩单
     */
    private void download() {
        // An early return keeps repeated calls from onResume or from the permission result from
        // opening parallel downloads.
        if (isDownloading) {
            return;
        }
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/pdfDownload";
        File fileA = new File(path);
        // mkdirs also creates missing parent folders; its result is not checked, so a failure only
        // shows up later as a failed download.
        if (!fileA.exists()) {//判断文件夹是否存在,如果不存在就创建文件夹
            fileA.mkdirs();//创建文件夹
        }
        pdfPath = path;
        // For a source ending in /123/report.pdf, getPdfName returns "/123/report.pdf", so the
        // cached copy is looked for at Downloads/pdfDownload/123/report.pdf.
        String filePath = pdfPath + "/" + getPdfName(pdfFilePath);
        File file = new File(filePath);
        LogUtil.e("ReportCard filePath:" + file.getAbsolutePath());

        // A copy already on disk is shown directly, with no network call and with the downloading
        // flag left untouched.
        if (file.exists()) {
            finishfile = file.getAbsolutePath();
            setPdf(file);
            return;
        }
        // The flag is set before the asynchronous call starts, and both callbacks clear it.
        isDownloading = true;
        OkHttpClientManager.downloadAsyn(pdfFilePath, pdfPath, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Because hasSet stays false and the flag is cleared here, the next onResume after
                // a pause tries the download again.
                isDownloading = false;
                ToastUtil.show(ReportCardInfoActivity.this, R.string.down_fail);
                nodataIntro.setText(getResources().getString(R.string.down_fail));
            }

            @Override
            public void onResponse(String response) {
                isDownloading = false;
                // The callback's string is treated as the local path of the saved file.
                finishfile = response;
                setPdf(new File(response));
            }
        });
    }

    /**
     * Needs at least two '/' characters in the path, otherwise a substring index of -1 throws. A
     * null path throws too. Both returned pieces keep their leading '/'.
     */
    private String getPdfName(String pdfFilePath) {
        String nameExtension = pdfFilePath.substring(pdfFilePath.lastIndexOf("/"), pdfFilePath.length());
        String nameStart = pdfFilePath.substring(0, pdfFilePath.lastIndexOf("/"));
        String nameMiddle = nameStart.substring(nameStart.lastIndexOf("/"), nameStart.length());
        return nameMiddle + nameExtension;
    }

    //直接加载
    private void setPdf(File fileA) {
        // Marking the PDF as set here is what ends the retries in onResume.
        hasSet = true;
        rl_nodate.setVisibility(View.GONE);
        pdfViewLayout.setVisibility(View.VISIBLE);
        if (isShoppMainEnter) {
            tvdownload.setVisibility(View.VISIBLE);
        } else {
            tvdownload.setVisibility(View.GONE);
        }

        // Renders the file from page 0 with vertical swipe paging, double-tap zoom and
        // antialiasing. Annotations are not drawn, and no password or scroll handle is used.
        pdfView.fromFile(fileA)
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

    //检查权限
    private void getPermission() {
        // Below API 23 the permission is granted at install time, so the download starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int writePermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (writePermissionCheck != PackageManager.PERMISSION_GRANTED) {//没权限
                // When the system recommends an explanation, the helper dialog is shown instead of
                // a new request, and the download waits for a later retry.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PermissionsUtil.showMissingPermissionDialog();
                } else {
                    // Request code 1 is the code that onRequestPermissionsResult checks for.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            } else {
                download();
            }
        } else {
            download();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as the platform returns for a cancelled request, is ignored
        // without any dialog.
        if (requestCode == 1 && grantResults.length >= 1) {
            boolean writberm = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (writberm) {
                download();
            } else {
                PermissionsUtil.showMissingPermissionDialog();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.e("onResume");
        // Only a resume that follows a pause retries, and only while no PDF has been shown.
        if (isPaused) {
            isPaused = false;
            if (!hasSet) {
                getPermission();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.e("onPause");
        isPaused = true;
    }

    // 分享文件
    private void shareFile(String path) {
        File file = new File(path);
        // new File never returns null, so in practice only the existence check decides this
        // branch.
        if (file == null || !file.exists()) {
            ToastUtil.show(ReportCardInfoActivity.this, "文件不存在");
            return;
        }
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
                .build()
                .shareBySystem();
    }


    private static String getMimeType(String path) {
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        String mime = "*/*";
        if (path != null) {
            try {
                retr.setDataSource(path);
                mime = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            } catch (IllegalStateException ex) {
                return mime;
            } catch (IllegalArgumentException ex) {
                return mime;
            } catch (RuntimeException ex) {
                return mime;
            }
        }
        return mime;
    }
}
