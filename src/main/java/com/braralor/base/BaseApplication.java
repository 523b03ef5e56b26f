/*
 * Application subclass that holds process-wide session state, loads it from the ajia_sp
 * preferences in onCreate, and exposes itself through the static getInstance. onCreate starts the
 * push, analytics, crash and customer-service SDKs only when the isFirstuse flag is already false,
 * a value GuideActivity writes. On a first launch only the analytics pre-init runs and the
 * statistics service is set to unauthorized. A lazily built Volley queue serves requests that
 * BaseActivity cancels by tag. The remaining methods wrap ActivityManager or read and write single
 * preference keys.
 */
package com.braralor.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDex;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.request.target.ViewTarget;
import com.meiqia.core.MQManager;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.mob.MobApplication;
import com.mob.MobSDK;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.braralor.R;
import com.braralor.http.RxHttpManager;
import com.braralor.model.WaterMarkBitmapBean;
import com.braralor.utils.ActivityManager;
import com.braralor.utils.AppUtil;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.LogUtil;
import com.braralor.utils.SPUtils;
import com.braralor.utils.UtilsApp;

import java.util.List;

public class BaseApplication extends MobApplication {

	/**
	 * Built on the first getRequestQueue call. cancelAllRequests returns early while it is still
	 * null, since no request can be queued yet.
	 */
	private RequestQueue requestQueue;
	private List<WaterMarkBitmapBean> waterMarkBitmapBeanList;
	private SharedPreferences sharedPreferences;
	/**
	 * Assigned by initContext near the end of onCreate; getContext returns null before then.
	 */
	private static Context sContext;
	private String token = "";// 手机登陆后的凭证
	private String phone;// 手机
	private String projectId;// 项目id
	private String studentId;// 学生样本id
	private String projectName;// 项目名称
	private String subjectId;// 科目id
	/**
	 * Decides in initConfig whether the saved student, project and subject ids are loaded or
	 * blanked.
	 */
	private boolean hasbinded = false;// 是否绑定过样本
	private boolean isVip = false;
	private int gradeId;//年级id
	/**
	 * Assigned in onCreate after the SDK block, so getInstance returns null until that line has
	 * run.
	 */
	private static BaseApplication mInstance = null;
	private String clientId = "";//推送组件
	private boolean isMessageActivityrun = false;  //系统消息是否打开

	/**
	 * 获取app context保存到内存中
	 */
	private void initContext() {
		sContext = getApplicationContext();
	}

	public static Context getContext() {
		return sContext;
	}

	public static BaseApplication getInstance() {
		synchronized (BaseApplication.class) {
			synchronized (BaseApplication.class) {
				return mInstance;
			}
		}
	}


