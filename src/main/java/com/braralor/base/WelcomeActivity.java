/*
 * Runs the launch screen. When the stored first-use flag is set, it shows a privacy consent
 * dialog. Agreeing starts the third-party SDKs and opens MainActivity, and declining just closes
 * this screen. Otherwise it starts a countdown, loads an advertisement image and wires a skip
 * label. The countdown ending, a tap on skip or a tap on a linked ad all lead into timeFinished,
 * which the isFinished flag lets navigate once. Push extras on the launch intent and on any later
 * intent are passed to PlayloadDelegate.
 */
package com.braralor.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mob.MobSDK;
import com.ninetripods.sydialoglib.IDialog;
import com.ninetripods.sydialoglib.SYDialog;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.braralor.Interface.GetCallBack;
import com.braralor.R;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.http.URL;
import com.braralor.model.Advertisment;
import com.braralor.model.ErrorInfo;
import com.braralor.mvp.XActivity;
import com.braralor.parser.ResponseParser;
import com.braralor.ui.main.MainActivity;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.PlayloadDelegate;

public class WelcomeActivity extends XActivity{

    /**
     * Only written in initData, where it mirrors the stored first-use flag.
     */
    private boolean isFirstUse = true; // 判断是否是第一次使用
    /**
     * Nothing is posted to this handler here; onDestroy clears it together with timeHandler.
     */
    private Handler mHandler = new Handler();
    /**
     * Set once timeFinished has navigated. Later calls return early, so MainActivity is not opened
     * twice, for example by a skip tap after the countdown or by the countdown ending after an ad
     * tap.
     */
    private boolean isFinished = false ; // 用来判断广告页面点击跳转之后又强制自动跳转
    /**
     * Read from the "isLogin" preference, false when the key is absent.
     */
    private boolean isLogin ; // 用来判断是否已经登录,如用户登录直接跳转到主界面
    private SharedPreferences sharedPreferences ; // 用来判断是否是第一次使用
    /**
     * Read from the "student" preference key, empty when absent; nothing else here reads it.
     */
    private String userType ; // 用来判断 用户是哪一种身份

