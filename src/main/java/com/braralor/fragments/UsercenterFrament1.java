/*
 * Shows the user-center screen. On view creation it reads student binding details from the app's
 * shared preferences, fills the name and school lines, and labels one row as a bind or an unbind
 * action. When the page becomes visible for a bound student, it requests membership info and shows
 * the expiry text. Taps on the header, the rows and the VIP banner lead to login, binding,
 * message, settings, feedback, shop or membership screens, depending on login and binding state.
 * Network replies return through a static Handler keyed by the request code in arg1, and event-bus
 * events toggle the unread-message badge.
 */
package com.braralor.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.braralor.R;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.ui.login.LoginActivity;
import com.braralor.activity.usercenter.FeedbackActivity;
import com.braralor.activity.usercenter.FillInformationActivity;
import com.braralor.activity.usercenter.MessageActivity;
import com.braralor.activity.usercenter.SettingActivity;
import com.braralor.activity.usercenter.UnbindActivity;
import com.braralor.ui.use.setting.UseInformActivity;
import com.braralor.ui.use.vip.GoodSubconBuyActivity;
import com.braralor.base.BaseApplication;
import com.braralor.dialog.DialogTool;
import com.braralor.eventbus.AssessCenterEvent;
import com.braralor.http.ParamsUtil;

import org.json.JSONObject;
import com.braralor.model.jsonbean.MemberInfoInfoBean;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.UtilSendRequest;
import com.braralor.widget.InfoHintWindow;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;

