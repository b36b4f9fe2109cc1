package app.chart;

import android.content.Context;
import android.text.TextUtils;

/**
 * 工具类：DateFormatter
 * 功能：封装时间转换相关的工具方法。
 */
public class DateFormatter {

    /**
     * 转换为指定月份的起始日期。
     *
     * @param context  上下文
     * @param dateTime 完整的日期时间字符串，格式: yyyy-MM-dd HH:mm:ss
     * @return 指定月份的起始日期字符串，格式: yyyy-MM-00 00:00:01
     */
    public static String toMonthStart(Context context, String dateTime) {
        if (null == context || TextUtils.isEmpty(dateTime)) {
            return "";
        }

        if (dateTime.length() < 10) {
            return dateTime;
        }

        // Keeps "yyyy-MM-" (8 chars) and appends "00 00:00:01", so the day becomes 00. Input
        // shorter than 10 characters is returned unchanged.
        return dateTime.substring(0, 8) + "00 00:00:01";
    }

}
