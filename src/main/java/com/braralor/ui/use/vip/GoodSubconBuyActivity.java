/*
 * Shows the user's membership status and the entry point for buying it. initData reads the
 * isPersonalCenterEnter extra, which picks one of two info panels. getPricePlan then fetches
 * membership data, but only when the user is bound and that flag is set. The parsed vipDueTimeBean
 * goes to useinfoDueTime, which fills the name, the masked phone, the expiry text and images, and
 * stores an isVip flag in the ajia_sp preferences. A scroll listener switches the title bar
 * between a transparent style and a white one. Clicks reach onViewClicked through the view binder.
 * The open button shows a GoodDialogFragment, and a later PAY_FINISG event dismisses it and may
 * quietly re-fetch the status.
 */
package com.braralor.ui.use.vip;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.braralor.Interface.GetCallBack;
import com.braralor.R;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.base.BaseApplication;
import com.braralor.dialog.GoodDialogFragment;
import com.braralor.eventbus.PayEvent;
import com.braralor.http.ParamsUtil;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.model.vipDueTimeBean;
import com.braralor.mvp.XActivity;
import com.braralor.parser.ResponseParser;
import com.braralor.ui.home.study.MyBuyedActivity;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.DisplayUtil;
import com.braralor.utils.IntentUtil;
import com.braralor.widget.MyScrollView;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

public class GoodSubconBuyActivity extends XActivity {

