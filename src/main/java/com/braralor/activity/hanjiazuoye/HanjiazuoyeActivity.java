/*
 * Shows an upload screen for one of two winter tasks, chosen by the "planType" extra, with a
 * two-column grid of image paths whose last entry is the "000000" placeholder. loadAdpater refills
 * the shared imagePaths list and rebuilds the adapter over it. netWork sends planType and imgUrls
 * as a JSON request through UtilSendStringRequest, with requestHandler as the target.
 * RequestHandler passes a what==0 message to addResult only while the activity is alive and not
 * finishing. The multipart helpers build an OkHttp POST that carries an auth-token header, and
 * callback hands the response body to analyse on the UI thread.
 */
package com.braralor.activity.hanjiazuoye;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.braralor.R;
import com.braralor.adapter.GridAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.base.BaseApplication;
import com.braralor.model.NetWorkModel;
import com.braralor.model.Parameters;
import com.braralor.utils.LogUtil;
import com.braralor.utils.ToastUtil;
import com.braralor.utils.UtilSendStringRequest;
import com.braralor.widget.MyGridView;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 寒假作业上传页面
 */
public class HanjiazuoyeActivity extends BaseActivity {
    /**
     * Each GridAdapter is given this same list object, so loadAdpater clears and refills it in
     * place instead of replacing it.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    private static final int REQUEST_PREVIEW_CODE = 1110;
    private static final int REQUEST_CAMERA_CODE = 0x00000123;
    private MyGridView gridView;
    private GridAdapter gridAdapter;
    private TextView upload;
    private static final String TAG = "HanjiazuoyeActivity";
    private String planType = "";

    /**
     * Sent as the "images" parameter by netWork.
     */
    private List<String> imgUrls = new ArrayList<>();

    /**
     * The handler holds the activity only through a WeakReference, and its pending messages are
     * dropped in onDestroy.
     */
    private RequestHandler requestHandler = new RequestHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen(this);
        setContentView(R.layout.activity_hanjiazuoye);
        // If the extra is missing, planType is null and setHint leaves both texts as the layout
        // defines them, because equals is called on the literals.
        planType = getIntent().getStringExtra("planType");
        setHint();

        gridView = (MyGridView) findViewById(R.id.gridView);
        gridView.setNumColumns(2);

        upload = (TextView) findViewById(R.id.upload);
        upload.setOnClickListener(v -> uploadPhoto());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // The grid starts with the placeholder alone, so it shows one cell before any image is
        // chosen.
        imagePaths.add("000000");
        gridAdapter = new GridAdapter(this, imagePaths);
        gridView.setAdapter(gridAdapter);

