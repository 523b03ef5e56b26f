/*
 * Builds the user-center page, whose header, labels and click targets change with three states
 * read from CheckUtils: not logged in, logged in without a bound student, or bound. initData sets
 * the bind/unbind label, hides the membership row for a young student, and fills the header;
 * lazyInitView asks the presenter for membership validity. Clicks arrive through the generated
 * binder's onViewClicked, which either opens another screen or asks the presenter for the binding
 * status. fillCheckBindStatus then takes that status code and picks a dialog. The bound view
 * fields are valid only between binding and onDestroyView.
 */
package com.braralor.ui.use;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braralor.R;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.activity.usercenter.FeedbackActivity;
import com.braralor.activity.usercenter.MessageActivity;
import com.braralor.activity.usercenter.SettingActivity;
import com.braralor.activity.usercenter.UnbindCommitActivity;
import com.braralor.dialog.DialogTool;
import com.braralor.model.vipDueTimeBean;
import com.braralor.mvp.XFragment;
import com.braralor.ui.center.present.UsePager;
import com.braralor.ui.login.LoginActivity;
import com.braralor.ui.use.bing.ToBindActivity;
import com.braralor.ui.use.setting.UseInformActivity;
import com.braralor.ui.use.vip.GoodSubconBuyActivity;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.SPUtils;
import com.braralor.widget.InfoHintWindow;

import kr.co.namee.permissiongen.PermissionGen;

/**
 * The view fields are package-visible rather than private because UsercenterFrament$$ViewBinder
 * assigns and clears them from outside the class.
 */
public class UsercenterFrament extends XFragment<UsePager> {

    // 以下视图由 UsercenterFrament$$ViewBinder 绑定
    TextView tvName;

    TextView tvSchool;

    TextView tvMessageNum;

    ImageView vipImage;
    RelativeLayout vipLayout;

    TextView endTimeTv;
    TextView myPurchaseRecord;

    TextView myOneAndOne;

    TextView myService;
    TextView myShoppingOrder;

    LinearLayout leftInfoLayout;
    ImageView headImage;

    LinearLayout myMessage;
    ImageView mySetting;

    /**
     * Only read by lazyInitView in this class and never assigned here, so it stays false and does
     * not block the membership query.
     */
    private boolean mHasLoadedOnce;

    // 是否是小学生
    private boolean isLittleStudent;

    @Override
    public void initListener() {


    }

