/*
 * Shows a membership purchase screen and fills it with the user's membership state fetched from
 * the server. onCreate binds the views, reads whether the screen was opened from the personal
 * centre, may send the membership request, then sets the initial layout and the scroll listener.
 * The reply arrives through a static Handler that holds the activity weakly, is parsed with Gson
 * and passed to useinfoDueTime, which picks images and texts by status and stores an isVip flag in
 * shared preferences. A payment-finished event from the event bus closes the purchase dialog and
 * sends the same request again to refresh the page. Clicks on eight views go to one handler that
 * opens other screens, closes this one or shows the purchase dialog.
 */
package com.braralor.activity.vip;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.braralor.R;
import com.braralor.activity.buybook.MyBuyedActivity;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.base.BaseActivity;
import com.braralor.base.BaseApplication;
import com.braralor.dialog.DialogTool;
import com.braralor.dialog.GoodDialogFragment;
import com.braralor.eventbus.PayEvent;
import com.braralor.http.HttpUrl;
import com.braralor.http.ParamsUtil;
import com.braralor.model.jsonbean.ListParentProductBean;
import com.braralor.model.vipDueTimeBean;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.DisplayUtil;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.UtilSendRequest;
import com.braralor.widget.MyScrollView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Extends BaseActivity, whose init and initListener hooks this class overrides and calls
 * explicitly from onCreate.
 */
public class GoodSubconBuyActivity extends BaseActivity {


