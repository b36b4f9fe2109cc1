/*
 * Groups stateless helpers behind one lazily created instance, plus static methods. They cover
 * decimal formatting and arithmetic through BigDecimal, regex input checks, bit and byte packing,
 * date strings shifted from now, and screen, animation and soft-keyboard helpers. Most public
 * names are one-line aliases of a core method such as format, round, calculate, isSame or
 * timeBefore, so changing the core changes every alias. Text formatting goes through toScale,
 * which hands non-numeric text back unchanged. Date helpers use the pattern yyyy-MM-dd HH:mm:ss
 * and give null when parsing fails.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.nortavo.eva.entity.StationBean;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 功能: 数值格式化/校验、位读取、时间窗口、屏幕与输入法等通用工具
 */

public class ValueFormatter {

    /**
     * The only instance; it holds no fields, so sharing it across callers shares no state.
     */
    private static ValueFormatter instance;

    /**
     * Class-level synchronization stops two threads from both seeing null and creating two
     * instances; the Context argument is neither used nor stored.
     */
    public static synchronized ValueFormatter getInstance(Context context) {
        if (instance == null) {
            instance = new ValueFormatter();
        }
        return instance;
    }
    /**
     * Each factory name here is static synchronized on the same class and returns the same
     * instance.
     */
    public static synchronized ValueFormatter getFormatter(Context context) { return getInstance(context); }
    public static synchronized ValueFormatter from(Context context) { return getInstance(context); }
    public static synchronized ValueFormatter forContext(Context context) { return getInstance(context); }
    public static synchronized ValueFormatter of(Context context) { return getInstance(context); }
    public static synchronized ValueFormatter create(Context context) { return getInstance(context); }

    // ---------- 位/字节 ----------

    /** data[index] 的第 bit 位 (0 或 1); 数据缺失时为 -1 */
    public static int bit(Byte[] data, int index, int bit) {
        // -1 marks a missing byte (null array, index out of range or null element), so callers can
        // tell it apart from a 0 bit.
        if (data == null || index < 0 || index >= data.length || data[index] == null) {
            return -1;
        }
        // Example: data[index] = 0x05 gives (5 >> 2) & 1 = 1 for bit 2 and 0 for bit 1. The byte
        // is sign-extended before shifting, so for a negative byte any bit above 7 reads 1.
        return (data[index] >> bit) & 0x01;
    }

    public static int readValue(Byte[] data, int index, int bit) { return bit(data, index, bit); }

    /** int 按高字节在前拆成 4 个字节 */
    public Byte[] toBytes(int value) {
        Byte[] bytes = new Byte[4];
        for (int i = 0; i < 4; i++) {
            // Most significant byte first: 0x01020304 gives {1, 2, 3, 4}; the cast keeps the low 8
            // bits of each shift.
            bytes[i] = (byte) (value >> (8 * (3 - i)));
        }
        return bytes;
    }

    /** 两个 long 依次按高字节在前拆成 16 个字节 */
    public byte[] longsToBytes(long first, long second) {
        byte[] bytes = new byte[16];
        for (int i = 0; i < 8; i++) {
            // first fills indexes 0..7 and second fills 8..15, each most significant byte first;
            // e.g. first = 1 puts 1 in bytes[7].
            bytes[i] = (byte) (first >> (8 * (7 - i)));
            bytes[8 + i] = (byte) (second >> (8 * (7 - i)));
        }
        return bytes;
    }

    public Byte[] bytesToBoxed(byte[] bytes) {
        // A null array gives an empty Byte[] rather than null.
        Byte[] boxed = new Byte[bytes == null ? 0 : bytes.length];
        for (int i = 0; i < boxed.length; i++) {
            boxed[i] = bytes[i];
        }
        return boxed;
    }

    // ---------- 数值 ----------

    /** 数字文本保留两位小数; 非数字 (如 "--") 原样返回 */
    public static String format(String value) {
        // Examples: "3.14159" gives "3.14", "5" gives "5.00" and " 2.005 " gives "2.01"; "--" and
        // null come back as passed.
        return toScale(value, 2);
    }