    @Override
    public void lazyInitView() {
        // Membership validity is only meaningful for a bound student, so unbound users skip the
        // presenter call entirely.
        if (!CheckUtils.isBinding()) {
            return;
        }

        if (mHasLoadedOnce) {
            return;
        }

        // Young students are also skipped, matching initData, which hides the membership row for
        // them.
        if(!CheckUtils.isLittleStudent()){
            getP().queryMemberValid();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // isLittleStudent is assigned only in the bound branch; otherwise it keeps its default
        // false and the membership row stays visible.
        if (CheckUtils.isBinding()) {
            isLittleStudent = CheckUtils.isLittleStudent();
            myPurchaseRecord.setText("学生解绑");
        } else {
            myPurchaseRecord.setText("学生绑定");
        }
        // A young student loses the whole membership row, and with it the vip_layout click path in
        // onViewClicked.
        if (isLittleStudent) {
            vipLayout.setVisibility(View.GONE);
        }

        fillUse();

    }

    @Override
    public UsePager newP() {
        return new UsePager();
    }

    // 用户信息
    private void fillUse(){
        // The checks run in order: login first, then binding, so a logged-out user always sees the
        // login prompt, whatever binding flag may be stored.
        if (!CheckUtils.isLogin()) {
            tvName.setText("未登录");
            tvSchool.setText("点击登录 发掘更多");
        } else if (!CheckUtils.isBinding()) {
            tvName.setText("未绑定");
            tvSchool.setText("绑定学生了解学情");
        } else {
            tvName.setText((String) SPUtils.get("studentName", ""));
            // The header joins school, grade and class with slashes and appends the class suffix;
            // if all three lookups return their empty defaults, the text is just two slashes
            // followed by the suffix.
            tvSchool.setText((String) SPUtils.get("schoolName", "")
                    + "/" + ((String) SPUtils.get("gradeName", "")) + "/"
                    + ((String) SPUtils.get("className", "")) + "班");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_center_fragment1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls the binder's unbind, nulling every view field, so any code touching those fields
        // after this point meets null.
        ButterKnife.unbind(this);
    }

    public void callPhone() {
        Intent intent = new Intent();
        String phoneNumber = getString(R.string.phone_number);
        // ACTION_DIAL only opens the dialer with the number filled in and places no call itself.
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the permission result on to PermissionGen so that any PermissionGen-annotated
        // callbacks on this fragment run.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_image:
            // The avatar and the info block share one path: a logged-out user is sent to login, a
            // logged-in but unbound user to binding, and only a bound user reaches the profile
            // screen.
            case R.id.left_info_layout:
                // 个人信息
                if (!CheckUtils.isLogin()) {
                    IntentUtil.startActivity(context, LoginActivity.class);
                    return;
                }
                if (!CheckUtils.isBinding()) {
                    IntentUtil.startActivity(context, ToBindActivity.class);
                    return;
                }
                IntentUtil.startActivity(context, UseInformActivity.class);

                break;
            case R.id.my_message: //消息
                IntentUtil.startActivity(context, MessageActivity.class);
                break;


            case R.id.my_num: //电话

                callPhone();
                break;

            case R.id.my_setting: // 设置

                IntentUtil.startActivity(context, SettingActivity.class);
                break;

            // The one row acts as both bind and unbind, matching the label set in initData:
            // logged-out users get a login dialog, unbound users go to binding, and bound users
            // trigger a presenter status check.
            case R.id.my_purchase_record: //学生绑定/解绑

                if (!CheckUtils.isLogin()) {
                    DialogTool.getSingleton().showGoLoginDialog(context, getFragmentManager(), "您需要登录后才能绑定学生");
                    return;
                }
                if (!CheckUtils.isBinding()) {
                    IntentUtil.startActivity(context, ToBindActivity.class);
                    return;
                }

                if (CheckUtils.isBinding()) {
                    getP().checkBindstatus();//学生解绑
                }
                break;

            case R.id.my_service: // 意见反馈

             IntentUtil.startActivity(context, FeedbackActivity.class);
            break;
            case R.id.my_shopping_order: // 跳转商城

                IntentUtil.startActivity(context, MainBannerActivity.class,new Intent().putExtra("link", "https://shop.example/mall-server/store/indexOrder").putExtra("isShowToolbar",false));
                break;
            // Membership needs both login and binding; a logged-out user gets a login dialog and
            // an unbound one gets a hint window before the membership screen can open.
            case R.id.vip_layout: //如果未登录，就提示去登录。

                if (!CheckUtils.isLogin()) {
                    DialogTool.getSingleton().showGoLoginDialog(context, getFragmentManager(), "查看佳分宝,请先登录");
                    return;
                }
                if (!CheckUtils.isBinding()) {
                    showHint(getActivity(), "请先绑定学生", R.id.activity_main, new InfoHintWindow.onSureLis() {
                        @Override
                        public void onSureLis(int type) {
                            // Only a nonzero type from the hint window opens the binding screen;
                            // type 0 closes it without navigating.
                            if (type != 0) {
                                IntentUtil.startActivity(context, ToBindActivity.class);
                            }
                        }
                    });
                    return;
                }
                //跳转到会员VIP页面
                IntentUtil.startActivity(context, GoodSubconBuyActivity.class,new Intent().putExtra("isPersonalCenterEnter",true));
                break;
        }


    }


    /**
     * Maps a binding-status code to a dialog: -1011 shows the pending-unbind notice, 0 shows the
     * unbind terms, and any other value shows nothing.
     */
    public void fillCheckBindStatus(int code) {
        if (code == -1011) {  // 已申请解绑
            showHintDialog();
        } else if (code == 0) {
            showUnbindDialog();
        }
    }

    public void showHintDialog() {
        DialogTool.getSingleton().showNotBoundDialog(getChildFragmentManager(), "温馨提示", "您正在申请解绑，请耐心等待", "确定", null);
    }

    // 解绑须知
    public void showUnbindDialog() {
        DialogTool.getSingleton().showUnbindDialog(getChildFragmentManager(), "解绑须知",
                "1.解绑需提交申请原因进行审核。\n \n2.解绑审核时间根据您的解绑历史逐次递增，最高3个工作日。\n \n3.解绑成功后，才能绑定新的学生信息并使用相关功能。\n \n4.若有更多疑问，可致电客服热线：400-000-0000。", new DialogTool.DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int type, Object val) {
                        // Only the submit button's id opens the unbind request screen; any other
                        // type from the dialog is ignored and just dismisses.
                        switch (type) {
                            // 点击了提交
                            case R.id.edit_name_submit:
                                IntentUtil.startActivity(context, UnbindCommitActivity.class);
                                break;
                        }
                    }
                });
    }

    public void showNotBoundDialog() {
        DialogTool.getSingleton().showNotBoundDialog(getChildFragmentManager(), "温馨提示", "绑定学生信息后才能查看更多内容哦", "马上绑定", new DialogTool.DialogSubmitListener() {
            @Override
            public void onSubmitClick(int type, Object val) {
                switch (type) {
                    case R.id.edit_name_submit:
                        IntentUtil.startActivity(context, ToBindActivity.class);
                        break;
                }
            }
        });
    }

    private void checkBindstatus() {
    }

    public void fillUse(vipDueTimeBean data) {

    }
}