    @Bind(R.id.image_helmet)
    ImageView imageHelmet;
    @Bind(R.id.image_head_portrait)
    ImageView imageHeadPortrait;
    @Bind(R.id.tv_students_name)
    TextView tvStudentsName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_end_date)
    TextView tvEndDate;
    @Bind(R.id.personal_info_layout1)
    RelativeLayout personalInfoLayout1;
    @Bind(R.id.name_layout)
    RelativeLayout nameLayout;
    @Bind(R.id.personal_info_layout2)
    RelativeLayout personalInfoLayout2;
    @Bind(R.id.iamge_privilege1)
    ImageView iamgePrivilege1;
    @Bind(R.id.iamge_privilege2)
    ImageView iamgePrivilege2;
    @Bind(R.id.iamge_privilege3)
    ImageView iamgePrivilege3;
    @Bind(R.id.tv_look_more_privilege)
    TextView tvLookMorePrivilege;
    @Bind(R.id.tv_help_center)
    TextView tvHelpCenter;
    @Bind(R.id.scroll_view)
    MyScrollView scrollView;
    @Bind(R.id.image_back)
    ImageView imageBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.image_help_center)
    TextView imageHelpCenter;
    @Bind(R.id.tab_layout)
    RelativeLayout tabLayout;
    @Bind(R.id.fast_open_button)
    Button fastOpenButton;
    /**
     * Created in onCreate and read only by RequestHandler when a reply arrives, so it is set
     * before any reply can come back.
     */
    private Gson mGSON;
    /**
     * Built during construction on the main thread, so with the default constructor it posts to
     * the main looper and replies touch views on the UI thread.
     */
    private RequestHandler requestHandler = new RequestHandler(this);
    /**
     * Kept as a field so the payment-finished event can dismiss the dialog that the open button
     * showed.
     */
    private GoodDialogFragment mGoodDialogFragment;
    private List<ListParentProductBean.ProductsBean> productsData;
    private boolean isEnabledSixty;
    private boolean isOpenActivity;
    /**
     * Starts true and is set false only for membership status 1; the value is passed to
     * PrivilegeBuyActivity when its entry is clicked.
     */
    private boolean isOpen = true;  //会员有效时置为false

    /**
     * Defaults to false when the intent carries no extra, which makes the screen behave as if
     * opened from elsewhere.
     */
    private boolean isPersonalCenterEnter; //判断是否是个人中心进入的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hanjia_web);
        ButterKnife.bind(this);

        // Must be read before getPricePlan and init, because both branch on it.
        isPersonalCenterEnter = getIntent().getBooleanExtra("isPersonalCenterEnter",false);
        mGSON = new Gson();
        // The request is only sent here; its reply is handled later through requestHandler, so
        // init still runs first on the main thread before useinfoDueTime can change the layout.
        getPricePlan();
        init();
        initListener();

    }

    @Override
    public void init() {
        super.init();

        // Personal-centre entry shows the member-info layout right away; other entries show the
        // first layout until a reply with status 1 or 2 calls setEndData.
        if (isPersonalCenterEnter){
            //如果个人中心进入的则显示开通的，否则显示未开通的
            personalInfoLayout1.setVisibility(View.GONE);
            personalInfoLayout2.setVisibility(View.VISIBLE);
        }else {
            personalInfoLayout1.setVisibility(View.VISIBLE);
            personalInfoLayout2.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        scrollView.setScrollViewListener(new MyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The threshold is 190dp converted to pixels for the current screen and is
                // recomputed on every scroll event.
                int distanceY = DisplayUtil.dip2px(GoodSubconBuyActivity.this,190);
                LogUtil.e("scrollY="+y+"distanceY="+distanceY);
                // Past the threshold the title bar gets a white background with dark text and a
                // dark back icon; at or above it, the bar returns to transparent with white text
                // and the light back icon. Both branches set all four views, so the bar never
                // keeps a mix of the two styles.
                if (y>distanceY) {
                    tabLayout.setBackgroundColor(ContextCompat.getColor(GoodSubconBuyActivity.this,R.color.ffffff));
                    tvTitle.setTextColor(ContextCompat.getColor(GoodSubconBuyActivity.this,R.color.gray_font_color_0));
                    imageHelpCenter.setTextColor(ContextCompat.getColor(GoodSubconBuyActivity.this,R.color.gray_font_color_0));
                    imageBack.setImageResource(R.drawable.image_back_black);
                }else {
                    imageHelpCenter.setTextColor(ContextCompat.getColor(GoodSubconBuyActivity.this,R.color.ffffff));
                    imageBack.setImageResource(R.drawable.good_subcon_buy_back);
                    tabLayout.setBackgroundColor(ContextCompat.getColor(GoodSubconBuyActivity.this,R.color.transparent));
                    tvTitle.setTextColor(ContextCompat.getColor(GoodSubconBuyActivity.this,R.color.ffffff));
                }
            }
        });
    }

    /**
     *方法描述：处理vipDueTimeBean，显示时间和用户名
     */
    public void useinfoDueTime(vipDueTimeBean mvipDueTimeBean) {
        // Uses the application context's preferences file "ajia_sp", the same file getPricePlan
        // reads through the activity, so the isVip flag written here is visible to both.
        SharedPreferences ajiaSharedPreferences = BaseApplication.getInstance().getSharedPreferences("ajia_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = ajiaSharedPreferences.edit();
        String studentName = ajiaSharedPreferences.getString("studentName", "");
        String phone = ajiaSharedPreferences.getString("phone", "");
        tvStudentsName.setText(studentName);

        //判断显示哪一个布局
        switch (mvipDueTimeBean.getStatus()) {
            case 0:
                //未开通
                edit.putBoolean("isVip",false);
                imageHeadPortrait.setImageResource(R.drawable.good_subcon_normer_head);
                personalInfoLayout2.setBackgroundResource(R.drawable.good_subcon_buy_package_glay);
                tvEndDate.setText("当前未开通佳分宝套餐");
                break;
            case 1:
                //已开通且未过期
                setEndData();
                imageHeadPortrait.setImageResource(R.drawable.good_subcon_press_head);
                personalInfoLayout2.setBackgroundResource(R.drawable.good_subcon_buy_yellow);
                String endTime = mvipDueTimeBean.getEndTime();
                if (!CheckUtils.isEmpty(endTime)) {
                    // Keeps the first ten characters of the end time, so endTime must be at least
                    // ten characters long or substring throws.
                    tvEndDate.setText("您的佳分宝套餐将于 " + endTime.substring(0, 10) + "到期");
                }
                // Only an active membership clears isOpen and relabels the button; an expired one
                // relabels the button but leaves isOpen true.
                isOpen = false;
                fastOpenButton.setText("立即续费");
                edit.putBoolean("isVip",true);
                break;
            case 2:
                setEndData();
                //已过期
                edit.putBoolean("isVip",false);
                imageHeadPortrait.setImageResource(R.drawable.good_subcon_press_head);
                personalInfoLayout2.setBackgroundResource(R.drawable.good_subcon_buy_yellow);
                // The absolute value makes the day count positive whatever sign the server uses,
                // so -5 and 5 both show as 5 days.
                int expireDay1 = Math.abs(mvipDueTimeBean.getExpireDay());
                tvEndDate.setText("您的佳分宝套餐已过期" + (expireDay1) + "天");
                fastOpenButton.setText("立即续费");
                break;
        }
        // Committed once after the switch so the single isVip value chosen by the branch is
        // written asynchronously.
        edit.apply();
        if (!CheckUtils.isEmpty(phone)) {
            // Keeps the first three characters and everything from index 7, replacing four
            // characters with stars: "12345678901" becomes "123****8901". The stored phone needs
            // at least seven characters, or substring throws.
            phone = phone.substring(0, 3)+"****"+phone.substring(7,phone.length());
            tvPhone.setText(phone);
        }
    }

    /**
     *方法描述：非个人中心进入时切换为显示会员信息布局
     */
    private void setEndData() {
        // When the screen was opened from the personal centre, init has already shown the
        // member-info layout, so nothing changes; otherwise a status 1 or 2 reply swaps the
        // layouts here.
        if (!isPersonalCenterEnter){
            personalInfoLayout1.setVisibility(View.GONE);
            personalInfoLayout2.setVisibility(View.VISIBLE);
        }
    }


    public void getPricePlan() {
        //查询是否有学生
        SharedPreferences ajiaSharedPreferences = getSharedPreferences("ajia_sp",MODE_PRIVATE);
        boolean hasAdded = ajiaSharedPreferences.getBoolean("hasAddedStudent", false);
        // Sends the request only when a student has been added and the screen came from the
        // personal centre; in all other cases the page keeps its initial layout until a payment
        // event triggers a refresh.
        if (hasAdded&&isPersonalCenterEnter) {
            //请求会员信息
            Map<String, String> params = ParamsUtil.getParentUserMember();
            // The trailing 1124 is the request type; it comes back as msg.arg1 and is the only
            // type RequestHandler acts on.
            UtilSendRequest.sendRequest(this, 1, "https://app.edu-service.example/app-middle-server-v4/api/ParentServer/single", params, requestHandler, 1124);
        }
    }

    @Subscribe
    public void onEvent(PayEvent payEvent) {
        switch (payEvent.getMessage()) {
            // Dismisses the purchase dialog only if it exists and is still showing, then requests
            // membership data again regardless of entry point or whether a student was added.
            case PAY_FINISG://支付完成
                if (mGoodDialogFragment!=null&&mGoodDialogFragment.getDialog()!=null&&mGoodDialogFragment.getDialog().isShowing()){
                    mGoodDialogFragment.getDialog().dismiss();
                }
                //如果支付成功了就需要刷新页面
                Map<String, String> params1 = ParamsUtil.getParentUserMember();
                // Uses the same endpoint, parameters and request type 1124 as getPricePlan, so the
                // reply goes through the same useinfoDueTime path.
                UtilSendRequest.sendRequest(this, 1, "https://app.edu-service.example/app-middle-server-v4/api/ParentServer/single", params1, requestHandler, 1124,"false");
                break;
        }
    }


    /**
     * Static with a weak reference so queued replies do not keep a closed activity in memory.
     */
    public static class RequestHandler extends Handler {
        private WeakReference<GoodSubconBuyActivity> atyInstance;

        public RequestHandler(GoodSubconBuyActivity mPersonalCenter) {
            atyInstance = new WeakReference<>(mPersonalCenter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GoodSubconBuyActivity mPersonalCenter = atyInstance.get();
            // Replies that arrive after the activity is collected or finishing are dropped without
            // touching views.
            if (mPersonalCenter != null && !mPersonalCenter.isFinishing()) {
                int type = msg.arg1;
                // A reply with no payload is ignored before toString could be called on null.
                if (msg.obj==null){
                    return;
                }
                String json = msg.obj.toString();
                // Only what 0 with type 1124 is parsed; every other what or type falls through
                // with no effect.
                switch (msg.what) {
                    case 0:
                        switch (type) {
                            case 1124:
                                //显示时间
                                vipDueTimeBean mvipDueTimeBean = mPersonalCenter.mGSON.fromJson(json, vipDueTimeBean.class);
                                mPersonalCenter.useinfoDueTime(mvipDueTimeBean);

                                break;
                        }
                }
            }
        }
    }

    @OnClick({R.id.iamge_privilege1, R.id.iamge_privilege2, R.id.iamge_privilege3, R.id.tv_look_more_privilege, R.id.tv_help_center,R.id.image_back,R.id.image_help_center,R.id.fast_open_button})
    public void onViewClicked(View view) {
        // Shared by the eight views bound with click listeners; each case matches one id, so an id
        // added to the annotation without a case does nothing.
        switch (view.getId()) {
            case R.id.iamge_privilege1:
                // The three privilege images open the same screen with index 0, 1 or 2 selecting
                // which privilege it starts on.
                IntentUtil.startActivity(SeePrivilegeActivity.class,new Intent().putExtra("currentIndex",0));
                break;
            case R.id.iamge_privilege2:
                IntentUtil.startActivity(SeePrivilegeActivity.class,new Intent().putExtra("currentIndex",1));
                break;
            case R.id.iamge_privilege3:
                IntentUtil.startActivity(SeePrivilegeActivity.class,new Intent().putExtra("currentIndex",2));
                break;
            case R.id.tv_look_more_privilege:
                // Passes the current isOpen value, which is false only after a status 1 reply.
                IntentUtil.startActivity(PrivilegeBuyActivity.class,new Intent().putExtra("isOpen",isOpen));
                break;
            case R.id.tv_help_center:
                IntentUtil.startActivity(MainBannerActivity.class,new Intent().putExtra("title", "帮助中心").putExtra("link", HttpUrl.HELPCENTER).putExtra("shouldShow",false));
                break;
            case R.id.image_back:
                this.finish();
                break;
            case R.id.image_help_center:
                //跳转已购买页面
                IntentUtil.startActivity(MyBuyedActivity.class);
                break;
            case R.id.fast_open_button:
                // A new dialog is built on each click and replaces the stored reference, so
                // onEvent can only dismiss the most recently shown one.
                mGoodDialogFragment = GoodDialogFragment.newInstance(true,"");
                mGoodDialogFragment.setOnSubmitClickListener(new DialogTool.DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int viewID, Object object) {
                        switch (viewID) {
                            case R.id.close_image:
                                mGoodDialogFragment.dismiss();
                                break;

                        }
                    }
                });
                mGoodDialogFragment.show(getSupportFragmentManager(),GoodDialogFragment.class.getName());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending callback and message so no queued reply is handled after
        // destruction.
        requestHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

}