	/**
	 * MultiDex.install runs here because attachBaseContext comes before onCreate, and classes in
	 * secondary dex files must be loadable before onCreate uses them.
	 */
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}

	/**
	 * Registers a receiver whose callbacks are all empty except onAliasCallback, which logs its
	 * last argument. onCreate calls this only after the first-use check passes.
	 */
	public void initPush() {
		MobPush.addPushReceiver(new MobPushReceiver() {
			@Override
			public void onCustomMessageReceive(Context context, MobPushCustomMessage mobPushCustomMessage) {
			}

			@Override
			public void onNotifyMessageReceive(Context context, MobPushNotifyMessage mobPushNotifyMessage) {
			}

			@Override
			public void onTagsCallback(Context context, String[] strings, int i, int i1) {
			}

			@Override
			public void onAliasCallback(Context context, String s, int i, int i1) {
				LogUtil.e("alias="+i1);
			}

			@Override
			public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage mobPushNotifyMessage) {
			}
		});
	}

	public void onCreate() {
		super.onCreate();
		UtilsApp.init(this);
		ViewTarget.setTagId(R.string.app_name);

		sharedPreferences = getSharedPreferences("ajia_sp", Context.MODE_PRIVATE);
		// Defaults to true, so on a fresh install with no stored flag the else branch runs and the
		// SDKs below stay off until a later launch.
		boolean isFirst = sharedPreferences.getBoolean("isFirstuse",true);

		//预初始化友盟
		UMConfigure.preInit(this,"YOUR_UMENG_APP_KEY", AppUtil.getChannelName(this));

		// Once the flag is false, these start in this order: the customer-service SDK, full
		// analytics init, statistics authorization, the policy grant, push, and crash reporting.
		if (!isFirst) {

			BaseApplication.this.initMeiqiaSDK();

			//正式初始化友盟统计
			UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);

			//设置经授权状态
			StatService.setAuthorizedState(this, true);

			MobSDK.submitPolicyGrantResult(true);
			initPush();

			// 接入Bugly大数据统计
			CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
		} else {
			//未经授权的状态
			StatService.setAuthorizedState(this, false);
		}

		// getInstance returns this from here on. initConfig comes last, so the token, phone and
		// ids are loaded only after everything above has run.
		mInstance = this;
		RxHttpManager.init(this);
		initContext();
		initEngineSetting();
		initConfig();
	}

	/**
	 * Both init callbacks only log the outcome; nothing else here depends on them.
	 */
	public void initMeiqiaSDK() {
		//修改debug模式为false
		MQManager.setDebugMode(false);
		MQConfig.init(this, "YOUR_MEIQIA_APP_KEY", new OnInitCallback() {
			@Override
			public void onSuccess(String clientId) {
				LogUtil.i("success");
			}

			@Override
			public void onFailure(int code, String message) {
				LogUtil.i("int failure message = " + message);
			}
		});
	}

	/**
	 * Sets the customer-service UI title to left alignment and its back arrow to
	 * study_passion_back.
	 */
	private void customMeiqiaSDK() {
		MQConfig.ui.titleGravity = MQConfig.ui.MQTitleGravity.LEFT;
		MQConfig.ui.backArrowIconResId = R.drawable.study_passion_back;
	}

	public void initEngineSetting() {
	}

	/**
	 * Reads the binding flag, phone and token. For example, with hasAddedStudent false the three
	 * id fields become empty strings even if ids are stored. With it true, the ids come from the
	 * stored values, defaulting to empty.
	 */
	private void initConfig() {
		sharedPreferences = getSharedPreferences("ajia_sp", Context.MODE_PRIVATE);
		hasbinded = sharedPreferences.getBoolean("hasAddedStudent", false);
		phone = sharedPreferences.getString("phone", "");
		token = sharedPreferences.getString("token", "");
		if (hasbinded) {
			studentId = sharedPreferences.getString("studentId", "");
			projectId = sharedPreferences.getString("projectId", "");
			subjectId = sharedPreferences.getString("subjectId", "");
		} else {
			setStudentId("");
			setProjectId("");
			setSubjectId("");
		}
	}

	/**
	 * Lazily creates one queue on the application context, so it outlives any activity and is
	 * shared by all callers.
	 */
	public RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return requestQueue;
	}

	/**
	 * Cancels every queued request whose tag equals the argument; BaseActivity passes itself in
	 * onDestroy.
	 */
	public void cancelAllRequests(Object tag) {
		if(requestQueue == null){
			return ;
		}
		requestQueue.cancelAll(tag);
	}

	// 设置token
	public void setToken(String token) {
		this.token = token;
	}

	// 获取token
	public String getToken() {
		return token;
	}

	public String getPhone() {
		return CheckUtils.isEmptyString(phone);
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getStudentId() {
		return studentId;
	}

	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}

	public boolean isVip() {
		return isVip;
	}

	public void setVip(boolean isVip) {
		this.isVip = isVip;
	}

	public boolean isHasbinded() {
		return hasbinded;
	}

	public int getGradeId() {
		return gradeId;
	}

	public void setGradeId(int gradeId) {
		this.gradeId = gradeId;
	}

	public void setHasbinded(boolean hasbinded) {
		this.hasbinded = hasbinded;
	}

	public List<WaterMarkBitmapBean> getWaterMarkBitmapBeanList() {
		return waterMarkBitmapBeanList;
	}

	public void setWaterMarkBitmapBeanList(List<WaterMarkBitmapBean> waterMarkBitmapBeanList) {
		this.waterMarkBitmapBeanList = waterMarkBitmapBeanList;
	}

	public boolean isMessageActivityrun() {
		return isMessageActivityrun;
	}

	public void setMessageActivityrun(boolean messageActivityrun) {
		isMessageActivityrun = messageActivityrun;
	}

	public void finishAllActivity(Class<?> cls) {
		ActivityManager.getAppManager().goActivity(this, cls);
	}

	/**
	 * Any exception from ActivityManager becomes a null return, so callers such as finishActivity
	 * need only a null check.
	 */
	public Activity getCurrentActivity() {
		Activity mActivity;
		try {
			mActivity = ActivityManager.getAppManager().currentActivity();
		} catch (Exception e) {
			mActivity = null;
		}
		return mActivity;
	}

	/**
	 * Stores strings only. Reading the same key with getConfigInt makes SharedPreferences throw
	 * ClassCastException, so read these values with getConfig or getSPString.
	 */
	public void setConfig(String key, String value) {
		// commit writes synchronously.
		SharedPreferences sp = getApplicationContext().getSharedPreferences("ajia_sp", MODE_PRIVATE);

		SharedPreferences.Editor PE = sp.edit();
		PE.putString(key, value);
		PE.commit();
	}

	/**
	 * Returns 0 when the key is missing, the same as a stored 0.
	 */
	public int getConfigInt(String key) {

		SharedPreferences sp = getApplicationContext().getSharedPreferences("ajia_sp", MODE_PRIVATE);

		return sp.getInt(key, 0);
	}

	/**
	 * Older callers read the string set by setConfig; a missing key yields "".
	 */
	public String getConfig(String key) {
		return getSPString(key);
	}

	/**
	 * Older callers: finish the activity in front.
	 */
	public void finishActivity() {
		Activity activity = getCurrentActivity();
		if (activity != null) {
			ActivityManager.getAppManager().finishActivity(activity);
		}
	}

	/**
	 * Older callers: leave the app by finishing every open activity.
	 */
	public void exit() {
		ActivityManager.getAppManager().finishAllActivity();
	}

	/**
	 * Opens ajia_sp on each call and returns an empty string for a missing key.
	 */
	public String getSPString(String key) {
		SharedPreferences sp = getApplicationContext().getSharedPreferences("ajia_sp", MODE_PRIVATE);
		return sp.getString(key, "");
	}


	/**
	 * Resets the stored login and binding keys through SPUtils, storing isLogin as given rather
	 * than forcing true as BaseActivity.clearBindinfo does. It then blanks the in-memory project,
	 * binding, student, token, subject and grade fields; the in-memory phone and isVip keep their
	 * values.
	 */
	public void clearBindinfo(boolean isLogin) {
		SPUtils.put("studentId","");
		SPUtils.put("hasAddedStudent",false);
		SPUtils.put("isLogin",isLogin);
		SPUtils.put("schoolId", "");
		SPUtils.put("schoolName","");
		SPUtils.put("gradeName", "");
		SPUtils.put("gradeId",0);
		SPUtils.put("area","");
		SPUtils.put("token","");
		SPUtils.put("projectId","");
		SPUtils.put("className","");
		SPUtils.put("provinceName","");
		SPUtils.put("provinceId","");
		SPUtils.put("cityName","");
		SPUtils.put("cityId","");
		SPUtils.put("studentName","");
		SPUtils.put("examNo","");
		SPUtils.put("isVip",false);
		SPUtils.put("LiveAction","");
		SPUtils.put("salesShowTime","");
		getInstance().setProjectName("");
        getInstance().setProjectId("");
		getInstance().setHasbinded(false);
		getInstance().setStudentId("");
		getInstance().setToken("");
		getInstance().setSubjectId("");
		getInstance().setGradeId(0);
	}
}
