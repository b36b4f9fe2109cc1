/*
 * Configures and fills MPAndroidChart line and bar charts from lists of StationEnergyBean records.
 * Each chart type has an init method that applies fixed styling (axes, legend, description, touch)
 * and a set method that turns the beans into chart entries, picks which series to show from
 * dataType, sets the left axis bounds, builds hidden Max/Min legend series or an average line,
 * installs a NewMarkerView with a callback, and adds limit lines. The set methods always rebuild
 * data, formatters and limit lines from their arguments, so they can be called again on the same
 * chart. Every method returns the chart it was given, or null when the context or chart is null.
 */
package app.chart.format2;

import android.content.Context;
import android.text.TextUtils;

import app.util.LogUtil;
import app.util.SystemTools;
import app.util.ValueFormatter;

import com.github.mikephil.chart_3_0_1v.animation.Easing;
import com.github.mikephil.chart_3_0_1v.charts.BarChart;
import com.github.mikephil.chart_3_0_1v.charts.LineChart;
import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.components.Description;
import com.github.mikephil.chart_3_0_1v.components.Legend;
import com.github.mikephil.chart_3_0_1v.components.LimitLine;
import com.github.mikephil.chart_3_0_1v.components.XAxis;
import com.github.mikephil.chart_3_0_1v.components.YAxis;
import com.github.mikephil.chart_3_0_1v.data.BarData;
import com.github.mikephil.chart_3_0_1v.data.BarDataSet;
import com.github.mikephil.chart_3_0_1v.data.BarEntry;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.data.LineData;
import com.github.mikephil.chart_3_0_1v.data.LineDataSet;
import com.github.mikephil.chart_3_0_1v.interfaces.datasets.IBarDataSet;
import com.github.mikephil.chart_3_0_1v.interfaces.datasets.ILineDataSet;
import com.nortavo.eva.commonwrapper.chart.view.NewMarkerView;
import com.nortavo.eva.entity.StationEnergyBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;

/**
 * Holds only static methods and no state; every result depends only on the arguments and the
 * singletons from SystemTools and ValueFormatter.
 */
public class ChartBuilder {

    /**
     * Applies styling only and adds no data; returns null without touching the chart when context
     * or chart is null.
     */
    public static LineChart initLineChart(Context context, LineChart lineChart, String desc) {
        if (context == null || lineChart == null) {
            return null;
        }
        lineChart.setDrawGridBackground(false);
        lineChart.setGridBackgroundColor(context.getResources().getColor(R.color.transparent));
        //图表的描述
        Description description = new Description();
        description.setPosition(60.0f, 24.0f);
        description.setTextColor(context.getResources().getColor(R.color.color_666666));
        description.setTextSize(10f);
        description.setText("");
        lineChart.setDescription(description);
        // desc is used only as the Android content description; the drawn description text is left
        // empty.
        lineChart.setContentDescription(desc);
        //设置当图表中无数据时显示的文字信息
        lineChart.setNoDataText(context.getString(R.string.no_data));
        // scaling can now only be done on x- and y-axis separately
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        // Pinch zoom off means the x and y axes are scaled separately rather than together.
        lineChart.setPinchZoom(false);
        //整个报表背景
        lineChart.setBackgroundColor(context.getResources().getColor(R.color.white));
        //x轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(context.getResources().getColor(R.color.color_666666));
        xAxis.setAvoidFirstLastClipping(true);//避免X轴首尾标签被裁剪
        xAxis.setLabelCount(4, false);
        //y轴
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        // The left axis may start above zero here; setLineChartData later sets explicit axis
        // bounds.
        leftAxis.setStartAtZero(false);
        leftAxis.setSpaceTop(10);
        leftAxis.setTextColor(context.getResources().getColor(R.color.color_666666));
        // Only the left axis shows values; the right axis is hidden so the limit lines and bounds
        // apply to one axis.
        lineChart.getAxisRight().setEnabled(false);
        //默认动画
        lineChart.animateX(2000, Easing.EasingOption.EaseInOutQuart);
        //折线名字
        Legend l = lineChart.getLegend();
        l.setForm(Legend.LegendForm.LINE); // 线-样式
        l.setTextSize(12f);// 字体
        l.setTextColor(context.getResources().getColor(R.color.color_666666));
        l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        return lineChart;
    }

