/*
 * Sends JSON requests through the application's Volley queue and reports each outcome to the
 * caller's Handler as a Message whose arg1 is the caller's request code. A MyRequest constructor
 * stores the arguments, may show a shared loading dialog, and starts the request. The response
 * callback hides the dialog, and analysisResponse turns the server's code field into the Message's
 * what, with the payload or server message in obj. Some codes first show a hint popup, clear bind
 * info or close activities. A network failure posts what -2 instead, and the loading dialog lives
 * in a static field shared by every request.
 */
package com.braralor.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.braralor.R;
import com.braralor.base.BaseApplication;
import com.braralor.model.jsonbean.BackData;
import com.braralor.ui.login.LoginActivity;

import org.json.JSONObject;

public class UtilSendRequest {
    /**
     * The one loading dialog for all requests; it is null whenever no dialog is showing, because
     * hideLoading always resets it.
     */
    private static Dialog dialog;
    private static Activity activity;

    /**
     * Returns nothing: the request starts inside the MyRequest constructor, and the result only
     * reaches mHandler as a Message.
     */
    public static void sendRequest(Context mContext, int method, String url, JSONObject obj, Handler mHandler, int requestCode) {
        new MyRequest(mContext, method, url, obj, mHandler, requestCode);
    }

    public static void sendRequest(Context mContext, int method, String url, JSONObject obj, Handler mHandler, int requestCode, String loading_tag) {
        new MyRequest(mContext, method, url, obj, mHandler, requestCode, loading_tag);
    }

    /**
     * Creating an instance is what sends the request; the caller keeps no handle to it.
     */
    public static class MyRequest {
        private Context mrContext;
        private int mrMethod;
        private String mrUrl;
        private JSONObject mrObj;
        private Handler mrHandler;
        private int mrRequestCode;


        public MyRequest(Context mContext, int method, String url, JSONObject obj, Handler mHandler, int requestCode) {
            this.mrContext = mContext;
            this.mrMethod = method;
            this.mrUrl = url;
            this.mrObj = obj;
            this.mrHandler = mHandler;
            this.mrRequestCode = requestCode;

            // Requests with code 1000 or 1037 never show the loading dialog.
            if (requestCode != 1000 && requestCode != 1037) {
                showLoading();
            }
            netRequest();
        }

        public MyRequest(Context mContext, int method, String url, JSONObject obj, Handler mHandler, int requestCode, String loading_tag) {
            this.mrContext = mContext;
            this.mrMethod = method;
            this.mrUrl = url;
            this.mrObj = obj;
            this.mrHandler = mHandler;
            this.mrRequestCode = requestCode;

            if (requestCode != 1000 && requestCode != 1037) {
                // With this overload, a non-empty loading_tag also suppresses the loading dialog;
                // it is shown only when the tag is empty and the code is neither 1000 nor 1037.
                if (StringUtil.isEmpty(loading_tag)) {
                showLoading();
                }
            }
            netRequest();
        }


