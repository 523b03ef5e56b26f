/*
 * Shows the About page with the app version, a store rating link, a customer service dial button
 * and links to agreement pages. Views and click handlers are bound in onCreate, and initData
 * writes the version text into the bound version field. Every click goes to onViewClicked, which
 * switches on the view id. It then finishes the activity, opens the market listing, dials, or
 * opens MainBannerActivity with title and link extras. No presenter is used.
 */
package com.braralor.ui.use.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.braralor.R;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.mvp.XActivity;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.Utils;

public class AboutActivity extends XActivity {


    RelativeLayout aboutTop;
    LinearLayout activityAbout;
    LinearLayout callCenterLayout;
    ImageView imageView;
    RelativeLayout imbtnBack;
    TextView tvMark;
    TextView version;

    public static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    /**
     * ACTION_DIAL opens the dialer with the phone_number string resource already filled in rather
     * than placing the call. The user still confirms the call there.
     */
    public void callPhone() {
        Intent intent = new Intent();
        String phoneNumber = getString(R.string.phone_number);
        intent.setAction(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through AboutActivity$$ViewBinder. The fields stay null until this
        // runs, so any code that reads them must run afterwards.
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imbtn_back:
                finish();
                break;
            case R.id.tv_mark:
                try {
                    // The market: scheme with this app's package name targets an installed app
                    // store. If nothing can handle it, startActivity throws, and the catch below
                    // shows a toast instead of crashing.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName()));
                    // Opens the store listing in its own task, apart from this app's back stack.
                    intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            case R.id.tv_use_privacy:
                //用户协议
                IntentUtil.startActivity(this, MainBannerActivity.class, new Intent()
                                .putExtra("title", "用户协议")
                        .putExtra("link", "https://web.example/app-middle-resources/html/app-agreement.html"));
                break;
            case R.id.tv_privacy:
                //隐私协议
                IntentUtil.startActivity(this, MainBannerActivity.class, new Intent()
                        .putExtra("title", "隐私协议")
                        .putExtra("link", "https://web.example/app-middle-resources/html/agreement.html"));
                break;
            case R.id.call_center_layout:
                callPhone();
                break;
            case R.id.three_service://此处点击时跳转在新开的MainBannerActivity中展示
                IntentUtil.startActivity(this, MainBannerActivity.class, new Intent()
                        .putExtra("title", "第三方服务列表")
                        .putExtra("link", "https://web.example/app-middle-resources/html/app-parent-sdk-agreement.html"));
                break;
            default:
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // If getApkVersion returns 2.1.0, the label reads "Android 2.1.0" followed by the suffix
        // character.
        version.setText("Android " + Utils.getApkVersion(this)+"版");
    }

    @Override
    public void initListener() {

    }

    /**
     * This screen uses no presenter, so none is created.
     */
    @Override
    public Object newP() {
        return null;
    }

}
