/*
 * Sends JSON-bodied HTTP requests through the application's shared Volley queue and reports each
 * outcome to a caller's Handler as a Message. sendRequest only builds a MyRequest; its constructor
 * may show a loading dialog and then queues the request. Before queueing, it adds ETag,
 * auth-token, platform and version headers taken from SharedPreferences and the app info. On
 * success the dialog is hidden and the raw body is posted with what 0, unless its code reads -104;
 * on error, what is -2 with an empty obj and a toast appears. Both messages carry the request code
 * in arg1, so one Handler can tell calls apart.
 */
package com.braralor.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.braralor.R;
import com.braralor.base.BaseApplication;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 封装了Volley请求
 */
public class UtilSendStringRequest {



    /**
     * Single loading dialog shared by every in-flight request. Whichever request finishes first
     * hides it for all of them, and a new one is built only while this is null.
     */
    private static Dialog dialog;


    /**
     * @param context
     * @param method
     * @param url
     * @param object
     * @param handler
     * @param requestCode
     * @param moreShow
     */
    public static void sendRequest(Context context, int method, String url,
                                   JSONObject object, Handler handler, int requestCode, boolean moreShow) {
        // The instance is not kept. Construction alone shows the dialog and queues the request,
        // and the listeners hold the references they need.
        new MyRequest(context, method, url, object, handler, requestCode, moreShow);
    }

    /**
     * Holds one request's parameters so the anonymous Volley listeners can still reach them after
     * sendRequest has returned.
     */
    public static class MyRequest {

        private int mrMethod;
        private String mrUrl;
        private JSONObject mrObj;
        private Handler mrHandler;
        private int mrRequestCode;
        private int mrActivityId;
        private boolean moreShow;
        private Context mrContext;


        public MyRequest(Context context, int method, String url, JSONObject obj,
                         Handler handler, int requestCode, boolean moreShow) {
            mrContext = context;
            mrMethod = method;
            mrUrl = url;
            this.moreShow = moreShow;
            mrObj = obj;
            mrHandler = handler;
            mrRequestCode = requestCode;
            // Request codes 1000, 1037 and 1068 run without the loading dialog; every other code
            // shows it before the request is queued.
            if (requestCode != 1000 && requestCode != 1037
                    && requestCode != 1068) {

                showLoading(context);
            }
            netRequest(moreShow);
        }

