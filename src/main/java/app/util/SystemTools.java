/*
 * Keeps a lazily created singleton that holds a Context and offers unrelated helpers. These cover
 * app version lookup, min, max and average over float lists where -99 marks missing data, and
 * big-endian encoding through MINA IoBuffer. They also format and pad date strings, map integer
 * codes to localized labels and parse them back, join byte arrays, de-duplicate beans by ID, and
 * write or read strings with a 2-byte length prefix. The static languageCode is shared state:
 * detectLanguage (through init) sets it and formatDate reads it, so init should run before dates
 * are formatted. initLanguage instead drives ValueFormatter's own language setting.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.ProjectBean;
import com.nortavo.eva.entity.StationBean;

import java.io.UnsupportedEncodingException;
import java.nio.ByteOrder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.calvotor.codec.Packet;
import org.apache.mina.core.buffer.IoBuffer;
import org.json.JSONObject;

public class SystemTools {
	/**
	 * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
	 * constructed instance.
	 */
	public static volatile SystemTools instance;
	/**
	 * 0 until detectLanguage runs, then 1 for Chinese and 2 for English. While it is 0, formatDate
	 * returns an empty string for types 1 and 2.
	 */
	public static int languageCode = 0;
	/**
	 * 单例创建时加锁
	 */
	public static final Object lock = new Object();
	/**
	 * Used by the instance methods that take no Context argument. Most of them return null, "" or
	 * a default when it is null.
	 */
	public Context context;

	public SystemTools(Context context) {
		this.context = context;
	}

	/**
	 * Double-checked locking: only the first call builds the instance, so the Context from that
	 * call is kept and every later argument is ignored.
	 */
	public static SystemTools getInstance(Context context) {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new SystemTools(context);
				}
			}
		}
		return instance;
	}


	/**
	 * Falls back to 101 when getPackageInfo returns null.
	 */
	public int getVersionCode(Context context) {
		PackageInfo packageInfo = getPackageInfo(context);
		if (null != packageInfo)
			return packageInfo.versionCode;
		else
			return 101;
	}

	/**
	 * Falls back to "1.1.1" when the package info cannot be read.
	 */
	public String getVersionName(Context context) {
		PackageInfo packageInfo = getPackageInfo(context);
		if (null != packageInfo) {
			Log.d("SystemTools", "getVersionName = " + packageInfo.versionName);
			return packageInfo.versionName;
		} else {
			return "1.1.1";
		}
	}

	/** Compares dotted version names part by part as numbers, so 1.10 is newer than 1.9. */
	public static int compareVersionNames(String a, String b) {
		// The split takes a regex, so the dot is escaped to split on literal dots.
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			// Keeps only the leading digits of each part, so "3b" gives "3" and "rc1" gives "",
			// which counts as 0. A missing part also counts as 0, so "1.2" equals "1.2.0". A digit
			// run too long for a long makes parseLong throw NumberFormatException.
			String sa = i < pa.length ? pa[i].replaceAll("^(\\d*).*$", "$1") : "";
			String sb = i < pb.length ? pb[i].replaceAll("^(\\d*).*$", "$1") : "";
			long va = sa.isEmpty() ? 0 : Long.parseLong(sa);
			long vb = sb.isEmpty() ? 0 : Long.parseLong(sb);
			// The first part that differs decides the result. For "1.10" against "1.9", part 0
			// ties at 1, then 10 against 9 returns a positive value.
			if (va != vb) {
				return Long.compare(va, vb);
			}
		}
		return 0;
	}

	public PackageInfo getPackageInfo(Context context) {
		PackageManager packageManager = context.getPackageManager();
		String packageName = context.getPackageName();
		PackageInfo packageInfo = null;
		try {
			// A NameNotFoundException is caught and logged, and the method then returns null.
			packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return packageInfo;
	}

	public String getMonthName(int month) {
		if (context == null) return null;
		// Months 1 to 12 map to array indexes 0 to 11. Any other month gives null.
		if (month > 0 && month < 13) return context.getResources().getStringArray(R.array.calendar_months)[month - 1];
		return null;
	}

	public String getWeekday(String date) {
		if (context == null) return null;
		// Inputs shorter than "yyyy-MM-dd" return null. Longer strings such as "2023-05-10
		// 08:00:00" work, because parse(String) reads from the start and ignores trailing text.
		if (date.length() >= 10) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Calendar calendar = Calendar.getInstance();
			try {
				// On a ParseException the calendar keeps the current time, so the weekday of today
				// is returned instead.
				calendar.setTime(simpleDateFormat.parse(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives array indexes 0 to 6.
			return context.getResources().getStringArray(R.array.calendar_week)[calendar.get(Calendar.DAY_OF_WEEK) - 1];
		}
		return null;
	}

	/**
	 * 获取输入数据的最大接近值。
	 *
	 * @return 有效数据 （-99，Float.MAX_VALUE）
	 */
	public float getMaxValue(ArrayList<Float> array) {
		int arrayLen = 0;
		if (array != null) {
			arrayLen = array.size();
		}

		// An empty or null list returns -99, the same marker used for missing entries.
		float maxVal = 0f;
		float value;
		if (arrayLen != 0) {
			for (int i = 0; i < arrayLen; i++) {
				value = array.get(i);
				// The first entry is always taken. A later entry replaces the maximum if it is
				// larger and not -99, or if the current maximum is still -99. For [-99, 5, 3]: max
				// is -99, then 5, then stays 5. For [5, -99] the result is 5.
				if (i == 0 || (value > maxVal && value != -99) || maxVal == -99) {
					maxVal = value;
				}
			}
		} else {
			maxVal = -99f;
		}

		return maxVal;
	}

	/**
	 * 获取输入数据的最小接近值。
	 *
	 * @return 有效数据 （-99，Float.MAX_VALUE）
	 */
	public float getMinValue(ArrayList<Float> array) {
		int arrayLen = 0;
		if (array != null) {
			arrayLen = array.size();
		}

		// An empty or null list returns -99.
		float minValue = 0f;
		float value;
		if (arrayLen != 0) {
			for (int i = 0; i < arrayLen; i++) {
				value = array.get(i);
				// Any -99 entry sets the minimum to -99, and after that only a value below -99 can
				// replace it. [5, 2] gives 2, while [3, -99, 1] gives -99 because 1 is not less
				// than -99.
				if ((i == 0 && value != -99) || (value < minValue && value != -99) || value == -99) {
					minValue = value;
				}
			}
		} else {
			minValue = -99f;
		}
		return minValue;
	}

	public float getAverage(ArrayList<Float> array) {
		float avg = 0.0f;
		// An empty or null list averages to 0. Entries of -99 are summed like any other value, and
		// a null element throws on unboxing.
		if (array != null && array.size() > 0) {
			float sum = 0.0f;
			int arrayLen = array.size();
			for (int i = 0; i < arrayLen; i++) {
				sum = sum + array.get(i);
			}
			avg = sum / arrayLen * 1.0f;
		}
		return avg;
	}

	public byte[] floatToBytes(float f) {
		byte[] octets = new byte[4];
		// The flip after the put moves the limit to the written end and the position back to 0, so
		// get copies the bytes just written. The double and int versions below work the same way.
		IoBuffer buffer = IoBuffer.allocate(4, false);
		buffer.order(ByteOrder.BIG_ENDIAN);
		// Writes the IEEE 754 bits high byte first, so 1.0f becomes 3F 80 00 00.
		buffer.putFloat(f);
		buffer.flip();
		buffer.get(octets);
		return octets;
	}

	public byte[] doubleToBytes(double d) {
		byte[] octets = new byte[8];
		IoBuffer buffer = IoBuffer.allocate(8, false);
		buffer.order(ByteOrder.BIG_ENDIAN);
		buffer.putDouble(d);
		buffer.flip();
		buffer.get(octets);
		return octets;
	}

	public byte[] intToBytes(int i) {
		byte[] octets = new byte[4];
		IoBuffer buffer = IoBuffer.allocate(4, false);
		buffer.order(ByteOrder.BIG_ENDIAN);
		// Most significant byte first: 258 becomes {0, 0, 1, 2}.
		buffer.putInt(i);
		buffer.flip();
		buffer.get(octets);
		return octets;
	}

	/**
	 * 格式化指令ID
	 */
	public String formatCommandId(int commandID) {
		String messageID = "";
		// Dividing by 65536 takes the upper 16 bits. 65541 gives prefix 1 and number 5, so the
		// result is "com1-5". Values below 65536, and negative values, whose quotient is 0 or
		// less, are returned as plain decimals.
		int prex = commandID / 65536;
		if (prex <= 0) {
			messageID += commandID;
		} else {
			int number = commandID % 65536;
			messageID = "com" + prex + "-" + number;
		}

		return messageID;
	}

	/**
	 * 格式化版本信息
	 */
	public String formatVersion(int version) {
		int subVersion = 0;
		int extVersion = 0;

		// Splits the number into hundreds, tens and units: 123 gives "V1.2.3" and 1005 gives
		// "V10.0.5". Each of the last two fields holds a single digit.
		subVersion = (version % 100) / 10;
		extVersion = (version % 100) % 10;

		return "V" + (version / 100) + "." + subVersion + "." + extVersion;

	}

	/**
	 * 格式化日期
	 *
	 * @param datas 基本格式为 yyyy-MM-dd HH:mm:ss
	 * @param type  1、2 年月日，3 年月，4 年
	 */
	public String formatDate(String datas, int type) {
		StringBuilder sbDate = new StringBuilder();
		switch (type) {
			case 1:
			case 2:
				if (datas.length() >= 10) {
					// Chinese order is year plus year suffix, month name, then day plus day
					// suffix. parseInt removes a leading zero, so "05" becomes 5.
					if (languageCode == 1) {
						sbDate.append(datas.substring(0, 4) + context.getResources().getString(R.string.cgs_year));
						sbDate.append(getMonthName(Integer.parseInt(datas.substring(5, 7))));
						sbDate.append(Integer.parseInt(datas.substring(8, 10)) + context.getResources().getString(R.string.cgs_day));
					} else if (languageCode == 2) {
						// English order is weekday, day, month name, year. For example
						// "2023-05-10" becomes weekday + ",10 " + month name + ",2023".
						sbDate.append(getWeekday(datas));
						sbDate.append(",");
						sbDate.append(Integer.parseInt(datas.substring(8, 10)));
						sbDate.append(" ");
						sbDate.append(getMonthName(Integer.parseInt(datas.substring(5, 7))));
						sbDate.append(",");
						sbDate.append(datas.substring(0, 4));
					} else if (languageCode == 3) {
						sbDate.append(getWeekday(datas));
						sbDate.append(",");
						sbDate.append(getMonthName(Integer.parseInt(datas.substring(5, 7))));
						sbDate.append(" ");
						sbDate.append(Integer.parseInt(datas.substring(8, 10)));
						sbDate.append(",");
						sbDate.append(datas.substring(0, 4));
					}
				}
				break;
			case 3:
				if (datas.length() >= 7) {
					if (languageCode == 1) {
						sbDate.append(datas.substring(0, 4) + context.getResources().getString(R.string.cgs_year));
						sbDate.append(getMonthName(Integer.parseInt(datas.substring(5, 7))));
					} else {
						sbDate.append(getMonthName(Integer.parseInt(datas.substring(5, 7))));
						sbDate.append(",");
						sbDate.append(datas.substring(0, 4));
					}
				}
				break;
			case 4:
				// Type 4 has no length check, so input shorter than 4 characters makes substring
				// throw.
				if (languageCode == 1) {
					sbDate.append(datas.substring(0, 4) + context.getResources().getString(R.string.cgs_year));
				} else {
					sbDate.append(datas.substring(0, 4));
				}
				break;
			default:
				break;
		}
		String time = "";
		String reFormatData = "";
		if (sbDate != null) {
			reFormatData = sbDate.toString();
		}
		// Replaces the year, month and day suffix strings with "-", or removes them. The year
		// suffix is dropped for type 4 and the month suffix for type 3, so the last field shown
		// has no trailing separator.
		if (!TextUtils.isEmpty(reFormatData)) {
			time = context.getResources().getString(R.string.cgs_year);
			if (reFormatData.contains(time)) {
				if (type == 4) {
					reFormatData = reFormatData.replace(time, "");
				} else {
					reFormatData = reFormatData.replace(time, "-");
				}

			}

			time = context.getResources().getString(R.string.cgs_month);
			if (reFormatData.contains(time)) {
				if (type == 3) {
					reFormatData = reFormatData.replace(time, "");
				} else {
					reFormatData = reFormatData.replace(time, "-");
				}

			}

			time = context.getResources().getString(R.string.cgs_day);
			if (reFormatData.contains(time)) {
				reFormatData = reFormatData.replace(time, "");
			}

			if (!TextUtils.isEmpty(reFormatData)) {
				reFormatData = reFormatData.trim();
			}
		}

		return reFormatData;
	}

	/**
	 * 检测系统语言
	 */
	public void detectLanguage() {
		// Only the locale's language code is tested. A language other than zh or en leaves
		// languageCode at its previous value, which is 0 on first use.
		if (context == null) return;
		Locale locale = context.getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		String country = locale.getCountry();
		LogUtil.logInfo(LogUtil.callerTag(), "language =" + language + ",country=" + country);
		if (language.endsWith("zh")) {
			languageCode = 1;
		} else if (language.endsWith("en")) {
			languageCode = 2;
		} else if (language.endsWith("en")) {
			languageCode = 3;
		}
	}

	public void init() { detectLanguage(); }

	public int getNetworkType(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Wi-Fi is checked first, so 1 is returned when both Wi-Fi and mobile are connected. A
		// null mobile entry counts as not connected and gives 0.
		NetworkInfo networkInfoWifi = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (networkInfoWifi.getState() == NetworkInfo.State.CONNECTED) {
			return 1;
		}

		NetworkInfo networkInfoMobile = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (networkInfoMobile != null && networkInfoMobile.getState() == NetworkInfo.State.CONNECTED) {
			return 2;
		}
		return 0;
	}

	public String getErrorMessage(Context context, int errorCode) {
		String message = "";
		// Codes -1 to -16, -20, -21 and -23 map to localized resources. -100 and -1122 return
		// fixed text. Any other code returns the -1 message with the code added, so -17 gives that
		// text + "[ code = -17 ]".
		switch (errorCode) {
			case -1:
				message = context.getResources().getString(R.string.cgs_errorcode_FE);
				break;
			case -2:
				message = context.getResources().getString(R.string.cgs_errorcode_DA);
				break;
			case -3:
				message = context.getResources().getString(R.string.cgs_errorcode_DB);
				break;
			case -4:
				message = context.getResources().getString(R.string.cgs_errorcode_DC);
				break;
			case -5:
				message = context.getResources().getString(R.string.cgs_errorcode_DD);
				break;
			case -6:
				message = context.getResources().getString(R.string.cgs_errorcode_DE);
				break;
			case -7:
				message = context.getResources().getString(R.string.cgs_errorcode_DF);
				break;
			case -8:
				message = context.getResources().getString(R.string.cgs_errorcode_E0);
				break;
			case -9:
				message = context.getResources().getString(R.string.cgs_errorcode_E1);
				break;
			case -10:
				message = context.getResources().getString(R.string.cgs_errorcode_E2);
				break;
			case -11:
				message = context.getResources().getString(R.string.cgs_errorcode_E3);
				break;
			case -12:
				message = context.getResources().getString(R.string.cgs_errorcode_E4);
				break;
			case -13:
				message = context.getResources().getString(R.string.cgs_errorcode_E5);
				break;
			case -14:
				message = context.getResources().getString(R.string.cgs_errorcode_E6);
				break;
			case -15:
				message = context.getResources().getString(R.string.cgs_errorcode_E7);
				break;
			case -16:
				message = context.getResources().getString(R.string.cgs_errorcode_E8);
				break;
			case -20:
				message = context.getResources().getString(R.string.cgs_errorcode_EC);
				break;
			case -21:
				message = context.getResources().getString(R.string.cgs_errorcode_ED);
				break;
			case -23:
				message = context.getResources().getString(R.string.cgs_errorcode_EF);
				break;
			case -100:
				message = "-100";
				break;
			case -1111:
				message = context.getString(R.string.cgs_fail);
				break;
			case -1122:
				message = "Error analysis of data!";
				break;
			default:
				message = context.getResources().getString(R.string.cgs_errorcode_FE) + "[ code = " + errorCode + " ]";
				break;
		}
		return message;
	}
	public String getResultDesc(Context context, int errorCode) { return getErrorMessage(context, errorCode); }

	/**
	 * A null context or empty input returns "". Input longer than 19 characters, or type 1, comes
	 * back unchanged. Type 3 keeps "yyyy-MM-dd", type 4 keeps "yyyy-MM", and any other type
	 * returns "". For example "2023-05-10 08:00:00" with type 4 gives "2023-05".
	 */
	public String truncateDate(Context context, String datas, int type) {
		if (context == null || TextUtils.isEmpty(datas)) return "";
		int dataLength = datas.length();
		String reDatas = datas;
		if (dataLength <= 19 && type != 1) {
			switch (type) {
				case 3:
					// 月
					if (dataLength > 10) {
						reDatas = datas.substring(0, 10);
					} else {
						reDatas = "";
					}
					break;
				case 4:
					// 年
					if (dataLength > 7) {
						reDatas = datas.substring(0, 7);
					} else {
						reDatas = "";
					}
					break;
				default:
					reDatas = "";
					break;
			}
		}
		return reDatas;
	}

	public String completeDate(int type, String datas) {
		// Empty input is replaced by DateUtils.currentDate() and returned without padding.
		if (TextUtils.isEmpty(datas)) {
			datas = DateUtils.currentDate();
			return datas;
		}
		int dataLength = datas.length();
		String reDatas = "";
		if (dataLength <= 19) {
			if (type != 1) {
				String template;
				switch (type) {
					case 3:
						// 月
						if (dataLength > 7) {
							// The day field comes from DateUtils.daysInMonth for the year and
							// month read at offsets 0 to 4 and 5 to 7.
							template = "0000-00-" + DateUtils.daysInMonth(Integer.parseInt(datas.substring(0, 4)), Integer.parseInt(datas.substring(5, 7))) + " 23:59:59";
							// "2023-05-10" becomes "2023-05-31 23:59:59" and "2023-02-10" becomes
							// "2023-02-28 23:59:59". Input of 7 characters or fewer leaves the result as "".
							reDatas = datas.substring(0, 7) + template.substring(7, 19);
						}
						break;
					case 4:
						// 年
						if (dataLength > 4) {
							template = "0000-12-31 23:59:59";
							reDatas = datas.substring(0, 4) + template.substring(4, 19);
						}
						break;
				}
			} else {
				String template = "0000-00-00 23:59:59";
				// Keeps the date part and sets the time to the end of the day. Type 1 input
				// shorter than 10 characters makes substring throw.
				reDatas = datas.substring(0, 10) + template.substring(10, 19);
			}
		} else {
			// Strings longer than 19 characters, such as ones with fractional seconds, are
			// returned unchanged.
			reDatas = datas;
		}
		return reDatas;
	}

	/**
	 * 将 map 列表转换为 json 数组字符串，没有内容时返回 "[]"。
	 */
	public String toJsonArray(List<Map<String, Object>> mapList) {
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		if (mapList != null && mapList.size() > 0) {
			for (Map<String, Object> map : mapList) {
				// Each map becomes a JSONObject through the org.json Map constructor, and its
				// toString text is appended.
				JSONObject obj = new JSONObject(map);
				sb.append(obj);
				sb.append(",");
			}
			// Replaces the trailing comma after the last object with the closing bracket. Two maps
			// give [{"a":1},{"b":2}].
			sb.setCharAt(sb.length() - 1, ']');
		} else {
			sb.append("]");
		}
		return sb.toString();
	}

	public byte[] stringToPacket(String text) {
		if (TextUtils.isEmpty(text)) {
			text = "";
		}
		int length = 0;
		try {
			// The buffer holds a 2-byte length prefix followed by the UTF-8 bytes. "ab" becomes
			// {0x00, 0x02, 0x61, 0x62}, and empty or null text gives {0, 0}. readString reverses
			// this format.
			length = (text.getBytes("UTF-8")).length + 2;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		byte[] octets = new byte[length];
		IoBuffer buffer = IoBuffer.allocate(length, false);
		buffer.order(ByteOrder.BIG_ENDIAN);
		// The char cast keeps the low 16 bits, so a body over 65535 bytes gets a wrapped prefix
		// while the full body is still written.
		char fieldLength = (char) (length - 2);
		buffer.putChar(fieldLength);
		try {
			buffer.put(text.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		buffer.flip();
		buffer.get(octets);
		return octets;
	}

	/**
	 * 取前 size 个预设值，size 为 0 时取 3 个
	 */
	public int[] getPresetCodesA(int size) {
		size = size == 0 ? 3 : size;
		int[] presetCodes = new int[size];
		for (int i = 0; i < size; i++) {
			// Copies from index 0 with no wrap-around, so size must not exceed the length of
			// brightPalette, and a negative size throws.
			presetCodes[i] = Packet.brightPalette[i];
		}
		return presetCodes;
	}


	/**
	 * 取前 size 个预设值，size 为 0 时取 3 个; the four colours repeat past the fourth
	 */
	public int[] getPresetCodesE(int size) {
		size = size == 0 ? 3 : size;
		int[] presetCodes = new int[size];
		for (int i = 0; i < size; i++) {
			// The modulo restarts at index 0 once i reaches the palette length, so any positive
			// size is accepted.
			presetCodes[i] = Packet.rgbPalette[i % Packet.rgbPalette.length];
		}
		return presetCodes;
	}

	public byte[] concatBytes(byte[] bt1, byte[] bt2, byte[] bt3, byte[] bt4, byte[] bt5) {
		// Joins the arrays in argument order. If any argument is null, a single zero byte is
		// returned instead. The shorter overloads below follow the same rule.
		if (bt1 != null && bt2 != null && bt3 != null && bt4 != null && bt5 != null) {
			byte temp[] = new byte[bt1.length + bt2.length + bt3.length + bt4.length + bt5.length];
			System.arraycopy(bt1, 0, temp, 0, bt1.length);
			System.arraycopy(bt2, 0, temp, bt1.length, bt2.length);
			System.arraycopy(bt3, 0, temp, (bt1.length + bt2.length), bt3.length);
			System.arraycopy(bt4, 0, temp, (bt1.length + bt2.length + bt3.length), bt4.length);
			System.arraycopy(bt5, 0, temp, (bt1.length + bt2.length + bt3.length + bt4.length), bt5.length);
			return temp;
		}
		return new byte[]{00};
	}

	public byte[] concatBytes(byte[] bt1, byte[] bt2, byte[] bt3, byte[] bt4) {
		if (bt1 != null && bt2 != null && bt3 != null && bt4 != null) {
			byte temp[] = new byte[bt1.length + bt2.length + bt3.length + bt4.length];
			System.arraycopy(bt1, 0, temp, 0, bt1.length);
			System.arraycopy(bt2, 0, temp, bt1.length, bt2.length);
			System.arraycopy(bt3, 0, temp, (bt1.length + bt2.length), bt3.length);
			System.arraycopy(bt4, 0, temp, (bt1.length + bt2.length + bt3.length), bt4.length);
			return temp;
		}
		return new byte[]{00};
	}

	public byte[] concatBytes(byte[] bt1, byte[] bt2, byte[] bt3) {
		if (bt1 != null && bt2 != null && bt3 != null) {
			byte temp[] = new byte[bt1.length + bt2.length + bt3.length];
			System.arraycopy(bt1, 0, temp, 0, bt1.length);
			System.arraycopy(bt2, 0, temp, bt1.length, bt2.length);
			System.arraycopy(bt3, 0, temp, (bt1.length + bt2.length), bt3.length);
			return temp;
		}
		return new byte[]{00};
	}

	public byte[] concatBytes(byte[] bt1, byte[] bt2) {
		if (bt1 != null && bt2 != null) {
			// For example {1, 2} and {3} give {1, 2, 3}.
			byte temp[] = new byte[bt1.length + bt2.length];
			System.arraycopy(bt1, 0, temp, 0, bt1.length);
			System.arraycopy(bt2, 0, temp, bt1.length, bt2.length);
			return temp;
		}
		return new byte[]{00};
	}

	/**
	 * 按项目ID去重，保留靠前的元素
	 */
	public List<ProjectBean> removeDuplicateProjects(List<ProjectBean> list) {
		// Mutates and returns the same list. Null elements are skipped, but a non-null element
		// must have a non-null ID for equals to be called on it.
		if (list == null) {
			return null;
		}
		for (int i = 0; i < list.size() - 1; i++) {
			// j runs from the end down to i + 1, so each removal shifts only entries that have
			// already been visited. For [A:1, B:2, C:1], C is removed and the result is [A:1,
			// B:2].
			for (int j = list.size() - 1; j > i; j--) {
				ProjectBean later = list.get(j);
				ProjectBean earlier = list.get(i);
				if (later != null && earlier != null && later.getProjectID().equals(earlier.getProjectID())) {
					list.remove(j);
				}
			}
		}
		return list;
	}

	/**
	 * 按站点ID去重，保留靠前的元素
	 */
	public List<StationBean> removeDuplicateStations(List<StationBean> list) {
		if (list == null) {
			return null;
		}
		for (int i = 0; i < list.size() - 1; i++) {
			// Same backward scan as removeDuplicateProjects, keyed on station ID.
			for (int j = list.size() - 1; j > i; j--) {
				StationBean later = list.get(j);
				StationBean earlier = list.get(i);
				if (later != null && earlier != null && later.getStationID().equals(earlier.getStationID())) {
					list.remove(j);
				}
			}
		}
		return list;
	}

	public String getStatusName(int status) {
		String name = null;
		// Labels come from the application object, not the stored context. Codes other than 0, 1
		// and 2 return null.
		switch (status) {
			case 0:
				name = EApplication.getInstance().getString(R.string.cgs_status_closed);
				break;
			case 1:
				name = EApplication.getInstance().getString(R.string.cgs_status_opened);
				break;
			case 2:
				name = EApplication.getInstance().getString(R.string.cgs_status_undefined);
				break;
			default:
				break;
		}
		return name;
	}

	public String getSwitchState(int switchStatus) {
		String switchState;
		// Returns the "unknown" label for any value other than 1 or 0.
		if (switchStatus == 1) {
			switchState = EApplication.getInstance().getString(R.string.cgs_open);
		} else if (switchStatus == 0) {
			switchState = EApplication.getInstance().getString(R.string.cgs_close);
		} else {
			switchState = EApplication.getInstance().getString(R.string.cgs_state_unknown);
		}
		return switchState;
	}

	public int parseTypeName(String typeName) {
		int type = 0;
		// Reverses getDeviceNameRes by exact match after trimming. An empty name, the unknown
		// label, or any name with no match returns 0.
		if (context == null || TextUtils.isEmpty(typeName) || typeName.trim().equals(context.getString(R.string.cgs_unknown))) {
			return type;
		}

		if (typeName.trim().equals(context.getString(R.string.cgs_status_distribution))) {
			type = 1;
		} else if (typeName.trim().equals(context.getString(R.string.cgs_status_measurement))) {
			type = 2;
		} else if (typeName.trim().equals(context.getString(R.string.cgs_status_switch))) {
			type = 3;
		} else if (typeName.trim().equals(context.getString(R.string.cgs_status_motor))) {
			type = 4;
		} else if (typeName.trim().equals(context.getString(R.string.cgs_status_mobile))) {
			type = 5;
		} else if (typeName.trim().equals(context.getString(R.string.cgs_status_light))) {
			type = 6;
		} else if (typeName.trim().equals(context.getString(R.string.cgs_maintain))) {
			type = 7;
		}
		return type;
	}

	/**
	 * Only codes 1, 2 and 7 have labels. parseDeviceType reads these labels back.
	 */
	public String getTypeNameRes(Context context, int type) {
		String typeStatus = EApplication.getInstance().getResources().getString(R.string.cgs_unknown);
		if (context == null) return typeStatus;
		switch (type) {
			case 1:
				typeStatus = context.getResources().getString(R.string.cgs_gateway_distribution_host);
				break;
			case 2:
				typeStatus = context.getResources().getString(R.string.cgs_gateway_mcu_host);
				break;
			case 7:
				typeStatus = context.getResources().getString(R.string.cgs_gateway_maintain_host);
				break;
			default:
				typeStatus = context.getResources().getString(R.string.cgs_unknown);
				break;
		}
		return typeStatus;
	}

	public int parseDeviceType(String typeName) {
		int type = 0;
		// Uses contains, not equals, so text around a label still matches. The unknown test runs
		// first, so a name containing the unknown label returns 0 even if it also contains a host
		// label.
		if (context == null || TextUtils.isEmpty(typeName) || typeName.trim().contains(context.getString(R.string.cgs_unknown))) {
			return type;
		}

		if (typeName.trim().contains(context.getString(R.string.cgs_gateway_distribution_host))) {
			type = 1;
		} else if (typeName.trim().contains(context.getString(R.string.cgs_gateway_mcu_host))) {
			type = 2;
		} else if (typeName.trim().contains(context.getString(R.string.cgs_gateway_maintain_host))) {
			type = 7;
		}
		return type;
	}

	public int parseStationType(String typeName) {
		int type = 0;
		// Matches labels from getStateName for codes 0 to 6, using contains. Branch order decides
		// the result when a name contains more than one label. The alarm and normal labels (codes
		// 7 and 8) have no branch here.
		if (context == null || TextUtils.isEmpty(typeName) || typeName.trim().equals(context.getString(R.string.cgs_unknown) + context.getString(R.string.cgs_switch_status))
				|| typeName.trim().contains(context.getString(R.string.cgs_unknown))) {
			return type;
		}

		if (typeName.trim().equals(context.getString(R.string.cgs_switchstation) + context.getString(R.string.cgs_switch_status))
				|| typeName.trim().contains(context.getString(R.string.cgs_switchstation))) {
			type = 1;
		} else if (typeName.trim().contains(context.getString(R.string.cgs_measurementstation))) {
			type = 2;
		} else if (typeName.trim().contains(context.getString(R.string.cgs_monitorstation))) {
			type = 3;
		} else if (typeName.trim().contains(context.getString(R.string.cgs_motorcurfacestation))) {
			type = 4;
		} else if (typeName.trim().contains(context.getString(R.string.cgs_pressure_regulation))) {
			type = 5;
		} else if (typeName.trim().contains(context.getString(R.string.cgs_station_waring))) {
			type = 6;
		}
		return type;
	}

	public String getStateName(int type) {
		if (context == null) return "";
		String stateName = "";
		// Code 0 and unknown codes produce the same text, so parseStationType maps both back to 0.
		switch (type) {
			case 0:
				stateName = context.getString(R.string.cgs_unknown) + context.getString(R.string.cgs_switch_status);
				break;
			case 1:
				stateName = context.getString(R.string.cgs_switchstation) + context.getString(R.string.cgs_switch_status);
				break;
			case 2:
				stateName = context.getString(R.string.cgs_measurementstation);
				break;
			case 3:
				stateName = context.getString(R.string.cgs_monitorstation);
				break;
			case 4:
				stateName = context.getString(R.string.cgs_motorcurfacestation);
				break;
			case 5:
				stateName = context.getString(R.string.cgs_pressure_regulation);
				break;
			case 6:
				stateName = context.getString(R.string.cgs_station_waring);
				break;
			case 7:
				stateName = context.getString(R.string.cgs_alarm);
				break;
			case 8:
				stateName = context.getString(R.string.cgs_normal);
				break;
			default:
				stateName = context.getString(R.string.cgs_unknown) + context.getString(R.string.cgs_switch_status);
				break;
		}
		return stateName;
	}

	public String getDeviceName(int deviceType) {
		if (context == null) return "";
		String device = "";
		// Some codes use localized resources and the rest use fixed Chinese literals, which look
		// the same in every language. Codes with no case, such as 26 to 29, 39 to 99 and anything
		// above 114, return "".
		switch (deviceType) {
			case 0:
				device = context.getString(R.string.cgs_unknown);
				break;
			case 1:
				device = context.getString(R.string.cgs_device_host);
				break;
			case 2:
				device = context.getString(R.string.cgs_device_monitor);
				break;
			case 3:
				device = context.getString(R.string.cgs_device_measurement);
				break;
			case 4:
				device = context.getString(R.string.cgs_device_motorcurface);
				break;
			case 5:
				device = context.getString(R.string.cgs_device_mobile);
				break;
			case 6:
				device = context.getString(R.string.cgs_measurementstation);
				break;
			case 7:
				device = "固定式出线柜";
				break;
			case 8:
				device = "固定式进线柜";
				break;
			case 9:
				device = "固定式计量PT柜";
				break;
			case 10:
				device = "固定式联络柜";
				break;
			case 11:
				device = "固定式母线提升柜";
				break;
			case 12:
				device = "配电箱进线";
				break;
			case 13:
				device = "配电箱出线";
				break;
			case 14:
				device = "ATS开关";
				break;
			case 15:
				device = "UPS电源";
				break;
			case 16:
				device = "智能终端进线";
				break;
			case 17:
				device = "逆变器";
				break;
			case 18:
				device = "电池组";
				break;
			case 19:
				device = "电池巡检(BMS)";
				break;
			case 20:
				device = "通信电源";
				break;
			case 21:
				device = "馈线绝缘监测";
				break;
			case 22:
				device = "母线绝缘监测";
				break;
			case 23:
				device = "直流母线";
				break;
			case 24:
				device = "充电模块";
				break;
			case 25:
				device = "交流输入";
				break;
			case 30:
				device = "移开式出线柜";
				break;
			case 31:
				device = "移开式进线柜";
				break;
			case 32:
				device = "移开式计量联络柜";
				break;
			case 33:
				device = "移开式联络柜";
				break;
			case 34:
				device = "移开式母线提升柜";
				break;
			case 35:
				device = "移开式隔离柜";
				break;
			case 36:
				device = "移开式PT防雷柜";
				break;
			case 37:
				device = "低压反向进线";
				break;
			case 38:
				device = "并联型直流电源";
				break;
			case 100:
				device = "安防类开关量接入";
				break;
			case 101:
				device = "温湿度";
				break;
			case 102:
				device = "一氧化碳气体";
				break;
			case 103:
				device = "六氟化硫气体";
				break;
			case 104:
				device = "门禁";
				break;
			case 105:
				device = "空调";
				break;
			case 106:
				device = "风机";
				break;
			case 107:
				device = "温控器";
				break;
			case 108:
				device = context.getString(R.string.cgs_smoke);
				break;
			case 109:
				device = "噪音";
				break;
			case 110:
				device = "形变温度";
				break;
			case 111:
				device = "水位";
				break;
			case 112:
				device = "冷凝除湿";
				break;
			case 113:
				device = "智能避雷针";
				break;
			case 114:
				device = "水泵";
				break;
		}
		return device;
	}

	/**
	 * Codes 1 to 7 produce the labels that parseTypeName maps back. A null context returns the
	 * unknown label from the application resources.
	 */
	public String getDeviceNameRes(int deviceType) {
		String deviceName = EApplication.getInstance().getResources().getString(R.string.cgs_unknown);
		if (context == null) return deviceName;
		switch (deviceType) {
			case 1:
				deviceName = context.getResources().getString(R.string.cgs_status_distribution);
				break;
			case 2:
				deviceName = context.getResources().getString(R.string.cgs_status_measurement);
				break;
			case 3:
				deviceName = context.getResources().getString(R.string.cgs_status_switch);
				break;
			case 4:
				deviceName = context.getResources().getString(R.string.cgs_status_motor);
				break;
			case 5:
				deviceName = context.getResources().getString(R.string.cgs_status_mobile);
				break;
			case 6:
				deviceName = context.getResources().getString(R.string.cgs_status_light);
				break;
			case 7:
				deviceName = context.getString(R.string.cgs_maintain);
				break;
			default:
				deviceName = context.getResources().getString(R.string.cgs_unknown);
				break;
		}
		return deviceName;
	}

	public void initLanguage(Context context) {
		if (context == null) return;
		// Chinese maps to ValueFormatter language 1 and anything else to 0. This is separate from
		// languageCode, which is not changed here. The system-locale branch runs only when the
		// stored value comes back empty.
		String languageType = (String) PreferenceUtil.getParam(context, "language_mode", "zh", "language");
		if (!TextUtils.isEmpty(languageType)) {
			if (languageType.equals("zh")) {
				ValueFormatter.getInstance(context).setLanguage(context, 1);
			} else {
				ValueFormatter.getInstance(context).setLanguage(context, 0);
			}
		} else {
			Resources resources = context.getResources();
			Configuration configuration = resources.getConfiguration();
			String language = configuration.locale.getLanguage();
			if (language.equals("zh")) {
				ValueFormatter.getInstance(context).setLanguage(context, 1);
			} else {
				ValueFormatter.getInstance(context).setLanguage(context, 0);
			}
		}
	}

	public String readString(IoBuffer content) {
		String value = "";
		if (content == null) {
			LogUtil.logError(LogUtil.callerTag(), "getStringFromBuffer == -->buffer=" + content);
			return value;
		}
		// Reads a 2-byte unsigned length, in the buffer's byte order, matching the prefix written
		// by stringToPacket. A length of 0 returns "" after consuming just those 2 bytes.
		char statusLength = content.getChar();
		if (statusLength == 0) return value;
		byte[] statusByte = new byte[statusLength];
		LogUtil.logError(LogUtil.callerTag(), "getStringFromBuffer == -->strLength=" + (int) statusLength + "-->strByte=" + statusByte);
		try {
			// If fewer bytes remain than the prefix states, the get throws. The exception is
			// caught and null is returned, unlike the "" returned for a null buffer.
			content.get(statusByte);
			value = new String(statusByte, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			value = null;
		}
		return value;
	}

	/**
	 * Reads exactly length bytes with no prefix. A null buffer or a length below 1 returns "", and
	 * a short buffer returns null.
	 */
	public String readStringWithLength(IoBuffer content, int length) {
		String value = "";
		if (content == null || length < 1) {
			LogUtil.logError(LogUtil.callerTag(), "getStringFromBuffer == -->buffer=" + content);
			return value;
		}
		byte[] statusByte = new byte[length];
		LogUtil.logError(LogUtil.callerTag(), "getStringFromBuffer == -->strLength=" + length + "-->strByte=" + statusByte);
		try {
			content.get(statusByte);
			value = new String(statusByte, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			value = null;
		}
		return value;
	}

}