    /**
     * Each of these names returns exactly what format returns, whatever unit the name suggests;
     * e.g. formatVoltage("3") is "3.00".
     */
    public static String localize(String value) { return format(value); }
    public static String formatVoltage(String value) { return format(value); }
    public static String formatNumber(String value) { return format(value); }
    public static String formatLabel(String value) { return format(value); }
    public static String formatDisplayValue(String value) { return format(value); }
    public static String formatDefault(String value) { return format(value); }
    public static String formatDecimal(String value) { return format(value); }
    public static String formatAmount(String value) { return format(value); }
    public static String formatText(String value) { return format(value); }
    public static String formatValue(String value) { return format(value); }
    public static String formatEui(String value) { return format(value); }
    public static String formatDisplay(String value) { return format(value); }
    public static String formatCost(String value) { return format(value); }

    /** 数字文本保留三位小数 */
    public String formatPrecise(String value) {
        return toScale(value, 3);
    }

    /**
     * formatScaled and formatCompact below are other names for the three-place and one-place
     * versions.
     */
    public String formatScaled(String value) { return formatPrecise(value); }

    /** 数字文本保留一位小数 */
    public String formatOneDecimal(String value) {
        return toScale(value, 1);
    }

    public String formatCompact(String value) { return formatOneDecimal(value); }