public class UsercenterFrament1 extends BaseFragment {
	/**
	 * The annotated view fields are assigned by the generated view binder during ButterKnife.bind
	 * and nulled again on unbind, so they hold views only between onCreateView and onDestroyView.
	 */
	@Bind(R.id.head_image)
	ImageView headImage;
	@Bind(R.id.end_time_tv)
	TextView endTimeTv;
	@Bind(R.id.vip_layout)
	RelativeLayout vipLayout;
	@Bind(R.id.my_one_and_one)
	TextView myOneAndOne;
	@Bind(R.id.my_shopping_order)
	TextView myShoppingOrder;
	@Bind(R.id.my_service)
	TextView myService;
	@Bind(R.id.my_setting)
	ImageView mySetting;
	@Bind(R.id.ucenter_scrollview)
	NestedScrollView ucenterScrollview;
	@Bind(R.id.tv_name)
	TextView tvName;
	@Bind(R.id.tv_school)
	TextView tvSchool;
	@Bind(R.id.left_info_layout)
	LinearLayout leftInfoLayout;
	@Bind(R.id.my_message)
	LinearLayout myMessage;
	@Bind(R.id.tv_message_num)
	TextView tvMessageNum;
	@Bind(R.id.vip_image)
	ImageView vipImage;
	@Bind(R.id.my_purchase_record)
	TextView myPurchaseRecord;
	private SharedPreferences sharedPreferences;
	private String phone = "";
	private String name = "";
	private String school = "";
	private String grade = "";
	private String clazz = "";
	private String usertype = "";
	/**
	 * isbinded starts from the stored preference, but the header and VIP click paths refresh it
	 * from BaseApplication before deciding where to go.
	 */
	private boolean isbinded = false;
	/**
	 * Set once the views are bound so that lazyLoad cannot send the membership request before the
	 * layout exists; nothing in this class resets it.
	 */
	private boolean isPrepared;
	private MemberInfoInfoBean mMemberInfoInfoBean;
	/**
	 * Only a successful expiry parse in fillData sets it, so lazyLoad keeps repeating the
	 * membership query on each visible call until one reply succeeds.
	 */
	private boolean mHasLoadedOnce;//是否加载过数据了


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.user_center_fragment1, container, false);
		// Binding has to come before getSharedPreferencesInfo and setData, because both of them
		// write to bound views such as myPurchaseRecord, tvName and tvSchool.
		ButterKnife.bind(this, rootView);
		isPrepared = true;
		getSharedPreferencesInfo();
		setData();
		initListener();
		return rootView;
	}

	@Override
	public void lazyLoad() {
		super.lazyLoad();
		// All of these must hold: the views are ready, the fragment is visible (isVisible comes
		// from the base class) and a student is bound; users with no bound student never trigger
		// the membership query.
		if (isPrepared && isVisible) {
			if (isbinded) {//已绑定学生的才能查这个
				if (!mHasLoadedOnce) {
					queryMemberValid();
				}
			}
		}
	}

	@Override
	protected boolean useEventBus() {
		return true;
	}

	@Subscribe
	public void onEvent(AssessCenterEvent event) {
		// Any other message value leaves the badge as it is.
		switch (event.getMessage()) {
			case message:
				tvMessageNum.setVisibility(View.VISIBLE);
				break;
			case unMessage:
				tvMessageNum.setVisibility(View.GONE);
				break;
		}
	}

	private void queryMemberValid() {
		String URL;
		JSONObject result;
		String studentId = BaseApplication.getInstance().getStudentId();
		URL = "https://app.service.example/app-middle-server-v4/api/ParentServer/single";
		result = ParamsUtil.queryMemberValid(studentId);
		// Passes 1106 as the request code; RequestHandler checks arg1 for the same value to send
		// the reply on to fillData.
		UtilSendRequest.sendRequest(context, 1, URL, result, requestHandler, 1106, "false");
	}

	/**
	 * Static, holding only a weak reference, so queued replies do not keep the fragment alive; a
	 * reply is dropped when the fragment has been collected, is not added, or is detached.
	 */
	private static class RequestHandler extends Handler {
		private WeakReference<UsercenterFrament1> atyInstance;

		public RequestHandler(UsercenterFrament1 atyInstance) {
			this.atyInstance = new WeakReference<>(atyInstance);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			UsercenterFrament1 fragment = atyInstance.get();
			if (fragment != null && fragment.isAdded() && !fragment.isDetached()) {
				int arg1 = msg.arg1;
				int what = msg.what;
				// For 1106 only a what of 0 is acted on; any other result leaves the membership
				// line unchanged.
				if (arg1 == 1106) {//获取个人信息
					if (what == 0) {
						fragment.fillData(msg.obj.toString(), arg1);
					}
				} else if (arg1 == 1014) {//检测解绑
					// Reply to checkBindstatus: 0 opens the unbind notice, -1011 the
					// pending-request dialog, -101 the bind prompt plus clearing of the stored
					// binding; -1 and any unlisted code do nothing.
					switch (what) {
						case 0:
							fragment.showUnbindDialog();
							break;
						case -1:
							break;
						case -1011:
							/**弹出正在申请解绑等待解绑dialog**/
							fragment.showHintDialog();
							break;
						case -101:
							fragment.showNotBoundDialog();
							// The fragment's own isbinded is not changed here; the header and VIP
							// click paths read it again from BaseApplication.
							BaseApplication.getInstance().clearBindinfo(false);
							break;
					}

				}
			}
		}
	}

	/**
	 * Built during field initialization, so it already exists when onCreateView first makes any
	 * request.
	 */
	private RequestHandler requestHandler = new RequestHandler(this);

	private void fillData(String json, int arg1) {
		if (arg1 == 1106) {
			try {
				Gson gson = new Gson();
				// An empty reply makes fromJson return null, and a malformed one makes it throw;
				// both cases end in the catch block below.
				mMemberInfoInfoBean = gson.fromJson(json, MemberInfoInfoBean.class);
				MemberInfoInfoBean.MemberInfoBean memberInfo = mMemberInfoInfoBean.getMemberInfo();
				if (null != memberInfo && !CheckUtils.isEmpty(memberInfo.getEndTime())) {
					// Only end times longer than nine characters are used, and just their first
					// ten characters are shown. For example, a nineteen-character value displays
					// only its leading ten. Shorter values leave both views untouched and
					// mHasLoadedOnce false.
					if (memberInfo.getEndTime().length() > 9) {
						mHasLoadedOnce = true;
						String endTime = memberInfo.getEndTime().substring(0, 10);
						endTimeTv.setText(endTime + "到期");
						vipImage.setVisibility(View.VISIBLE);
					}
				}
			} catch (Exception e) {
				// On failure the VIP badge is hidden and the line falls back to the learn-more
				// text, so lazyLoad will query again.
				mHasLoadedOnce = false;
				vipImage.setVisibility(View.INVISIBLE);
				endTimeTv.setText("了解更多");
			}
		}
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pending replies are removed before unbinding, so a queued message cannot reach views
		// whose fields are about to be nulled.
		requestHandler.removeCallbacksAndMessages(null);
		ButterKnife.unbind(this);
	}

	/**
	 * 从SharedPreferences取值
	 */
	private void getSharedPreferencesInfo() {
		// Reads the private preference file ajia_sp through the application instance; the stored
		// hasAddedStudent flag decides which details are loaded.
		sharedPreferences = BaseApplication.getInstance().getSharedPreferences("ajia_sp", Context.MODE_PRIVATE);
		isbinded = sharedPreferences.getBoolean("hasAddedStudent", false);
		name = sharedPreferences.getString("studentName", "");
		usertype = sharedPreferences.getString("student", "");
		// A bound student makes the row an unbind action and loads the cached details; otherwise
		// the details are blanked and the row becomes a bind action.
		if (isbinded) {
			name = sharedPreferences.getString("studentName", "");
			phone = sharedPreferences.getString("phone", "");
			school = sharedPreferences.getString("schoolName", "");
			grade = sharedPreferences.getString("gradeName", "");
			clazz = sharedPreferences.getString("className", "");

			myPurchaseRecord.setText("学生解绑");
		} else {
			myPurchaseRecord.setText("学生绑定");
			name = "";
			school = "";
			grade = "";
			clazz = "";
		}
	}


	/**
	 * 设置个人信息
	 */
	private void setData() {

		// Login state is checked first, so a logged-out user sees the login prompt even when a
		// student binding is stored.
		if (!CheckUtils.isLogin(getActivity())) {
			tvName.setText("未登录");
			tvSchool.setText("点击登录 发掘更多");
		} else {


			if (isbinded) {
				tvName.setText(name);
				// Joins the three values with slashes and adds the class suffix, e.g. school A,
				// grade 3 and class 2 give A/3/2班.
				tvSchool.setText(school + "/" + grade + "/" + clazz + "班");
			} else {
				tvName.setText("未绑定");
				tvSchool.setText("绑定学生了解学情");
			}
		}
	}

	@OnClick({R.id.left_info_layout, R.id.my_message,
			R.id.my_purchase_record, R.id.my_service,
			R.id.my_setting, R.id.my_shopping_order, R.id.vip_layout, R.id.head_image})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.head_image:
			case R.id.left_info_layout:
				// Header taps refresh isbinded before choosing between the student info screen and
				// the binding form; logged-out users go to login instead.
				if (CheckUtils.isLogin(getActivity())) {
					isbinded = BaseApplication.getInstance().isHasbinded();
					if (isbinded) {//绑定了学生了之后再显示学生信息
						IntentUtil.startActivity(UseInformActivity.class);
					} else {
						IntentUtil.startActivity(FillInformationActivity.class);
					}
				} else {
					IntentUtil.startActivity(LoginActivity.class);
				}
				break;
			case R.id.my_message:
				IntentUtil.startActivity(MessageActivity.class);
				break;
			case R.id.my_purchase_record:
				// The chain checks logged-out, then unbound, then bound; only the bound case
				// contacts the server, and its reply decides which dialog appears.
				if (!CheckUtils.isLogin(getActivity())) {
					DialogTool.getSingleton().showGoLoginDialog(getActivity(), getFragmentManager(), "您需要登录后才能绑定学生");
				} else if (!isbinded) {
					IntentUtil.startActivity(FillInformationActivity.class);
				} else if (isbinded) {
					checkBindstatus();
				}

				break;
			case R.id.my_service:
				IntentUtil.startActivity(FeedbackActivity.class);
				break;
			case R.id.my_setting:
				IntentUtil.startActivity(SettingActivity.class);
				break;
			case R.id.my_shopping_order:
				IntentUtil.startActivity(MainBannerActivity.class, new Intent().putExtra("link", "https://wechat.service.example/mall-server/store/indexOrder"));
				break;
			case R.id.vip_layout:
				if (!CheckUtils.isLogin(getActivity())) {
					DialogTool.getSingleton().showGoLoginDialog(getActivity(), getFragmentManager(), "查看佳分宝,请先登录");
					// Returns rather than breaking so none of the binding checks below run for a
					// logged-out user.
					return;
				}
				isbinded = BaseApplication.getInstance().isHasbinded();
				if (!isbinded) {
					// The hint window reports the index of the button chosen; any index other than
					// 0 opens the binding form.
					showHint(getActivity(), "请先绑定学生", R.id.activity_main, new InfoHintWindow.onSureLis() {
						@Override
						public void onSureLis(int index) {
							if (index != 0) {
								IntentUtil.startActivity(FillInformationActivity.class);
							}
						}
					});
					return;
				}

				IntentUtil.startActivity(GoodSubconBuyActivity.class, new Intent().putExtra("isPersonalCenterEnter", true));
				break;
		}
	}

	/**
	 * 检测解绑
	 */
	private void checkBindstatus() {
		// phone is re-read here because isbinded may have been refreshed since the view was
		// created. This method is reached only through the bound branch of onViewClicked.
		phone = sharedPreferences.getString("phone", "");
		String URL = "https://app.service.example/app-middle-server-v4/student/unbindVerify?username=" + phone;
		// Sent with code 1014, which RequestHandler matches to choose among the unbind-related
		// dialogs.
		UtilSendRequest.sendRequest(getActivity(), 0, URL, null, requestHandler, 1014);
	}

	/***
	 * 正在提交申请解绑的时候不能操作
	 */
	public void showHintDialog() {
		// Passes null as the listener, so confirming this notice triggers nothing in this class.
		DialogTool.getSingleton().showNotBoundDialog(getChildFragmentManager(), "温馨提示", "您正在申请解绑，请耐心等待", "确定", null);
	}

	/**
	 * 去解绑
	 */
	public void showUnbindDialog() {

		// Only a submit with the id edit_name_submit moves on to UnbindActivity; other ids are
		// ignored here.
		DialogTool.getSingleton().showUnbindDialog(getChildFragmentManager(), "解绑须知", "1.解绑需提交申请原因进行审核。\n \n2.解绑审核时间根据您的解绑历史逐次递增，最高30个工作日。\n \n3.解绑成功后，才能绑定新的学生信息并使用相关功能。\n \n4.若有更多疑问，可致电客服热线：400-000-0000。", new DialogTool.DialogSubmitListener() {
			@Override
			public void onSubmitClick(int id, Object o) {
				if (id == R.id.edit_name_submit) {
					IntentUtil.startActivity(UnbindActivity.class);
				}
			}
		});
	}

	/**
	 * 弹去绑定dialog
	 */
	public void showNotBoundDialog() {
		DialogTool.getSingleton().showNotBoundDialog(getChildFragmentManager(), "温馨提示", "绑定学生信息后才能查看更多内容哦", "马上绑定", new DialogTool.DialogSubmitListener() {
			@Override
			public void onSubmitClick(int id, Object o) {
				// As in the unbind dialog, only edit_name_submit leads anywhere, here to the
				// binding form.
				if (id == R.id.edit_name_submit) {

					IntentUtil.startActivity(FillInformationActivity.class);
				}
			}
		});
	}
}
