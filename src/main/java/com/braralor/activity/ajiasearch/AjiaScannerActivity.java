/*
 * Runs a camera scanning screen for QR codes and barcodes on a ScannerView, which this activity
 * styles and registers itself with as the completion listener. Lifecycle calls are forwarded to
 * the view so the preview pauses and resumes with the screen. Photo recognition first checks a
 * storage permission, then opens a picture picker, and the chosen file path from its result goes
 * to QRDecode. The flash button flips a local flag that mirrors the torch state, and the two tabs
 * only swap indicator colours.
 */
package com.braralor.activity.ajiasearch;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.Result;
import com.umeng.analytics.MobclickAgent;
import com.braralor.R;
import com.braralor.activity.ajiasearch.zxingscanner.DeCodeActivity;
import com.braralor.activity.ajiasearch.zxingscanner.ScannerView;
import com.braralor.activity.ajiasearch.zxingscanner.decode.QRDecode;
import com.braralor.activity.ajiasearch.zxingscanner.picture.PickPictureTotalActivity;
import com.braralor.base.BaseApplication;
import com.braralor.utils.LogUtil;

/**
 * 扫一扫
 */
public class AjiaScannerActivity extends DeCodeActivity implements View.OnClickListener {
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult;
     * any int works as long as both sides use this constant.
     */
    public static final int APPLY_READ_EXTERNAL_STORAGE = 0x111;

    private LinearLayout ll_erweima;
    private LinearLayout ll_tiaoxinma;
    private View indicator_view1;
    private View indicator_view2;
    private TextView photo_recognize;
    private ImageView btn_light;
    private ScannerView scanner_view;
    private Camera camera = null;
    private Camera.Parameters parameters = null;
    /**
     * Last decoded result; while non-null the back key restarts the preview instead of going back.
     * It is cleared on resume and after each restart.
     */
    private Result mLastResult;
    /**
     * Torch state kept locally, since the button picks the next state from this flag rather than
     * asking the camera; it starts false, matching the unlit icon.
     */
    private boolean isLightOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ajia_scanner);
        MobclickAgent.onEvent(this,"saoyisao");
        // Views must be looked up here, before onResume runs, because onResume dereferences
        // scanner_view.
        findView();

    }

    private void findView() {
        ll_erweima = (LinearLayout) findViewById(R.id.ll_erweima);
        ll_tiaoxinma = (LinearLayout) findViewById(R.id.ll_tiaoxinma);
        indicator_view1 = findViewById(R.id.indicator_view1);
        indicator_view2 = findViewById(R.id.indicator_view2);
        photo_recognize = (TextView) findViewById(R.id.photo_recognize);
        btn_light = (ImageView) findViewById(R.id.btn_light);
        scanner_view = (ScannerView) findViewById(R.id.scanner_view);
        scanner_view.setOnScannerCompletionListener(this);
        scanner_view.setMediaResId(R.raw.beep);
        scanner_view.setDrawText("将二维码/条形码放入框内，即可自动扫描",true);
        scanner_view.setDrawTextColor(Color.WHITE);
        /*激光线图片*/
        scanner_view.setLaserLineResId(R.mipmap.scanner_line);
        /*扫描框颜色*/
        scanner_view.setLaserColor(getResources().getColor(R.color.mywhitecolor));
        scanner_view.setLaserFrameBoundColor(getResources().getColor(R.color.mywhitecolor));
        /*扫描框宽高*/
        scanner_view.setLaserFrameSize(200, 200);
        scanner_view.setLaserFrameCornerLength(25);
        scanner_view.setLaserLineHeight(2);

        findViewById(R.id.imbtn_back).setOnClickListener(this);
        ll_erweima.setOnClickListener(this);
        ll_tiaoxinma.setOnClickListener(this);
        photo_recognize.setOnClickListener(this);
        btn_light.setOnClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == APPLY_READ_EXTERNAL_STORAGE) {
            // An empty grantResults array means the request was interrupted, and it is treated
            // like a denial, so the user sees the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PickPictureTotalActivity.gotoActivity(this);
            } else {
                Toast.makeText(this, "请给予权限", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imbtn_back://返回
                BaseApplication.getInstance().finishActivity();
                break;
            // Tab taps only move the highlight between the two indicator views; no scanner setting
            // is changed here.
            case R.id.ll_erweima://二维码
                indicator_view1.setBackgroundColor(getResources().getColor(R.color.indicator_color));
                indicator_view2.setBackgroundColor(getResources().getColor(R.color.transparent));
                break;
            case R.id.ll_tiaoxinma://条形码
                indicator_view2.setBackgroundColor(getResources().getColor(R.color.indicator_color));
                indicator_view1.setBackgroundColor(getResources().getColor(R.color.transparent));
                break;
            case R.id.photo_recognize://识别照片
                recognizePhotos();
                break;
            case R.id.btn_light://闪光灯
                // On a device without a flash feature, checkFlashlight shows a toast and the flag
                // and icon stay as they were.
                if(checkFlashlight()){
                    // Example: with isLightOpen false, the first tap turns the torch on and shows
                    // the lit icon, and the second tap turns it off. The flag and icon always
                    // change together, so they stay in step.
                    if(isLightOpen){
                        scanner_view.toggleLight(false);
                        btn_light.setBackground(getResources().getDrawable(R.mipmap.unlighted));
                        isLightOpen = false;
                    }else {
                        scanner_view.toggleLight(true);
                        btn_light.setBackground(getResources().getDrawable(R.mipmap.lighted));
                        isLightOpen = true;
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        // The view resumes before super.onResume, and any stale result is cleared so a fresh scan
        // starts.
        scanner_view.onResume();
        resetStatusView();
        super.onResume();
    }

    /**
     * 清除上次的扫描结果
     */
    private void resetStatusView() {
        mLastResult = null;
    }

    @Override
    protected void onPause() {
        scanner_view.onPause();
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with a stored result consumes the key and restarts the preview at once with a delay
        // of 0. With no result, the key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && mLastResult != null) {
            restartPreviewAfterDelay(0L);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void recognizePhotos() {
        // Checks write-external-storage, the same permission requested below. If it is already
        // granted the picker opens directly; otherwise it opens from onRequestPermissionsResult
        // once the user agrees.
        int hasReadPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasReadPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, APPLY_READ_EXTERNAL_STORAGE);
        } else {
            PickPictureTotalActivity.gotoActivity(this);
        }
    }

    /**
     * 延迟后重新开始预览
     *
     * @param delayMS 延迟毫秒数
     */
    private void restartPreviewAfterDelay(long delayMS) {
        // Restarts the preview first and then drops the stored result, so the back key returns to
        // its superclass behaviour.
        scanner_view.restartPreviewAfterDelay(delayMS);
        resetStatusView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker changes nothing.
        if (resultCode == RESULT_CANCELED) {
        } else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 102 is the only one handled. Its Intent must carry the chosen file
                // path under "picture_path", which QRDecode decodes, with this activity as the
                // second argument.
                case 102:
                    String picturePath = data.getStringExtra("picture_path");
                    LogUtil.e("scanner data:"+data.toString());
                    QRDecode.decodeQR(picturePath, this);
                    break;
            }
        }
    }


    boolean checkFlashlight(){
        // Checks only the device's flash hardware feature, not whether the camera is open. When
        // the feature is absent it returns false after a long toast.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            Toast.makeText(this, "当前设备没有闪光灯", Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }
}
