/*
 * Converts between integer inspection or fault codes and localized resource strings, in pairs.
 * getStatusLabel pairs with parseResultCode, getStatusShortLabel with parseStatusFlag, and
 * getInspectionStatus with parseStatusCode; getStatusValue has no parser here. Every lookup reads
 * text through the given Context, and a null Context or empty label falls back to code 0 or a
 * fixed string. joinNonEmpty is a separate comma-joining helper.
 */
package app.chart;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import com.nortavo.eva.R;
/**
 * 工具类：InspectStateUtils
 * 功能：封装巡检状态相关的通用工具方法。
 * 说明：
 * - 统一处理状态标签与数字之间的映射
 */
public class InspectStateUtils {

    /**
     * 解析状态标签（转换为对应数字）。
     *
     * @param context 上下文
     * @param label   状态标签
     * @return 状态对应数字（未匹配时为0）
     */
    public static int parseStatusCode(Context context, String label) {
        if (null == context || TextUtils.isEmpty(label)) {
            return 0;
        }

        // The checks run one after another without returning. If two resources had the same text,
        // the later code would win, and no match leaves 0.
        int temp = 0;
        if (label.equals(context.getString(R.string.failure_not_processed))) {
            temp = 1;
        }

        if (label.equals(context.getString(R.string.fault_the_order_has_been_reassigned))) {
            temp = 2;
        }

        if (label.equals(context.getString(R.string.fault_handling_completed))) {
            temp = 3;
        }
        return temp;
    }

    /**
     * 根据数字构建巡检状态值。
     *
     * @param context 上下文
     * @param value   对应数字
     * @return 巡检状态值
     */
    public static String getStatusValue(Context context, int value) {
        if (null == context) {
            return "";
        }

        // Code 0 and any code outside 0 to 3 share the not_inspected text.
        switch (value) {
            case 0:
                return context.getResources().getString(R.string.not_inspected);

            case 1:
                return context.getResources().getString(R.string.abnormal_undelivered_order);

            case 2:
                return context.getResources().getString(R.string.abnormal_delivered_order);

            case 3:
                return context.getResources().getString(R.string.normal);

            default:
                return context.getResources().getString(R.string.not_inspected);
        }
    }

    /**
     * 构建巡检状态标签。
     *
     * @param context 上下文
     * @param value   对应数字
     * @return 巡检状态标签
     */
    public static String getStatusLabel(Context context, int value) {
        // Without a Context the literal text is returned, since no resource can be read.
        if (null == context || TextUtils.isEmpty("未巡检")) {
            return "未巡检";
        }

        //未巡检状态标签
        String labelStatusInitial = context.getString(R.string.not_inspected);
        // Codes 1, 2 and 3 give normal, abnormal and processed. This is the same numbering
        // parseResultCode returns for those strings.
        switch (value) {
            case 0:
                return labelStatusInitial;

            case 1:
                return context.getString(R.string.normal);

            case 2:
                return context.getString(R.string.abnormal);

            case 3:
                return context.getString(R.string.processed);

            default:
                return labelStatusInitial;
        }
    }

    /**
     * 根据数字获取巡检状态简称。
     *
     * @param context 上下文
     * @param value   状态值
     * @return 巡检状态值
     */
    public static String getStatusShortLabel(Context context, int value) {
        if (null == context) {
            return "";
        }

        switch (value) {
            case 0:
                return context.getString(R.string.not_inspected);

            case 1:
                return context.getString(R.string.abnormal_orders_need_to_be_dispatched);

            case 2:
                return context.getString(R.string.abnormal_dispatched);

            case 3:
                return context.getString(R.string.normal);

            default:
                return context.getString(R.string.not_inspected);
        }
    }

    /**
     * 解析巡检状态（转换为对应的结果汉字）。
     *
     * @param context 上下文
     * @param value   状态值
     * @return 巡检状态值
     */
    public static String getInspectionStatus(Context context, int value) {
        if (null == context) {
            return "";
        }
        // Codes 0 and 3 and any unknown code all give fault_handling_completed. parseStatusCode
        // maps that text back to 3, so a round trip turns 0 into 3.
        switch (value) {
            case 0:
                return context.getString(R.string.fault_handling_completed);

            case 1:
                return context.getString(R.string.failure_not_processed);

            case 2:
                return context.getString(R.string.fault_the_order_has_been_reassigned);

            case 3:
                return context.getString(R.string.fault_handling_completed);

            default:
                return context.getString(R.string.fault_handling_completed);
        }
    }

    /**
     * 解析巡检结果汉字为数字值。
     *
     * @param context 上下文
     * @param label   状态值
     * @return 巡检状态值
     */
    public static int parseResultCode(Context context, String label) {
        if (null == context || TextUtils.isEmpty(label)) {
            return 0;
        }

        int tmp = 0;
        if (label.equals(context.getString(R.string.normal))) {
            tmp = 1;
        }

        if (label.equals(context.getString(R.string.abnormal))) {
            tmp = 2;
        }

        if (label.equals(context.getString(R.string.processed))) {
            tmp = 3;
        }

        // This check comes last, so a not_inspected match resets the result to 0 even after an
        // earlier match.
        if (label.equals(context.getString(R.string.not_inspected))) {
            tmp = 0;
        }
        return tmp;
    }

    /**
     * 解析巡检状态简称为数字值。
     *
     * @param context 上下文
     * @param label   状态值
     * @return 巡检状态值
     */
    public static int parseStatusFlag(Context context, String label) {
        if (null == context || TextUtils.isEmpty(label)) {
            return 0;
        }

        // Early returns let the first matching string decide. Anything unmatched, including
        // not_inspected, gives 0, which is the code getStatusShortLabel uses for not_inspected.
        if (label.equals(context.getString(R.string.abnormal_orders_need_to_be_dispatched))) {
            return 1;
        }

        if (label.equals(context.getString(R.string.abnormal_dispatched))) {
            return 2;
        }

        if (label.equals(context.getString(R.string.normal))) {
            return 3;
        }

        return 0;
    }

    /**
     * 以逗号拼接集合中的非空字符串。
     *
     * @param context 上下文
     * @param list    集合
     * @return 拼接后的字符串
     */
    public static String joinNonEmpty(Context context, List<String> list) {
        // The Context is only checked for null and plays no part in the result.
        StringBuilder stringBuilder = new StringBuilder();

        if (null == context) {
            return stringBuilder.toString();
        }

        int size = null == list ? 0 : list.size();
        if (size < 1) {
            return stringBuilder.toString();
        }

        String deviceId = "";
        for (int i = 0; i < size; i++) {
            String str = list.get(i);

            if (TextUtils.isEmpty(str)) {
                continue;
            }

            // A separator is added only after something has been written, so no leading comma
            // appears: ["a", "", "b"] becomes "a,b".
            deviceId = TextUtils.isEmpty(deviceId) ? "" : deviceId + (",");
            deviceId += str;
        }

        return deviceId;
    }
}
