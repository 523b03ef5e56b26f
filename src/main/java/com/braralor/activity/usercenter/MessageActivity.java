/*
 * Shows the signed-in user's pushed messages in three tabs: practice (tab 1), activities (tab 2)
 * and notifications (tab 3). initData raises an app-wide "screen running" flag, caches tab icons
 * and colours, and builds the lists with adapters over empty lists. If the user is logged in, it
 * then fetches all three lists in one request. toCard selects the tab named by the launching
 * intent, both before and after the data arrives. setIndicator alone decides the highlighting,
 * which list is visible and which empty-state view is shown. Tapping a row opens
 * MainBannerActivity with that row's title and link.
 */
package com.braralor.activity.usercenter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.braralor.Interface.GetCallBack;
import com.braralor.R;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.adapter.MessageActivitiesAdapter;
import com.braralor.adapter.MessageAdapter;
import com.braralor.base.BaseApplication;
import com.braralor.eventbus.AssessCenterEvent;
import com.braralor.model.ErrorInfo;
import com.braralor.model.jsonbean.PushMessageBean;
import com.braralor.mvp.XActivity;
import com.braralor.parser.ResponseParser;
import com.braralor.ui.main.MainActivity;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends XActivity implements View.OnClickListener {

	/**
	 * Adapter for the practice list shown in lv_message (tab 1); MessageAdapter is reused here for
	 * the practice items.
	 */
	private MessageAdapter lianxiAdapter;
	private MessageActivitiesAdapter messageActivitiesAdapter;
	/**
	 * Adapter for the notification list shown in lv_inform (tab 3).
	 */
	private MessageAdapter messageAdapter;
	private TextView tvIndctNotice;
	private TextView tvIndctActivity;
	private TextView tvIndctPrictice;
	/**
	 * Empty-state views, one per tab: 1 for practice, 2 for activities, 3 for notifications.
	 */
	private View nodata_view1;
	private View nodata_view2;
	private View nodata_view3;
	private ListView lv_inform;
	private ListView lv_activities_message;
	private ListView lv_message;
	/**
	 * These start as empty lists so that initView can build the adapters before any data arrives.
	 * The success callback replaces the references, and the row click listeners read these fields,
	 * so they index the fetched lists.
	 */
	private List<PushMessageBean.ListActivityBean> listActivityBeanList = new ArrayList<>();
	private List<PushMessageBean.ListNotificationBean> listNotificationBeanList = new ArrayList<>();
	private List<PushMessageBean.ListNotificationBean> lianxiList = new ArrayList<>();


	private View indicator_teacher_asign;
	private View indicator_define;
	private View indicator_ai;
	private LinearLayout ll_ai;
	private LinearLayout ll_difine;
	private LinearLayout ll_teacher_asign;
	/**
	 * Read from the intent by toCard; when it is non-empty, the back button opens MainActivity
	 * before closing.
	 */
	private String toMain;

	/**
	 * The red variants mark the selected tab and the grey ones the others.
	 */
	private Drawable practiceRed;
	private Drawable practiceGray;
	private Drawable eventRed;
	private Drawable eventGray;
	private Drawable noticeRed;
	private Drawable noticeGray;
	private int redColor;
	private int grayColor;

	@Override
	public int getLayoutId() {
		return R.layout.activity_message;
	}

	/**
	 * Loads each icon and colour once, so that setIndicator can reuse them on every tab switch.
	 */
	private void initResources() {
		practiceRed = getResources().getDrawable(R.mipmap.practice_red);
		practiceGray = getResources().getDrawable(R.mipmap.practice_grey);
		eventRed = getResources().getDrawable(R.mipmap.event_red);
		eventGray = getResources().getDrawable(R.mipmap.event_grey);
		noticeRed = getResources().getDrawable(R.mipmap.notice_red);
		noticeGray = getResources().getDrawable(R.mipmap.notice_grey);
		redColor = getResources().getColor(R.color.main_red);
		grayColor = getResources().getColor(R.color.gray_font_color_1);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// The flag stays true while this screen exists and is reset in onDestroy.
		BaseApplication.getInstance().setMessageActivityrun(true);

		AssessCenterEvent.postNoData(AssessCenterEvent.Message.unMessage);

		// The tab icons and colours are loaded first, since initView selects a tab with them.
		initResources();
		initView();

		// The query is keyed on the phone number stored in BaseApplication.
		String url = "https://app.vendor.example/app-middle-server-v4/sys/listPushNews?username=" + BaseApplication.getInstance().getPhone();
		// Without a login no request is made, and only the notifications empty view is shown.
		if (CheckUtils.isLogin()) {
			getRequest(url, new ResponseParser<>(PushMessageBean.class), new GetCallBack() {
				@Override
				public void succeed(Object object) {
					PushMessageBean pushBean = (PushMessageBean) object;
					// All three lists come from a single response, and each adapter is updated
					// with its own list.
					listActivityBeanList = pushBean.getListActivity();
					listNotificationBeanList = pushBean.getListNotification();
					lianxiList = pushBean.getListPractice();
					messageAdapter.update(MessageActivity.this, listNotificationBeanList);
					lianxiAdapter.update(MessageActivity.this, lianxiList);
					messageActivitiesAdapter.update(MessageActivity.this, listActivityBeanList);
					// An empty notification list forces the tab 3 empty view on. If the intent
					// names a tab, the toCard call below then replaces it with that tab's own
					// empty state.
					if (listNotificationBeanList.size() == 0) {
						nodata_view1.setVisibility(View.GONE);
						nodata_view2.setVisibility(View.GONE);
						nodata_view3.setVisibility(View.VISIBLE);
					}
					// This is called a second time because the first call in initView ran while
					// every list was still empty. Only now are the empty views chosen from the
					// fetched sizes.
					toCard();
				}
				@Override
				public void fail(ErrorInfo error) { }
			}, true);

		} else {
			nodata_view3.setVisibility(View.VISIBLE);
		}


		lv_activities_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// The row position i indexes the activity list that the click reads.
				String link = listActivityBeanList.get(i).getLink();
				// Only this one exact link opens with isFromHP and isfromMain set to true; every
				// other activity link opens with both set to false.
				if ("http://activity.contest.vendor.example/knowledge-contest-resources/html/holiday_index.html".equals(link)) {
					IntentUtil.startActivity(mContext, MainBannerActivity.class,
							new Intent().putExtra("title", listActivityBeanList.get(i).getTitle()).putExtra("link", link)
									.putExtra("isFromHP", true).putExtra("isfromMain", true));
				} else {
					IntentUtil.startActivity(mContext, MainBannerActivity.class,
							new Intent().putExtra("title", listActivityBeanList.get(i).getTitle()).putExtra("link", link)
									.putExtra("isFromHP", false).putExtra("isfromMain", false));
				}
			}
		});
		lv_inform.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				String id = listNotificationBeanList.get(i).getId();
				String link = listNotificationBeanList.get(i).getLink();
				// An empty notification link is replaced by a fixed message page. The notification
				// id is passed along so the opened page receives it.
				if (link.equals("")) {
					link = "https://app.vendor.example/app-middle-resources/html/message.html";
				}
				IntentUtil.startActivity(mContext, MainBannerActivity.class,
								new Intent().putExtra("title", listNotificationBeanList.get(i).getTitle()).putExtra("link", link)
										.putExtra("id", id).putExtra("isFromHP", false).putExtra("isfromMain", false));
			}
		});
		lv_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Practice rows pass only their title and link, with no id.
				IntentUtil.startActivity(mContext,
						MainBannerActivity.class,
						new Intent().putExtra("title", lianxiList.get(i).getTitle())
								.putExtra("link", lianxiList.get(i).getLink())
								.putExtra("isFromHP", false).putExtra("isfromMain", false)
				);

			}
		});
	}


	/**
	 * Must run after initResources, because its closing toCard call may select a tab with the
	 * cached icons. It wires back and the three tab headers to onClick.
	 */
	private void initView() {
		lv_message = (ListView) findViewById(R.id.lv_message);
		lv_activities_message = (ListView) findViewById(R.id.lv_activities_message);
		lv_inform = (ListView) findViewById(R.id.lv_inform);

		ll_ai = (LinearLayout) findViewById(R.id.ll_ai);
		ll_difine = (LinearLayout) findViewById(R.id.ll_difine);
		ll_teacher_asign = (LinearLayout) findViewById(R.id.ll_teacher_asign);

		tvIndctPrictice = (TextView) findViewById(R.id.tv_indct_prictice);
		tvIndctActivity = (TextView) findViewById(R.id.tv_indct_activity);
		tvIndctNotice = (TextView) findViewById(R.id.tv_indct_notice);

		indicator_ai = findViewById(R.id.indicator_ai);
		indicator_define = findViewById(R.id.indicator_define);
		indicator_teacher_asign = findViewById(R.id.indicator_teacher_asign);

		nodata_view1 = findViewById(R.id.nodata_view1);
		nodata_view2 = findViewById(R.id.nodata_view2);
		nodata_view3 = findViewById(R.id.nodata_view3);

		// Pairing of lists, tab headers and numbers: lv_message goes with ll_ai as tab 1,
		// lv_activities_message with ll_difine as tab 2, and lv_inform with ll_teacher_asign as
		// tab 3.
		messageAdapter = new MessageAdapter(this, listNotificationBeanList);
		lv_inform.setAdapter(messageAdapter);

		lianxiAdapter = new MessageAdapter(this, lianxiList);
		lv_message.setAdapter(lianxiAdapter);

		messageActivitiesAdapter = new MessageActivitiesAdapter(this, listActivityBeanList);
		lv_activities_message.setAdapter(messageActivitiesAdapter);

		findViewById(R.id.imbtn_back).setOnClickListener(this);
		ll_ai.setOnClickListener(this);
		ll_difine.setOnClickListener(this);
		ll_teacher_asign.setOnClickListener(this);

		// If the intent carries no messageType, no tab is selected here, and the lists and
		// highlights stay as the layout defines them.
		toCard();
	}

	// Selects the tab named by the "messageType" extra, if any
	private void toCard() {
		Intent intent = this.getIntent();
		String messageType = intent.getStringExtra("messageType");
		toMain = intent.getStringExtra("toMain");

		// The messageType values are offset by one from the tab numbers; for example, "1" calls
		// setIndicator(2) and shows the activities tab. A null or any other value leaves the tabs
		// untouched. The constant-first equals also accepts a null messageType.
		if ("0".equals(messageType)) {
			setIndicator(1);
		} else if ("1".equals(messageType)) {
			setIndicator(2);
		} else if ("2".equals(messageType)) {
			setIndicator(3);
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.imbtn_back:
				// A non-empty toMain makes back open MainActivity first and then close this
				// screen. Otherwise back only closes this screen.
				if (StringUtil.isNotEmpty(toMain)) {
					IntentUtil.startActivity(mContext, MainActivity.class);
					this.finish();
				} else {
					this.finish();
				}
				break;

			case R.id.ll_ai:
				setIndicator(1);
				break;
			case R.id.ll_difine:
				setIndicator(2);
				break;
			case R.id.ll_teacher_asign:
				setIndicator(3);
				break;
		}
	}

	/**
	 * Accepts 1 to 3; any other value changes nothing. The chosen tab gets the red bar, the red
	 * icon and red text, and its list is shown. The other two tabs get white bars and grey icons
	 * and text, and their lists are hidden. Exactly one empty view can be visible: the chosen
	 * tab's, and only when its list is empty. For example, with no practice items, setIndicator(1)
	 * shows nodata_view1 and hides views 2 and 3.
	 */
	private void setIndicator(int i) {
		switch (i) {
			case 1:
				indicator_ai.setBackgroundColor(getResources().getColor(R.color.main_red));
				indicator_define.setBackgroundColor(getResources().getColor(R.color.mywhitecolor));
				indicator_teacher_asign.setBackgroundColor(getResources().getColor(R.color.mywhitecolor));
				tvIndctPrictice.setCompoundDrawablesWithIntrinsicBounds(practiceRed, null, null, null);
				tvIndctActivity.setCompoundDrawablesWithIntrinsicBounds(eventGray, null, null, null);
				tvIndctNotice.setCompoundDrawablesWithIntrinsicBounds(noticeGray, null, null, null);
				tvIndctPrictice.setTextColor(redColor);
				tvIndctActivity.setTextColor(grayColor);
				tvIndctNotice.setTextColor(grayColor);
				lv_message.setVisibility(View.VISIBLE);
				lv_activities_message.setVisibility(View.GONE);
				lv_inform.setVisibility(View.GONE);
				// The size() > 0 branch covers every non-empty list, so each call sets all three
				// empty views.
				if (lianxiList.size() == 0) {
					nodata_view1.setVisibility(View.VISIBLE);
					nodata_view2.setVisibility(View.GONE);
					nodata_view3.setVisibility(View.GONE);
				} else if (lianxiList.size() > 0) {
					nodata_view1.setVisibility(View.GONE);
					nodata_view2.setVisibility(View.GONE);
					nodata_view3.setVisibility(View.GONE);
				}
				break;
			case 2:
				indicator_ai.setBackgroundColor(getResources().getColor(R.color.mywhitecolor));
				indicator_define.setBackgroundColor(getResources().getColor(R.color.main_red));
				indicator_teacher_asign.setBackgroundColor(getResources().getColor(R.color.mywhitecolor));
				tvIndctPrictice.setCompoundDrawablesWithIntrinsicBounds(practiceGray, null, null, null);
				tvIndctActivity.setCompoundDrawablesWithIntrinsicBounds(eventRed, null, null, null);
				tvIndctNotice.setCompoundDrawablesWithIntrinsicBounds(noticeGray, null, null, null);
				tvIndctPrictice.setTextColor(grayColor);
				tvIndctActivity.setTextColor(redColor);
				tvIndctNotice.setTextColor(grayColor);
				lv_message.setVisibility(View.GONE);
				lv_activities_message.setVisibility(View.VISIBLE);
				lv_inform.setVisibility(View.GONE);
				// Same rule for tab 2, using the activity list and nodata_view2.
				if (listActivityBeanList.size() == 0) {
					nodata_view1.setVisibility(View.GONE);
					nodata_view2.setVisibility(View.VISIBLE);
					nodata_view3.setVisibility(View.GONE);
				} else if (listActivityBeanList.size() > 0) {
					nodata_view1.setVisibility(View.GONE);
					nodata_view2.setVisibility(View.GONE);
					nodata_view3.setVisibility(View.GONE);
				}
				break;
			case 3:
				indicator_ai.setBackgroundColor(getResources().getColor(R.color.mywhitecolor));
				indicator_define.setBackgroundColor(getResources().getColor(R.color.mywhitecolor));
				indicator_teacher_asign.setBackgroundColor(getResources().getColor(R.color.main_red));
				tvIndctPrictice.setCompoundDrawablesWithIntrinsicBounds(practiceGray, null, null, null);
				tvIndctActivity.setCompoundDrawablesWithIntrinsicBounds(eventGray, null, null, null);
				tvIndctNotice.setCompoundDrawablesWithIntrinsicBounds(noticeRed, null, null, null);
				tvIndctPrictice.setTextColor(grayColor);
				tvIndctActivity.setTextColor(grayColor);
				tvIndctNotice.setTextColor(redColor);
				lv_message.setVisibility(View.GONE);
				lv_activities_message.setVisibility(View.GONE);
				lv_inform.setVisibility(View.VISIBLE);
				// Same rule for tab 3, using the notification list and nodata_view3.
				if (listNotificationBeanList.size() == 0) {
					nodata_view1.setVisibility(View.GONE);
					nodata_view2.setVisibility(View.GONE);
					nodata_view3.setVisibility(View.VISIBLE);
				} else if (listNotificationBeanList.size() > 0) {
					nodata_view1.setVisibility(View.GONE);
					nodata_view2.setVisibility(View.GONE);
					nodata_view3.setVisibility(View.GONE);
				}
				break;
		}
	}

	@Override
	public Object newP() {
		// This screen creates no presenter.
		return null;
	}

	@Override
	protected void onPause() {
		super.onPause();

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This clears the flag that initData set, so BaseApplication reports the screen as running
		// only between initData and destruction.
		BaseApplication.getInstance().setMessageActivityrun(false);
	}

	@Override
	public void initListener() {

	}


}