        private void netRequest() {
            if (mrObj != null)
                LogUtil.e("发起数据： " + mrObj.toString());
            // The stored ETag and auth token are read from the "ajia_sp" preferences each time a
            // request is built; each falls back to an empty string when absent.
            SharedPreferences spPreferences = BaseApplication.getInstance().getSharedPreferences("ajia_sp", Context.MODE_PRIVATE);
         String etag=   spPreferences.getString("ETag","");
            CusJsonObjectRequest jsonObjectRequest = new CusJsonObjectRequest(
                    mrMethod, mrUrl, mrObj,
                    response -> {
                        if (mrObj != null)
                            LogUtil.e("mrObj=" + mrObj + "requestcode" + mrRequestCode + " " + response.toString());
                        else {
                            LogUtil.e("请求成功！ 返回数据：  requestcode" + mrRequestCode + " " + response.toString());
                        }
                        // Hiding the loading dialog before parsing means it closes even if
                        // parseObject below throws.
                        hideLoading();
                        String jsonStr = response.toString();
                        // This parse only decides whether to log an error; analysisResponse parses
                        // the same string again for dispatch.
                        BackData backData = JSON.parseObject(jsonStr, BackData.class);
                        if (backData.getCode() != 0) {
                            //非正常返回
                            if (!CheckUtils.isNull(mrObj))
                                LogUtil.e("出错=" + mrObj.toString());
                            LogUtil.e("出错=" + jsonStr + "  requestCode:" + mrRequestCode + ";url:" + mrUrl);

                        }
                        analysisResponse(jsonStr, mrRequestCode, mrContext, mrHandler);

                    },
                    error -> {
                        // On any Volley error, the caller gets what -2, arg1 set to the request
                        // code and an empty obj, so every Handler must treat -2 as a failure.
                        hideLoading();
                        ToastUtil.show(BaseApplication.getContext(), "网络不给力");
                        Message msg = new Message();
                        msg.what = -2;
                        msg.arg1 = mrRequestCode;
                        msg.obj = "";
                        mrHandler.sendMessage(msg);
                    }
            );
            String apkVer = Utils.getApkVersion();
            jsonObjectRequest.addHeader("If-None-Match", etag);
            jsonObjectRequest.addHeader("platform", "android");
            jsonObjectRequest.addHeader("Auth-Mp-Id", "YOUR_MP_APP_ID");
            // Tagging with the context lets the queue's cancelAll(tag) drop every pending request
            // made from that context.
            jsonObjectRequest.setTag(mrContext);
            jsonObjectRequest.addHeader("version", apkVer);
            jsonObjectRequest.addHeader("Content-Type", "application/json; charset=utf-8");
            jsonObjectRequest.addHeader("auth-token", spPreferences.getString("token", ""));

            //超时20秒，最多重试2次
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    20000,
                    2,
                    1.0f));

