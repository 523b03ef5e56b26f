/*
 * Static helpers shared across the app: dp-to-pixel conversion and screen metrics, reading and
 * comparing the app version, formatting dates and counting days between them, and building
 * relative-time labels. It also supplies a fixed province list, keyboard control and a few view
 * and list helpers. The methods are independent and keep no state except the static hintwindow
 * field, which dissmissHint closes. The no-argument getApkVersion reads from the application
 * context and supplies the request helper's version header.
 */
package com.braralor.utils;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.braralor.base.BaseApplication;
import com.braralor.model.ProvinceBean;
import com.braralor.widget.InfoHintWindow;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class Utils {
	/**
	 * Shared popup reference. Nothing in this class assigns it; only dissmissHint reads it.
	 */
	public static InfoHintWindow hintwindow;

	/**
	 * applyDimension multiplies by the display density and the cast truncates. So 10 dp at density
	 * 2.75 gives 27 px.
	 */
	public static int dpToPx(float dp, Resources resources) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
	}

	/**
	 * Rounds half up instead. 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px, one more than dpToPx
	 * gives for the same input.
	 */
	public static int dipToPx(Context context, int dip) {
		float density = getScreenDensity(context);

		return (int) (dip * density + 0.5f);
	}

	public static float getScreenDensity(Context context) {
		try {
			DisplayMetrics dm = new DisplayMetrics();
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(dm);
			return dm.density;
		} catch (Exception e) {
			// Any failure reading the display metrics falls back to density 1.0, so conversions
			// then treat dp as pixels.
			return 1.0f;
		}
	}


	/**
	 * Unlike the other helpers this is an instance method. It closes the shared hintwindow if one
	 * has been set and ignores the context.
	 */
	public void dissmissHint(Context context) {
		if (hintwindow != null) {
			hintwindow.closeWindow();
		}
	}

	public static String DecoderUrl(String str) {
		try {
			// '+' becomes a space and %XX sequences are read as UTF-8 bytes, so "a%20b+c" gives "a
			// b c".
			str = URLDecoder.decode(str, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * Measures a view that has not been laid out, so its measured size can be read beforehand. The
	 * width spec comes from an unspecified parent of size 0; the height is always unspecified,
	 * using a fixed positive height as its size hint.
	 */
	public static void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		// A view without layout params is measured as full width with wrap-content height.
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.UNSPECIFIED);
		} else {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * 获取当前应用的版本号
	 * 
	 * @return
	 */
	public static String getApkVersion(Context context) {
		try {
			String pkName = context.getPackageName();
			return context.getPackageManager().getPackageInfo(pkName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package cannot be found, the version falls back to "1.0".
			return "1.0";
		}
	}

	/**
	 * Same lookup as the overload, but through the application context so no caller context is
	 * needed.
	 */
	public static String getApkVersion() {
		try {
			String pkName = BaseApplication.getContext().getPackageName();
			return BaseApplication.getContext().getPackageManager().getPackageInfo(pkName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "1.0";
		}
	}

	/**
	 * 版本号比较
	 *
	 * @param curVersion
	 * @param newVersion
	 * @return
	 */
	public static boolean isShouldUpdate(String curVersion, String newVersion) {
		// Compares dot-separated parts as integers, left to right, over the shorter length. The
		// first smaller current part means an update is needed; the first larger one means it is
		// not. Example: "1.2" vs "1.2.1" gives true, "1.10" vs "1.9" gives false. An empty string
		// on either side gives false, and a non-numeric part makes Integer.parseInt throw.
		boolean isShouldUpdate = false;
		if(!TextUtils.isEmpty(curVersion)&&(!TextUtils.isEmpty(newVersion))) {
			String[] curDigitals = curVersion.split("\\.");
			String[] newDigitals = newVersion.split("\\.");
			int len = curDigitals.length < newDigitals.length ? curDigitals.length : newDigitals.length;
			for (int i = 0; i < len; i++) {
				if (Integer.parseInt(curDigitals[i]) < Integer.parseInt(newDigitals[i])) {
					isShouldUpdate =true;
					break;
				} else if (Integer.parseInt(curDigitals[i]) > Integer.parseInt(newDigitals[i])) {
					return false;
				}
			}
			// When the shared parts match, only extra parts on the new side count, so "2.0.1"
			// against "2.0" stays false.
			if(len < newDigitals.length){
                isShouldUpdate = true;
            }
		}
		return isShouldUpdate;
	}

	public static void setBackground(TextView btn_sure, Drawable drawable) {

		// setBackground exists from API 16; older devices use setBackgroundDrawable.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			btn_sure.setBackground(drawable);
		} else {
			btn_sure.setBackgroundDrawable(drawable);
		}
	}
	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay().getWidth();
	}

	public static int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay().getHeight();
	}

	/**
	 * 根据毫秒得到日期
	 */
	public static String getDateFromMill(long lon, String format) {
		long milliseconds = lon;
		Date date = new Date();
		date.setTime(milliseconds);
		// Formats in the default locale and time zone. format must be a valid SimpleDateFormat
		// pattern.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(date);
	}

	public static String getCurrentSysyear() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		return sdf.format(new Date(System.currentTimeMillis()));
	}

	public static String getCurrentSystime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date(System.currentTimeMillis()));
	}

	public static String getCurrentSysyms() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(new Date(System.currentTimeMillis()));
	}

	public static int getDifferDays(String DateBefore, String Dateafter) {
		// Both strings are parsed as yyyy-MM-dd in the default time zone. A parse failure in
		// either one gives 0.
		SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
		try {
			return getDifferDays(myFmt.parse(DateBefore), myFmt.parse(Dateafter));
		} catch (ParseException e) {
			return 0;
		}
	}

	/**
	 * @param DateBefore
	 *            开始时间
	 * @param Dateafter
	 *            结束时间
	 * @return 天数
	 */
	public static int getDifferDays(Date DateBefore, Date Dateafter) {
		// Integer division truncates toward zero. So 47 hours apart gives 1, and an end before the
		// start gives a negative count.
		return (int) ((Dateafter.getTime() - DateBefore.getTime()) / (1000 * 60 * 60 * 24));
	}

	/**
	 * Returns midnight of the given yyyy-MM-dd date in the default time zone, in epoch
	 * milliseconds, or 0 if it does not parse.
	 */
	public static long getDatemillis(String timer) {
		long millionSeconds = 0;
		SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date Date = myFmt.parse(timer);
			millionSeconds = Date.getTime();// 毫秒
			return millionSeconds;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return millionSeconds;
	}

	/**
	 * 根据时间戳获取时间
	 * 
	 * @param timestampString
	 *            时间戳
	 * @param formats
	 *            要返回的时间格式
	 * @return 返回时间
	 */
	public static String timeStamp2Date(String timestampString, String formats) {

		// An empty string or the literal "null" returns "" before Long.valueOf is reached. Other
		// non-numeric input still throws NumberFormatException.
		if(timestampString==null||timestampString.isEmpty()||timestampString.equals("null")){
			return "";
		}
		String format = "yyyy年MM月dd日";
		if (formats != null && !formats.isEmpty()) {
			format = formats;
		}

		// The timestamp is taken as milliseconds since the epoch.
		Long timestamp = Long.valueOf(timestampString);
		return new SimpleDateFormat(format).format(new java.util.Date(timestamp));
	}

	/**
	 * 得到所有省
	 * 
	 * @return
	 */
	public static List<ProvinceBean> getProvinces() {
		// Builds a new list on each call, in a fixed order, with each entry pairing a six-digit
		// area code with its name. Callers may modify the result freely.
		List<ProvinceBean> provinces = new ArrayList<ProvinceBean>();

		ProvinceBean pb = new ProvinceBean();
		pb.setAreaCode("130000");
		pb.setAreaName("河北省");
		provinces.add(pb);

		pb = new ProvinceBean();
		pb.setAreaCode("140000");
		pb.setAreaName("山西省");
		provinces.add(pb);

		pb = new ProvinceBean();
		pb.setAreaCode("150000");
		pb.setAreaName("内蒙古自治区");
		provinces.add(pb);

		pb = new ProvinceBean();
		pb.setAreaCode("210000");
		pb.setAreaName("辽宁省");
		provinces.add(pb);

		pb = new ProvinceBean();
		pb.setAreaCode("220000");
		pb.setAreaName("吉林省");
		provinces.add(pb);

		pb = new ProvinceBean();
		pb.setAreaCode("230000");
		pb.setAreaName("黑龙江省");
		provinces.add(pb);

		pb = new ProvinceBean();
		pb.setAreaCode("320000");
		pb.setAreaName("江苏省");
		provinces.add(pb);

		pb = new ProvinceBean();
		pb.setAreaCode("330000");
		pb.setAreaName("浙江省");
		provinces.add(pb);

		pb = new ProvinceBean();
		pb.setAreaCode("340000");
		pb.setAreaName("安徽省");
		provinces.add(pb);

		pb = new ProvinceBean();
		pb.setAreaCode("350000");
		pb.setAreaName("福建省");
		provinces.add(pb);

		pb = new ProvinceBean();
		pb.setAreaCode("360000");
		pb.setAreaName("江西省");
		provinces.add(pb);

		pb = new ProvinceBean();
		pb.setAreaCode("370000");
		pb.setAreaName("山东省");
		provinces.add(pb);

		pb = new ProvinceBean();
		pb.setAreaCode("410000");
		pb.setAreaName("河南省");
		provinces.add(pb);

		pb = new ProvinceBean();
		pb.setAreaCode("420000");
		pb.setAreaName("湖北省");
		provinces.add(pb);

		pb = new ProvinceBean();
		pb.setAreaCode("430000");
		pb.setAreaName("湖南省");
		provinces.add(pb);

		pb = new ProvinceBean();
		pb.setAreaCode("440000");
		pb.setAreaName("广东省");
		provinces.add(pb);

		pb = new ProvinceBean();
		pb.setAreaCode("450000");
		pb.setAreaName("广西壮族自治区");
		provinces.add(pb);

		pb = new ProvinceBean();
		pb.setAreaCode("460000");
		pb.setAreaName("海南省");
		provinces.add(pb);

		pb = new ProvinceBean();
		pb.setAreaCode("510000");
		pb.setAreaName("四川省");
		provinces.add(pb);

		pb = new ProvinceBean();
		pb.setAreaCode("520000");
		pb.setAreaName("贵州省");
		provinces.add(pb);

		pb = new ProvinceBean();
		pb.setAreaCode("530000");
		pb.setAreaName("云南省");
		provinces.add(pb);

		pb = new ProvinceBean();
		pb.setAreaCode("540000");
		pb.setAreaName("西藏自治区");
		provinces.add(pb);

		pb = new ProvinceBean();
		pb.setAreaCode("610000");
		pb.setAreaName("陕西省");
		provinces.add(pb);

		pb = new ProvinceBean();
		pb.setAreaCode("620000");
		pb.setAreaName("甘肃省");
		provinces.add(pb);

		pb = new ProvinceBean();
		pb.setAreaCode("630000");
		pb.setAreaName("青海省");
		provinces.add(pb);

		pb = new ProvinceBean();
		pb.setAreaCode("640000");
		pb.setAreaName("宁夏回族自治区");
		provinces.add(pb);

		pb = new ProvinceBean();
		pb.setAreaCode("650000");
		pb.setAreaName("新疆维吾尔自治区");
		provinces.add(pb);
		return provinces;
	}

	/**
	 * @return true if app is run in background
	 */
	public static boolean isBackground(Context context) {
		// Finds this app's process by package name among the running processes. It reports true
		// only when that process's importance is exactly IMPORTANCE_BACKGROUND, and false if the
		// process is not listed.
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
			if (TextUtils.equals(appProcess.processName, context.getPackageName())) {
				return appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
			}
		}
		return false;
	}

	/**
	 * Check if the click falls into the non-tappable region in the corner. 判断点击区域是否在角落
	 *
	 * @param marginOffset The gap between the tappable region and the edge of the corner. 兴趣区域的空白
	 * @param size The size of the image
	 * @return 0 if not in a corner, negative for the top-left corner, positive for the bottom-right corner
	 */
	public static int isInNonTappableRegion(int marginOffset, int size, float clickX, float clickY) {

		// handle top-left corner
		if (clickX < (marginOffset - size) / 2 && clickY < (marginOffset - size) / 2) {
			// Worked example with integer division: marginOffset 100 and size 20 give a threshold
			// of 40. A click at (10, 10) returns -ceil((40 - 10) / 20) = -ceil(1.5) = -2.
			return -(int) Math.ceil(((marginOffset - size) / 2 - clickY) / size);
		}
		// handle right-bottom corner
		if (clickX > (marginOffset + size) / 2 && clickY > (marginOffset + size) / 2) {
			// With marginOffset 100 and size 20 the threshold is 60. A click at (90, 90) returns
			// ceil((90 - 60) / 20) = 2.
			return (int) Math.ceil((clickY - (marginOffset + size) / 2) / size);
		}
		return 0;
	}

	/**
	 * Clamps i into [start, end]. If start is greater than end, the result is always end.
	 */
	public static float getFloat(float i, float start, float end) {
		return Math.min(end, Math.max(start, i));
	}

	/* 剔除一个数组中重复的元素
	      * */
	public static ArrayList getSingle(ArrayList list) {
		// Keeps the first occurrence of each element in its original order, comparing with equals.
		// Each contains call scans the new list, so the cost grows with the square of the size.
		ArrayList tempList = new ArrayList(); // 用于存放没有重复的元素
		Iterator it = list.iterator(); // 获得迭代器。此时 迭代器的游标在位置0。
		while (it.hasNext()) { // 是否有下一个元素
			Object obj = it.next(); // 返回下一个元素，并将游标移动到下一个位置。
			if (!tempList.contains(obj)) { // 如果新的集合中没有该元素。
				tempList.add(obj); // 添加该元素
			}
		}
		return tempList; // 返回新的集合。
	}

	/**
	 * 返回时间 如30分钟前。一小时前等
	 * 
	 * @param timemillText
	 * @return
	 */
	public static String returnDurationstr(long timemillText) {
		String timestring = "";

		// The input is an elapsed duration in milliseconds, not a timestamp. Negative values and
		// anything under one minute read as "just now".
		if (timemillText<0){
			return "刚刚";
		}

		long duringdays = timemillText;

		if (duringdays == 0) {
			timestring = "刚刚";
		} else if (duringdays > 0) {
			// Example: 5,400,000 ms is 0 days and 1 hour, so the label is "1小时前"; 90,000 ms gives
			// "1分钟前". Durations of one day or more show whole days, with no upper limit.
			long days = (long) Math.floor(duringdays / (24 * 60 * 60 * 1000));

			if (days < 1) {
				long hours = (long) Math.floor(duringdays / (60 * 60 * 1000));
				if (hours >= 1) {
					timestring = hours + "小时前";
				} else if (hours < 1) {
					long minuts = (long) Math.floor(duringdays / (60 * 1000));
					if (minuts > 0) {
						timestring = minuts + "分钟前";
					} else {
						timestring = "刚刚";
					}
				}

			}
			if (days >= 1) {
				timestring = days + "天前";
			}

		}

		return timestring;
	}

	// 分数转百分比
	public static String formattedDecimalToPercentage(double ratio) {
		// Uses the default locale's percent format with no required fraction digits, so 0.256
		// gives "26%".
		java.text.NumberFormat nf = java.text.NumberFormat.getPercentInstance();
		nf.setMinimumFractionDigits(0);
		return nf.format(ratio);
	}

	public static void ShowKeyboard(View v)
	{
		// SHOW_FORCED keeps the keyboard up until something hides it explicitly.
		InputMethodManager imm = (InputMethodManager)v.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE); imm.showSoftInput(v,InputMethodManager.SHOW_FORCED);
	}

	public static void HideKeyboard(final View v) {
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides only while the input method is active. v's application window token selects the
		// window the keyboard is removed from.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0); // 隐藏键盘
		}
	}

	/**
	 * 始终返回false
	 */
	public static boolean isTime() {
		return false;
	}

}