    private ImageView ad_img;
    /**
     * Skip label; it is assigned in initView, which runs only on the path that is not first use.
     */
    private TextView tv_counting;
    //广告图是否可点击跳转
    boolean isclick = false ;
    //倒计时剩余秒数
    private int time = 3;
    /**
     * Created on the main thread along with the activity, so its messages and the re-posted
     * countdown runnable run there. What -1 ends the countdown and navigates; what 3000 redraws
     * the label with the remaining seconds.
     */
    private Handler timeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    timeFinished();
                    break ;
                case 3000:
                    tv_counting.setText(time + "S 跳过");
                    break ;
            }
        }
    };

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // All state comes from the private "ajia_sp" preferences; first use counts as true when
        // its key is missing.
        sharedPreferences = getSharedPreferences("ajia_sp",MODE_PRIVATE);
        isLogin = sharedPreferences.getBoolean("isLogin",false);
        userType = sharedPreferences.getString("student","");
        if (sharedPreferences.getBoolean("isFirstuse",true)) {
            showPrivacyDialog();
            isFirstUse = true ;
        }else {
            // The counter starts before initView assigns tv_counting. Its first label message is
            // handled on the main thread only after initData returns, so the view is set by then.
            startCounter();
            getImageUrl();
            initView();
            isFirstUse = false ;
        }
        //处理推送
        dealPushResponse(getIntent());
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the next line handles the fresh push
        // extras rather than the launch ones.
        setIntent(intent);
        dealPushResponse(getIntent());
    }

    private void dealPushResponse(Intent intent){
        if(intent != null) {
            // Extras may be null when the intent carries none; they are passed on as they are.
            new PlayloadDelegate().playload(this, intent.getExtras());
        }
    }

    /**
     * 初始化广告图和跳过按钮
     */
    private void initView() {
        ad_img = (ImageView) findViewById(R.id.ad_img);
        tv_counting = (TextView) findViewById(R.id.tv_counting);
        // Tapping skip ends the countdown early through the same timeFinished path the counter
        // uses.
        tv_counting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeFinished();
            }
        });
    }

    /**
     * 获取广告图
     */
    private void getImageUrl() {
        URL mUrl = URL.getInstance();
        String url = mUrl.advUrl;
        ResponseParser<Advertisment> parser = new ResponseParser<Advertisment>() {
        };

        // Fetches the ad from URL's advUrl. On success fillbg draws the parsed Advertisment; on
        // failure the image is left alone and the countdown still navigates when it ends.
        getRequest(url, parser, new GetCallBack() {
            @Override
            public void succeed(Object obj) {
                Advertisment advertisment= (Advertisment) obj;
                fillbg(advertisment);
            }

            @Override
            public void fail(ErrorInfo error) {

            }
        },false);
    }

    /**
     * 显示广告图
     * @param advertisment
     */
    public void fillbg(final Advertisment advertisment){
        // The welcome_bg placeholder shows until the remote image loads. The image is requested at
        // a fixed 2208×1242 size, and the full source is kept in Glide's disk cache.
        Glide.with(this).load(advertisment.getImg())
                .placeholder(R.mipmap.welcome_bg).override(2208, 1242) //解决加载大图OOM
                .diskCacheStrategy(DiskCacheStrategy.SOURCE) //只缓存原本的全分辨率图像
                .into(ad_img);
        final String link = advertisment.getLink() ;
        final String title = advertisment.getTitle() ;
        // Without a link the ad is only displayed: no click listener is set and isclick stays
        // false.
        if(CheckUtils.isEmpty(link)){
              return;
        }
        isclick = true ;
        ad_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isclick drops to false on the first tap, so repeated taps cannot open the banner
                // page twice.
                if (isclick) {
                    // performClick runs the skip listener, so timeFinished opens MainActivity and
                    // finishes this screen before the banner page is started on top.
                    tv_counting.performClick();
                    isclick = false ;
                    // Starting from the application context requires FLAG_ACTIVITY_NEW_TASK; the
                    // banner page receives the ad's title and link as extras.
                    Intent intent = new Intent(BaseApplication.getContext(), MainBannerActivity.class);
                    intent.putExtra("title", title).putExtra("link", link);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getContext().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing both handlers drops the pending countdown runnable and its messages, so
        // timeFinished cannot fire after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        timeHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Counts down from time = 3. The first run happens on a new thread, and each later run is
     * re-posted to timeHandler one second apart. Trace: the labels show 2, 1 and 0, then the
     * fourth run makes time -1 and sends the finish message, about three seconds after start.
     */
    public void startCounter() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                time--;
                if (time < 0) {
                    timeHandler.sendEmptyMessage(-1);
                } else {
                    timeHandler.sendEmptyMessage(3000);
                    timeHandler.postDelayed(this, 1000L);
                }
            }
        }).start();
    }

    public void timeFinished() {
        if (isFinished) {
            return;
        }
        // Both branches open MainActivity with the fade transition and close this screen, so the
        // login flag does not change the destination.
        if (!isLogin){
            IntentUtil.startActivity(mContext, MainActivity.class);
            overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
            finish();
        } else{
            IntentUtil.startActivity(mContext, MainActivity.class);
            overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
            finish();
        }
        isFinished = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initListener() {

    }

    /**
     * 隐私政策提示弹窗
     */
    private void showPrivacyDialog() {
        // Back and outside taps cannot dismiss it, so the user has to pick agree or disagree.
        new SYDialog.Builder(WelcomeActivity.this)
                .setTitle("隐私政策提示")
                .setDialogView(R.layout.lib_ui_layout_dialog_default)
                .setAnimStyle(-1)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setContent(getString(R.string.privacy_tips))
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        TextView dialog_content = view.findViewById(R.id.dialog_content);
                        // The displayed text is rebuilt from privacy_tips as a spannable, which
                        // replaces the plain content set above.
                        SpannableStringBuilder spannableString = new SpannableStringBuilder(getString(R.string.privacy_tips));

                        // Character ranges [31,41), [41,51) and [51,60) of privacy_tips become
                        // links with codes 1, 2 and 3. These are fixed offsets, so any edit to the
                        // string resource must move them to keep each link on the right words.
                        spannableString.setSpan(new TextPrivacyClick(1), 31, 41, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new TextPrivacyClick(2), 41, 51, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new TextPrivacyClick(3), 51, 60, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        // ClickableSpan clicks only fire when LinkMovementMethod is set; the
                        // transparent highlight hides the tap background.
                        dialog_content.setMovementMethod(LinkMovementMethod.getInstance());  //设置超链接可以点击
                        dialog_content.setHighlightColor(getResources().getColor(R.color.transparent));//设置点击后背景颜色
                        dialog_content.setText(spannableString);//给TextView设置spanString
                    }
                })
                .setPositiveButton("同意", new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog dialog) {
                        dialog.dismiss();

                        // SDK setup and consent reporting happen only after agreement.
                        // MainActivity then opens directly, skipping the ad and countdown for this
                        // launch.
                        BaseApplication.getInstance().initMeiqiaSDK();
                        UMConfigure.submitPolicyGrantResult(WelcomeActivity.this, true);
                        UMConfigure.init(WelcomeActivity.this, UMConfigure.DEVICE_TYPE_PHONE, null);
                        StatService.setAuthorizedState(WelcomeActivity.this, true);
                        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
                        MobSDK.submitPolicyGrantResult(true);
                        BaseApplication.getInstance().initPush();

                        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                        finish();
                    }
                })
                .setNegativeButton("不同意", new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog dialog) {
                        dialog.dismiss();
                        // Declining finishes the screen without starting any SDK or the main
                        // screen.
                        finish();
                    }
                }).show();
    }

    /**
     * Clickable link in the consent text; the code given at construction picks which agreement
     * page opens in MainBannerActivity.
     */
    private class TextPrivacyClick extends ClickableSpan {

        /**
         * Code 1, 2 or 3; any other value opens the page with an empty link and title.
         */
        private int isPrivacy ;

        public TextPrivacyClick(int isPrivacy) {
            this.isPrivacy = isPrivacy ;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Links are drawn in main_red without an underline.
            ds.setColor(getResources().getColor(R.color.main_red));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            String link = "" ;
            String title = "" ;
            // 1 opens the privacy agreement, 2 the user agreement and 3 the third-party service
            // list.
            if (isPrivacy == 1) {
                URL.getInstance();
                link = "https://www.app.example/app-middle-resources/html/agreement.html";
                title = "隐私协议" ;
            } else if (isPrivacy == 2) {
                URL.getInstance();
                link = "https://www.app.example/app-middle-resources/html/app-agreement.html";
                title = "用户协议" ;
            } else if (isPrivacy == 3) {
                URL.getInstance();
                link = "https://www.app.example/app-middle-resources/html/app-parent-sdk-agreement.html";
                title = "第三方服务列表" ;
            }
            Intent intent = new Intent(WelcomeActivity.this, MainBannerActivity.class);
            intent.putExtra("link",link);
            intent.putExtra("title",title);
            startActivity(intent);
        }
    }

}