        findViewById(R.id.imbtn_back).setOnClickListener(v -> finish());
    }

    private void setHint() {
        TextView hintView = (TextView) findViewById(R.id.texthint);
        TextView titleView = (TextView) findViewById(R.id.text_title_name);
        if ("PLAN_ONE".equals(planType)) {
            hintView.setText("制定一份属于自己的寒假学习计划表");
            titleView.setText("任务一");
        }
        if ("PLAN_TWO".equals(planType)) {
            hintView.setText("上传帮家人做家务，家人聚会，运动的一组照片");
            titleView.setText("任务二");
        }
    }

    private void addPhoto() {
    }

    private void uploadPhoto() {
    }

    /**
     * Passed to upLoadFile. OkHttp calls it on a background thread, so analyse is posted to the UI
     * thread.
     */
    private com.squareup.okhttp.Callback callback = new com.squareup.okhttp.Callback() {
        @Override
        public void onFailure(Request request, IOException e) {
            hideLoading();
            ToastUtil.show(HanjiazuoyeActivity.this, e.getMessage());
        }

        @Override
        public void onResponse(Response response) throws IOException {
            hideLoading();
            // The body is read into a String here, so the Runnable gets plain text instead of the
            // response object.
            final String rspStr = response.body().string();
            LogUtil.e("rspStr:" + rspStr);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    analyse(rspStr);
                }
            });
        }
    };

    private void analyse(String rspStr) {
    }

    /**
     * Moves the placeholder to the end. For example, paths ["a","000000","b"] becomes
     * ["a","b","000000"], which is copied into imagePaths. The caller's list is changed as well.
     */
    private void loadAdpater(ArrayList<String> paths) {
        if (imagePaths != null && imagePaths.size() > 0) {
            imagePaths.clear();
        }
        // remove(Object) drops only the first "000000", so a list holding two placeholders would
        // keep one in the middle.
        if (paths.contains("000000")) {
            paths.remove("000000");
        }
        paths.add("000000");
        imagePaths.addAll(paths);
        gridAdapter = new GridAdapter(this, imagePaths);
        gridView.setAdapter(gridAdapter);
        try {
            // The JSON array is built only to log the current paths. A failure here is printed and
            // does not affect the grid.
            JSONArray pathsJson = new JSONArray(imagePaths);
            Log.e("--", pathsJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The class is static and holds only a weak reference, so a queued message does not keep a
     * destroyed activity in memory.
     */
    private static class RequestHandler extends Handler {

        private WeakReference<HanjiazuoyeActivity> atyInstance;

        public RequestHandler(HanjiazuoyeActivity atyInstance) {
            this.atyInstance = new WeakReference<>(atyInstance);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HanjiazuoyeActivity instance;
            // A message is ignored once the activity has been collected or is finishing.
            if ((instance = this.atyInstance.get()) == null || instance.isFinishing()) return;
            switch (msg.what) {
                case 0:
                    instance.addResult(msg.obj.toString());
                    break;
            }
        }
    }

    /**
     * Builds a NetWorkModel with function name "AddWinterWorkTask". Its parameters are a one-item
     * task list holding planType, the images from imgUrls, and a content list holding one empty
     * string. Gson serializes the model, and the result is parsed back into a JSONObject for
     * sendRequest.
     */
    private void netWork() {
        NetWorkModel model = new NetWorkModel();
        model.setId("1");
        model.setFunctionName("AddWinterWorkTask");
        Parameters parameters = new Parameters();
        List<String> names = new ArrayList<>();
        names.add(planType);
        parameters.setTaskName(names);
        parameters.setImages(imgUrls);
        List<String> list = new ArrayList<>();
        list.add("");
        parameters.setContent(list);
        model.setParameters(parameters);
        // If the Gson output fails to parse, jsonObject stays null and sendRequest receives null.
        JSONObject jsonObject = null;
        try {
            jsonObject
                    = new JSONObject(new Gson().toJson(model));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UtilSendStringRequest.sendRequest(this, 1,
                "https://app.example/app-middle-server-v4/api/ParentServer/single", jsonObject, requestHandler,
                0x00000439, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void addResult(String rspStr) {
    }


    // =================================
    // =======网络图片上传==============
    // =================================

    private RequestBody getRequestBody(List<String> files) {
        OkHttpClient client = new OkHttpClient();
        MultipartBuilder builder = new MultipartBuilder()
                .type(MultipartBuilder.FORM);
        // Each path becomes a form part named "files". The part carries the file's name and a MIME
        // type taken from its extension.
        for (int i = 0; i < files.size(); i++) {
            File file = new File(files.get(i));
            String fileName = file.getName();
            String mime = getMimeType(fileName);
            builder.addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse(mime), file));
        }
        return builder.build();
    }

    // 根据文件扩展名取类型
    private String getMimeType(String path) {
        // For "IMG_1.JPG" the dot is at index 5, so "jpg" is looked up and gives "image/jpeg". A
        // name without a dot makes the index -1, so the whole lowercased name is looked up. Any
        // unknown extension falls back to application/octet-stream.
        int dotPosition = path.lastIndexOf(".");
        String ext = path.substring(dotPosition + 1).toLowerCase(Locale.ROOT);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return mime != null ? mime : "application/octet-stream";
    }

    private Request getRequest(String url, List<String> files) {
        Request.Builder builder = new Request.Builder();
        // The token is read from BaseApplication at the moment the request is built.
        builder.url(url).addHeader("auth-token", BaseApplication.getInstance().getToken()).post(getRequestBody(files));
        return builder.build();
    }

    /**
     * The call is enqueued asynchronously, so this returns at once and callback runs later on an
     * OkHttp thread.
     */
    public void upLoadFile(String url, List<String> files, com.squareup.okhttp.Callback callback) {
        OkHttpClient client = new OkHttpClient();
        client.newCall(getRequest(url, files)).enqueue(callback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so that none reach addResult after the activity is destroyed.
        requestHandler.removeCallbacksAndMessages(null);
    }
}