        private void netRequest(boolean moreShow) {
            LogUtil.e("请求地址： " + "requestCode" + mrRequestCode + " " + mrUrl);

            // The ETag and the auth token both come from the "ajia_sp" preferences file. A missing
            // key gives an empty string, which is still passed to addHeader.
            SharedPreferences sp = BaseApplication.getInstance().
                    getSharedPreferences("ajia_sp", Context.MODE_PRIVATE);
            String etag = sp.getString("ETag", "");

            CusJsonStringRequest stringRequest = new CusJsonStringRequest(mrMethod, mrUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {

                    // The dialog is hidden before the body is inspected, so it closes even when
                    // the code is -104 and no message follows.
                    hideLoading();  //关闭加载进度框
                    if (mrObj != null) {

                        LogUtil.e("请求成功！ 返回数据： " + " requestcode" + mrRequestCode + "ssss " + s + "url" + mrUrl + "mrObj=" + mrObj);
                    }

                    // getCode returns 0 when the reply has no code field, so such replies still
                    // reach the handler. Only an exact -104 is dropped here with no message sent.
                    if (getCode(s) == -104) {
                    } else {

                        analysisResponse(s, mrRequestCode, mrContext, mrHandler, "");
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    LogUtil.e("onErrorResponse :" + volleyError.toString()
                            + "  requestCode:" + mrRequestCode + ";url:" + mrUrl);
                    hideLoading();

                    // Failures reach the handler as what -2, with the request code in arg1 and an
                    // empty string in obj. This lets callers separate them from successes, which
                    // use what 0.
                    Message msg = new Message();
                    msg.what = -2;
                    msg.arg1 = mrRequestCode;
                    msg.obj = "";
                    mrHandler.sendMessage(msg);
                    ToastUtil.show(BaseApplication.getContext(), "网络不给力");
                }
            }) {

                // Sends the JSON object's string form as the body, encoded with the request's
                // params encoding. If that encoding is unsupported, the request goes out with no
                // body.
                @Override
                public byte[] getBody() throws AuthFailureError {

                    try {
                        return mrObj.toString().getBytes(getParamsEncoding());
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            };
            String apk_version = Utils.getApkVersion();
            // The stored ETag goes out as If-None-Match. The version header carries the app's
            // version name, or "1.0" if it cannot be read.
            stringRequest.addHeader("If-None-Match", etag);
            stringRequest.addHeader("platform", "android");
            stringRequest.addHeader("version", apk_version);

            stringRequest.addHeader("Content-Type", "application/json; charset=utf-8");

            String auth = sp.getString("token", "");
            stringRequest.addHeader("auth-token", auth);//服务器加入token
            BaseApplication.getInstance().getRequestQueue().add(stringRequest);

        }

        /**
         * Reads a numeric code from a reply. It checks the top-level object, or the first element
         * when the reply is a JSON array, for "code" and then for "result.code". Example:
         * {"result":{"code":-104}} yields -104, while {"msg":"ok"} yields 0.
         */
        private int getCode(String strResult) {
            int code = 0;
            try {
                Object object = (new JSONTokener(strResult)).nextValue();

                JSONObject mJSONObject = null;
                if (object instanceof JSONObject) {
                    mJSONObject = new JSONObject(strResult);
                } else if (object instanceof JSONArray) {
                    JSONArray jsonArray = new JSONArray(strResult);
                    // optJSONObject gives null when the first element is not an object, which
                    // leaves mJSONObject null and no code to read.
                    if (jsonArray.length() > 0)
                        mJSONObject = jsonArray.optJSONObject(0);
                }

                if (CheckUtils.isJSONObjectKey(mJSONObject, "code")) {
                    code = mJSONObject.getInt("code");
                } else if (CheckUtils.isJSONObjectKey(mJSONObject, "result") && CheckUtils.isJSONObjectKey(mJSONObject.getJSONObject("result"), "code")) {
                    code = mJSONObject.getJSONObject("result").getInt("code");
                }

            } catch (JSONException e) {
                // JSON errors are logged and swallowed, so a malformed body ends with code 0 and
                // is still forwarded to the handler.
                e.printStackTrace();
                LogUtil.e("请求地址： " + mrUrl);
                LogUtil.e("请求失败！ 返回数据：  " + "requestcode" + " " + strResult);
            }
            return code;
        }
    }
    /**
     * 将服务器端返回的数据通过Message发送给Handler
     *
     * @param s
     * @param requestCode
     * @param context
     * @param handler
     * @param value
     */
    private static void analysisResponse(String s, int requestCode, Context context, Handler handler, String value) {
        LogUtil.e("stringRequest requestcode:" + requestCode + " " + s);
        // Success message: what 0, the raw response string in obj and the request code in arg1.
        // The caller parses the body itself.
        Message msg = new Message();
        msg.what = 0;
        msg.obj = s;
        msg.arg1 = requestCode;
        handler.sendMessage(msg);
    }


    /**
     * Builds the loading view with an animated image loaded by Glide at 140×140, but shows a
     * dialog only when none is up; otherwise the new view is discarded. A failed show leaves
     * dialog null, so the next call tries again.
     */
    private static void showLoading(Context context) {
        //加载动画
        LayoutInflater inflater = LayoutInflater.from(context);
        RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.layout_loading_dialog, null);
        ImageView imageView = (ImageView) relativeLayout.findViewById(R.id.gif);
        Glide.with(context).load(R.mipmap.loading).fitCenter().crossFade().override(140, 140).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);

        if (dialog == null) {
            dialog = new AlertDialog.Builder(context, R.style.Translucent_NoTitle).create();
            dialog.setCanceledOnTouchOutside(false);
            try {
                dialog.show();
            } catch (IllegalArgumentException ex) {
                dialog = null;
            } catch (WindowManager.BadTokenException ex) {
                dialog = null;
            }
            // The view is set only after a successful show, on the dialog that is actually
            // displayed.
            if (null != dialog)
                dialog.setContentView(relativeLayout);

        }
    }

    /**
     * Dismisses and clears the shared dialog. The null reset runs even when dismiss throws, so
     * showLoading can build a fresh dialog next time.
     */
    private static void hideLoading() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ex) {
                // 捕获:dialog not attached to window
            }
            dialog = null;
        }
    }
}
