/*
 * Lets the user create a custom practice task by entering a title and choosing an end date in a
 * picker popup. The number of days until that date is shown as they pick. Knowledge point ids and
 * the project id come from the starting intent. The student id and phone come from the "ajia_sp"
 * preferences. The confirm button posts the task under request code 1024. On a successful reply, a
 * hint is shown whose bottom view closes the screen.
 */
package com.braralor.activity.studyplan;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braralor.R;
import com.braralor.base.BaseActivity;
import com.braralor.http.RequestObject;
import com.braralor.utils.LogUtil;
import com.braralor.utils.UtilSendRequest;
import com.braralor.utils.Utils;
import com.braralor.widget.DatePicker;
import com.braralor.widget.Sound;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

//添加自定义任务，包含输入标题，选择完成天数，创建任务操作
public class AddTaskActivity extends BaseActivity implements
		OnClickListener {

	private RequestHandler requestHandler=new RequestHandler(this);
	private TextView text_title_name, text_skip_main,
			tv_preview, tv_finishdays, tv_end_date,tv_task_title,tv_choose_date;
	private RelativeLayout imbtn_back;
	private Time time;
	private int year;
	private int month;
	private int day;
	/**
	 * Stays "" until notifiDate accepts a date. commit refuses to post while it is empty.
	 */
	private String finishTime = "";
	/**
	 * Fixed at creation and used only to seed the date shown at first.
	 */
	private long initTime;
	private String studentId;
	private String username;
	private PopupWindow window;
	private ArrayList<String> pointIds;
	private String projectId;
	private DatePicker datePicker;
	private View pickerLayout;
	private  AlertDialog pickerDialog;
	private int dialogWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_task);
		getInfo();
		initView();
	}


	private void getInfo(){

		SharedPreferences sharedpreferences=getSharedPreferences("ajia_sp", MODE_MULTI_PROCESS);
		Intent intent=getIntent();
		// The starting intent must carry "pointIds", because the next line calls toString on it
		// directly.
		pointIds=intent.getStringArrayListExtra("pointIds");
		LogUtil.e("pointIds:"+pointIds.toString());
		projectId=intent.getStringExtra("projectId");

		studentId=sharedpreferences.getString("studentId","");
		username=sharedpreferences.getString("phone","");
		initTime = System.currentTimeMillis();
		Utils.getCurrentSysyms();
	}

	private void initView()
	{
		text_title_name=(TextView) findViewById(R.id.text_title_name);
		text_skip_main=(TextView) findViewById(R.id.text_skip_main);
		imbtn_back=(RelativeLayout) findViewById(R.id.imbtn_back);
		tv_preview=(TextView) findViewById(R.id.tv_preview);
		tv_end_date=(TextView) findViewById(R.id.tv_end_date);
		tv_finishdays=(TextView) findViewById(R.id.tv_finishdays);
		tv_task_title=(TextView) findViewById(R.id.tv_task_title);
		text_title_name.setText("添加任务");
		text_skip_main.setText("确定");
		text_skip_main.setVisibility(View.VISIBLE);
		imbtn_back.setOnClickListener(this);
		text_skip_main.setOnClickListener(this);
		tv_preview.setOnClickListener(this);
		tv_end_date.setOnClickListener(this);
		if (time == null) {
			time = new Time();
		}
		// android.text.format.Time keeps a 0-based month, hence the +1 below. The end date field
		// shows today, but finishTime stays empty until the user confirms a date.
		time.set(initTime);
		year = time.year;
		month = time.month + 1;
		day = time.monthDay;
		tv_end_date.setText(Utils.getDateFromMill(time.toMillis(true), "yyyy-MM-dd"));
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		requestHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imbtn_back:
				finish();
				break;
			case R.id.text_skip_main:
				commit();
				break;
			case R.id.tv_end_date:
				InputMethodManager inputMethodManager= (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				// Hides the keyboard opened for the title, so it doesn't cover the picker that
				// slides up from the bottom.
				if (inputMethodManager.isActive()) {
					inputMethodManager.hideSoftInputFromWindow(tv_task_title.getWindowToken(), 0);
				}
				showDatePickerwindow();
				break;
			case R.id.tv_choose_date:
				if(window!=null && window.isShowing()){
					window.dismiss();
					window = null;
					// Confirming reads the picker's current date, even if the user never scrolled
					// it.
					notifiDate();
				}
				break;
		}
	}

	private void commit()
	{
		String title_time= tv_task_title.getText().toString();
		// The title is checked before the date, so only the first missing field is reported.
		if(title_time.isEmpty())
		{
			showHint(this,"请填写任务标题",R.id.activity_add_task);
			return;
		}
		if(finishTime.equals(""))
		{
			showHint(this,"请选择完成日期",R.id.activity_add_task);
			return;
		}
		// Posts the task with request code 1024. RequestHandler treats any successful reply as the
		// task being added.
		UtilSendRequest.sendRequest(this,1, "https://app.studyapp.example/app-middle-server-v4/v1/cloud/practice/addCustomTask",
				RequestObject.generateCustomTaskobj(finishTime, pointIds, projectId, studentId, title_time, username),requestHandler,1024);

	}


	private void showDatePickerwindow(){
		if(window!=null && window.isShowing()){
			window = null;
		}
		// A fresh popup and picker are built on each call, so the picker starts again from its own
		// default date.
		window = new PopupWindow(this);
		View view = View.inflate(this,R.layout.date_picker_layout,null);
		window.setContentView(view);
		window.setFocusable(true);
		window.setOutsideTouchable(true);
		window.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		window.setBackgroundDrawable(new BitmapDrawable());
		window.showAtLocation((View) findViewById(R.id.activity_add_task), Gravity.BOTTOM, 0, 0);
		tv_choose_date = (TextView) view.findViewById(R.id.tv_choose_date);
		datePicker = (DatePicker) view.findViewById(R.id.date_picker);
		Sound sound = new Sound(this);
		datePicker.setSoundEffect(sound).setTextColor(getResources().getColor(R.color.gray_font_color_1)).
				setFlagTextColor(getResources().getColor(R.color.gray_font_color_1))
				.setTextSize(22f).setFlagTextSize(15).setSoundEffectsEnabled(true);
		// Each scroll of the picker runs notifiDate, so the end date and day count update live,
		// before confirmation.
		datePicker.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
			@Override
			public void onDateChanged(DatePicker pickerview, int mMonth, int mDay, int mYear) {
				year = pickerview.getYear();
				month = pickerview.getMonth();
				day = pickerview.getDayOfMonth();
				notifiDate();

			}
		});
		//默认为当前日期
		tv_end_date.setText(finishTime.equals("") ? Utils.getDateFromMill(System.currentTimeMillis(), "yyyy-MM-dd") : finishTime);

		tv_choose_date.setOnClickListener(this);
	}

	/*显示选择训练日期*/
	private void showDatePicker() {
		// The layout and dialog are created once and reused on later calls.
		if (pickerLayout == null) {
			pickerLayout = LayoutInflater.from(this).inflate(R.layout.date_picker_layout, null);

			datePicker = (DatePicker) pickerLayout.findViewById(R.id.date_picker);
			tv_choose_date = (TextView) pickerLayout.findViewById(R.id.tv_choose_date);
		}
		tv_choose_date.setOnClickListener(this);
		Sound sound = new Sound(this);
		datePicker.setSoundEffect(sound).setTextColor(getResources().getColor(R.color.gray_font_color_1))
				.setFlagTextColor(getResources().getColor(R.color.main_red))
				.setTextSize(25f).setFlagTextSize(15).setSoundEffectsEnabled(true);
		if (pickerDialog == null) {
			pickerDialog = new AlertDialog.Builder(this).create();
		}
		// The size change is made after show(), with the width stretched to the screen and the
		// height fitted to the picker.
		pickerDialog.show();
		Window window = pickerDialog.getWindow();
		window.setContentView(pickerLayout);
		WindowManager.LayoutParams p = window.getAttributes();
		p.width = ViewGroup.LayoutParams.MATCH_PARENT;
		p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(p);
	}

	/**
	 * 通知日期改变
	 */
	private void notifiDate() {
		if (time == null) {
			time = new Time();
		}
		year = datePicker.getYear();
		// The picker's month is 1-based and Time.set takes a 0-based month. For example, March
		// gives getMonth() 3, which becomes 2, and Time reads that back as March.
		month = datePicker.getMonth() - 1;
		day = datePicker.getDayOfMonth();

		time.set(day, month, year);

		finishTime = Utils.getDateFromMill(time.toMillis(true), "yyyy-MM-dd");

		String finishtime= Utils.getDateFromMill(time.toMillis(true), "yyyy-MM-dd");
		String currenttime=Utils.getDateFromMill(System.currentTimeMillis(), "yyyy-MM-dd");

		// The day count is Utils.getDifferDays between today and the chosen date, plus one.
		int finishdays=Utils.getDifferDays(currenttime,finishtime)+1;
		// Both dates are compared as day strings turned back into millis, so the time of day
		// doesn't matter and today itself is accepted.
		if(Utils.getDatemillis(finishtime)<Utils.getDatemillis(currenttime))
		{
			showHint(this,"所选日期不能小于当前日期",R.id.activity_add_task);
			tv_finishdays.setText("");
			// Clearing finishTime here makes commit block until a date that is not in the past is
			// chosen.
			finishTime="";
			tv_end_date.setText(currenttime);
			return;
		}
		tv_end_date.setText(finishTime);
		tv_finishdays.setText(finishdays + "天");
	}

	private static class RequestHandler extends Handler {
		private WeakReference<AddTaskActivity> atyInstance;

		public RequestHandler(AddTaskActivity activity) {
			super();
			atyInstance = new WeakReference<AddTaskActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			final AddTaskActivity activity = atyInstance.get();
			if (activity == null || activity.isFinishing()) {
				return;
			}
			int requestCode = msg.arg1;
			// Any successful reply counts as success, whatever its request code, and a failed
			// reply shows nothing.
			if (msg.what == 0) {
				activity.showHint(activity,"任务添加成功",R.id.activity_add_task);
				// Uses the hintwindow created by showHint on the line above, so these two calls
				// must stay in this order. Tapping its bottom view closes the hint and leaves the
				// screen.
				activity.hintwindow.getBottomview().setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						if(activity.hintwindow!=null &&activity.hintwindow.isshowing()){
							activity.hintwindow.closeWindow();
							activity.finish();
						}
					}
				});
			}
		}

	}
}
