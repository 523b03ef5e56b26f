/*
 * Shows one answer sheet as a PDF for the id passed in the intent extra "id", and lets the user
 * submit a score. onCreate shows the no-data panel and calls netWork, whose reply, tagged 1078,
 * goes through RequestHandler to analysePage. analysePage fills in the titles, stores answerId and
 * the PDF URL, shows any earlier score, and then checks the storage permission before pdfWork
 * downloads the file and renders it. The submit button sends the typed score tagged 1079, and
 * analyseResult reports the outcome. A submit does nothing until analysePage has set answerId.
 */
package com.braralor.activity.checkanswer;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.braralor.R;
import com.braralor.base.BaseActivity;
import com.braralor.model.CADetailBean;
import com.braralor.model.NetWorkModel;
import com.braralor.model.Parameters;
import com.braralor.utils.LogUtil;
import com.braralor.utils.OkHttpClientManager;
import com.braralor.utils.ToastUtil;
import com.braralor.utils.UtilSendStringRequest;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 答案图片
 */
public class AnswerImagesActivity extends BaseActivity {
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXSTORAGE = 1;
    private PDFView pdfView;
    private RequestHandler requestHandler = new RequestHandler(this);
    /**
     * pdfFilePath holds the remote answer URL set by analysePage, and pdfPath holds the local
     * DownloadPdf folder the file is saved into.
     */
    private String pdfFilePath;
    private String pdfPath;
    private TextView text_title_name;
    private TextView pdf_title;
    private EditText et_gufen;
    /**
     * gufen holds the text last read from et_gufen, and analyseResult shows it in last_score once
     * the server accepts it.
     */
    private String gufen;
    private TextView last_score;
    /**
     * answerId stays null until analysePage succeeds, and submitGufen does nothing while it is
     * null.
     */
    private String answerId;
    private RelativeLayout rl_nodate;
    private TextView nodata_intro;
    /**
     * The "" default is replaced in onCreate by getStringExtra, which yields null when the extra
     * is absent, so both cases are checked before use.
     */
    private String id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_images);
        id=getIntent().getStringExtra("id");
        pdfView = (PDFView) findViewById(R.id.exampdfview);
        text_title_name= (TextView) findViewById(R.id.text_title_name);
        pdf_title= (TextView) findViewById(R.id.pdf_title);
        et_gufen= (EditText) findViewById(R.id.et_gufen);
        last_score= (TextView) findViewById(R.id.last_score);
        rl_nodate= (RelativeLayout) findViewById(R.id.rl_nodate);
        nodata_intro= (TextView) findViewById(R.id.nodata_intro);
        // The no-data panel shows and the PDF view stays hidden until a download finishes in
        // pdfWork.
        rl_nodate.setVisibility(View.VISIBLE);
        pdfView.setVisibility(View.GONE);
        netWork();

        findViewById(R.id.imbtn_back).setOnClickListener(view -> finish());
        findViewById(R.id.submit).setOnClickListener(view -> submitGufen());
    }

    /**
     * The checks run in this order: a missing id returns silently, empty input shows a hint, and a
     * missing answerId returns silently. The input is not trimmed, so a lone space counts as a
     * score.
     */
    private void submitGufen() {
        gufen=et_gufen.getText().toString();
        if(id==null||"".equals(id)){
            return;
        }
        if("".equals(gufen)){
            showHint(this, "请填写您的分数", R.id.activity_answer_images);
            return;
        }
        if(answerId==null){
            return;
        }
        NetWorkModel netWorkModel = new NetWorkModel();
        netWorkModel.setId("AddCheckAnswerEstimateScore");
        netWorkModel.setFunctionName("AddCheckAnswerEstimateScore");
        Parameters data = new Parameters();
        // The server takes the answer id and the score as lists, so each is sent as a one-element
        // list.
        List<String> idDatas = new ArrayList<String>();
        idDatas.add(answerId);
        data.setAnswerId(idDatas);
        List<String> scroeDatas = new ArrayList<String>();
        scroeDatas.add(gufen);
        data.setScore(scroeDatas);
        netWorkModel.setParameters(data);

        Gson gson = new Gson();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(netWorkModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tag 1079 routes this reply to analyseResult.
        UtilSendStringRequest.sendRequest(this, 1, "https://app.example/app-middle-server-v4/api/ParentServer/single", jsonObject, requestHandler,
                1079, true);

    }


    private void pdfWork() {
        // The DownloadPdf folder under the external storage root is created if absent, which is
        // why write permission is checked before this method runs.
        String newpath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File temp=new File(newpath+"/DownloadPdf");
        if(!temp.exists()){
            temp.mkdirs();
        }
        pdfPath = newpath+"/DownloadPdf";
        // The string handed to onResponse is used as the path of the downloaded file.
        OkHttpClientManager.downloadAsyn(pdfFilePath, pdfPath, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // On failure the no-data panel stays visible and the user sees a toast; nothing is
                // shown once the activity is finishing.
                if (isFinishing()) return;
                LogUtil.e("pdf onError:" + e.toString());
                ToastUtil.show(AnswerImagesActivity.this, R.string.down_fail);
            }

            @Override
            public void onResponse(String response) {
                File pdfFile = new File(response);
                // Swaps the panel for the PDF view and loads the document from page 0, with
                // vertical swiping, double-tap zoom and no page indicator.
                rl_nodate.setVisibility(View.GONE);
                pdfView.setVisibility(View.VISIBLE);
                pdfView.fromFile(pdfFile)
                        .defaultPage(0)//默认0页开始
                        .enableSwipe(true)//是否开启翻页
                        .swipeHorizontal(false)// 滑动方向
                        .enableDoubletap(true)//支持双击放大
                        .enableAnnotationRendering(false)// 显示注释
                        .password(null)// 文件密码
                        .scrollHandle(null)// 显示页数
                        .enableAntialiasing(true)
                        .load();
            }

            // Download progress is not shown.
            @Override
            public void onProgress(int progress, int total) {

            }
        });
    }
    private void netWork(){
        NetWorkModel netWorkModel=new NetWorkModel();
        netWorkModel.setId("QueryCheckAnswerById");
        netWorkModel.setFunctionName("QueryCheckAnswerById");
        Parameters data=new Parameters();
        List<String> key = new ArrayList<>();
        // The answer-sheet id is sent as a one-element list.
        key.add(id);
        data.setId(key);
        netWorkModel.setParameters(data);

        Gson gson=new Gson();
        JSONObject jsonObject= null;
        try{
            jsonObject=new JSONObject(gson.toJson(netWorkModel));
        } catch(JSONException e){

            e.printStackTrace();
        }
        // Tag 1078 routes this reply to analysePage.
        UtilSendStringRequest.sendRequest(this, 1, "https://app.example/app-middle-server-v4/api/ParentServer/single", jsonObject, requestHandler,
                1078,true);
    }

    /**
     * 解析估分提交结果
     */
    private void analyseResult(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            int code = jsonObject.getInt("code");
            // Code 0 means success: a hint is shown and last_score takes the value just submitted.
            // Any other code shows the server's message, and malformed JSON is only printed.
            if (code == 0) {
                showHint(AnswerImagesActivity.this, "提交成功！", R.id.activity_answer_images);
              last_score.setText(gufen);
            } else {
                showHint(AnswerImagesActivity.this, jsonObject.getString("message"), R.id.activity_answer_images);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void analysePage(String jsonStr) {
        CADetailBean cadb=JSON.parseObject(jsonStr,CADetailBean.class);
        // A non-zero code shows the failure text in the no-data panel instead of any details.
        if(cadb.getCode()==0){
            CADetailBean.DataBean.ItemBean datas=cadb.getData().getItem();
            String projectName=datas.getProjectName();
            String subjectName=datas.getSubjectName();
            pdf_title.setText(projectName);
            text_title_name.setText(subjectName);
            pdfFilePath=datas.getAnswerUrl();
            answerId=datas.getId();
            // The value -1 means no earlier estimate, so the label is left as it is. A score of 85
            // is shown as "85".
            int score=datas.getEstimateScore();
            if(score!=-1){
                last_score.setText(score+"");
            }
            // With no PDF URL, the failure text is shown and no download or permission request
            // happens.
            if("".equals(pdfFilePath)||pdfFilePath==null){
                rl_nodate.setVisibility(View.VISIBLE);
                nodata_intro.setText("加载失败");
                pdfView.setVisibility(View.GONE);
            }else {
                getWriteExstoragePermission();
            }
        }else {
            rl_nodate.setVisibility(View.VISIBLE);
            nodata_intro.setText("加载失败");
            pdfView.setVisibility(View.GONE);
        }


    }

    private void getWriteExstoragePermission() {
        // If the permission is missing it is requested, and pdfWork then runs from
        // onRequestPermissionsResult. Otherwise the download starts at once.
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_WRITE_EXSTORAGE);
        } else {
            pdfWork();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_EXSTORAGE: {
                // Only the first grant result is checked; a denial leaves the no-data panel
                // showing with no message.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pdfWork();
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending downloads on the OkHttpClientManager instance and clears queued replies,
        // so neither reaches a destroyed screen.
        OkHttpClientManager.getInstance().cancel();
        requestHandler.removeCallbacksAndMessages(null);
    }

    private static class RequestHandler extends Handler {
        private WeakReference<AnswerImagesActivity> atyInstance;

        public RequestHandler(AnswerImagesActivity atyInstance) {
            this.atyInstance = new WeakReference<>(atyInstance);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AnswerImagesActivity activity = atyInstance.get();
            // Replies are ignored once the activity has been collected or is finishing.
            if (activity == null || activity.isFinishing()) return;
            int action = msg.arg1;
            String result = msg.obj.toString();
            LogUtil.e("answerimages" + result);
            // An empty reply is dropped before routing. Routing uses only arg1, and msg.what is
            // not checked here.
            if ("".equals(result))
                return;
            switch (action) {
                //原卷答案数据
                case 1078:
                    activity.analysePage(result);
                    break;
                //估分提交结果
                case 1079:
                    activity.analyseResult(result);
                    break;
            }
        }
    }
}
