/*
 * Shows a grid of the project's subjects, lets the user tick some, and gets a print code and print
 * URL for them, which can then be copied or shared. The paper list is fetched in onCreate under
 * request code 1008, and a code is requested under 1039 when the print button is pressed.
 * RequestHandler sends each successful reply by that code to analyse or analyseCode. analyseCode
 * opens the popup. The popup's copy and share buttons are handled by the same onClick as the
 * activity's buttons. Sharing may first ask for storage permission, and the share sheet opens only
 * once that permission is granted.
 */
package com.braralor.activity.studyplan;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.braralor.R;
import com.braralor.adapter.AddPrintAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.base.BaseApplication;
import com.braralor.model.WindowSubjects;
import com.braralor.model.jsonbean.ExampageMainBean;
import com.braralor.model.jsonbean.ExampagerSubjectBean;
import com.braralor.utils.LogUtil;
import com.braralor.utils.UtilSendRequest;
import com.braralor.widget.BottomDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// 选择添加到打印页面
public class AddPrintActivity extends BaseActivity implements View.OnClickListener {

	private  RelativeLayout imbtn_back;
	private TextView text_title_name, text_skip_main;
	/**
	 * Holds the subject rows behind the grid. getCode replaces it with the adapter's list so it
	 * reads the user's current selections.
	 */
	private List<WindowSubjects> subject_ls = new ArrayList<WindowSubjects>();
	private GridView gv;
	private AddPrintAdapter addPrintAdapter;
	private Button btn_print_rightnow;
	private PopupWindow printWindow;
	private TextView tv_print_url,tv_code;
	private ClipboardManager myClipboard;
	private String projectId;
	/**
	 * Filled by analyseCode and read by showWindow and showBottonDialog. It keeps its previous
	 * value if a later reply fails to parse.
	 */
	private String printCode = "";
	private String printUrl = "";
	/**
	 * Holds the activity only weakly, and onDestroy clears its queue, so a late network reply
	 * can't reach a destroyed screen.
	 */
	private RequestHandler requestHandler = new RequestHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_print);
		myClipboard = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
		Intent intent = getIntent();
		String username = intent.getStringExtra("username");
		projectId = intent.getStringExtra("projectId");
		String subjectId = intent.getStringExtra("subjectId");
		studentId = username;
		initView();
		// The student id travels in the query string. It is set from the "username" extra on the
		// line above, so this URL must be built after that assignment.
		String paperUrl = "https://app.studyapp.example/app-middle-server-v4/v1/paper"
				+ "?" + "projectId=" + projectId + "&studentId=" + studentId;
		UtilSendRequest.sendRequest(this, 0, paperUrl, null, requestHandler,
				1008);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any queued reply so neither handler path runs after the screen is gone.
		requestHandler.removeCallbacksAndMessages(null);
	}

	//解析生成code和url
	private void analyseCode(String jsonstr)
	{
		try {
			JSONObject json = new JSONObject(jsonstr);
			// Fields are read in order: a missing printUrl leaves both stored values unchanged. A
			// missing "code" still overwrites printUrl but keeps the old printCode.
			String expiresTime = json.getString("expiresTime");
			printUrl = json.getString("printUrl");
			printCode = json.getString("code");
			LogUtil.e("expiresTime"+ expiresTime);
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		// The popup opens only when the reply parses with all expected fields.
		showWindow();
	}

	// 解析上着卷，考试卷数据
	private void analyse(String jsonstr) {
		// An empty reply leaves the grid as it was. A non-empty one replaces every row.
		if (!jsonstr.equals("")) {
			List<ExampagerSubjectBean> listSubjectsScore = JSON.parseObject(
					jsonstr, ExampageMainBean.class).getListSubjectsScore();
			if (subject_ls == null) {
				subject_ls = new ArrayList<WindowSubjects>();
			}
			// The list is cleared in place before refilling, so a repeated 1008 reply does not
			// append duplicate subjects.
			if (subject_ls != null && subject_ls.size() > 0) {
				subject_ls.clear();
			}
			for (int i = 0; i < listSubjectsScore.size(); i++) {
				WindowSubjects subject = new WindowSubjects();
				subject.setName(listSubjectsScore.get(i).getSubjectName());
				subject.setSubjectId(listSubjectsScore.get(i).getSubjectId());
				// Each fresh row starts unselected, so any earlier ticks are lost when the list
				// reloads.
				subject.setSelected(false);
				subject_ls.add(subject);
			}
			// The adapter is handed the same list object, so the grid redraws with the new rows.
			addPrintAdapter.update(this, subject_ls);
		}

	}

	private void initView() {

		text_title_name = (TextView) findViewById(R.id.text_title_name);
		text_skip_main = (TextView) findViewById(R.id.text_skip_main);
		imbtn_back = (RelativeLayout) findViewById(R.id.imbtn_back);
		TextView printTitle=(TextView) findViewById(R.id.print_title);
		gv = (GridView) findViewById(R.id.print_gv_subject);
		btn_print_rightnow = (Button) findViewById(R.id.btn_print_rightnow);

		text_title_name.setText("添加打印");
		text_skip_main.setText("");

		addPrintAdapter = new AddPrintAdapter(this, subject_ls);
		gv.setAdapter(addPrintAdapter);

		text_skip_main.setVisibility(View.VISIBLE);

		imbtn_back.setOnClickListener(this);
		btn_print_rightnow.setOnClickListener(this);
		// The heading comes from the application's config value "projectname", not from the server
		// reply.
		printTitle.setText(BaseApplication.getInstance().getConfig("projectname"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imbtn_back:
			finish();
			break;
		case R.id.btn_print_rightnow:
			//生成code
			getCode();
			break;
		case R.id.print_window_cancle:
			if(printWindow!=null&&printWindow.isShowing())
			{
				printWindow.dismiss();
			}
			break;
			case R.id.btn_copy:
				// The copied text is what the popup shows, labels included, with the URL line
				// first and the code line second.
				ClipData myClip = ClipData.newPlainText("text",tv_print_url.getText().toString() +"\n"+ tv_code.getText().toString());
				myClipboard.setPrimaryClip(myClip);
				Toast.makeText(this, tv_print_url.getText().toString()+"\n"+tv_code.getText().toString(), Toast.LENGTH_SHORT).show();
				// The copy and share buttons exist only inside the popup, so printWindow is set
				// whenever these cases run.
				printWindow.dismiss();
				break;
			case R.id.btn_share:
				// Sharing goes through the permission check, and the share sheet may open only
				// later, from onRequestPermissionsResult.
				getPermission();
				printWindow.dismiss();
				break;
		}
	}

	private void getCode() {

		// Reads the adapter's list rather than the local one, since the selection flags are
		// changed through the grid.
		subject_ls= addPrintAdapter.getList();
		LogUtil.e("before windowshow:"+subject_ls.toString());
		List<String> selectSubjIds = new ArrayList<>();
		for(int i=0;i<subject_ls.size();i++)
		{
			if(subject_ls.get(i).isSelected())
			{
				selectSubjIds.add(subject_ls.get(i).getSubjectId());
			}
		}
		// With nothing ticked, a hint is shown and no request is sent.
		if(selectSubjIds.size()<=0)
		{
			showHint(this, "请选择打印科目", R.id.activity_add_print);
			return;
		}
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("projectId",projectId);
			List<String> ids = new ArrayList<>();
			for(int i=0;i<selectSubjIds.size();i++)
			{
				ids.add(selectSubjIds.get(i));
			}
			String tempSubJectIds = ids.toString();
			// The list's toString gives "[a, b]". Cutting at the brackets and removing spaces
			// turns it into a comma list, so ids a and b are sent as "a,b". Any space inside an id
			// is removed too.
			jsonObject.put("subjectIds",tempSubJectIds.substring(tempSubJectIds.indexOf("[") + 1, tempSubJectIds.indexOf("]")).replaceAll(" ", ""));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String url = "https://app.studyapp.example/app-middle-server-v4/print/question/generateCode";
		// The 1039 reply is sent to analyseCode by RequestHandler.
		UtilSendRequest.sendRequest(this,1,url,jsonObject,requestHandler,1039);
	}

	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void  onStart(SHARE_MEDIA share_media) {

		}
		@Override
		public void onResult(SHARE_MEDIA platform) {
			// Share outcomes are only logged. Nothing on screen changes after a share succeeds or
			// fails.
			Log.d("plat","platform"+platform);
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			if(t!=null){
				Log.d("throw","throw:"+t.getMessage());
			}
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {

		}
	};

	private void showBottonDialog() {
		// The shared link is this fixed page. The print URL and code travel only in the
		// description text.
		String url = "http://www.studyapp.example/print";
		SharedPreferences sharedPreferences = getSharedPreferences("ajia_sp",
				MODE_MULTI_PROCESS);
		// The title starts with the student name kept under "studentName" in the "ajia_sp"
		// preferences, or with an empty string if it was never stored.
		String title= sharedPreferences.getString("studentName","");
		String desc = "打印地址："+printUrl+" "+"\n"+"提取码:"+printCode;
		UMImage image = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
		final UMWeb web = new UMWeb(url);
		web.setTitle(title + "的错题本打印");
		web.setThumb(image);  //缩略图
		web.setDescription(desc);
		final BottomDialog dialog = BottomDialog.create(getSupportFragmentManager());
		dialog.setLayoutRes(R.layout.layout_share_dialog)               //布局
				.setViewListener(new BottomDialog.ViewListener() {     //dialog的监听事件
					@Override
					public void bindView(View v) {

						// The WeChat, WeChat Moments, QQ and Qzone rows each share the same web
						// object through umShareListener. Each row closes the sheet right after
						// starting its share.
						v.findViewById(R.id.rl_wx).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								new ShareAction(AddPrintActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
										.withMedia(web).setCallback(umShareListener).share();
								dialog.dismiss();
							}
						});

						v.findViewById(R.id.rl_wx_friend).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								new ShareAction(AddPrintActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
										.withMedia(web).setCallback(umShareListener).share();
								dialog.dismiss();
							}
						});

						v.findViewById(R.id.rl_qq).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								new ShareAction(AddPrintActivity.this).setPlatform(SHARE_MEDIA.QQ)
										.withMedia(web).setCallback(umShareListener).share();
								dialog.dismiss();
							}
						});

						v.findViewById(R.id.rl_qzone).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								new ShareAction(AddPrintActivity.this).setPlatform(SHARE_MEDIA.QZONE)
										.withMedia(web).setCallback(umShareListener).share();
								dialog.dismiss();
							}
						});

						v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
					}
				})
				.show();//显示dialog
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes results on to the UMeng share SDK, which needs them to finish a share and fire
		// umShareListener.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	private static class RequestHandler extends Handler {
		private WeakReference<AddPrintActivity> atyInstance;

		public RequestHandler(AddPrintActivity activity) {
			super();
			atyInstance = new WeakReference<AddPrintActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			AddPrintActivity activity = atyInstance.get();
			// Replies that arrive after the activity was collected or began finishing are dropped.
			if (activity == null || activity.isFinishing()) {
				return;
			}
			int requestCode = msg.arg1;
			// Only what == 0 is handled, and arg1 carries the request code given to
			// UtilSendRequest. A reply with any other what is ignored without showing anything.
			if (msg.what == 0) {
				String result = msg.obj.toString();
				if (requestCode == 1008) {
					activity.analyse(result);
				}
				if (requestCode == 1039) {
					activity.analyseCode(result);
				}
			}
		}
	}

	private void showWindow() {
		// Only one popup exists at a time: a showing one is closed before a new one is built.
		if(printWindow!=null&&printWindow.isShowing()){
			printWindow.dismiss();
		}
		printWindow = new PopupWindow(this);
		View view = View.inflate(this, R.layout.print_window_layout, null);
		printWindow.setContentView(view);
		printWindow.setFocusable(true);
		printWindow.setOutsideTouchable(true);
		printWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The popup is focusable and outside-touchable and has a background drawable, so a tap
		// outside it dismisses it.
		printWindow.setBackgroundDrawable(new BitmapDrawable());
		printWindow.showAtLocation((View) findViewById(R.id.activity_add_print), Gravity.CENTER, 0, 0);
		// The text views are looked up in the popup's own layout, and onClick later reads them
		// back for copying.
		tv_print_url = (TextView) view.findViewById(R.id.tv_print_url);
		tv_code= (TextView) view.findViewById(R.id.tv_code);
		tv_print_url.setText("打印地址："+printUrl);
		tv_code.setText("提取码："+printCode);
		ImageView cancle = (ImageView) view.findViewById(R.id.print_window_cancle);
		Button copyUrl =(Button) view.findViewById(R.id.btn_copy);
		Button shareUrl = (Button) view.findViewById(R.id.btn_share);
		// All three popup buttons go to the activity's onClick, which tells them apart by view id.
		cancle.setOnClickListener(this);
		copyUrl.setOnClickListener(this);
		shareUrl.setOnClickListener(this);
	}

	private void getPermission() {
		// Below Android 6.0, permissions are granted at install time, so the share sheet opens
		// straight away.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			if(ContextCompat.checkSelfPermission(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)
					!= PackageManager.PERMISSION_GRANTED)
			{
				// Once the user has denied the permission before, a toast is shown and the
				// request is repeated.
				if (ActivityCompat.shouldShowRequestPermissionRationale(this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

					Toast.makeText(this, "您已禁止该权限，需要重新开启手机读写权限。", Toast.LENGTH_SHORT).show();
					// Request code 1 is the one onRequestPermissionsResult checks.
					ActivityCompat.requestPermissions(this,
							new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

				} else {

					// 申请授权。
					ActivityCompat.requestPermissions(this,
							new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
				}
			}else {
				showBottonDialog();
			}
		}else
		{
			showBottonDialog();
		}
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 1) {

			// 如果请求被取消，那么结果数组就是空的。
			if (grantResults.length >= 1) {
				boolean writeAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;

				if (writeAccepted) {
					showBottonDialog();
					// 执行程序需要写权限的操作。
				} else {
					Toast.makeText(this, "您已禁止该权限，需要重新开启手机读写权限。", Toast.LENGTH_SHORT).show();
					// 没有获取到授权，这里可以写一个dialog向用户说明为什么需要这个权限，然后再次申请授权。
				}
			}
		}
	}

}
