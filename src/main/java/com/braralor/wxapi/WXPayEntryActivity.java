package com.braralor.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.braralor.eventbus.PayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat pay's callback screen (WeChat opens {package}.wxapi.WXPayEntryActivity after a payment).
 * It hands the payment result on as PayEvent.PAY_SUCCEED with WeChat's error code (0 paid, -1
 * failed, -2 cancelled), which PayTypeActivity, MainBannerActivity and CalvinActivity read, and
 * closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayEvent.postHasData(PayEvent.Message.PAY_SUCCEED, resp.errCode);
        }
        finish();
    }
}