    /**
     * Builds up to three series (named A, B and C before relabelling) from the valley, flat and
     * peak power of each bean, indexed by list position. It then adds two invisible series whose
     * legend labels show the formatted max and min, installs axis formatters and a marker, and for
     * some dataType values draws upper and lower limit lines taken from the first bean. The value
     * -99 is carried through unchanged and is checked before the max/min series are added and
     * before the axis bounds and limit lines are set.
     */
    public static LineChart setLineChartData(Context context, LineChart lineChart, String desc, List<StationEnergyBean> entries, int dataType, int scaleType) {
        if (context == null || lineChart == null) {
            return null;
        }
        ArrayList<String> xVals = new ArrayList<>();
        if (xVals.size() > 0) {
            xVals.clear();
        }
        ArrayList<Entry> valleyVals = new ArrayList<>();
        ArrayList<Entry> flatVals = new ArrayList<>();
        ArrayList<Entry> peakVals = new ArrayList<>();
        ArrayList<Entry> maxminVals = new ArrayList<>();
        // yVals gathers every plotted value for the first axis bounds; syncYVals1 later gathers
        // only the values of the series that are actually shown.
        ArrayList<Float> yVals = new ArrayList<>();
        ArrayList<Float> syncYVals1 = new ArrayList<>();
        ArrayList<Float> valleyYVals = new ArrayList<>();
        ArrayList<Float> flatYVals = new ArrayList<>();
        ArrayList<Float> peakYVals = new ArrayList<>();
        //设置double类型保留小数位数的格式
        DecimalFormat df_4F = new DecimalFormat("##,##0.00");
        DecimalFormat df_3F = new DecimalFormat("##,##0.0");
        // With no entries, one "0" label is added so the x axis formatter has a label at index 0,
        // and legend and marker are removed.
        if (entries == null || entries.size() == 0) {
            //X轴补一个0
            xVals.add("0");
            lineChart.getLegend().setEnabled(false);//隐藏掉底部说明部分
            lineChart.setMarker(null);
        } else {
            //设置X轴的坐标
            lineChart.getLegend().setEnabled(true);
            for (int i = 0; i < entries.size(); i++) {
                StationEnergyBean xBean = entries.get(i);
                // A null bean is treated like one without a date and also gets an empty label.
                String date = xBean == null ? null : xBean.getDate();
                // A label is taken from characters 11 to 18 of a date of at least 19 characters.
                // An entry without such a date adds an empty label, so every label stays at its
                // entry's index.
                if (!TextUtils.isEmpty(date) && date.length() >= 19)
                    xVals.add(date.substring(11, 19));
                else
                    xVals.add("");
            }
        }

        // With no entries, each series gets one point at (0, 0) and yVals gets 0, so every data
        // set and the max/min calculation have at least one value.
        if (entries == null || entries.size() == 0) {
            //Y轴虚拟坐标信息
            valleyVals.add(new Entry(0, 0));
            flatVals.add(new Entry(0, 0));
            peakVals.add(new Entry(0, 0));
            yVals.add(0f);
        } else {
            //Y轴数据
            for (int j = 0; j < entries.size(); j++) {
                StationEnergyBean yBean = entries.get(j);
                // A null bean gives 0 for all three values, so its index still gets a point in
                // each series.
                double valleyValue = yBean == null ? 0 : yBean.getValleyPowerAll();//Energy能量值(谷)
                double flatValue = yBean == null ? 0 : yBean.getFlatPowerAll();//Energy能量值(平)
                double peakValue = yBean == null ? 0 : yBean.getPeakPowerAll();//Energy能量值(峰)
                float val = 0;
                if (yBean == null) {
                    val = 0f;
                } else {
                    // Dividing by 1 leaves the value unchanged; -99 is kept exactly so later
                    // checks against -99 still match after the float cast.
                    val = (float) (valleyValue == -99 ? -99 : valleyValue / 1f);
                }
                float val1 = 0;
                if (yBean == null) {
                    val1 = 0f;
                } else {
                    val1 = (float) (flatValue == -99 ? -99 : flatValue / 1f);
                }
                float val2 = 0;
                if (yBean == null) {
                    val2 = 0f;
                } else {
                    val2 = (float) (peakValue == -99 ? -99 : peakValue / 1f);
                }
                // dataType decides which values are collected: the single-series group uses the
                // valley value, 120 and 121 put the flat value into the first series, and 100,
                // 101, 112 and any other value fill all three series.
                switch (dataType) {
                    case 99:
                    case 102:
                    case 103:
                    case 104:
                    case 105:
                    case 106:
                    case 107:
                    case 108:
                    case 109:
                    case 110:
                    case 113:
                    case 114:
                    case 115:
                    case 116:
                    case 117:
                    case 118:
                    case 119:
                    case 122:
                    case 123:
                    case 124:
                    case 125:
                        valleyVals.add(new Entry(j, val));
                        yVals.add(val);
                        valleyYVals.add(val);
                        break;
                    case 100:
                    case 101:
                    case 112:
                        valleyVals.add(new Entry(j, val));
                        flatVals.add(new Entry(j, val1));
                        peakVals.add(new Entry(j, val2));
                        yVals.add(val);
                        yVals.add(val1);
                        yVals.add(val2);
                        valleyYVals.add(val);
                        flatYVals.add(val1);
                        peakYVals.add(val2);
                        break;
                    // For 120 and 121 the flat value goes into the valley list, so it is drawn by
                    // the first series and counted by the single-series max/min below.
                    case 120:
                    case 121:
                        valleyVals.add(new Entry(j, val1));
                        yVals.add(val1);
                        valleyYVals.add(val1);
                        break;
                    default:
                        valleyVals.add(new Entry(j, val));
                        flatVals.add(new Entry(j, val1));
                        peakVals.add(new Entry(j, val2));
                        yVals.add(val);
                        yVals.add(val1);
                        yVals.add(val2);
                        valleyYVals.add(val);
                        flatYVals.add(val1);
                        peakYVals.add(val2);
                }
            }
        }
        // These bounds cover all collected values and only seed the first axis range; max and min
        // are recomputed below from the series that are shown.
        float max = SystemTools.getInstance(context).getMaxValue(yVals);
        float min = SystemTools.getInstance(context).getMinValue(yVals);
        /*------------Y轴最大值、最小值处理--------------------------------------------*/
        //Y轴坐标左侧数值设定
        float maxLeftValue = max + ((max - min) / 2F);
        float minLeftValue = min - ((max - min) / 2F);   //最小值
        // The axis bottom is kept at zero or above even when the data contains negative values.
        if (minLeftValue < 0F) {
            minLeftValue = 0F;
        }

        AxisBase leftAx = lineChart.getAxisLeft();
        leftAx.setAxisMaxValue(maxLeftValue);
        leftAx.setAxisMinValue(minLeftValue);
        // Limit lines from an earlier call are cleared here; they are added again only in the
        // branch with a non-null first bean.
        leftAx.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines

        LogUtil.logInfo(LogUtil.callerTag(), "mLineChart-->max=" + max + "-->min=" + min + "-->maxLeftValue=" + maxLeftValue + "-->minLeftValue="
                + minLeftValue);

        // The dashed-line calls below use a gap length of 0, so the lines are drawn solid.
        LineDataSet set1 = new LineDataSet(valleyVals, "A");
        // 虚线 - 线段长度, 间隔长度, 相位
        set1.enableDashedLine(10f, 0f, 0f);
        //点击线条后, 线条的颜色以及虚线
        set1.enableDashedHighlightLine(10f, 0f, 0f);
        //点击线条后, 线条的颜色
        set1.setHighLightColor(context.getResources().getColor(R.color.color_feefb8));
        //图表的线的颜值
        set1.setColor(context.getResources().getColor(R.color.line_chart_yellow));
        //对应坐标点形状颜色
        set1.setCircleColor(context.getResources().getColor(R.color.line_chart_yellow));
        //线条宽度
        set1.setLineWidth(2F);
        //圆形坐标点半径
        set1.setCircleSize(2F);
        //绘制小圆点
        set1.setDrawCircles(false);
        //绘制空心的小圆点
        set1.setDrawCircleHole(false);
        //线条上数据值显示
        set1.setDrawValues(false);
        // Value text is set up even though values are not drawn, so turning setDrawValues on is
        // enough to show them in the series colour.
        set1.setValueTextSize(12f);
        set1.setValueTextColor(context.getResources().getColor(R.color.line_chart_yellow));
        //设置折线图填充
        set1.setFillAlpha(65);
        set1.setFillColor(context.getResources().getColor(R.color.line_chart_yellow));

        // set2 and set3 repeat set1's styling with their own colours and are only added for the
        // three-series types.
        LineDataSet set2 = new LineDataSet(flatVals, "B");
        set2.enableDashedLine(10f, 0f, 0f);
        set2.enableDashedHighlightLine(10f, 0f, 0f);
        set2.setHighLightColor(context.getResources().getColor(R.color.color_feefb8));
        set2.setColor(context.getResources().getColor(R.color.line_chart_light_blue));
        set2.setCircleColor(context.getResources().getColor(R.color.line_chart_light_blue));
        set2.setLineWidth(2f);
        set2.setCircleSize(2f);
        set2.setDrawCircles(false);
        set2.setDrawCircleHole(false);
        set2.setDrawValues(false);
        set2.setValueTextSize(12f);
        set2.setValueTextColor(context.getResources().getColor(R.color.line_chart_light_blue));
        set2.setFillAlpha(65);
        set2.setFillColor(context.getResources().getColor(R.color.line_chart_light_blue));

        LineDataSet set3 = new LineDataSet(peakVals, "C");
        set3.enableDashedLine(10f, 0f, 0f);
        set3.enableDashedHighlightLine(10f, 0f, 0f);
        set3.setHighLightColor(context.getResources().getColor(R.color.color_feefb8));
        set3.setColor(context.getResources().getColor(R.color.line_chart_red));
        set3.setCircleColor(context.getResources().getColor(R.color.line_chart_red));
        set3.setLineWidth(2f);
        set3.setCircleSize(2f);
        set3.setDrawCircles(false);
        set3.setDrawCircleHole(false);
        set3.setDrawValues(false);
        set3.setValueTextSize(12f);
        set3.setValueTextColor(context.getResources().getColor(R.color.line_chart_red));
        set3.setFillAlpha(65);
        set3.setFillColor(context.getResources().getColor(R.color.line_chart_red));

        // Only the two listed groups add data sets; in each, max and min are recomputed from
        // exactly the values of the added series, which then drive the Max/Min labels, the
        // limit-line checks and the second set of axis bounds.
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        switch (dataType) {
            case 99:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 113:
            case 114:
            case 115:
            case 116:
            case 117:
            case 118:
            case 119:
            case 120:
            case 121:
            case 122:
            case 123:
            case 124:
            case 125:
                // In the single-series group the legend shows "Data" instead of "A".
                set1.setLabel("Data");
                dataSets.add(set1);
                // syncYVals1 is cleared and refilled each time, so values from the three-series
                // group never mix with the single-series group.
                syncYVals1.clear();
                syncYVals1.addAll(valleyYVals);
                max = SystemTools.getInstance(context).getMaxValue(syncYVals1);
                min = SystemTools.getInstance(context).getMinValue(syncYVals1);
                break;
            case 100:
            case 101:
            case 112:
                dataSets.add(set1);
                dataSets.add(set2);
                dataSets.add(set3);
                syncYVals1.clear();
                syncYVals1.addAll(valleyYVals);
                syncYVals1.addAll(flatYVals);
                syncYVals1.addAll(peakYVals);
                max = SystemTools.getInstance(context).getMaxValue(syncYVals1);
                min = SystemTools.getInstance(context).getMinValue(syncYVals1);
                break;
        }
        //增加max、min两条线，此两条线为辅助线、隐藏
        maxminVals.add(new Entry(0, max));

        // The max and min text used in the legend titles is formatted separately from the axis
        // labels.
        String max1 = String.valueOf(max);
        String min1 = String.valueOf(min);
        // Only scaleType 38 or 3800 together with dataType 99 or 122 to 125 uses formatScaled;
        // every other combination uses formatDefault.
        if (scaleType == 38 || scaleType == 3800) {
            switch (dataType) {
                case 99:
                case 122:
                case 123:
                case 124:
                case 125:
                    max1 = ValueFormatter.getInstance(context).formatScaled(max1);
                    min1 = ValueFormatter.getInstance(context).formatScaled(min1);
                    break;
                default:
                    max1 = ValueFormatter.getInstance(context).formatDefault(max1);
                    min1 = ValueFormatter.getInstance(context).formatDefault(min1);
                    break;
            }
        } else {
            max1 = ValueFormatter.getInstance(context).formatDefault(max1);
            min1 = ValueFormatter.getInstance(context).formatDefault(min1);
        }
        // Produces a legend label such as "Max(12.5)" when the formatter returns "12.5".
        String maxValueTitle = "Max" + "(" + max1 + ")";
        // set4_Max and set4_Min share the single point (0, max); they are drawn in white with
        // hidden values, so mainly their legend labels are seen.
        LineDataSet set4_Max = new LineDataSet(maxminVals, maxValueTitle);//最大值
        // 虚线 - 线段长度, 间隔长度, 相位
        set4_Max.enableDashedLine(10f, 0f, 0f);
        //点击线条后, 线条的颜色以及虚线
        set4_Max.enableDashedHighlightLine(1f, 0f, 0f);
        //点击线条后, 线条的颜色
        set4_Max.setHighLightColor(context.getResources().getColor(R.color.color_feefb8));
        //图表的线的颜值
        set4_Max.setColor(context.getResources().getColor(R.color.color_ffffff));
        //对应坐标点形状颜色
        set4_Max.setCircleColor(context.getResources().getColor(R.color.line_chart_light_blue));
        //线条宽度
        set4_Max.setLineWidth(2f);
        //圆形坐标点半径
        set4_Max.setCircleSize(2f);
        //绘制小圆点
        set4_Max.setDrawCircles(false);
        //绘制空心的小圆点
        set4_Max.setDrawCircleHole(false);
        //线条上数据值显示
        set4_Max.setDrawValues(false);
        set4_Max.setValueTextSize(12f);
        // Value text is transparent, so even if values were enabled the max/min points would show
        // no number.
        set4_Max.setValueTextColor(context.getResources().getColor(R.color.transparent));
        set4_Max.setFillAlpha(65);
        set4_Max.setFillColor(context.getResources().getColor(R.color.line_chart_light_blue));

        String minValueTitle = "Min" + "(" + min1 + ")";
        // Built from the same point list as set4_Max, so this series also sits at the max value;
        // only its label carries the min.
        LineDataSet set4_Min = new LineDataSet(maxminVals, minValueTitle);
        // 虚线 - 线段长度, 间隔长度, 相位
        set4_Min.enableDashedLine(10f, 0f, 0f);
        //点击线条后, 线条的颜色以及虚线
        set4_Min.enableDashedHighlightLine(1f, 0f, 0f);
        //点击线条后, 线条的颜色
        set4_Min.setHighLightColor(context.getResources().getColor(R.color.color_feefb8));
        //图表的线的颜值
        set4_Min.setColor(context.getResources().getColor(R.color.color_ffffff));
        //对应坐标点形状颜色
        set4_Min.setCircleColor(context.getResources().getColor(R.color.line_chart_light_blue));
        //线条宽度
        set4_Min.setLineWidth(2f);
        //圆形坐标点半径
        set4_Min.setCircleSize(2f);
        //绘制小圆点
        set4_Min.setDrawCircles(false);
        //绘制空心的小圆点
        set4_Min.setDrawCircleHole(false);
        //线条上数据值显示
        set4_Min.setDrawValues(false);
        //线条上数据值文字大小
        set4_Min.setValueTextSize(12f);
        //线条上数据值文字颜色
        set4_Min.setValueTextColor(context.getResources().getColor(R.color.transparent));
        //设置折线图填充
        set4_Min.setFillAlpha(65);
        set4_Min.setFillColor(context.getResources().getColor(R.color.line_chart_light_blue));

        // A max or min equal to -99 leaves out its legend series, so that value never shows as
        // Max(...) or Min(...).
        if (max != -99)
            dataSets.add(set4_Max);
        if (min != -99)
            dataSets.add(set4_Min);

        // The data set order is the series first, then Max, then Min, which is also the legend
        // order.
        LineData data = new LineData(dataSets);
        lineChart.setData(data);
        // The left axis formatter receives scaleType, dataType and both DecimalFormat patterns
        // built above.
        leftAx.setValueFormatter(new ConditionalAxisFormatter(scaleType, dataType, df_4F, df_3F));
        // X labels are looked up from xVals, which has one label per entry or the single "0" for
        // an empty list.
        lineChart.getXAxis().setValueFormatter(new LabelAxisFormatter(xVals));

        // The marker is only installed when there are entries; the empty branch above already set
        // it to null.
        if (entries != null && entries.size() != 0) {
            NewMarkerView markerView = new NewMarkerView(context, R.layout.station_energy_charts_market_view_a);
            // The callback gets the full entry list plus scaleType and dataType, so the marker
            // content can follow the same type rules as the series.
            markerView.setCallBack(new EnergyMarkerCallback(entries, context, scaleType, dataType, markerView));
            markerView.setChartView(lineChart);
            lineChart.setMarker(markerView);
            // Limit values and the second set of axis bounds come only from the first bean; if it
            // is null, the padded bounds set earlier stay in place.
            StationEnergyBean bean = null;
            if (entries != null && entries.size() >= 1) {
                bean = entries.get(0);
            }
            if (bean != null) {
                // Upper and lower limits are read as floats and compared directly to max and min,
                // which are also floats.
                float lineA = bean.getUpLimit();
                float lineB = bean.getLowLimit();

                float v = ValueFormatter.getInstance(context).subtract(max, min);
                // Rounds a third of the span to the nearest 0.05. Example: a span of 10 gives 10 /
                // 3 * 20 = 66.67, rounded to 67, divided by 20 = 3.35.
                float step = Math.round(v / 3.0f * 1.0f * 10.0f * 2.0f) / 20.0f;
                // The axis top is max passed through ceilToStep with that step, and the bottom is
                // one step below min.
                float maxLength = ValueFormatter.getInstance(context).ceilToStep(max, step);
                float minLength = ValueFormatter.getInstance(context).subtract(min, step);
                // These override the padded bounds set at the start; a max or min of -99 sets that
                // bound to 0.
                lineChart.getAxisLeft().setAxisMinimum(min == -99 ? 0 : minLength);
                lineChart.getAxisLeft().setAxisMaximum(max == -99 ? 0 : maxLength);

                // When max equals min the span is 0, so the bounds are pushed 2 units further
                // apart to keep a visible range.
                if (min == max) {
                    lineChart.getAxisLeft().setAxisMinimum(min == -99 ? 0 : minLength - 2);
                    lineChart.getAxisLeft().setAxisMaximum(max == -99 ? 0 : maxLength + 2);
                }

                // The label shows the raw float, for example "Upper Limit( 60.0 )"; it may be
                // replaced below when the lines merge or stand alone.
                LimitLine ll1 = new LimitLine(lineA, "Upper Limit" + "( " + lineA + " )");
                //限制线的宽度
                ll1.setLineWidth(1f);
                //限制线为虚线
                ll1.enableDashedLine(50f, 0f, 0f);
                //限制线的颜色
                ll1.setLineColor(context.getResources().getColor(R.color.color_037bff));
                ll1.setTextColor(context.getResources().getColor(R.color.color_666666));
                //限制线的文字大小
                ll1.setTextSize(10f);

                LimitLine ll2 = new LimitLine(lineB, "Lower Limit" + "( " + lineB + " )");//低  蓝
                ll2.setLineWidth(1f);
                ll2.enableDashedLine(50f, 0f, 0f);
                ll2.setLineColor(context.getResources().getColor(R.color.color_037bff));
                ll2.setTextColor(context.getResources().getColor(R.color.color_666666));
                ll2.setTextSize(10f);

                // reset all limit lines to avoid overlapping lines
                leftAx.removeAllLimitLines();
                // dataType 19 or 20 gets no limit lines at all.
                if (dataType == 19 || dataType == 20) {
                    leftAx.removeAllLimitLines();
                } else {
                    // Only the listed types get limit lines; all others take the default branch,
                    // which refreshes and returns with no limit lines.
                    switch (dataType) {
                        case 100:
                        case 101:
                        case 102:
                        case 103:
                        case 104:
                        case 105:
                        case 106:
                        case 107:
                        case 108:
                        case 109:
                        case 110:
                        case 112:
                        case 113:
                        case 114:
                        case 115:
                        case 116:
                        case 117:
                        case 118:
                        case 119:
                        case 120:
                        case 121:
                            // Both limits must lie inside [min, max] and neither bound may be -99.
                            // Example: max 50, min 10, upper 40, lower 20 draws both lines; with
                            // upper 60 only the lower line passes the later check.
                            if ((lineA <= max && lineA >= min && lineB <= max && lineB >= min)
                                    && (max != -99 && min != -99)) {//两条线同时满足
                                // Equal limits, or a zero span, would draw two overlapping lines,
                                // so one line carries both labels instead.
                                if (lineA == lineB || max == min) {
                                    //上下限合并一条线
                                    leftAx.addLimitLine(ll1);
                                    ll1.setLabel("Upper Limit" + "( " + lineA + " )" + "  " + "Lower Limit" + "( " + lineB + " )");
                                } else {
                                    //上下限各一条线
                                    leftAx.addLimitLine(ll1);
                                    leftAx.addLimitLine(ll2);
                                }
                            } else if ((lineA <= max && lineA >= min)
                                    && (max != -99)) {
                                //上限一条线
                                leftAx.addLimitLine(ll1);
                                // The label is reset here because an earlier call may have left
                                // the combined upper/lower text on a different ll1.
                                ll1.setLabel("Upper Limit" + "( " + lineA + " )");
                            } else if ((lineB >= min && lineB <= max)
                                    && (min != -99)) {
                                //下限一条线
                                leftAx.addLimitLine(ll2);
                                // Only the lower line is drawn when the upper limit is out of
                                // range or max is -99.
                                ll2.setLabel("Lower Limit" + "( " + lineB + " )");
                            } else {
                                // Neither limit is in range, so the axis stays without limit
                                // lines.
                                leftAx.removeAllLimitLines();
                            }
                            break;
                        default:
                            ((LineData) lineChart.getData()).notifyDataChanged();
                            // Refreshes the data and chart the same way as the normal exit, so an
                            // early return still redraws with the new data.
                            lineChart.notifyDataSetChanged();
                            return lineChart;
                    }
                }
            }
        }
        ((LineData) lineChart.getData()).notifyDataChanged();
        // Data and chart must be refreshed after setData and the axis changes so the new bounds,
        // formatters and limit lines are applied.
        lineChart.notifyDataSetChanged();
        return lineChart;
    }