    /**
     * isNumber runs first, so ordinary non-numeric text never reaches the BigDecimal constructor.
     */
    private static String toScale(String value, int places) {
        if (!isNumber(value)) {
            return value;
        }
        // The trimmed text is parsed, so surrounding spaces are allowed. toPlainString avoids
        // exponent notation, so "1e3" at two places gives "1000.00".
        return new BigDecimal(value.trim()).setScale(places, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** value 除以 divisor 后的两位小数文本 */
    public String formatValue(Context context, double value, double divisor) {
        // Divides with calculate, then formats to two places: value 1234 and divisor 1000 give
        // 1.234, then "1.23". Divisor 0 gives "0.00". A small result printed as "1.0E-5" still
        // passes isNumber and gives "0.00". The context is not used.
        return format(String.valueOf(calculate(value, divisor, "divide")));
    }

    public String scaleValue(Context context, double value, double divisor) { return formatValue(context, value, divisor); }

    /** 四舍五入到 places 位小数 */
    public double round(double value, int places) {
        // NaN and infinities come back untouched, because their text "NaN" or "Infinity" cannot be
        // parsed by BigDecimal.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        // Rounding the decimal text rather than the binary value: 2.675 becomes "2.675" and rounds
        // half up to 2.68, although the stored double lies just below 2.675.
        return new BigDecimal(String.valueOf(value)).setScale(places, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public double roundValue(double value, int places) { return round(value, places); }
    public double roundTo(double value, int places) { return round(value, places); }
    public double roundDouble(double value, int places) { return round(value, places); }
    /**
     * These overloads round a double and return a double, unlike format(String), which returns
     * text.
     */
    public double formatValue(double value, int places) { return round(value, places); }
    public double format(double value, int places) { return round(value, places); }

    /** 精确四则运算, operation 为 "add"/"subtract"/"multiply"/"divide" (除法保留 10 位) */
    public double calculate(double a, double b, String operation) {
        // Each operand goes through its shortest decimal text, so 0.1 + 0.2 is computed as exactly
        // 0.3 instead of 0.30000000000000004. A NaN or infinite operand makes the BigDecimal
        // constructor throw NumberFormatException.
        BigDecimal x = new BigDecimal(String.valueOf(a));
        BigDecimal y = new BigDecimal(String.valueOf(b));
        // operation is compared against each literal with equals, so null or any other string
        // falls through to division.
        if ("multiply".equals(operation)) {
            return x.multiply(y).doubleValue();
        } else if ("add".equals(operation)) {
            return x.add(y).doubleValue();
        } else if ("subtract".equals(operation)) {
            return x.subtract(y).doubleValue();
        }
        // The zero check applies only to division; returning 0 takes the place of the
        // ArithmeticException that divide would throw.
        if (b == 0) {
            return 0;
        }
        // Quotients keep 10 places, rounded half up: 1 / 3 gives 0.3333333333 and 2 / 3 gives
        // 0.6666666667.
        return x.divide(y, 10, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Whatever the name says, each of these runs calculate with the given operation string.
     */
    public double scale(double a, double b, String operation) { return calculate(a, b, operation); }
    public double calculateDouble(double a, double b, String operation) { return calculate(a, b, operation); }
    public double compute(double a, double b, String operation) { return calculate(a, b, operation); }
    public double format(double a, double b, String operation) { return calculate(a, b, operation); }

    public float subtract(float a, float b) {
        // Float operands go through their printed text, so the arithmetic is decimal on those
        // digits: 1.1f − 0.2f is computed as 1.1 − 0.2 = 0.9 before floatValue converts back.
        return new BigDecimal(String.valueOf(a)).subtract(new BigDecimal(String.valueOf(b))).floatValue();
    }
    public float difference(float a, float b) { return subtract(a, b); }

    public float add(float a, float b) {
        return new BigDecimal(String.valueOf(a)).add(new BigDecimal(String.valueOf(b))).floatValue();
    }
    // ChartBuilder (format2) pads the axis top by one step with this.
    public float ceilToStep(float a, float b) { return add(a, b); }

    // ---------- 校验 ----------

    public boolean isNumeric(String value) {
        // Instance wrapper over the static isNumber, so the aliases below can be called on the
        // singleton.
        return isNumber(value);
    }
    public boolean isValidNumber(String value) { return isNumeric(value); }
    public boolean isValid(String value) { return isNumeric(value); }
    // ChartBuilder checks that the current hour text is a number before parsing it.
    public boolean isPaddedValue(String value) { return isNumeric(value); }

    public static boolean isNumber(String value) {
        // After trimming, accepts an optional minus, digits, an optional fraction and an optional
        // exponent. "-12", "3.5", " 1e5 " and "2.0E-3" pass; "+1", ".5", "5.", "" and null fail.
        return value != null && value.trim().matches("-?[0-9]+(\\.[0-9]+)?([eE][-+]?[0-9]+)?");
    }

    public boolean isSame(String a, String b) {
        // Case-sensitive; a null first argument gives false even when both arguments are null.
        return a != null && a.equals(b);
    }
    public boolean isSameValue(String a, String b) { return isSame(a, b); }
    public boolean isSameTime(String a, String b) { return isSame(a, b); }
    public boolean isSameStation(String a, String b) { return isSame(a, b); }
    public boolean isSameNumber(String a, String b) { return isSame(a, b); }
    public boolean isSameName(String a, String b) { return isSame(a, b); }
    public boolean isSameId(String a, String b) { return isSame(a, b); }
    public boolean isSameCabinet(String a, String b) { return isSame(a, b); }
    public boolean isEqual(String a, String b) { return isSame(a, b); }
    public boolean isSameUser(String a, String b) { return isSame(a, b); }
    public boolean matches(String a, String b) { return isSame(a, b); }

    /** 手机号: 1 开头的 11 位数字 */
    public boolean isMobileNumber(String value) {
        // The whole string must fit: a leading 1, a second digit from 3 to 9, then nine digits.
        // Spaces, dashes or a country prefix make the result false.
        return value != null && value.matches("1[3-9][0-9]{9}");
    }
    public boolean isValidPhoneNumber(String value) { return isMobileNumber(value); }
    public boolean isValidPhone(String value) { return isMobileNumber(value); }

    /** 身份证号: 18 位 (末位可为 X) 或 15 位数字 */
    public boolean isValidIdCard(String value) {
        // Only length and characters are checked: 17 digits plus a digit or X/x, or 15 digits. No
        // checksum or date check is made.
        return value != null && value.matches("[0-9]{17}[0-9Xx]|[0-9]{15}");
    }

    /** 字母、数字、下划线与汉字以外的字符 */
    public boolean isSpecialChar(char c) {
        // isLetterOrDigit covers all Unicode letters and digits, so Chinese characters and
        // accented letters are not special, while spaces and punctuation are.
        return !(Character.isLetterOrDigit(c) || c == '_');
    }

    public boolean isIllegalChar(char c) { return isSpecialChar(c); }

    /** 服务器地址: IPv4 或域名 */
    public boolean isValidUserName(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        // Text made only of digits and dots is judged as IPv4 and never as a domain, so "123"
        // fails here.
        if (host.matches("[0-9.]+")) {
            // The -1 limit keeps trailing empty parts, so "1.2.3." splits into four parts with an
            // empty last one and is rejected.
            String[] parts = host.split("\\.", -1);
            if (parts.length != 4) {
                return false;
            }
            for (String part : parts) {
                // The three-digit limit keeps parseInt in range; each part must be 0..255, so
                // "256" fails while "010" passes.
                if (part.isEmpty() || part.length() > 3 || Integer.parseInt(part) > 255) {
                    return false;
                }
            }
            return true;
        }
        // Dot-separated labels of letters, digits and inner hyphens. A single label such as
        // "localhost" passes; "a..b", a label starting or ending with a hyphen, or a trailing dot
        // fail. Label and total lengths are not limited.
        return host.matches("([A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?\\.)*[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?");
    }

    /** 端口: 1..65535 */
    public boolean isValidPort(String port) {
        // The 1–5 digit regex runs first, so parseInt cannot overflow; "0" and "65536" fail, while
        // "08080" passes as 8080.
        return port != null && port.matches("[0-9]{1,5}") && Integer.parseInt(port) >= 1 && Integer.parseInt(port) <= 65535;
    }

    /** 密码: 6..20 位可见 ASCII 字符 */
    public boolean isValidPassword(String password) {
        // The range 0x21–0x7E excludes the space and every non-ASCII character, so a six-character
        // password with a space fails.
        return password != null && password.matches("[\\x21-\\x7E]{6,20}");
    }

    // ---------- 网络/应用 ----------

    public static boolean isNetworkAvailable(Context context) {
        // A null context reports no network instead of throwing.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when no network is active, which also gives false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
    public static boolean isOnline(Context context) { return isNetworkAvailable(context); }
    public static boolean isNetworkConnected(Context context) { return isNetworkAvailable(context); }
    public static boolean isConnected(Context context) { return isNetworkAvailable(context); }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // The lookup succeeds only for an installed package; only NameNotFoundException is
            // turned into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public String getMobileType() {
        return Build.MODEL;
    }

    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** 1 为简体中文, 其它为英文 */
    public void setLanguage(Context context, int language) {
        // The Configuration object is changed in place and pushed back through updateConfiguration
        // for this context's resources; any language value other than 1 selects English.
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = language == 1 ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    // ---------- 时间 ----------

    /** 当前时间之前 hours 小时, yyyy-MM-dd HH:mm:ss */
    public static String timeBefore(int hours) {
        // shiftNow parses DateUtils.currentDateTime() with the yyyy-MM-dd HH:mm:ss pattern, so
        // that method must return text in that form, or the result is null. hours = 100 goes back
        // four days and four hours; a negative value moves forward.
        return shiftNow(Calendar.HOUR_OF_DAY, -hours);
    }

    public static String pastTime(int hours) { return timeBefore(hours); }
    public static String hoursAgo(int hours) { return timeBefore(hours); }
    // SafetyFragment's requestTag is its alarm list's start time: 100 hours back, taken anew on each refresh.
    public static String generateRequestTag(int hours) { return timeBefore(hours); }
    // ElectricDetailFragment's dataKey is its alarm list's start time: 100 hours back.
    public static String createKey(int hours) { return timeBefore(hours); }
    public static String getStartDate(int hours) { return timeBefore(hours); }

    /** 当前时间之前 days 天, yyyy-MM-dd HH:mm:ss */
    public static String getPastDate(int days) {
        // Same as timeBefore but in whole days, so the time of day stays as it is.
        return shiftNow(Calendar.DAY_OF_MONTH, -days);
    }

    public static String daysBeforeNow(int days) { return getPastDate(days); }

    /** date (yyyy-MM-dd HH:mm:ss) 的上一个月, 解析失败返回 null */
    public static String monthBefore(String date) {
        // Calendar.add keeps the day of month when it exists and otherwise clamps it: day 31 moves
        // to the last day of a shorter previous month.
        return shift(date, Calendar.MONTH, -1);
    }

    public static String getPreviousMonth(String date) { return monthBefore(date); }

    /** date (yyyy-MM-dd HH:mm:ss) 的上一年, 解析失败返回 null */
    public static String yearBefore(String date) {
        // A leap-day date moves to the 28th of that month one year earlier.
        return shift(date, Calendar.YEAR, -1);
    }

    private static String shiftNow(int field, int amount) {
        return shift(DateUtils.currentDateTime(), field, amount);
    }

    private static String shift(String date, int field, int amount) {
        try {
            // A new SimpleDateFormat per call, because that class is not thread-safe; parsing and
            // printing use the default time zone and locale.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(sdf.parse(date));
            calendar.add(field, amount);
            return sdf.format(calendar.getTime());
        } catch (Exception e) {
            // Any failure, including a null date or a ParseException, turns into null.
            return null;
        }
    }

    // ---------- 列表/文件 ----------

    /** 列表初始的一行空白站点 */
    public static List<StationBean> getStationNameList() {
        // A fresh ArrayList on each call, so a caller may add to or clear it without affecting
        // other callers.
        List<StationBean> list = new ArrayList<>();
        list.add(new StationBean());
        return list;
    }

    /**
     * Each of these names returns the same one-item list that getStationNameList builds.
     */
    public static List<StationBean> getSelectItems() { return getStationNameList(); }
    public static List<StationBean> getDefaultNames() { return getStationNameList(); }
    public static List<StationBean> getDefaultItems() { return getStationNameList(); }
    public static List<StationBean> defaults() { return getStationNameList(); }
    public static List<StationBean> defaultValues() { return getStationNameList(); }

    public File[] getFiles(String dir) {
        // A null or empty dir, or a path that listFiles cannot read as a directory, gives an empty
        // array, never null.
        File[] files = TextUtils.isEmpty(dir) ? null : new File(dir).listFiles();
        return files == null ? new File[0] : files;
    }

    public boolean deleteFile(String dir, String name) {
        // A null dir makes the File use name alone as its path; false means the file did not exist
        // or could not be deleted.
        File file = new File(dir, name);
        return file.exists() && file.delete();
    }

    // ---------- 屏幕/动画/输入法 ----------

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: density 1.5
        // and 3 dp give 4.5, then 5 px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }
    public static int toPixels(Context context, float dp) { return dpToPx(context, dp); }

    public int getScreenWidth(Activity activity) {
        // Width of the default display as reported to the app, read into a fresh DisplayMetrics on
        // each call.
        return metrics(activity).widthPixels;
    }
    public int screenWidth(Activity activity) { return getScreenWidth(activity); }

    public int getScreenHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }

    private static DisplayMetrics metrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /** 列表项依次淡入并上移的布局动画 */
    public LayoutAnimationController getLayoutAnimation(Context context) {
        // true makes every child animation share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(0f, 1f));
        // Each row starts one of its own heights below its place and slides up while fading in,
        // over 300 ms.
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f));
        set.setDuration(300);
        // Rows start 0.2 of the duration apart: each row begins 60 ms after the one before it.
        return new LayoutAnimationController(set, 0.2f);
    }

    public LayoutAnimationController getListAnimation(Context context) { return getLayoutAnimation(context); }
    public LayoutAnimationController createLayoutAnimation(Context context) { return getLayoutAnimation(context); }

    /** 纵向跳动 offsetY 后回到原位 */
    public TranslateAnimation createAnimation(int duration, float offsetY) {
        // Moves offsetY pixels down (a negative value moves up) and back.
        TranslateAnimation animation = new TranslateAnimation(0f, 0f, 0f, offsetY);
        // Half the duration per leg plus one reversed repeat makes the bounce last about duration
        // in total: 400 gives 200 ms out and 200 ms back. Integer division drops 1 ms from an odd
        // value.
        animation.setDuration(duration / 2);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }

    public void showInput(Context context, EditText editText) {
        // The field is made focusable first because requestFocus fails on a view that cannot take
        // focus; the keyboard is then requested for the focused view.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideInput(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null EditText is ignored; the window token ties the hide request to the window that
        // holds the field.
        if (imm != null && editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

}