    /**
     * These view fields are package-private so the view binder can assign them. They are null
     * until bind runs and again after unbind, so every method that touches them needs binding done
     * first.
     */
    TextView fastOpenButton;
    ImageView iamgePrivilege1;
    ImageView iamgePrivilege2;
    ImageView iamgePrivilege3;
    ImageView imageBack;
    ImageView imageHeadPortrait;
    ImageView imageHelmet;
    TextView imageHelpCenter;
    RelativeLayout nameLayout;
    RelativeLayout personalInfoLayout1;
    RelativeLayout personalInfoLayout2;
    MyScrollView scrollView;
    RelativeLayout tabLayout;
    TextView tvEndDate;
    TextView tvHelpCenter;
    TextView tvLookMorePrivilege;
    TextView tvPhone;
    TextView tvStudentsName;
    TextView tvTitle;
    /**
     * Holds the dialog shown most recently by the open button, so onEvent can dismiss it when
     * payment ends. It stays null until the button is first tapped.
     */
    private GoodDialogFragment mGoodDialogFragment;
    private boolean isEnabledSixty;
    private Gson mGSON;
    private boolean isOpenActivity;
    private boolean isOpen = true;
    /**
     * Set once from the intent in initData. It decides which panel starts visible, whether
     * getPricePlan sends a request at all, and whether setEndData may switch panels.
     */
    private boolean isPersonalCenterEnter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_hanjia_web;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The flag is read before getPricePlan is called because getPricePlan checks it. Reading
        // it later would skip the request on a personal-center entry.
        isPersonalCenterEnter =  getIntent().getBooleanExtra("isPersonalCenterEnter",false);
        mGSON = new Gson();
        getPricePlan();
        // Exactly one of the two panels is visible. The personal-center entry starts on the second
        // panel, and every other entry starts on the first.
        if(isPersonalCenterEnter){
            personalInfoLayout1.setVisibility(View.GONE);
            personalInfoLayout2.setVisibility(View.VISIBLE);
        }else {
            personalInfoLayout1.setVisibility(View.VISIBLE);
            personalInfoLayout2.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        //监听滑动，切换标题栏样式
        scrollView.setScrollViewListener(new MyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
                // y is the current vertical scroll offset, compared with 190dp converted to
                // pixels. Every callback sets all four views, so the style follows the position in
                // both directions: white bar with dark text and a dark back icon past the
                // threshold, transparent bar with white text and a light back icon otherwise.
                if(y > DisplayUtil.dip2px(GoodSubconBuyActivity.this,190)){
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
     * Name and phone come from the ajia_sp preferences, not from the response, and default to
     * empty. Status 0 means not opened, 1 means active and 2 means expired. Any other status
     * changes no views and writes no isVip value, yet editor.apply and the phone update still run.
     */
    public void useinfoDueTime(vipDueTimeBean vipDueTime) {
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences("ajia_sp", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String childname = sp.getString("studentName", "");
        String phone = sp.getString("phone", "");
        tvStudentsName.setText(childname);
        int status = vipDueTime.getStatus();
        String endTime;
        if (status == 0) { //未开通
            editor.putBoolean("isVip", false);
            imageHeadPortrait.setImageResource(R.drawable.good_subcon_normer_head);
            personalInfoLayout2.setBackgroundResource(R.drawable.good_subcon_buy_package_glay);
            tvEndDate.setText("当前未开通佳分宝套餐");
        } else if (status == 1) { //已开通
            // In states 1 and 2 a non-personal-center entry switches to the second panel. A
            // personal-center entry already shows it.
            setEndData();
            imageHeadPortrait.setImageResource(R.drawable.good_subcon_press_head);
            personalInfoLayout2.setBackgroundResource(R.drawable.good_subcon_buy_yellow);
             endTime = vipDueTime.getEndTime();
            // When CheckUtils reports endTime as empty, the expiry line keeps whatever text it had
            // before.
            if (!CheckUtils.isEmpty(endTime)) {
                // Only the first ten characters of endTime are shown, which keeps the date part of
                // a longer timestamp.
                tvEndDate.setText("您的佳分宝套餐将于" + " " + endTime.substring(0, 10) + "到期");
            }
            isOpen = false;
            fastOpenButton.setText("立即续费");
            editor.putBoolean("isVip", true);
        } else if (status == 2) { //已过期
            setEndData();
            editor.putBoolean("isVip", false);
            imageHeadPortrait.setImageResource(R.drawable.good_subcon_press_head);
            personalInfoLayout2.setBackgroundResource(R.drawable.good_subcon_buy_yellow);
            int expireDay = vipDueTime.getExpireDay();
            // The absolute value makes the day count display as positive; for example, an
            // expireDay of -5 shows as 5 days.
            expireDay = Math.abs(expireDay);
            tvEndDate.setText("您的佳分宝套餐已过期" + expireDay + "天");
            fastOpenButton.setText("立即续费");
        }
        // A single apply after the branches saves the isVip value chosen above. apply writes to
        // disk asynchronously, so this call does not block the UI thread.
        editor.apply();
        if (CheckUtils.isEmpty(phone))
            return;

        // Keeps characters 0 to 2 and everything from index 7 onward, replacing the four in
        // between with asterisks; for example, 12345678901 becomes 123****8901.
        tvPhone.setText(phone.substring(0, 3) + "" + "****" + phone.substring(7, phone.length()));
    }



    /**
     * Used only by useinfoDueTime for the opened and expired states. It leaves the panels alone
     * for a personal-center entry, whose panel choice initData already made.
     */
    private void setEndData() {
        if(isPersonalCenterEnter){
            return;
        }else {
            personalInfoLayout1.setVisibility(View.GONE);
            personalInfoLayout2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns early when CheckUtils.isBinding is false. Even when bound, only a personal-center
     * entry sends a request, so any other entry keeps the first panel and never calls
     * useinfoDueTime from here.
     */
    public void getPricePlan() {
        if (!CheckUtils.isBinding()) //未绑定
            return;

        if(isPersonalCenterEnter){
            getParentUserMember(true);
        }

    }

    private void getParentUserMember(boolean show) {
        // The result is parsed as a vipDueTimeBean and handed to useinfoDueTime on success. show
        // is passed straight to postRequest; the first load passes true and the refresh after
        // payment passes false.
        postRequest(URL.getInstance().parentServer, ParamsUtil.getParentUserMembers(), new ResponseParser<>(vipDueTimeBean.class),new GetCallBack(){
            @Override
            public void succeed(Object vipDueTime) {
                useinfoDueTime((vipDueTimeBean) vipDueTime);
            }

            @Override
            public void fail(ErrorInfo errorInfo) {

            }
        }, show);
    }


    @Subscribe
    public void onEvent(PayEvent event) {
        switch (event.getMessage()) {
            case PAY_FINISG:
                String enterMode = (String) ((HashMap) event.getData()).get("enterMode");
                // Both checks are needed because the dialog is never created if the open button
                // was not tapped, and its Dialog may not exist.
                if (mGoodDialogFragment != null && mGoodDialogFragment.getDialog() != null) {
                    mGoodDialogFragment.getDialog().dismiss();
                }
                // Only the oneYear and sixMonth modes re-fetch the status, with show set to false.
                // Any other mode, including a null one, just dismisses the dialog.
                if("oneYear".equals(enterMode)||"sixMonth".equals(enterMode)){
                    getParentUserMember(/*show*/false);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Called by the view binder's listeners for eight ids. Any id not listed here is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_look_more_privilege: //查看更多特权
                    IntentUtil.startActivity(mContext, MainBannerActivity.class,new Intent().putExtra("link","https://app.vendor.example/app-middle-resources/appH5/bind.html#/Report/000").putExtra("goLastBack",true));
                break;
            case R.id.fast_open_button: //立即开通
                // The field is reassigned on every tap so that onEvent dismisses the dialog shown
                // last.
                mGoodDialogFragment = GoodDialogFragment.createBuilder(getSupportFragmentManager())
                        .isCancelable(true)
                        .isShowPrivilege(false)
                        .show();
                break;
            case R.id.iamge_privilege1:
                // The three privilege images open the same screen, with currentIndex set to 0, 1
                // or 2 according to which image was tapped.
                IntentUtil.startActivity(mContext, SeePrivilegeActivity.class, new Intent().putExtra("currentIndex", 0));

                break;
            case R.id.iamge_privilege2:
                IntentUtil.startActivity(mContext, SeePrivilegeActivity.class, new Intent().putExtra("currentIndex", 1));
                break;
            case R.id.iamge_privilege3:
                IntentUtil.startActivity(mContext, SeePrivilegeActivity.class, new Intent().putExtra("currentIndex", 2));

                break;
            case R.id.image_back:
                finish();
                break;
            case R.id.image_help_center: //买课记录
                IntentUtil.startActivity(mContext,MyBuyedActivity.class);
                break;
            case R.id.tv_help_center: //帮助中心
                IntentUtil.startActivity(mContext,MainBannerActivity.class,new Intent().putExtra("title","帮助中心").putExtra("link", "https://app.vendor.example/app-middle-resources/html/vip_qa.html").putExtra("shouldShow",false));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Object newP() {
        return null;
    }

}
