/*
 * Builds a web activity on the mall order page and drives its JSBridge goStudy action with a
 * made-up order, once per payment method. The outcome is read from the last URL loaded into the
 * WebView, which must be a javascript:payResult(...) call whose payload carries the expected state
 * and order id. WeChat's answer is played through weChatAnswers after goStudy: 0 must end in
 * success, while -2 and the unpaid Alipay order end in error.
 */
package com.braralor.activity.homefrag;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.braralor.R;
import com.braralor.ui.home.study.StudyTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An H5 shop order paid through the page's bridge (goStudy): the billing stand-ins answer
 * unpaid and the page hears payResult "error"; WeChat's answer "paid" (played by the test) gives "success".
 */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderPayTest extends StudyTest {

    /**
     * The result object holds orderId and payment plus WeChat's fields with filler values;
     * prepayid is wx followed by the order id, e.g. wxM1002.
     */
    private static String order(String orderId, String payment) throws Exception {
        JSONObject result = new JSONObject().put("orderId", orderId).put("payment", payment)
                .put("body", "app_id=shop&out_trade_no=" + orderId)
                .put("appid", "YOUR_WECHAT_APP_ID").put("partnerid", "shop").put("prepayid", "wx" + orderId)
                .put("noncestr", "n").put("timestamp", "1").put("sign", "s");
        return new JSONObject().put("result", result).toString();
    }

    private static void waitForPayResult(WebView web, String state, String orderId) {
        // For state error and order M1001 the text sought is "payState":"error","orderId":"M1001",
        // so the state must come directly before the order id.
        String expected = "\"payState\":\"" + state + "\",\"orderId\":\"" + orderId + "\"";
        // Backslashes are stripped because the JSON arrives escaped inside the JavaScript string;
        // the prefix check rules out any other URL loaded last.
        waitUntil(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:payResult(")
                && shadowOf(web).getLastLoadedUrl().replace("\\", "").contains(expected));
    }

    /**
     * MainBannerActivity and CalvinActivity take the same title and link extras, so one helper
     * builds either one on the backend's mall page.
     */
    private static <T extends Activity> WebView shop(Class<T> type) {
        Intent intent = new Intent().putExtra("title", "我的订单")
                .putExtra("link", server.getUrl() + "/static/mall/indexOrder.html");
        return Robolectric.buildActivity(type, intent).setup().get().findViewById(R.id.webview);
    }

    @Test
    public void mainBannerPaysWithAlipayUnpaidAndWithWeChatPaid() throws Exception {
        WebView web = shop(MainBannerActivity.class);
        MainBannerActivity.JavaScriptInterface bridge = (MainBannerActivity.JavaScriptInterface) shadowOf(web).getJavascriptInterface("JSBridge");
        bridge.action("goStudy", order("M1001", "AliPay"));
        waitForPayResult(web, "error", "M1001");

        bridge.action("goStudy", order("M1002", "WechatPay"));
        // The answer is given only after goStudy, so it meets the WeChat order that call started;
        // code 0 is expected to end in success.
        weChatAnswers(0);
        waitForPayResult(web, "success", "M1002");
    }

    @Test
    public void calvinPaysWithAlipayUnpaidAndWeChatCancelled() throws Exception {
        WebView web = shop(CalvinActivity.class);
        CalvinActivity.JavaScriptInterface bridge = (CalvinActivity.JavaScriptInterface) shadowOf(web).getJavascriptInterface("JSBridge");
        bridge.action("goStudy", order("C2001", "AliPay"));
        waitForPayResult(web, "error", "C2001");

        bridge.action("goStudy", order("C2002", "WechatPay"));
        // -2 must end in payState error, just as the unpaid Alipay order does.
        weChatAnswers(-2);
        waitForPayResult(web, "error", "C2002");
    }
}
