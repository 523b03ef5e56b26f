/*
 * Formats and parses dates with SimpleDateFormat patterns, describes elapsed time in coarse units,
 * computes an age from a birthday and shifts a Calendar by a day or a month. Five formatters are
 * shared static instances, while the custom-pattern methods build a new one per call. Some
 * formatters return "" for a zero timestamp, treating it as no value.
 */
package com.braralor.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MyDateUtils {
	private static final long minute = 60 * 1000;// 1分钟
	private static final long hour = 60 * minute;// 1小时
	private static final long day = 24 * hour;// 1天
	/**
	 * A month is taken as 31 days and a year as 12 of those months, 372 days, so the elapsed-time
	 * counts are approximate.
	 */
	private static final long month = 31 * day;// 月
	private static final long year = 12 * month;// 年
	public static final String YEAR_MOUTH_DAY = "yyyy年MM月dd日";
	public static final String YEAR_MOUTH_DAY1 = "yyyy-MM-dd";
	public static final String YEAR_MOUTH = "yyyy年MM月";
	public static final String YEAR_MOUTH1 = "yyyy-MM";

	/**
	 * Comparisons are strict and counts round down: a difference of 90 minutes (5,400,000 ms)
	 * exceeds an hour, so r is 1 and the text reads 1 hour. Exactly one hour falls to the minute
	 * branch as 60 minutes. Under a minute, or a time in the future, gives "".
	 */
	public static String getTimeFormatText(long mintime) {
		if (mintime == 0) {
			return "";
		} else {
			Date date = new Date(mintime);
			long diff = new Date().getTime() - date.getTime();
			long r = 0;
			if (diff > year) {
				r = (diff / year);
				return "已用时超过" + r + "年";
			} else if (diff > month) {
				r = (diff / month);
				return "已用时超过" + r + "个月";
			} else if (diff > day) {
				r = (diff / day);
				return "已用时超过" + r + "天";
			} else if (diff > hour) {
				r = (diff / hour);
				return "已用时" + r + "个小时";
			} else if (diff > minute) {
				r = (diff / minute);
				return "已用时" + r + "分钟";
			}
			return "";
		}
	}
	/**
	 * SimpleDateFormat is not thread-safe, so these shared instances should be used from one
	 * thread at a time. They use the default locale and time zone.
	 */
	private static final SimpleDateFormat DATE_FORMAT_DATETIME = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	private static final SimpleDateFormat DATE_FORMAT_DATETIMES = new SimpleDateFormat(
			"yyyy/MM/dd HH:mm:ss");
	private static final SimpleDateFormat DATE_FORMAT_DATETIMEES = new SimpleDateFormat(
			"MM-dd HH:mm:ss");
	private static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat(
			"yyyy-MM-dd");
	private static final SimpleDateFormat DATE_FORMAT_TIME = new SimpleDateFormat(
			"HH:mm:ss");

	public static String formatDataTime(long mintime) {
		if (mintime == 0) {
			return "";
		} else {
			return DATE_FORMAT_DATETIME.format(new Date(mintime));
		}
	}
	public static String formatDataTimes(long mintime) {
		if (mintime == 0) {
			return "";
		} else {
			return DATE_FORMAT_DATETIMES.format(new Date(mintime));
		}
	}
	public static String formatNoYeanTimes(long mintime) {
		if (mintime == 0) {
			return "";
		} else {
			return DATE_FORMAT_DATETIMEES.format(new Date(mintime));
		}
	}
	public static String formatDate(long mintime) {
		// There is no zero check here, so 0 formats as the epoch date in the device's time zone
		// rather than "".
		return DATE_FORMAT_DATE.format(new Date(mintime));
	}
	public static String formatDate(Date date) {
		return DATE_FORMAT_DATE.format(date);
	}

	public static String formatTime(long mintime) {
		return DATE_FORMAT_TIME.format(new Date(mintime));
	}
	public static String formatDateCustom(String timeMillis, String customFormat) {
		if(CheckUtils.isEmpty(timeMillis)){
			return "";
		}else{
			SimpleDateFormat customSDF = new SimpleDateFormat(customFormat);
			// Long.parseLong throws NumberFormatException for text that is not a whole number of
			// milliseconds.
			return customSDF.format(new Date(Long.parseLong(timeMillis)));
		}
	}
	public static String formatDateCustom(long timeMillis, String customFormat) {
		SimpleDateFormat customSDF = new SimpleDateFormat(customFormat);
		return customSDF.format(new Date(timeMillis));
	}

	public static String formatDateCustom(Date date, String customFormat) {
		if(CheckUtils.isNull(date)){
			return "";
		}else{
			SimpleDateFormat customSDF = new SimpleDateFormat(customFormat);
			return customSDF.format(date);
		}
	}
	/**
	 * Returns true only when date11 is strictly later than date22, e.g. 10:30 against 10:00 on the
	 * same day. Equal or earlier gives false. A parse failure is swallowed and leaves the result
	 * true.
	 */
	public static boolean timeCompare(String date11, String date22) {
		boolean isTime = true;
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date date1 = sf.parse(date11);
			Date date2 = sf.parse(date22);
			LogUtil.e("date2.getTime()=" + date2.getTime() + " date1.getTime()=" + date1.getTime());
			if (date2.getTime() == date1.getTime()) {
				isTime = false;
			} else if (date2.getTime() > date1.getTime()) {
				isTime = false;
			}
		}catch (Exception e){

		}
		return isTime;
	}

	/**
	 * 获取系统当前时间
	 *
	 */
	public static String getTime() {
		Calendar now = Calendar.getInstance();
		now.setTimeInMillis(System.currentTimeMillis());
		// Fields are not zero-padded, so 9:05:07 comes out as "9:5:7".
		return now.get(Calendar.HOUR_OF_DAY) + ":" + now.get(Calendar.MINUTE)
				+ ":" + now.get(Calendar.SECOND);
	}

	/**
	 * 获取系统当前日期(精确到天)
	 *
	 */
	public static String getDate() {
		return new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis());
	}

	public static String getDateTime() {
		return DATE_FORMAT_DATETIME.format(System.currentTimeMillis());
	}
	public static String getDateTime(String time) {
		// The argument is a pattern, not a time, and the current moment is formatted with it.
		return new SimpleDateFormat(time).format(System.currentTimeMillis());
	}

	/**
	 * 返回25年前的日期
     */
	public static Date getDateYearsago(){
		Calendar calendar = Calendar.getInstance();//获取日期对象
		calendar.add(Calendar.YEAR, -25);//时间年份减去25
		return calendar.getTime();
	}
	/**
	 * 获取生日对应的年龄
	 */
	public static int getAge(Date birthDay) throws Exception {
		Calendar cal = Calendar.getInstance();

		// A birthday later than the current moment throws before any field is read.
		if (cal.getTime().before(birthDay)) {
			throw new IllegalArgumentException(
					"The birthDay is before Now.It's unbelievable!");
		}

		int yearNow = cal.get(Calendar.YEAR);
		int monthNow = cal.get(Calendar.MONTH);
		int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

		cal.setTime(birthDay);
		int yearBirth = cal.get(Calendar.YEAR);
		int monthBirth = cal.get(Calendar.MONTH);
		int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

		int age = yearNow - yearBirth;

		// One year is subtracted when this year's birthday has not yet come. With birth month
		// equal to the current month, birth day 12 and today the 10th, age is the year difference
		// minus 1. Zero-based months do not affect the comparison.
		if (monthNow <= monthBirth) {
			if (monthNow == monthBirth) {
				if (dayOfMonthNow < dayOfMonthBirth) {
					age--;
				}
			} else {
				age--;
			}
		}
		return age;
	}


	/**
	 * 将时间转换成指定的格式化类型
	 *
	 * @param time
	 *            要转换的时间
	 * @param format
	 *            想要转换的格式
	 * @return 转换后的字符串
	 */
	public static String getTime(Date time, String format) {
		// Locale.CHINA decides locale-dependent text such as month and weekday names, not the time
		// zone.
		SimpleDateFormat sFormate = new SimpleDateFormat(format, Locale.CHINA);
		return sFormate.format(time);
	}

	/**
	 * 将指定格式的字符串转换成时间对象
	 *
	 * @param time
	 *            要转换的字符串
	 * @param format
	 *            要转换的格式
	 * @return 转换后的时间对象
	 * @throws ParseException
	 */
	public static Date getTime(String time, String format) throws ParseException {
		SimpleDateFormat sFormate = new SimpleDateFormat(format, Locale.CHINA);
		// parse throws ParseException when the start of the string does not match the pattern.
		return sFormate.parse(time);
	}

	/**
	 * 将指定格式的字符串转换成时间戳
	 *
	 * @param time
	 *            要转换的字符串
	 * @param format
	 *            要转换的格式
	 * @return 转换后的时间戳
	 * @throws ParseException
	 */
	public static long getTimes(String time, String format) throws ParseException {
		SimpleDateFormat sFormate = new SimpleDateFormat(format, Locale.CHINA);
		return sFormate.parse(time).getTime();
	}
	/**
	 *
	 * @param format
	 *            yyyyMMddHHmmss yyyy-MM-dd HHmmss
	 */
	public static Date stringDate(String str, String format) {
		SimpleDateFormat formatter;
		formatter = new SimpleDateFormat(format);
		Date date = null;
		// Null or strings shorter than 6 characters return null without parsing.
		if (str == null) {
			return date;
		}
		if (str.length() < 6) {
			return date;
		}

		try {
			// The ParsePosition overload returns null on a mismatch instead of throwing, and
			// ignores any text after the match.
			date = formatter.parse(str, new ParsePosition(0));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}


	

	/**
	 * 获取前一天日期
	 */
	public static Calendar getBeforeDay(Calendar calendar)
	{
		// The given Calendar is changed in place and returned. Leniency carries the result over
		// month and year bounds, so the 1st becomes the last day of the previous month.
		calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 1);
		return calendar;
	}

	/**
	 * 获取前一月的日期
	 */
	public static Calendar getBeforeMouth(Calendar calendar)
	{
		// The day of month is kept, so a day missing from the target month spills forward: on 31
		// March the result normalizes to early March.
		calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
		return calendar;
	}

	/**
	 * 获取后一天日期
	 */
	public static Calendar getAfterDay(Calendar calendar){
		// Mutates and returns the same Calendar, and the last day of a month rolls over to the 1st
		// of the next.
		calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
		return calendar;
	}

	/**
	 * 获取后一月的日期
	 */
	public static Calendar getAfterMonth(Calendar calendar){
		// As with the month shift back, a day missing from the next month spills into the month
		// after.
		calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
		return calendar;
	}



}