            // Volley delivers both callbacks on the main thread, so they can show dialogs and
            // toasts directly.
            BaseApplication.getInstance().getRequestQueue().add(jsonObjectRequest);


        }
    }


    /**
     * Switches on the server code and builds at most one Message per response, always with arg1
     * set to requestCode; in some branches it is sent only when a hint popup is dismissed. If
     * showHint throws inside a try block, the exception is dropped and no Message is sent.
     */
    private static void analysisResponse(String sjon, int requestCode, Context context, Handler handler) {
        BackData backData = JSON.parseObject(sjon, BackData.class);
        int code = backData.getCode();
        String message = backData.getMessage();


        switch (code) {
            case 0:
                // Prefers result and falls back to data when result is empty or "[]". For example,
                // with result "[]" and data "{...}" obj gets data, and when the chosen value is
                // null or "[]" obj becomes "".
                String secDatas = backData.getResult();
                if (StringUtil.isEmpty(secDatas) || "[]".equals(secDatas)) {
                    secDatas = backData.getData();
                }
                Message ms = new Message();
                ms.what = 0;
                if (secDatas != null && !secDatas.equals("[]"))
                    ms.obj = secDatas;
                else {
                    ms.obj = "";
                }
                ms.arg1 = requestCode;
                handler.sendMessage(ms);
                break;
            case -1:
                Message msg = new Message();
                msg.what = -1;
                msg.arg1 = requestCode;
                msg.obj = "";
                // A message equal to this literal is forwarded in obj without a popup; any other
                // non-empty message is shown as a hint and obj stays "".
                if ("访问佳分宝模块失败".equals(CheckUtils.isEmptyString(message))) {
                    msg.obj = message;
                    handler.sendMessage(msg);
                } else if (!CheckUtils.isEmpty(message)) {
                    WindowUtils.showHint(message);
                    handler.sendMessage(msg);
                } else {
                    handler.sendMessage(msg);
                }
                break;
            case 401:
                try {
                    // Bind info is cleared at once, but the 401 Message and the call to
                    // finishAllActivity with LoginActivity wait until the user dismisses the hint.
                    BaseApplication.getInstance().clearBindinfo(false);
                    WindowUtils.showHint(message).setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            Message msg = new Message();
                            msg.what = 401;
                            msg.arg1 = requestCode;
                            handler.sendMessage(msg);
                            BaseApplication.getInstance().finishAllActivity(LoginActivity.class);

                        }
                    });
                } catch (Exception e) {
                }
                break;
            case 4011://认证失败，需重新登陆
                try {
                    // Works like 401, but the hint shows fixed text instead of the server message.
                    BaseApplication.getInstance().clearBindinfo(false);
                    String hing="异地登陆，请重新登陆";
                    WindowUtils.showHint(hing).setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            Message msg = new Message();
                            msg.what = 4011;
                            msg.arg1 = requestCode;
                            handler.sendMessage(msg);
                            BaseApplication.getInstance().finishAllActivity(LoginActivity.class);
                        }
                    });
                } catch (Exception e) {
                }
                break;
            case -104:
                // Forwards the server message in obj without any UI.
                Message firstMs = new Message();
                firstMs.what = -104;
                firstMs.arg1 = requestCode;
                firstMs.obj = backData.getMessage();
                handler.sendMessage(firstMs);
                break;
            case -103:
                try {
                    // The server message is shown first and also sent in obj once the popup is
                    // dismissed.
                    WindowUtils.showHint(backData.getMessage()).setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            Message msg = new Message();
                            msg.what = -103;
                            msg.obj = backData.getMessage();
                            msg.arg1 = requestCode;
                            handler.sendMessage(msg);
                        }
                    });
                } catch (Exception e) {
                }
                break;
            case -101:
                try {
                    // For request code 1014, the result field is passed on directly with no popup.
                    if (requestCode == 1014) {
                        String inscorToken = backData.getResult();
                        Message msgData = new Message();
                        msgData.what = -101;
                        msgData.obj = inscorToken;
                        msgData.arg1 = requestCode;
                        handler.sendMessage(msgData);
                    } else {
                        // Otherwise, when the app is bound and the code is not 1037, a popup shows
                        // and finishAllActivity runs on dismiss; the Message below is sent at once
                        // either way, with obj set to the result or "".
                        if (BaseApplication.getInstance().isHasbinded()) {
                            if (requestCode != 1037) {
                                WindowUtils.showHint("您已解绑成功， 请重新登陆！").setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        BaseApplication.getInstance().finishAllActivity(LoginActivity.class);

                                    }
                                });
                            }
                        }
                        String msg1 = "";
                        if (backData.getResult() != null)
                            msg1 = backData.getResult();
                        Message msgData = new Message();
                        msgData.what = -101;
                        msgData.obj = msg1;
                        msgData.arg1 = requestCode;
                        handler.sendMessage(msgData);

                    }
                } catch (Exception e) {
                }

                break;
            case -1011:
                // Forwards the server message in obj with no UI.
                Message msgData = new Message();
                msgData.what = -1011;
                msgData.obj = message;
                msgData.arg1 = requestCode;
                handler.sendMessage(msgData);
                break;
            default:
                // Any other code becomes what unchanged, with a null message replaced by "".
                Message otherMs = new Message();
                otherMs.what = code;
                otherMs.arg1 = requestCode;
                otherMs.obj = message == null ? "" : message;
                handler.sendMessage(otherMs);
                break;
        }
    }

    /*loading.gif 加载动画*/
    private static void showLoading() {

        // Attaches to whatever activity is current; nothing is shown if there is none or it is
        // finishing.
        activity = BaseApplication.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        RelativeLayout rootView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.layout_loading_dialog, null);
        ImageView imgLoading = (ImageView) rootView.findViewById(R.id.gif);
        // Loads the GIF resource into the image view at 140x140 pixels.
        Glide.with(activity).load(R.mipmap.loading) // 同样支持gif加载
                .asGif()
                .fitCenter()//这是设置Igage的ScaleType
                .crossFade()
                .override(140, 140)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imgLoading);
        // Created only when no dialog exists, so overlapping requests share one dialog, and the
        // first response to arrive hides it.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity, R.style.Translucent_NoTitle).create();
            dialog.setOnDismissListener(dialogInterface -> {
            });
            dialog.setCanceledOnTouchOutside(false);
            // If show throws, the field is reset so a later request tries again; the content view
            // is set only after show succeeds.
            try {
                dialog.show();
            } catch (IllegalArgumentException e) {
                dialog = null;
            } catch (Exception e1) {
                dialog = null;
            }
            if (dialog != null) {
                dialog.setContentView(rootView);
            }
        }
    }

    /**
     * The finally block nulls the field even when dismiss throws, so the next showLoading builds a
     * new dialog.
     */
    private static void hideLoading() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ex) {

        } finally {
            dialog = null;
        }
    }


}
