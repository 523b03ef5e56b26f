/*
 * Hands each incoming intent, both on creation and on later delivery, to the WeChat SDK, which
 * calls back onReq or onResp. Every callback finishes the activity. Only a successful
 * subscribe-message response posts anything; its fields are copied into a HashMap first.
 */
package com.braralor.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.braralor.eventbus.SubscribeEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

/**
 * WeChat's answer to the app's requests. A one-time subscription the user confirmed (asked from the
 * home tab) is posted as SubscribeEvent.SUBSCRIBE_SUCCEED with the map MainActivity reads.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent passes the request or response to this activity through onReq or onResp.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so getIntent returns the latest intent, not the one that started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Incoming requests are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any other response type, and any errCode other than ERR_OK such as a cancel, posts
        // nothing.
        if (resp instanceof SubscribeMessage.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            SubscribeMessage.Resp subscribe = (SubscribeMessage.Resp) resp;
            HashMap<String, Object> data = new HashMap<>();
            data.put("openid", subscribe.openId);
            data.put("template_id", subscribe.templateID);
            // scene is stored as a String; the other fields go into the map as received.
            data.put("scene", String.valueOf(subscribe.scene));
            data.put("action", subscribe.action);
            data.put("reserved", subscribe.reserved);
            SubscribeEvent.postHasData(SubscribeEvent.Message.SUBSCRIBE_SUCCEED, data);
        }
        // Finishes after every response, posted or not, so the screen never stays open.
        finish();
    }
}
