/*
 * Shows the outcome of a payment that another screen reports through Intent extras. onCreate first
 * reads the extras and the stored student profile into fields, then binds the views, which fill
 * their text from those fields and switch between a success layout and a failure layout on
 * pay_result. On success, goActivity also posts a payment-finished event and may open a banner
 * page. The action button and the back button both simply close the screen.
 */
package com.braralor.pay;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braralor.R;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.base.BaseActivity;
import com.braralor.eventbus.PayEvent;
import com.braralor.utils.IntentUtil;

public class XZPayResultActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Defaults to false, so a missing extra leads to the failure layout.
     */
    private boolean pay_result = false;
    private TextView tv_vip_experience, tv_ordernumber, tv_tra_mode, tv_ptime, tv_name, tv_customer_info, tv_pay_result, tv_viptype;
    private ImageView img_pay_result, icon_pay_result;
    private FrameLayout rl_pay_result;
    private RelativeLayout rl_kefu;
    private LinearLayout ll_pay_success;
    /**
     * This default survives only on failure; on success it is replaced by the extra, which is null
     * if the sender left it out.
     */
    private String payTypeName = "支付宝支付";//支付方式
    private String order_id = "";//订单号
    private String name = "";//名字
    private String stu_info = "";//年级班级
    private String vipType = "";//vip类型
    private String payType = "";//支付类型
    private String payTime,type;
    private boolean isOpenActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xzpay_result);
        // Must run before findView, because findView branches on pay_result and reads the fields
        // set here.
        getBaseinfo();
        findView();
    }

    private void getBaseinfo() {

        SharedPreferences sp = getSharedPreferences("ajia_sp", Context.MODE_PRIVATE);
        Intent intent = getIntent();
        // The key is matched exactly as spelled here, so the sending screen must use the same
        // spelling.
        pay_result = intent.getBooleanExtra("payReuslt", false);
        isOpenActivity=getIntent().getBooleanExtra("isOpenActivity",false);
        type=intent.getStringExtra("type");
        if (pay_result) {
            payTypeName = intent.getStringExtra("payTypeName");
            payType = intent.getStringExtra("payType");
            order_id = intent.getStringExtra("orderId");
            vipType = intent.getStringExtra("vip_type");
            payTime = intent.getStringExtra("time");
            name = sp.getString("studentName", "");
            // Joined with single spaces, so an empty part leaves a double space; school "A", grade
            // "" and class "3" give "A  3".
            stu_info = sp.getString("schoolName", "") + " " + sp.getString("gradeName", "") + " " + sp.getString("className", "");
            // Runs only on success, inside onCreate and before the views are bound.
            goActivity();
        }

    }

    public void goActivity(){

        // Posted before the VIP check, so listeners get it for every successful payment, whatever
        // its type.
        PayEvent.postNoData(PayEvent.Message.PAY_FINISG);

        // All three must hold: payType equals "VIP" exactly (case-sensitive), the payment
        // succeeded, and the caller set isOpenActivity.
        if ("VIP".equals(payType)&&pay_result&&isOpenActivity){
            IntentUtil.startActivity(MainBannerActivity.class, new Intent().putExtra("link", "https://wechat.app.example/app-middle-resources/wechat/other/zwModule.html#/bookactive"));
        }
    }

    private void findView() {

        tv_vip_experience = ((TextView) findViewById(R.id.tv_vip_experience));
        tv_ordernumber = ((TextView) findViewById(R.id.tv_ordernumber));
        tv_tra_mode = ((TextView) findViewById(R.id.tv_tra_mode));
        tv_ptime = ((TextView) findViewById(R.id.tv_ptime));
        tv_name = ((TextView) findViewById(R.id.tv_name));
        tv_customer_info = ((TextView) findViewById(R.id.tv_customer_info));
        tv_pay_result = ((TextView) findViewById(R.id.tv_pay_result));
        img_pay_result = ((ImageView) findViewById(R.id.img_pay_result));
        icon_pay_result = (ImageView) findViewById(R.id.icon_pay_result);
        rl_pay_result = (FrameLayout) findViewById(R.id.rl_pay_result);
        rl_kefu = (RelativeLayout) findViewById(R.id.rl_kefu);
        ll_pay_success = (LinearLayout) findViewById(R.id.ll_pay_success);
        tv_viptype = (TextView) findViewById(R.id.tv_viptype);
        findViewById(R.id.imbtn_back).setOnClickListener(this);

        // The success branch shows the detail block and hides the customer-service row; the
        // failure branch reverses both.
        if (pay_result) {
            tv_tra_mode.setText(payTypeName);
            tv_ordernumber.setText(order_id);
            tv_name.setText(name);
            tv_customer_info.setText(stu_info);
            tv_viptype.setText(vipType);
            icon_pay_result.setBackground(getResources().getDrawable(R.mipmap.icon_pay_success));
            img_pay_result.setBackground(getResources().getDrawable(R.mipmap.pay_success_img));
            tv_pay_result.setText("支付成功");
            rl_kefu.setVisibility(View.GONE);
            ll_pay_success.setVisibility(View.VISIBLE);
            tv_vip_experience.setText("去体验会员特权");
            tv_vip_experience.setBackgroundColor(getResources().getColor(R.color.blue));

            tv_ptime.setText(payTime);

        } else {
            rl_kefu.setVisibility(View.VISIBLE);
            ll_pay_success.setVisibility(View.GONE);
            tv_pay_result.setText("支付失败");
            tv_vip_experience.setText("重新支付");
            tv_vip_experience.setBackgroundColor(getResources().getColor(R.color.main_red));
            icon_pay_result.setBackground(getResources().getDrawable(R.mipmap.icon_pay_failure));
            img_pay_result.setBackground(getResources().getDrawable(R.mipmap.pay_failure_img));

        }

        // Attached after the branch so both layouts get the same listeners.
        rl_kefu.setOnClickListener(this);
        tv_vip_experience.setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The same button carries both the experience label and the retry label, and in either
            // state it only finishes the activity.
            case R.id.tv_vip_experience:
               finish();
                break;
            case R.id.imbtn_back:
                finish();
                break;

        }
    }



}