    /**
     * Applies fixed bar chart styling only; the desc argument is not used and the content
     * description is set to empty.
     */
    public static BarChart initBarChart(Context context, BarChart barChart, String desc) {
        if (context == null || barChart == null) {
            return null;
        }
        //图表的描述
        Description description = new Description();
        description.setPosition(60.0f, 20.0f);
        description.setTextColor(context.getResources().getColor(R.color.color_666666));
        description.setText("");
        barChart.setDescription(description);
        barChart.setContentDescription("");
        //设置当图表中无数据时显示的文字信息
        barChart.setNoDataText(context.getString(R.string.no_data));
        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        barChart.setMaxVisibleValueCount(60);
        // scaling can now only be done on x- and y-axis separately
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);
        barChart.setGridBackgroundColor(context.getResources().getColor(R.color.chart_view_background_color));
        barChart.setDrawBarShadow(false);
        // Bar values are drawn above each bar, with the text size and colour set later in
        // setBarChartData.
        barChart.setDrawValueAboveBar(true);
        //右侧Y轴不显示
        barChart.getAxisRight().setEnabled(false);
        barChart.setTouchEnabled(true);
        barChart.setDragEnabled(true);
        barChart.setScaleEnabled(true);
        barChart.setBorderWidth(0f);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(context.getResources().getColor(R.color.color_666666));
        xAxis.setTextSize(8f);
        xAxis.setLabelCount(5, false);
        xAxis.setDrawGridLines(false);//关闭X轴网格线
        YAxis leftAxis = barChart.getAxisLeft(); // 左侧Y轴
        leftAxis.setTextColor(context.getResources().getColor(R.color.color_666666));
        leftAxis.setLabelCount(6, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);//数值在外侧
        leftAxis.setSpaceTop(20f);//上方预留空隙：保证图表的高度及空间
        leftAxis.setSpaceBottom(0f);//下方预留空隙：保证图表的高度及空间
        // Bars start from zero and have no padding below, with 20 percent headroom above.
        leftAxis.setStartAtZero(true);
        //底部平面标图
        Legend l = barChart.getLegend();
        l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        l.setTextColor(context.getResources().getColor(R.color.color_666666));
        l.setFormSize(8f);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormToTextSpace(4f);
        l.setXEntrySpace(12f);
        return barChart;
    }

    /**
     * Builds one bar per bean at its list index, using voltage, resistance or temperature
     * depending on dataType. It then adds a limit line at the average value and installs a value
     * formatter, x labels and a marker. The legend is always disabled, so the Max/Min stack labels
     * built here are not shown by the legend.
     */
    public static BarChart setBarChartData(Context context, BarChart barChart, List<StationEnergyBean> entries, int dataType) {
        if (context == null || barChart == null) {
            return null;
        }
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        // sunYYals collects the plotted bar values and feeds max, min and the average.
        ArrayList<Float> sunYYals = new ArrayList<>();
        //设置double类型保留小数位数的格式
        DecimalFormat df_3F = new DecimalFormat("##,##0.0");
        DecimalFormat df_4F = new DecimalFormat("##,##0.00");
        DecimalFormat df_5F = new DecimalFormat("##,##0.000");
        int dataLength = entries == null ? 0 : entries.size();
        // With no entries a "0" label and a single zero bar are used so the chart still has data
        // at index 0.
        if (dataLength == 0) {
            //X轴补一个0
            xVals.add("0");
            barChart.getLegend().setEnabled(false);//隐藏掉底部说明部分
            barChart.setMarker(null);
        } else {
            //设置X轴的坐标
            barChart.getLegend().setEnabled(false);
            for (int i = 0; i < entries.size(); i++) {
                StationEnergyBean xBean = entries.get(i);
                // Null beans add an empty label, so every label stays at its bar's index.
                if (xBean != null)
                    xVals.add(String.valueOf(xBean.getNumber()));
                else
                    xVals.add("");
            }
        }
        if (dataLength == 0) {
            float val = 0;
            BarEntry entry = new BarEntry(0f, new float[]{val});
            yVals1.add(entry);
            sunYYals.add(val);
        } else {
            //Y轴数据
            for (int j = 0; j < entries.size(); j++) {
                StationEnergyBean yBean = entries.get(j);
                // A null bean adds a zero bar at its index, so bar positions stay aligned with
                // their labels.
                if (yBean == null) {
                    float val = 0;
                    BarEntry entry = new BarEntry(j, new float[]{val});
                    yVals1.add(entry);
                    sunYYals.add(val);
                } else {
                    double val2Value = yBean == null ? 0 : yBean.getVoltage();//电压
                    double val3Value = yBean == null ? 0 : yBean.getResistance();//绝缘阻值
                    double val4Value = yBean == null ? 0 : yBean.getTemperature();//记录仪温度
                    // Each value goes through calculate with divisor 1.0 unless it is -99, which
                    // is kept exactly so the average filter below can drop it.
                    float val2 = val2Value == -99 ? -99 : (float) ValueFormatter.getInstance(context).calculate(val2Value * 1.0, 1.0f, "divide");
                    float val3 = val3Value == -99 ? -99 : (float) ValueFormatter.getInstance(context).calculate(val3Value * 1.0, 1.0f, "divide");
                    float val4 = val4Value == -99 ? -99 : (float) ValueFormatter.getInstance(context).calculate(val4Value * 1.0, 1.0f, "divide");
                    LogUtil.logError(LogUtil.callerTag(), "---double类型保留小数位数打印---->val2=" + val2 + "--->val3=" + val3 + "--->val4=" + val4);
                    // dataType 0 uses voltage, 1 resistance and 2 temperature; any other value
                    // plots voltage like 0.
                    switch (dataType) {
                        //0.电压
                        case 0:
                            BarEntry entry2 = new BarEntry(j, new float[]{val2});
                            yVals1.add(entry2);
                            sunYYals.add(val2);
                            break;
                        //1.绝缘阻值
                        case 1:
                            BarEntry entry3 = new BarEntry(j, new float[]{val3});
                            yVals1.add(entry3);
                            sunYYals.add(val3);
                            break;
                        //2.记录仪温度
                        case 2:
                            BarEntry entry4 = new BarEntry(j, new float[]{val4});
                            yVals1.add(entry4);
                            sunYYals.add(val4);
                            break;
                        default://电压
                            BarEntry entry = new BarEntry(j, new float[]{val2});
                            yVals1.add(entry);
                            sunYYals.add(val2);
                            break;
                    }
                }
            }
        }
        // max and min include any -99 values and the zeros used for null beans.
        float max = SystemTools.getInstance(context).getMaxValue(sunYYals);
        float min = SystemTools.getInstance(context).getMinValue(sunYYals);
        // The average covers every collected value except -99, including the zeros used for null
        // beans.
        ArrayList<Float> avgYVals = new ArrayList<>();
        for (Float y : sunYYals) {
            if (y != -99) {
                avgYVals.add(y);
            }
        }
        // If every value is -99 the filtered list is empty, so the average falls back to the full
        // list. Example: 10, -99 and 20 average to 15.
        float average = SystemTools.getInstance(context).getAverage(avgYVals.isEmpty() ? sunYYals : avgYVals);
        float v = max - min;
        // Only a small positive span changes the axis. Example: max 0.45 and min 0.1 give a span
        // of 0.35, so the label count becomes (int)(0.45 / 0.1) = 4 and labels use one decimal.
        if (0 < v && v < 0.6) {
            AxisBase leftAxis = barChart.getAxisLeft();
            leftAxis.setLabelCount((int) (max / 0.1), false);
            barChart.getAxisLeft().setValueFormatter(new DecimalAxisFormatter(df_3F));
        }
        // The 20 percent headroom is applied again on every data update.
        barChart.getAxisLeft().setSpaceTop(20f);//上方预留空隙：保证图表的高度及空间
        //X轴标记的数目
        barChart.getXAxis().setLabelCount(5, false);
        // Granularity 0 means the library does not force a minimum interval between x labels.
        barChart.getXAxis().setGranularity(0f);
        // One stacked data set with a single value per bar; the empty label keeps the legend text
        // blank.
        BarDataSet set1 = new BarDataSet(yVals1, "");
        // 图表上的颜色
        set1.setColors(SystemTools.getInstance(context).getPresetCodesE(18));
        String max1 = String.valueOf(max);
        String min1 = String.valueOf(min);
        // Each dataType formats the Max/Min titles with its own formatter; types other than 0, 1
        // and 2 use formatDefault like temperature.
        switch (dataType) {
            case 0://0.电压
                max1 = ValueFormatter.getInstance(context).formatCompact(max1);
                min1 = ValueFormatter.getInstance(context).formatCompact(min1);
                break;
            case 1://1.绝缘阻值
                max1 = ValueFormatter.getInstance(context).formatScaled(max1);
                min1 = ValueFormatter.getInstance(context).formatScaled(min1);
                break;
            case 2://2.记录仪温度
                max1 = ValueFormatter.getInstance(context).formatDefault(max1);
                min1 = ValueFormatter.getInstance(context).formatDefault(min1);
                break;
            default:
                max1 = ValueFormatter.getInstance(context).formatDefault(max1);
                min1 = ValueFormatter.getInstance(context).formatDefault(min1);
                break;
        }
        String maxValueTitle = "Max" + "(" + max1 + ")";
        String minValueTitle = "Min" + "(" + min1 + ")";
        // Five stack labels are given, with the Max and Min titles last, although each bar has
        // only one stack value.
        set1.setStackLabels(new String[]{context.getString(R.string.bar_close_charge),
                context.getString(R.string.bar_open_charge),
                context.getString(R.string.bar_open_discharge),
                maxValueTitle, minValueTitle});
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        BarData data = new BarData(dataSets);
        data.setValueTextSize(8f);
        // A width of 0.6 leaves a gap between bars, since bars sit one x unit apart by index.
        data.setBarWidth(0.6f);//设置柱宽
        data.setValueTextColor(context.getResources().getColor(R.color.color_222222));
        // Bar values are formatted by dataType using the three decimal patterns.
        data.setValueFormatter(new EntryValueFormatter(dataType, df_5F, df_4F, df_3F));
        // clear removes the old data before the animation and the new data are set; the average
        // line belongs to the axis, so clear does not remove it.
        barChart.clear();
        barChart.animateY(1000);
        // X labels come from each bean's number, or "0" when the list is empty.
        barChart.getXAxis().setValueFormatter(new LabelListAxisFormatter(xVals));
        // The marker and average line are only set when there are entries; an empty list keeps any
        // limit lines left on the axis.
        if (entries != null && entries.size() != 0) {
            NewMarkerView markerView = new NewMarkerView(context, R.layout.station_energy_charts_market_view_a);
            markerView.setCallBack(new VoltageMarkerCallback(entries, context, dataType, markerView));
            markerView.setChartView(barChart);
            barChart.setMarker(markerView);
            // The average label uses one decimal with comma grouping, for example 1234.56 gives
            // "Average( 1,234.6 )".
            String avgValue = df_3F.format(average);
            String avgValueTitle = "Average( " + avgValue + " )";
            LimitLine ll1 = new LimitLine(average, avgValueTitle);
            //限制线的宽度
            ll1.setLineWidth(1f);
            //限制线为虚线
            ll1.enableDashedLine(50f, 0f, 0f);
            //限制线的颜色
            ll1.setLineColor(context.getResources().getColor(R.color.color_ff4400));
            ll1.setTextColor(context.getResources().getColor(R.color.color_ff4400));
            //限制线的文字大小
            ll1.setTextSize(8f);
            AxisBase leftAx = barChart.getAxisLeft();
            // reset all limit lines to avoid overlapping lines
            leftAx.removeAllLimitLines();
            // Old limit lines are removed first, so repeated calls leave exactly one average line.
            leftAx.addLimitLine(ll1);
        }
        // setData comes after all axis and marker setup so the chart draws with the new formatters
        // and limit line.
        barChart.setData(data);
        barChart.setBorderWidth(0f);
        ((BarData) barChart.getData()).notifyDataChanged();
        // Data and chart are refreshed after setData so the new bars, bounds and formatters are
        // drawn.
        barChart.notifyDataSetChanged();
        return barChart;
    }
}
