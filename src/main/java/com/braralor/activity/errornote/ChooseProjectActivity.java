/*
 * Lists a student's exam projects and sends a tap to a report screen, to YjfxActivity, or back to
 * the caller as a result. onCreate reads the launch extras and wires the views; when the
 * application reports a bound student, it sends a project request with requestHandler, whose
 * message code 0 hands the reply text to analyse, while unbound users see the empty view instead.
 * analyse fills mainProjectBeanList, which the adapter and the item click handler both read by
 * position. The back button, the back key and a result pick each post the "openStart" event.
 */
package com.braralor.activity.errornote;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.analytics.MobclickAgent;
import com.braralor.R;
import com.braralor.activity.SearchScoreActivity;
import com.braralor.activity.exampageractivity.YjfxActivity;
import com.braralor.activity.reports.ReportCardActivity;
import com.braralor.activity.usercenter.FillInformationActivity;
import com.braralor.adapter.ChooseProjectAdapter;
import com.braralor.base.BaseApplication;
import com.braralor.base.BaseActivity;
import com.braralor.model.jsonbean.MainProjectBean;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.StringUtil;
import com.braralor.utils.UtilSendRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseProjectActivity extends BaseActivity implements View.OnClickListener {

	private ListView lv_choose_project;
	private ChooseProjectAdapter chooseProjectAdapter;
	private List<MainProjectBean> mainProjectBeanList = new ArrayList<>();
	private ImageView iv_check;
	private String name;
	private String link;
	private String isClose;
	String source = "";
	private View nodata_view;
	private String fromPage = "";
	/**
	 * Created during construction on the main thread, so its messages are handled there.
	 */
	private RequestHandler requestHandler = new RequestHandler(this);

	/**
	 * Holds the activity only weakly, so a queued message does not keep a closed screen in memory,
	 * and it ignores messages once the activity is gone or finishing.
	 */
	private static class RequestHandler extends Handler {
		private WeakReference<ChooseProjectActivity> atyInstance;

		public RequestHandler(ChooseProjectActivity atyInstance) {
			this.atyInstance = new WeakReference<>(atyInstance);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			ChooseProjectActivity atyInst = atyInstance.get();
			if (atyInst != null && !atyInst.isFinishing()) {
				// Only code 0 is handled; its obj is turned into text and passed to analyse.
				if (msg.what == 0) {
					atyInst.analyse(msg.obj.toString());
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_project);
		boolean binded = BaseApplication.getInstance().isHasbinded();
		String comeFrom = getIntent().getStringExtra("comeFrom");
		name = getIntent().getStringExtra("name");
		link = getIntent().getStringExtra("link");
		String imgUrl = getIntent().getStringExtra("img");
		isClose = getIntent().getStringExtra("isClose");
		fromPage = getIntent().getStringExtra("fromPage");
		String studentId = BaseApplication.getInstance().getStudentId();

		View defaultView = findViewById(R.id.default_view);
		nodata_view = findViewById(R.id.nodata_view);
		iv_check = (ImageView) findViewById(R.id.iv_check);
		iv_check.setOnClickListener(this);

		TextView go_addstudent = (TextView) defaultView.findViewById(R.id.go_addstudent);
		go_addstudent.setOnClickListener(this);
		if ("中考查分".equals(name)) {
			if (StringUtil.isNotEmpty(imgUrl)) {
				iv_check.setVisibility(View.VISIBLE);
				MobclickAgent.onEvent(this, "zhongkaochafen");
				Glide.with(BaseApplication.getContext()).load(imgUrl).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_check);
			}
		}
		// This runs after the name check, so comeFrom decides the final visibility of the check
		// image.
		if ("homepage".equals(comeFrom)) {
			iv_check.setVisibility(View.VISIBLE);
		} else {
			iv_check.setVisibility(View.GONE);
		}
		lv_choose_project = (ListView) findViewById(R.id.lv_choose_project);
		chooseProjectAdapter = new ChooseProjectAdapter(this, mainProjectBeanList);
		lv_choose_project.setAdapter(chooseProjectAdapter);
		findViewById(R.id.imbtn_back).setOnClickListener(this);


		lv_choose_project.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// If isClose is "true", the report card opens for the tapped project and this
				// screen closes; if fromPage is "fromExamfrag", YjfxActivity opens and this screen
				// stays; otherwise the project is returned to the caller.
				if ("true".equals(isClose)) {
					Intent data = new Intent();
					IntentUtil.startActivity(ReportCardActivity.class, data.putExtra("projectId", mainProjectBeanList.get(i).getId()));
					BaseApplication.getInstance().finishActivity();
				} else if ("fromExamfrag".equals(fromPage)) {
					Intent intent = new Intent();
					IntentUtil.startActivity(YjfxActivity.class, intent.putExtra("projectId", mainProjectBeanList.get(i).getId()));
				} else {
					Intent data = new Intent();
					MainProjectBean bean = mainProjectBeanList.get(i);
					String projectName = mainProjectBeanList.get(i).getName();
					String projectId = mainProjectBeanList.get(i).getId();
					data.putExtra("projectName", projectName);
					data.putExtra("projectId", projectId); //项目id
					data.putExtra("paperTotalScore", bean.getPaperTotalScore());
					data.putExtra("totalScore", bean.getTotalScore());
					LogUtil.e("projectName:" + projectName + " projectId:" + projectId);
					// The result carries the name, the id and both scores; after finishing,
					// "openStart" is posted, then "projectId" plus the id, so project id 12 gives
					// the event string projectId12.
					setResult(RESULT_OK, data);
					BaseApplication.getInstance().finishActivity();
					EventBus.getDefault().post("openStart");
					EventBus.getDefault().post("projectId" + projectId);
				}
			}
		});


		// The early return means the touch listener below is set only when a student is bound.
		if (!binded) {
			nodata_view.setVisibility(View.VISIBLE);
			lv_choose_project.setVisibility(View.GONE);
			return;
		} else if (binded) {
			nodata_view.setVisibility(View.GONE);
			lv_choose_project.setVisibility(View.VISIBLE);
			UtilSendRequest.sendRequest(ChooseProjectActivity.this, 0, "https://app.ajia.cn/app-middle-server-v4/projects?studentId=" + studentId, null, requestHandler, 1024);
		}

		// Fades the check image out on press, to a middle state while moving and back in on
		// release; returning false lets the list still scroll and receive item clicks.
		lv_choose_project.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation animation_fade_out = AnimationUtils.loadAnimation(ChooseProjectActivity.this, R.anim.check_fade_out);
						iv_check.startAnimation(animation_fade_out);
						break;
					case MotionEvent.ACTION_MOVE:
						Animation anim_fade_center = AnimationUtils.loadAnimation(ChooseProjectActivity.this, R.anim.check_fade_center);
						iv_check.startAnimation(anim_fade_center);
						break;
					case MotionEvent.ACTION_UP:
						Animation animation_fade_in = AnimationUtils.loadAnimation(ChooseProjectActivity.this, R.anim.check_fade_in);
						iv_check.startAnimation(animation_fade_in);
						break;
				}
				return false;
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any queued reply, so analyse does not run after the screen is destroyed.
		requestHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * An empty reply shows the empty view; otherwise the JSON array is parsed and only projects
	 * with a non-empty total score above zero are appended, so "0" is dropped and "87.5" kept,
	 * before the adapter is refreshed with the list.
	 */
	private void analyse(String result) {
		if (result.equals("")) {
			nodata_view.setVisibility(View.VISIBLE);
			lv_choose_project.setVisibility(View.GONE);
		}
		if (!result.equals("")) {
			nodata_view.setVisibility(View.GONE);
			lv_choose_project.setVisibility(View.VISIBLE);
			List<MainProjectBean> list = JSON.parseArray(result, MainProjectBean.class);
			for (MainProjectBean bean : list) {
				if (!CheckUtils.isEmpty(bean.getTotalScore()) && Double.valueOf(Double.parseDouble(bean.getTotalScore())) > 0) {
					mainProjectBeanList.add(bean);
				}
			}
			chooseProjectAdapter.update(this, mainProjectBeanList);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_check:
				IntentUtil.startActivity(SearchScoreActivity.class, new Intent().putExtra("name", name).putExtra("link", link));
				break;
			case R.id.imbtn_back:
				// Closes the screen and posts openStart, the same event the back key posts below.
				BaseApplication.getInstance().finishActivity();
				EventBus.getDefault().post("openStart");
				break;
			case R.id.go_addstudent:
				IntentUtil.startActivity(FillInformationActivity.class);
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Posts openStart, then still passes the key on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			EventBus.getDefault().post("openStart");
		}
		return super.onKeyDown(keyCode, event);
	}
}
