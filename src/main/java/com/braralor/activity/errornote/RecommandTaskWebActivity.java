/*
 * Downloads a generated PDF report for the subject and project passed in the launching intent and
 * the current student, saves it in a folder on external storage, shows it in a PDFView and lets
 * the user share the saved file through the system chooser. Control runs onCreate, then initWeb,
 * then the storage permission check, then pdfWork, whose download callback stores the saved path
 * in the response field and swaps the placeholder for the viewer. A separate path through
 * RequestHandler turns a JSON reply into a print address and extraction code, shows them in a
 * popup and can copy them. A bottom-sheet share dialog reuses the same print address and code.
 */
package com.braralor.activity.errornote;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.squareup.okhttp.Request;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.braralor.R;
import com.braralor.base.BaseActivity;
import com.braralor.base.BaseApplication;
import com.braralor.model.TaskSubjectBean;
import com.braralor.model.VercodeBean;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.LogUtil;
import com.braralor.utils.OkHttpClientManager;
import com.braralor.utils.ToastUtil;
import com.braralor.widget.BottomDialog;

import java.io.File;
import java.lang.ref.WeakReference;

public class RecommandTaskWebActivity extends BaseActivity implements View.OnClickListener {
    private PDFView webview;
    private String subjectId;
    private String projectId;
    private String studentId;
    private TextView btn_printcode;
    private String pdfFilePath;
    private PopupWindow printWindow;
    private RequestHandler requestHandler = new RequestHandler(this);
    private String vercode;
    private String printUrl;
    private ClipboardManager myClipboard;
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXSTORAGE = 1;
    private String pdfPath;
    private TextView nodata_intro;
    private RelativeLayout rl_nodate;
    private View layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommand_task_web);
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // If the intent carries no subject bean, or no student ID is known, onCreate returns
        // before initWeb: no views are bound, no listeners are set and no download starts.
        TaskSubjectBean.DataBean.SubjectsBean bean = (TaskSubjectBean.DataBean.SubjectsBean) getIntent().getSerializableExtra("subjectBean");
        if (bean == null) {
            return;
        }
        subjectId = bean.getSubjectId();
        projectId = bean.getProjectId();
        studentId = BaseApplication.getInstance().getStudentId();
        // The empty-string literal is the receiver of equals, so a null studentId gives false
        // there and is then caught by the null test.
        if ("".equals(studentId) || studentId == null) {
            return;
        }

        // The three IDs are appended to the query string exactly as they are held.
        pdfFilePath = "http://report.errorbook.example/generate-pdf/wrong-list-pdf?projectId=" + projectId + "&subjectId=" + subjectId + "&studentId=" + studentId;
        LogUtil.e("pdfFilePath=" + pdfFilePath);
        initWeb();
    }

    private void initWeb() {
        layout = findViewById(R.id.layout);
        rl_nodate = findViewById(R.id.rl_nodate);
        webview = findViewById(R.id.webview);
        nodata_intro = findViewById(R.id.nodata_intro);

        // The placeholder stays visible and the viewer stays hidden until a download succeeds;
        // both failure paths switch back to this same state.
        rl_nodate.setVisibility(View.VISIBLE);
        layout.setVisibility(View.GONE);

        findViewById(R.id.share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // response stays null until pdfWork's download succeeds, so tapping share before
                // then does nothing.
                if (CheckUtils.isEmpty(response)) return;
                shareFile(response);
            }
        });
        findViewById(R.id.imbtn_back).setOnClickListener(view -> finish());
        // If the permission is already granted, the download starts right away. Otherwise it
        // starts from onRequestPermissionsResult once the user grants it.
        getWriteExstoragePermission();

        // btn_printcode is only looked up here; no listener is attached to it in this method.
        btn_printcode = findViewById(R.id.btn_printcode);
    }

    private void getWriteExstoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_WRITE_EXSTORAGE);
        } else {
            // Permission has already been granted
            pdfWork();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied request, or an empty result array from a cancelled dialog, starts no download,
        // so the placeholder stays on screen.
        if (requestCode == MY_PERMISSIONS_REQUEST_WRITE_EXSTORAGE
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pdfWork();
        }
    }

    private void pdfWork() {
        String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The folder is created on the first run and reused on later runs. Its path is rebuilt
        // into pdfPath as the download target.
        File file = new File(sdcard + "/" + "DownloadPdf");
        if (!file.exists()) {
            file.mkdirs();
        }
        pdfPath = sdcard + "/" + "DownloadPdf";
        // The String given to onResponse is treated as the local path of the saved file, and
        // onProgress is left empty, so nothing shows progress.
        OkHttpClientManager.downloadAsynsPdf(pdfFilePath, pdfPath, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtil.e("pdf onError:" + e.toString());
                ToastUtil.show(RecommandTaskWebActivity.this, R.string.down_fail);
                nodata_intro.setText("文件加载失败");
            }

            @Override
            public void onResponse(String response) {
                // The path is kept in the public response field so that the share button and
                // shareFile can find the downloaded file later.
                RecommandTaskWebActivity.this.response = response;
                File pdfFile = new File(response);
                rl_nodate.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);

                // The viewer opens at the first page, scrolls vertically, zooms on double-tap,
                // uses no password and no scroll handle, and draws with antialiasing but without
                // annotations.
                webview.fromFile(pdfFile)
                        .defaultPage(0)
                        .enableSwipe(true)
                        .swipeHorizontal(false)
                        .enableDoubletap(true).enableAnnotationRendering(false)
                        .password(null)
                        .scrollHandle(null)
                        .enableAntialiasing(true)
                        .onError(new OnErrorListener() {
                            // The download can succeed while rendering still fails; this listener
                            // restores the placeholder and its error text for that case.
                            @Override
                            public void onError(Throwable t) {
                                rl_nodate.setVisibility(View.VISIBLE);
                                layout.setVisibility(View.GONE);
                                nodata_intro.setText("文件加载失败");
                            }
                        })
                        .load();
            }

            @Override
            public void onProgress(int progress, int total) {

            }
        });
    }

    /**
     * Holds the activity only through a WeakReference, so messages still queued do not keep a
     * closed activity in memory. Each message is dropped once the activity is collected or
     * finishing.
     */
    private static class RequestHandler extends Handler {

        private WeakReference<RecommandTaskWebActivity> atyInstance;

        public RequestHandler(RecommandTaskWebActivity baseFragment) {
            atyInstance = new WeakReference<>(baseFragment);

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RecommandTaskWebActivity at = atyInstance.get();
            if (at == null || at.isFinishing()) {
                return;
            }
            // Only what == 0 is handled. Its obj is turned into a string and parsed as JSON by
            // addResult; any other what is ignored.
            switch (msg.what) {
                case 0:
                    at.addResult(msg.obj.toString());
                    break;
            }
        }
    }

    /**
     * When the parsed code is non-zero, the server message is shown as a hint and no popup opens.
     * When the code is 0, the extraction code and print URL are stored in fields and then read by
     * showWindow, onClick and showBottonDialog.
     */
    private void addResult(String json) {
        VercodeBean vercodeBean = JSON.parseObject(json, VercodeBean.class);
        if (vercodeBean.getCode() != 0) {
            showHint(this, vercodeBean.getMessage(), R.id.activity_recommand_task_web);
            return;
        }
        vercode = vercodeBean.getData().getCode();
        printUrl = vercodeBean.getData().getPrintUrl();
        showWindow();
    }

    private void showWindow() {
        if (printWindow != null && printWindow.isShowing()) {
            printWindow = null;
        }
        // A new popup is built on every call, so its text always shows the latest printUrl and
        // vercode.
        printWindow = new PopupWindow(this);
        View inflate = View.inflate(this, R.layout.print_window_layout, null);
        TextView btnCopy = inflate.findViewById(R.id.btn_copy);
        TextView tvPrintUrl = inflate.findViewById(R.id.tv_print_url);
        TextView tvCode = inflate.findViewById(R.id.tv_code);
        ImageView printWindowCancle = inflate.findViewById(R.id.print_window_cancle);
        printWindow.setContentView(inflate);
        printWindow.setFocusable(true);
        printWindow.setOutsideTouchable(true);
        printWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Outside-touch dismissal works together with a background drawable, so one is set here
        // along with setOutsideTouchable.
        printWindow.setBackgroundDrawable(new BitmapDrawable());
        printWindow.showAtLocation((View) findViewById(R.id.activity_recommand_task_web), Gravity.CENTER, 0, 0);
        tvPrintUrl.setText("打印地址：" + printUrl);
        tvCode.setText("提取码：" + vercode);
        // Both buttons report to this activity's onClick, which tells them apart by view ID.
        printWindowCancle.setOnClickListener(this);
        btnCopy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.print_window_cancle:
                if (printWindow != null && printWindow.isShowing()) {
                    printWindow.dismiss();
                }
                break;
            case R.id.btn_copy:
                ClipData myClip;
                // The URL and the code are joined by a newline, so pasting gives the address on
                // one line and the code on the next.
                String text = printUrl + "\n" + vercode;
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(this, printUrl + "\n" + vercode, Toast.LENGTH_SHORT).show();
                printWindow.dismiss();
                break;
        }
    }

    /**
     * If the path is null, or the retriever throws a RuntimeException while opening the file, the
     * wildcard type is returned. Otherwise the type the retriever reports is returned. Any
     * exception from release is swallowed so that the value can still be returned.
     */
    private static String getMimeType(String filePath) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        String mime = "*/*";
        if (filePath != null) {
            try {
                mmr.setDataSource(filePath);
                mime = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            } catch (RuntimeException e) {
            }
        }
        try {
            mmr.release();
        } catch (Exception e) {
        }
        return mime;
    }

    /**
     * Written by the download callback in pdfWork and read by the share button; it holds a local
     * file path, not the server reply.
     */
    public String response;

    private void shareFile(String path) {
        if (CheckUtils.isEmpty(path)) return;
        LogUtil.e("path:" + path);
        File file = new File(path);

        // If the file has been deleted since the download, a toast is shown instead of the
        // chooser.
        if (file.exists()) {
            Intent share_intent = new Intent();
            share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
            share_intent.setType(getMimeType(file.getAbsolutePath()));//设置分享内容的类型
            share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The read grant lets the receiving app open the content URI that is built below on
            // newer platforms.
            share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(RecommandTaskWebActivity.this, "com.braralor.fileProvider", file);
                share_intent.putExtra(Intent.EXTRA_STREAM, uri);
            } else {
                share_intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }
            startActivity(Intent.createChooser(share_intent, "分享文件"));
        } else {
            ToastUtil.show(this, "文件不存在");
        }
    }

    private void showBottonDialog() {
        // If no name has been stored, studentName is empty and the card title is only the fixed
        // suffix.
        SharedPreferences sp = getSharedPreferences("ajia_sp", MODE_MULTI_PROCESS);
        String studentName = sp.getString("studentName", "");
        UMImage image = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        UMWeb web = new UMWeb("http://www.errorbook.example/print");
        web.setTitle(studentName + "的错题本打印");
        web.setThumb(image);
        web.setDescription("打印地址：" + printUrl + " \n提取码:" + vercode);
        BottomDialog dialog = BottomDialog.create(getSupportFragmentManager());
        // Each of the four platform rows shares the same web card through umShareListener and then
        // closes the dialog; the cancel row only closes it.
        dialog.setLayoutRes(R.layout.layout_share_dialog)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        View wx = v.findViewById(R.id.rl_wx);
                        wx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new ShareAction(RecommandTaskWebActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                        .withMedia(web)
                                        .setCallback(umShareListener).share();
                                dialog.dismiss();
                            }
                        });
                        View wx_friend = v.findViewById(R.id.rl_wx_friend);
                        wx_friend.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new ShareAction(RecommandTaskWebActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .withMedia(web)
                                        .setCallback(umShareListener).share();
                                dialog.dismiss();
                            }
                        });
                        View qq = v.findViewById(R.id.rl_qq);
                        qq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new ShareAction(RecommandTaskWebActivity.this).setPlatform(SHARE_MEDIA.QQ)
                                        .withMedia(web)
                                        .setCallback(umShareListener).share();
                                dialog.dismiss();
                            }
                        });
                        View qzone = v.findViewById(R.id.rl_qzone);
                        qzone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new ShareAction(RecommandTaskWebActivity.this).setPlatform(SHARE_MEDIA.QZONE)
                                        .withMedia(web)
                                        .setCallback(umShareListener).share();
                                dialog.dismiss();
                            }
                        });
                        View cancle = v.findViewById(R.id.tv_cancel);
                        cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * The share callbacks only log: the platform on success and the throwable's message on error,
     * when a throwable is given. Start and cancel do nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the share platforms' own screens come back to this activity, so they are
        // passed on to the share SDK to finish the share and fire umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
