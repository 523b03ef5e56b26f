/*
 * Shows the user-center screen: the bound student's name and school, the membership end date, and
 * links to messages, purchases, orders, feedback and settings. onCreateView binds the views, reads
 * the login and binding state from the application and SharedPreferences, then fills the header
 * text. lazyLoad asks the server for membership validity only when the view exists, the fragment
 * is visible, a student is bound and no earlier reply succeeded. The reply comes back through
 * RequestHandler, which holds the fragment weakly and passes the text to fillData. An EventBus
 * subscription toggles the unread badge, and onViewClicked routes taps, checking login and binding
 * for some destinations.
 */
package com.braralor.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.braralor.R;
import com.braralor.activity.buybook.MyBuyedActivity;
import com.braralor.activity.checkanswer.shoppingMallWebViewActivity;
import com.braralor.activity.login.LoginActivity;
import com.braralor.activity.usercenter.FeedbackActivity;
import com.braralor.activity.usercenter.FillInformationActivity;
import com.braralor.activity.usercenter.MessageActivity;
import com.braralor.activity.usercenter.SettingActivity;
import com.braralor.activity.usercenter.UseInformActivity;
import com.braralor.activity.vip.GoodSubconBuyActivity;
import com.braralor.base.BaseApplication;
import com.braralor.dialog.DialogTool;
import com.braralor.eventbus.AssessCenterEvent;
import com.braralor.http.ParamsUtil;
import com.braralor.model.jsonbean.MemberInfoInfoBean;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.UtilSendRequest;
import com.braralor.widget.InfoHintWindow;
import com.braralor.widget.ObservableScrollView;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;

