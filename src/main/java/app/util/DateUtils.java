/*
 * Static date helpers on SimpleDateFormat and Calendar in the device's default time zone. They
 * produce current-time strings in several patterns and parse text to epoch millis. They also shift
 * date strings by days, months or years, and build a remaining-time display either as styled spans
 * or as markup. The rest give the current month's bounds and check whether a timestamp falls in
 * the current day, month or year. Every method makes its own formatter or Calendar, so none is
 * shared across calls or threads.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.nortavo.eva.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

	public static String formatDateTime(Date d) {
		String sXml = "";

		SimpleDateFormat sdt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sXml = sdt.format(d);
		return sXml;
	}

	/**
	 * format is a SimpleDateFormat pattern from the caller; an invalid pattern makes the
	 * constructor throw IllegalArgumentException.
	 */
	public static String formatCurrentTime(String format) {
		String sXml = "";

		SimpleDateFormat sdt = new SimpleDateFormat(format);
		sXml = sdt.format(new Date());
		return sXml;
	}

	/**
	 * 当前系统时间 格式为yyyy-MM-dd HH:mm:ss
	 * 
	 * @return String
	 */
	public static String currentDateTime() {

		// Same output as nowDateTime; CrashHandler swaps ':' for '-' in it to build file names.
		long time = System.currentTimeMillis();
		final Date date = new Date(time);
		String sXml = "";
		SimpleDateFormat sdt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sXml = sdt.format(date);
		return sXml;
	}

	public static String getCurrentTime() { return currentDateTime(); }
	public static String currentTimeString() { return currentDateTime(); }

	/**
	 * 当前系统时间 格式为yyyy-MM-dd HH:mm:ss SSS
	 * 
	 * @return String
	 */
	public static String currentDateTimeMillis() {

		final Date date = new Date();
		String sXml = "";
		SimpleDateFormat sdt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
		sXml = sdt.format(date);
		return sXml;
	}

	/** Getting current date yyyy-MM-dd */
	public static String currentDate() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	// 获取当前时间 yyyy-MM-dd HH:mm:ss
	public static String nowDateTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/**
	 * Seventeen digits with no separators, so values of equal length sort in time order as plain
	 * strings.
	 */
	public static String compactTimestamp() { // 获取当前时间 yyyyMMddHHmmssSSS
		return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
	}

	/** Getting current year yyyy */
	public static String currentYear() {
		return new SimpleDateFormat("yyyy").format(new Date());
	}

	// 时间格式化 yyyy-MM-dd HH:mm:ss -> 毫秒时间戳，解析失败返回0
	public static long parseToMillis(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long millisecond = 0;
		try {
			// Parsing uses the default time zone, so the same text gives different millis on
			// devices set to different zones.
			millisecond = sdf.parse(date).getTime();
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}
		return millisecond;
	}
	
	/**
	 * 时间(yyyy-MM-dd HH:mm:ss)推后指定天数，解析失败返回null
	 */
	public static String addDaysToDateTime(String date, int day) {
		// Calendar.add carries into month and year: day 30 of a 31-day month plus 5 becomes day 4
		// of the next month, and a negative count moves backwards. Any exception, including one
		// from a null date, returns null.
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Calendar calendar = Calendar.getInstance();
			Date d = sdf.parse(date);
			calendar.setTime(d);
			calendar.add(Calendar.DAY_OF_MONTH, day);
			date = sdf.format(calendar.getTime());
			return date;
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Only a year is parsed, so the Calendar starts on the first of January and the result is just
	 * the shifted year; an input N gives N + year.
	 */
	public static String addYears(String date,int year) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
			Calendar calendar = Calendar.getInstance();
			Date d = sdf.parse(date);
			calendar.setTime(d);
			calendar.add(Calendar.YEAR, year);
			date = sdf.format(calendar.getTime());
			return date;
		} catch (Exception e) {
			return null;
		}
	} 
	/**
	 * Parsed as the first day of the month; adding 1 to month 12 rolls into month 01 of the next
	 * year.
	 */
	public static String addMonths(String date,int month) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
			Calendar calendar = Calendar.getInstance();
			Date d = sdf.parse(date);
			calendar.setTime(d);
			calendar.add(Calendar.MONTH, month);
			date = sdf.format(calendar.getTime());
			return date;
		} catch (Exception e) {
			return null;
		}
	} 
	/**
	 * Same as addDaysToDateTime without the time part; any failure gives null.
	 */
	public static String addDays(String date,int day) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Calendar calendar = Calendar.getInstance();
			Date d = sdf.parse(date);
			calendar.setTime(d);
			calendar.add(Calendar.DAY_OF_MONTH, day);
			date = sdf.format(calendar.getTime());
			return date;
		} catch (Exception e) {
			return null;
		}
	}

	// 获得剩余时间，millis为毫秒数
	public static SpannableString formatRemainingHighlighted(Context context, Long millis) {
		// A null context returns the current date-time string instead of a countdown.
		if (context == null)
			return new SpannableString(DateUtils.formatDateTime(new Date()));
		Integer ONE_SECOND = 1000;
		Integer ONE_MINUTE = ONE_SECOND * 60;
		Integer ONE_HOUR = ONE_MINUTE * 60;
		Integer ONE_DAY = ONE_HOUR * 24;
		// Splits millis into whole days, hours, minutes and seconds by repeated subtraction and
		// division. For 90061000: 1 day (86400000) leaves 3661000, which is 1 hour, 1 minute and 1
		// second, so each part prints as "01". A negative input makes every part zero or negative,
		// and each then prints as "00".
		Long days = millis / ONE_DAY;
		Long hours = (millis - days * ONE_DAY) / ONE_HOUR;
		Long minutes = (millis - days * ONE_DAY - hours * ONE_HOUR) / ONE_MINUTE;
		Long secs = (millis - days * ONE_DAY - hours * ONE_HOUR - minutes * ONE_MINUTE)
				/ ONE_SECOND;
		Long millisecs = millis - days * ONE_DAY - hours * ONE_HOUR - minutes * ONE_MINUTE
				- secs * ONE_SECOND;
		if (millis == 0) {
			days = Long.valueOf(0);
			hours = Long.valueOf(0);
			minutes = Long.valueOf(0);
			secs = Long.valueOf(0);
		}

		String remaining = "";
		// The span offsets below are built from these label lengths, so labels of any length stay
		// aligned with the digits.
		String day = context.getString(R.string.day_text2);
		String hour = context.getString(R.string.hour_text2);
		String minute = context.getString(R.string.minute_text2);
		String sec = context.getString(R.string.sec_text2);
		// 对应每个段的长度
		int dayLen = day.length();
		int hourLen = hour.length();
		int minuteLen = minute.length();
		int secLen = sec.length();

		// Digit-run lengths used as span offsets below. dayDigits and hourDigits start at 2 to match "00" and
		// one-digit padding; days above 99 widen dayDigits to 3 or more. Minutes and seconds never exceed
		// 59, so minuteDigits and the final literal 2 stay fixed.
		int dayDigits = 2;
		int hourDigits = 2;
		int minuteDigits = 2;

		StringBuffer sb = new StringBuffer();
		if (days > 0) {
			// One-digit values get a leading zero; 100 days or more print all digits and widen
			// dayDigits.
			String dayTemp = days > 9 ? days + "" : "0" + days;
			dayDigits = dayTemp.length();
			sb.append(String.valueOf(dayTemp + day));
		} else {
			sb.append("00" + day);
		}
		if (hours > 0) {
			String hourTemp = hours > 9 ? hours + "" : "0" + hours;
			hourDigits = hourTemp.length();
			sb.append(String.valueOf(hourTemp + hour));
		} else {
			sb.append("00" + hour);
		}
		if (minutes > 0) {
			String minuteTemp = minutes > 9 ? minutes + "" : "0" + minutes;
			sb.append(minuteTemp + minute);
		} else {
			sb.append("00" + minute);
		}
		if (secs > 0) {
			String secTemp = secs > 9 ? secs + "" : "0" + secs;
			sb.append(secTemp + sec);
		} else {
			sb.append("00" + sec);
		}
		remaining = sb.toString();
		// The color ranges cover only the digit runs. With 2-digit days and one-character labels
		// they are 0–2, 3–5, 6–8 and 9–11, skipping each label.
		SpannableString msp = new SpannableString(remaining);

		// 数字部分着色
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#00e4ff")), 0, dayDigits, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#00e4ff")), dayDigits + dayLen, dayDigits + dayLen + hourDigits,
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#00e4ff")), dayDigits + dayLen + hourDigits + hourLen,
				dayDigits + dayLen + hourDigits + hourLen + minuteDigits, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#00e4ff")), dayDigits + dayLen + hourDigits + hourLen + minuteDigits + minuteLen,
				dayDigits + dayLen + hourDigits + hourLen + minuteDigits + minuteLen + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		// 数字部分字体放大两倍
		msp.setSpan(new RelativeSizeSpan(2.0f), 0, dayDigits, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		// Same four ranges as the color spans, drawn at twice the text size.
		msp.setSpan(new RelativeSizeSpan(2.0f), dayDigits + dayLen, dayDigits + dayLen + hourDigits, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		msp.setSpan(new RelativeSizeSpan(2.0f), dayDigits + dayLen + hourDigits + hourLen, dayDigits + dayLen + hourDigits + hourLen + minuteDigits,
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		msp.setSpan(new RelativeSizeSpan(2.0f), dayDigits + dayLen + hourDigits + hourLen + minuteDigits + minuteLen,
				dayDigits + dayLen + hourDigits + hourLen + minuteDigits + minuteLen + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		return msp;
	}

	/**
	 * starttime是否在endtime之前或相等
	 */
	public static boolean isNotAfter(String starttime, String endtime, String fmt) {
		// Both strings are parsed with the same pattern; equal instants return true.
		boolean ret = false;

		SimpleDateFormat sdf1 = new SimpleDateFormat(fmt);
		Date date1 = null, date2 = null;
		try {
			date1 = sdf1.parse(starttime);
			date2 = sdf1.parse(endtime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		ret = date1.getTime() <= date2.getTime();
		return ret;
	}

	// 获得剩余时间，millis为毫秒数
	public static String formatRemaining(Context context, Long millis) {
		if (context == null)
			return DateUtils.formatDateTime(new Date());
		Integer ONE_SECOND = 1000;
		Integer ONE_MINUTE = ONE_SECOND * 60;
		Integer ONE_HOUR = ONE_MINUTE * 60;
		Integer ONE_DAY = ONE_HOUR * 24;
		Long days = millis / ONE_DAY;
		Long hours = (millis - days * ONE_DAY) / ONE_HOUR;
		Long minutes = (millis - days * ONE_DAY - hours * ONE_HOUR) / ONE_MINUTE;
		Long secs = (millis - days * ONE_DAY - hours * ONE_HOUR - minutes * ONE_MINUTE)
				/ ONE_SECOND;
		Long millisecs = millis - days * ONE_DAY - hours * ONE_HOUR - minutes * ONE_MINUTE
				- secs * ONE_SECOND;
		if (millis == 0) {
			days = Long.valueOf(0);
			hours = Long.valueOf(0);
			minutes = Long.valueOf(0);
			secs = Long.valueOf(0);
		}

		String remaining = "";
		String day = context.getString(R.string.day_text2);
		String hour = context.getString(R.string.hour_text2);
		String minute = context.getString(R.string.minute_text2);
		String sec = context.getString(R.string.sec_text2);

		// Same split as formatRemainingHighlighted, but the result is markup text: each number
		// sits inside font-color and big tags with its label outside them, and days above 99 print
		// in full.
		StringBuffer sb = new StringBuffer();
		if (days > 0) {
			sb.append("<font color=\"#00e4ff\"><big>" + (days > 9 ? days + "" : "0" + days) + "</big></font>" + day);
		} else {
			sb.append("<font color=\"#00e4ff\"><big>" + "00" + "</big></font>" + day);
		}
		if (hours > 0) {
			sb.append("<font color=\"#00e4ff\"><big>" + (hours > 9 ? hours + "" : "0" + hours) + "</big></font>" + hour);
		} else {
			sb.append("<font color=\"#00e4ff\"><big>" + "00" + "</big></font>" + hour);
		}
		if (minutes > 0) {
			sb.append("<font color=\"#00e4ff\"><big>" + (minutes > 9 ? minutes + "" : "0" + minutes) + "</big></font>"
					+ minute);
		} else {
			sb.append("<font color=\"#00e4ff\"><big>" + "00" + "</big></font>" + minute);
		}
		if (secs > 0) {
			sb.append(
					"<font color=\"#00e4ff\"><big>" + (secs > 9 ? secs + "" : "0" + secs) + "</big></font>" + sec);
		} else {
			sb.append("<font color=\"#00e4ff\"><big>" + "00" + "</big></font>" + sec);
		}
		remaining = sb.toString();
		return remaining;
	}

	/** 本月的第一天 yyyy-MM-dd 00:00:01 */
	public static String firstDayOfMonth(){
		Calendar c = Calendar.getInstance();
		SimpleDateFormat   format   =   new   SimpleDateFormat   ("yyyy-MM-dd HH:mm:ss");
		Calendar cal_1=Calendar.getInstance();//获取当前日期
		// add(MONTH, 0) leaves the date unchanged; setting day 1 and 00:00:01 gives one second
		// past the month's start, with milliseconds left as they were but not formatted.
		cal_1.add(Calendar.MONTH, 0);
		cal_1.set(Calendar.DAY_OF_MONTH,1);//设置为1号,当前日期既为本月第一天
		cal_1.set(Calendar.HOUR_OF_DAY,0);
		cal_1.set(Calendar.MINUTE,0);
		cal_1.set(Calendar.SECOND,1);
		String firstday =   format.format(cal_1.getTime());
		LogUtil.logInfo(LogUtil.callerTag(),"--->firstday="+firstday);
		return firstday;
	}

	/** 本月的最后一天 yyyy-MM-dd 23:59:59 */
	public static String lastDayOfMonth(){
		Calendar ca = Calendar.getInstance();
		SimpleDateFormat   format   =   new   SimpleDateFormat   ("yyyy-MM-dd HH:mm:ss");
		Calendar cale = Calendar.getInstance();
		// Moving a month ahead and then setting day 0 rolls back to the last day of the current
		// month; in a 30-day month, next month's day 0 is day 30. Because the day is set after the
		// month shift, any clamping done by add does not change the result.
		cale.add(Calendar.MONTH, 1);
		cale.set(Calendar.DAY_OF_MONTH, 0);//设置为下月0号,即本月最后一天
		cale.set(Calendar.HOUR_OF_DAY,23);
		cale.set(Calendar.MINUTE,59);
		cale.set(Calendar.SECOND,59);
		String lastday = format.format(cale.getTime());
		LogUtil.logInfo(LogUtil.callerTag(),"--->lastday="+lastday);
		return lastday;
	}

	/** 某年某月的天数, month 为 1..12 */
	public static int daysInMonth(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		// clear() drops the current time's fields so only year, month and day 1 are set; month - 1
		// converts to Calendar's zero-based months, so February of a leap year gives 29.
		calendar.clear();
		calendar.set(year, month - 1, 1);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	public static int getDaysOfMonth(int year, int month) { return daysInMonth(year, month); }

	/** millis 与当前时间是否同一天 */
	public static boolean isToday(long millis) {
		return isSamePeriod(millis, Calendar.DAY_OF_YEAR);
	}

	/** millis 与当前时间是否同年同月 */
	public static boolean isValidDate(long millis) {
		return isSamePeriod(millis, Calendar.MONTH);
	}

	// TimeAxisHelper asks this of a month's begin date ("-00" day): in the current month the axis ends today.
	public static boolean isZeroDay(long millis) { return isValidDate(millis); }

	/** millis 与当前时间是否同一年 */
	public static boolean isCurrentYear(long millis) {
		return isSamePeriod(millis, Calendar.YEAR);
	}

	// TimeAxisHelper asks this of a year's begin date ("-00" month): in the current year the axis ends this month.
	public static boolean isZeroMonth(long millis) { return isCurrentYear(millis); }

	/**
	 * The year must always match; for YEAR nothing else is compared, while MONTH or DAY_OF_YEAR
	 * must also match within that year. Both Calendars use the default time zone, so a timestamp
	 * just past local midnight counts as the next day.
	 */
	private static boolean isSamePeriod(long millis, int field) {
		Calendar now = Calendar.getInstance();
		Calendar other = Calendar.getInstance();
		other.setTimeInMillis(millis);
		return now.get(Calendar.YEAR) == other.get(Calendar.YEAR)
				&& (field == Calendar.YEAR || now.get(field) == other.get(field));
	}
}
