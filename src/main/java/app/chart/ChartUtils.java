/*
 * Static helpers for chart screens. buildChangeRate turns a current and a comparison value into an
 * arrow-prefixed percentage text and a color string, returned in a ReturnBean. maxValue scans a
 * list for its largest value, and setupPieChart applies a fixed style to a pie chart. truncateDate
 * cuts a date-time string and pads it from a zeroed template. The methods share no state and can
 * be called in any order.
 */
package app.chart;

import android.content.Context;
import android.text.TextUtils;

import com.github.mikephil.chart_3_0_1v.animation.Easing;
import com.github.mikephil.chart_3_0_1v.charts.PieChart;
import com.github.mikephil.chart_3_0_1v.components.Description;
import com.nortavo.eva.entity.json.ReturnBean;

import java.util.ArrayList;

import app.util.DateUtils;
import app.util.ValueFormatter;
import mivania.libdialog.R;

/**
 * 图表处理工具类
 */

public class ChartUtils {

    /**
     * 构建变化率及其显示颜色。
     *
     * @param context       上下文
     * @param currentValue  当前值
     * @param nextValue     对比值
     * @return 变化率
     */
    public static ReturnBean buildChangeRate(Context context, double currentValue, double nextValue) {
        ReturnBean changeData = new ReturnBean();

        String change = "";
        String color = "#FC0415";

        // A comparison value of zero or below cannot be divided by, so the rate is fixed instead:
        // both values non-positive gives "--" with its own color, otherwise a flat "↑100%" in the
        // default color.
        if (nextValue <= 0) {
            if (currentValue <= 0) {
                change = "--";
                color = "#555555";
            } else {
                change = "↑" + "100%";
            }
        } else {
            // Relative change in percent, e.g. current 150 against comparison 120 gives (30 / 120)
            // * 100 = 25. Only the magnitude is formatted, while the sign becomes the arrow.
            double ratio = (currentValue - nextValue) / nextValue * 1.00 * 100.00;
            double value = Math.abs(ratio);

            ValueFormatter formatter = ValueFormatter.create(context);
            value = formatter.format(value, 1);

            // Equal values fail this test and fall into the down branch, so they show "↓" with the
            // decrease color.
            if ((currentValue - nextValue) > 0) {
                change = "↑" + value + "%";
            } else {
                change = "↓" + value + "%";
                color = "#56B11C";
            }
        }

        changeData.change = change;
        changeData.changeColor = color;
        return changeData;
    }

    /**
     * 获取集合中的最大值。
     *
     * @param values 集合
     * @return 最大值
     */
    public static double maxValue(ArrayList<Double> values) {
        // Starting at 0 means a null list, an empty list or a list of only negative values all
        // return 0.
        double max = 0;

        if (values != null) {
            for (int i = 0; i < values.size(); i++) {
                if (values.get(i) > max) {
                    max = values.get(i);
                }
            }
        }

        return max;
    }

    /**
     * 构建饼状图样式。
     * @param context 上下文
     * @param chart 饼状图
     * @param description 描述（未使用）
     * @return 饼状图样式
     */
    public static PieChart setupPieChart(Context context, PieChart chart, String description) {
        // Returns the same chart instance it styled, or null when either argument is null, so
        // callers can chain or test the result.
        if (null == chart || null == context)
            return null;

        Description des = new Description();
        des.setText("");
        chart.setUsePercentValues(true);

        chart.setDescription(des);
        chart.setExtraOffsets(5, 0, 5, 0);

        chart.setDragDecelerationFrictionCoef(0.95f);
        chart.setNoDataText(context.getString(R.string.no_data));
        chart.setCenterTextColor(context.getResources().getColor(R.color.color_666666));

        chart.setDrawHoleEnabled(false);
        chart.setUsePercentValues(true);
        chart.setDrawCenterText(true);
        chart.setCenterText("");
        chart.setCenterTextSize(10);
        chart.setCenterTextColor(context.getResources().getColor(R.color.actionbar_bg2));
        chart.setRotationAngle(90);

        // enable rotation of the chart by touch
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);

        chart.setDrawEntryLabels(true);
        chart.setEntryLabelColor(context.getResources().getColor(R.color.color_666666));
        chart.setEntryLabelTextSize(10f);

        // A 1400 ms Y-axis animation with ease-in-out quad easing, started as the last setup step.
        chart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        return chart;
    }

    /**
     * 根据参数截取日期，并以"0000-00-00 00:00:00"模板补齐后续部分。
     * @param source 对象
     * @param type      类型:1或2保留日期,3保留年月,4保留年份;
     * @param position  模板截取的结束位置
     * @return 截取后的字串（为空时返回当前日期，超过19位时原样返回）
     */
    public static String truncateDate(String source, int type, int position) {
        String segment = "";
        if (TextUtils.isEmpty(source)) {
            segment = DateUtils.currentDate();
        } else {
            int length = source.length();

            if (length <= 19) {
                String temp = "0000-00-00 00:00:00";
                // Position is the end index into the template and must lie between the type's cut
                // point and 19. E.g. type 3 with position 10 keeps the first 7 characters and
                // appends "-00". Input no longer than the cut point, or an unknown type, leaves
                // the result empty.
                switch(type){
                    case 1:
                    case 2:
                        if (length > 10){
                            segment = source.substring(0, 10) + temp.substring(10, position);
                        }
                        break;

                    case 3:
                        if (length > 7){
                            segment = source.substring(0, 7) + temp.substring(7, position);
                        }
                        break;

                    case 4:
                        if (length > 4){
                            segment = source.substring(0, 4) + temp.substring(4, position);
                        }
                        break;

                    default:
                        break;
                }
            } else {
                segment = source;
            }
        }

        return segment;
    }

}