public class UsercenterFrament extends BaseFragment {
    @Bind(R.id.end_time_tv)
    TextView endTimeTv;
    @Bind(R.id.vip_layout)
    LinearLayout vipLayout;
    @Bind(R.id.my_one_and_one)
    TextView myOneAndOne;
    @Bind(R.id.my_purchase_record)
    TextView myPurchaseRecord;
    @Bind(R.id.my_shopping_order)
    TextView myShoppingOrder;
    @Bind(R.id.my_service)
    TextView myService;
    @Bind(R.id.my_setting)
    TextView mySetting;
    @Bind(R.id.ucenter_scrollview)
    ObservableScrollView ucenterScrollview;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_school)
    TextView tvSchool;
    @Bind(R.id.left_info_layout)
    LinearLayout leftInfoLayout;
    @Bind(R.id.my_message)
    LinearLayout myMessage;
    @Bind(R.id.head_image)
    ImageView headImage;
    @Bind(R.id.tv_message_num)
    TextView tvMessageNum;
    private MemberInfoInfoBean mMemberInfoInfoBean;
    /**
     * Set only when an end time of ten or more characters is parsed, so a short, empty or failed
     * reply leaves it false and the next lazyLoad queries again.
     */
    private boolean mHasLoadedOnce;// 会员信息是否已成功加载
    private boolean isPrepared;// 这个表示View或者说跟布局oncreateView方法已经调用了，如果没有调用就直接返回了
    /**
     * Profile values cached from SharedPreferences by getSharedPreferencesInfo; they stay empty
     * strings when no student is bound.
     */
    private String phone = "";
    private String name = "";
    private String school = "";
    private String grade = "";
    private String clazz = "";
    private SharedPreferences sharedPreferences;
    private String usertype = "";
    /**
     * Binding state read from the application; the click handler reads it again before acting
     * because it can change after onCreateView.
     */
    private boolean isbinded = false;
    /**
     * Built at field initialisation so it exists before any request can be sent, and holds the
     * fragment only weakly.
     */
    private RequestHandler requestHandler = new RequestHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_center_fragment, container, false);
        // Binding must come before setData, which writes to tvName and tvSchool.
        ButterKnife.bind(this, view);
        isPrepared = true;
        // Order matters: setData reads isbinded, name and school, which this call fills.
        getSharedPreferencesInfo();
        setData();
        initListener();
        return view;
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // isVisible comes from BaseFragment; all of these flags must hold, so a hidden, unbound or
        // already loaded fragment sends no request.
        if (isPrepared && isVisible) {
            if (isbinded)
                if (!mHasLoadedOnce)
                    queryMemberValid();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe
    public void onEvent(AssessCenterEvent assessCenterEvent) {
        // message shows the badge and unMessage hides it; any other value is ignored and the badge
        // stays as it is.
        switch (assessCenterEvent.getMessage()) {
            case message:

                tvMessageNum.setVisibility(View.VISIBLE);
                break;
            case unMessage:

                tvMessageNum.setVisibility(View.GONE);
                break;
        }
    }


    private void queryMemberValid() {
        String studentId = BaseApplication.getInstance().getStudentId();
        String queryMemberValidJson = ParamsUtil.queryMemberValid(studentId);
        // 1106 tags this request; fillData acts only when the id handed back with the reply is
        // 1106.
        UtilSendRequest.sendRequest(context, 1, "https://app.edu-portal.example/app-middle-server-v4/api/ParentServer/single",
                queryMemberValidJson,
                requestHandler,
                1106, "false");
    }

    /**
     * Example: a 19-character end time keeps characters 0 to 9 and shows them followed by the
     * expiry suffix. A 9-character one, an empty one or a null member info changes nothing, so the
     * label keeps its layout text.
     */
    private void fillData(String response, int id) {
        if (id == 1106) {
            try {
                // If Gson yields null, for example on an empty reply, getMemberInfo throws inside
                // the try and the catch shows the sign-up label.
                mMemberInfoInfoBean = new Gson().fromJson(response, MemberInfoInfoBean.class);
                MemberInfoInfoBean.MemberInfoBean memberInfo = mMemberInfoInfoBean.getMemberInfo();
                if (memberInfo != null) {
                    if (!CheckUtils.isEmpty(memberInfo.getEndTime())) {
                        if (memberInfo.getEndTime().length() > 9) {
                            mHasLoadedOnce = true;
                            // The length check above guarantees at least ten characters, so
                            // substring(0, 10) cannot throw here.
                            String endTime = memberInfo.getEndTime().substring(0, 10);
                            endTimeTv.setText(endTime + "到期");
                        }
                    }
                }
            } catch (Exception e) {
                mHasLoadedOnce = false;
                endTimeTv.setText("去开通");
            }
        }
    }

    private void getSharedPreferencesInfo() {
        // Fetched on each call rather than cached, so a new onCreateView sees values written since
        // the last one.
        sharedPreferences = BaseApplication.getInstance().getSharedPreferences(
                "ajia_sp",
                Context.MODE_PRIVATE);
        isbinded = BaseApplication.getInstance().isHasbinded();
        // This phone value is kept only when no student is bound; the bound branch replaces it
        // with the stored one.
        phone = BaseApplication.getInstance().getPhone();
        usertype = sharedPreferences.getString("student", "");
        if (isbinded) {
            name = sharedPreferences.getString("studentName", "");
            phone = sharedPreferences.getString("phone", "");
            school = sharedPreferences.getString("schoolName", "");
            grade = sharedPreferences.getString("gradeName", "");
            clazz = sharedPreferences.getString("className", "");
        } else {
            name = "";
            school = "";
            grade = "";
            clazz = "";
        }
    }

    private void setData() {
        // Three header states: not logged in, logged in but unbound, and bound, which shows the
        // cached name and school.
        if (!CheckUtils.isLogin(getActivity())) {
            tvName.setText("未登录");
            tvSchool.setText("点击登录 发掘更多");
        } else {
            if (isbinded) {
                tvName.setText(name);
                tvSchool.setText(school);
            } else {
                tvName.setText("未绑定");
                tvSchool.setText("绑定学生了解学情");
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping queued replies before unbinding matters because the fragment can still be added
        // here, so the isAdded guard alone would let fillData write to unbound views.
        requestHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }

    /**
     * Static with a WeakReference so a reply still queued cannot keep a destroyed fragment in
     * memory.
     */
    private  static class RequestHandler extends Handler {
        private WeakReference<UsercenterFrament> atyInstance;

        public RequestHandler(UsercenterFrament fragment) {
            atyInstance = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UsercenterFrament fragment = atyInstance.get();
            // A collected, removed or detached fragment makes the reply a no-op.
            if (fragment == null || !fragment.isAdded() || fragment.isDetached()) {
                return;
            }

            int i = msg.arg1;
            // Only what 0 is handled, passing obj as text and arg1 as the request id; other values
            // are ignored.
            switch (msg.what) {
                case 0:
                    fragment.fillData(msg.obj.toString(), i);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The ids listed here are the eight views the binder gives click listeners, so both places
     * must change together.
     */
    @OnClick({R.id.head_image,R.id.left_info_layout, R.id.my_message, R.id.my_purchase_record, R.id.my_shopping_order,
            R.id.my_service, R.id.my_setting, R.id.vip_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_image:
                // A tap on the avatar does nothing when logged out; the info layout beside it is
                // the one that opens login.
                if (CheckUtils.isLogin(getActivity()))
                IntentUtil.startActivity(UseInformActivity.class);
                break;
            case R.id.left_info_layout:
                if (!CheckUtils.isLogin(getActivity())) {
                    IntentUtil.startActivity(LoginActivity.class);
                } else {
                    // Binding state is read again from the application because a student may have
                    // been bound since the view was created.
                    isbinded = BaseApplication.getInstance().isHasbinded();
                    if (!isbinded) {
                        IntentUtil.startActivity(FillInformationActivity.class);
                    } else {
                        IntentUtil.startActivity(UseInformActivity.class);
                    }
                }
                break;
            // Messages, shopping orders, service and settings open without a login check.
            case R.id.my_message:
                IntentUtil.startActivity(MessageActivity.class);
                break;

            case R.id.my_purchase_record:
                MobclickAgent.onEvent(context, "me_vipgoumaijilu");
                if (!CheckUtils.isLogin(getActivity())) {
                    // Returning here skips the purchase screen and the break alike; the analytics
                    // event above is still recorded.
                    DialogTool.getSingleton().showGoLoginDialog(getFragmentManager());
                    return;
                }
                IntentUtil.startActivity(MyBuyedActivity.class);
                break;
            case R.id.my_shopping_order:
                MobclickAgent.onEvent(context, "me_shangchengdingdan");
                //跳转到整个商城外部
                IntentUtil.startActivity(shoppingMallWebViewActivity.class,new Intent().putExtra("parameter","https://wechat.edu-portal.example/mall-server/store/indexOrder"));
                break;
            case R.id.my_service:
                IntentUtil.startActivity(FeedbackActivity.class);
                break;
            case R.id.my_setting:
                IntentUtil.startActivity(SettingActivity.class);
                break;

            case R.id.vip_layout:
                if (!CheckUtils.isLogin(getActivity())) {
                    DialogTool.getSingleton().showGoLoginDialog(getFragmentManager(), "查看佳分宝,请先登录");
                    return;
                } else {
                    isbinded = BaseApplication.getInstance().isHasbinded();
                    if (!isbinded) {
                        // which 0 just closes the hint; any other value opens the screen for
                        // binding a student.
                        showHint(getActivity(), "请先绑定学生", R.id.activity_main, new InfoHintWindow.onSureLis() {
                            @Override
                            public void onSureLis(int which) {
                                if (which != 0)
                                    IntentUtil.startActivity(FillInformationActivity.class);
                            }
                        });
                        return;
                    }
                    // Reached only when logged in and bound; the boolean extra
                    // isPersonalCenterEnter is set to true for the purchase screen.
                    IntentUtil.startActivity(GoodSubconBuyActivity.class,
                            new Intent().putExtra("isPersonalCenterEnter", true));
                }
                break;
        }
    }
}
