/*
 * Builds the data, legend, marker and limit lines of a charting-library LineChart from a list of
 * StationEnergyBean readings, and maps meter protocol numbers to chart-type codes and unit text.
 * fillLineChart does the main work. It turns each bean's valley, flat and peak totals into up to
 * three series and uses an integer datatype code to choose which series are filled and shown. It
 * adds two legend sets that carry the formatted maximum and minimum, then pads the left axis and
 * draws upper and lower limit lines taken from the first bean. The getChartType and getChartMode
 * methods return datatype codes from a protocol number, so their results fit fillLineChart's
 * datatype argument. The unit methods join a string resource to a protocol-specific suffix, and
 * the one-line methods only delegate.
 */
package app.chart;

import android.content.Context;
import android.text.TextUtils;

import com.github.mikephil.chart_3_0_1v.charts.LineChart;
import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.components.LimitLine;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.data.LineData;
import com.github.mikephil.chart_3_0_1v.data.LineDataSet;
import com.github.mikephil.chart_3_0_1v.interfaces.datasets.ILineDataSet;
import com.nortavo.eva.commonwrapper.chart.view.NewMarkerView;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.StationEnergyBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.util.LogUtil;
import app.util.SystemTools;
import app.util.ValueFormatter;
import mivania.libdialog.R;

/**
 * 折线图的帮助类，用于填充图表数据、最大/最小值图例以及上下限线
 */
public class LineChartHelper {
    /**
     * Sentinel compared with max1 and min1 in fillLineChart. When either equals -99, the matching
     * Max or Min legend set is left out, the padded axis bound on that side becomes 0, and limit
     * lines that rely on that bound are skipped.
     */
    private static final float CHART_DEFAULT_VALUE = -99.0F; // 无效的最大/最小值

    /**
     * 按图表类型填充折线图
     */
    public static LineChart fillLineChart(Context mContext, LineChart mLineChart, List<StationEnergyBean> listData, int datatype) {
        // Locks on the class object, so only one thread at a time runs this block for any chart. A
        // null context or chart returns null and changes nothing. Otherwise the same chart
        // instance comes back with its data, axis formatters, marker, axis bounds and limit lines
        // replaced, which lets the caller reuse one chart across calls.
        synchronized (LineChartHelper.class) {
            if (mContext == null || mLineChart == null)
                return null;
            int count = 0;
            // X-axis label strings, later handed to ListAxisFormatter, which turns a point's x
            // index into its text. When the list is empty this holds the single label "0".
            ArrayList<String> values = new ArrayList<String>();
            if (values.size() > 0) {
                values.clear();
            }
            //设置数据
            ArrayList<Entry> yVals1 = new ArrayList<Entry>();     //这里的Entry参数对应x,y轴
            ArrayList<Entry> yVals2 = new ArrayList<Entry>();
            ArrayList<Entry> yVals3 = new ArrayList<Entry>();

            // Every y value added to any series is also appended here, so the max/min scan below
            // covers all plotted lines together. For example, four beans under a three-series type
            // yield 12 values.
            ArrayList<Float> yValues = new ArrayList<Float>();

            // Pattern for left-axis labels with digit grouping and one decimal, e.g. 1234.56 is
            // shown as 1,234.6.
            DecimalFormat leftmDf = new DecimalFormat("##,##0.0");  //保留小数点后一位

            // A null list is handled exactly like an empty one.
            count = listData == null ? 0 : listData.size();
            // With no data the legend is hidden and any marker from an earlier call is removed.
            // Each series still gets one zero point below, so the chart is never given empty data.
            if (count == 0) {

                values.add("0");

                mLineChart.getLegend().setEnabled(false); // 关闭右上角的标签显示
                mLineChart.setMarker(null);

            } else {
                mLineChart.getLegend().setEnabled(true);

                // Null beans add no label, and outside types 133 and 141 neither do dates shorter
                // than 19 characters, so this list can be shorter than the bean count.
                for (int i = 0; i < count; i++) {
                    StationEnergyBean mBean = listData.get(i);
                    if (mBean != null) {
                        String mDate = mBean.getDate();
                        // Types 133 and 141 use the whole date string as the label. All other
                        // types take characters 11 to 18, which for a "yyyy-MM-dd HH:mm:ss" string
                        // is the "HH:mm:ss" part.
                        if (datatype == 133 || datatype == 141) {
                            values.add(mDate);
                        }else {
                            if (TextUtils.isEmpty(mDate) == false && mDate.length() >= 19) {
                                values.add(mDate.substring(11, 19));
                            }
                        }
                    }
                }
            }
            if (count == 0) {
                // Empty input gives each series one point at (0, 0), and yValues holds only 0, so
                // the max and min are computed from that single zero.
                yVals1.add(new Entry(0, 0.0f));
                yVals2.add(new Entry(0, 0.0f));
                yVals3.add(new Entry(0, 0.0f));

                yValues.add(0.0f);
            } else {
                StationEnergyBean mBean = null;
                // Each bean becomes the point at x = index. A null bean still adds a point, with 0
                // on every series, so x positions stay aligned with list positions.
                for (int index = 0; index < count; index++) {
                    if (listData != null && listData.size() >= 1 && index < listData.size()) {
                        mBean = listData.get(index);
                    } else {
                        mBean = null;
                    }
                    double value1_big = 0.0;
                    // The valley total feeds value1, the flat total value2 and the peak total
                    // value3. Each is passed through the formatter's calculate with 1.0 and
                    // "divide", then cast to float.
                    value1_big = ValueFormatter.getFormatter(mContext).calculate(mBean == null ? 0.0 : mBean.getValleyPowerAll(),
                            1.0, "divide");

                    double value2_big = 0.0;
                    value2_big = ValueFormatter.getFormatter(mContext).calculate(mBean == null ? 0.0 : mBean.getFlatPowerAll(),
                            1.0, "divide");

                    double value3_big = 0.0;
                    value3_big = ValueFormatter.getFormatter(mContext).calculate(mBean == null ? 0.0 : mBean.getPeakPowerAll(),
                            1.0, "divide");

                    float value1 = 0.0f;
                    value1 = mBean == null ? 0.0f : (float) (value1_big / 1.0f);

                    float value2 = 0.0f;
                    value2 = mBean == null ? 0.0f : (float) (value2_big / 1.0f);

                    float value3 = 0.0f;
                    value3 = mBean == null ? 0.0f : (float) (value3_big / 1.0f);
                    // 根据图表类型决定填充哪几条曲线
                    switch (datatype) {
                        // These single-series types plot only the valley value in yVals1. Every
                        // code returned by the protocol-mapping methods below, except 130 and 134,
                        // lands here.
                        case 7:
                        case 16:
                        case 21:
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
                        case 128:
                        case 129:
                        case 131:
                        case 132:
                        case 133:
                        case 136:
                        case 137:
                        case 138:
                            yVals1.add(new Entry(index, value1));
                            yValues.add(value1);
                            break;
                        // Types 120, 121 and 141 plot the flat value, but still into yVals1,
                        // because the display switch below draws yVals1 for them.
                        case 120:
                        case 121:
                        case 141:
                            yVals1.add(new Entry(index, value2));
                            yValues.add(value2);
                            break;
                        // Only type 130 fills yVals2 alone. The display switch builds its single
                        // line from yVals2, so this pairing must stay in step.
                        case 130:
                            yVals2.add(new Entry(index, value2));
                            yValues.add(value2);
                            LogUtil.logInfo(LogUtil.callerTag(), "--mLineChart-->val3=" + value2);
                            break;
                        // Type 134 draws valley and flat as two lines, so yValues gets two entries
                        // per bean and the range covers both.
                        case 134:
                            yVals1.add(new Entry(index, value1));
                            yValues.add(value1);
                            yVals2.add(new Entry(index, value2));
                            yValues.add(value2);
                            break;
                        // Codes 100, 101 and 112, and any code not listed above, fill all three
                        // series and add three values per bean to yValues.
                        case 100:
                        case 101:
                        case 112:
                        default:
                            yVals1.add(new Entry(index, value1));
                            yVals2.add(new Entry(index, value2));
                            yVals3.add(new Entry(index, value3));

                            yValues.add(value1);
                            yValues.add(value2);
                            yValues.add(value3);
                            break;
                    }
                }
            }
            // The extremes are taken over every plotted value from SystemTools. A result of -99 is
            // treated as "no valid value" by the checks further down.
            float max1 = SystemTools.getInstance(mContext).getMaxValue(yValues);
            float min1 = SystemTools.getInstance(mContext).getMinValue(yValues);

            // Half the data range is computed, but the two padded values it produces only reach
            // the log line below. The axis is set to the raw range here.
            float space1 = (max1 - min1) / 2;

            float maxLeftValue = (max1 + space1);
            float minLeftValue = (min1 - space1);
            AxisBase leftAxis = mLineChart.getAxisLeft();
            // The axis starts at exactly the data range. If the first bean is non-null, the padded
            // topCur and bottomCur computed later replace these bounds.
            leftAxis.setAxisMaximum(max1);
            leftAxis.setAxisMinimum(min1);
            // Clears limit lines left by an earlier call on the same chart, since addLimitLine
            // adds to what the axis already holds.
            leftAxis.removeAllLimitLines();
            LogUtil.logInfo(LogUtil.callerTag(),
                    "mLineChart-->max=" + max1 + "-->min=" + min1 + "-->maxLeftValue=" + maxLeftValue + "-->minLeftValue=" + minLeftValue);

            // 设置图像数据
            LineDataSet dataSet1 = new LineDataSet(yVals1, "A");
            // A dash length of 10 with a gap of 0 draws the line without breaks.
            dataSet1.enableDashedLine(10f, 0, 0); // 三个参数分别是  虚线的长度, 虚线空白间距的长度, 相位
            dataSet1.enableDashedHighlightLine(10f, 0, 0);
            dataSet1.setHighLightColor(mContext.getResources().getColor(R.color.color_feefb8)); // 点击高亮后显示点的颜色
            // Series A uses the yellow colour, B actionbar_bg2 and C red. All three share the line
            // width, hidden circles, hidden values and a fill alpha of 65 out of 255.
            dataSet1.setColor(mContext.getResources().getColor(R.color.line_chart_yellow)); // 显示线条的颜色
            dataSet1.setCircleColor(mContext.getResources().getColor(R.color.line_chart_yellow)); // 标示点颜色
            dataSet1.setLineWidth(2f); // 线条宽度
            dataSet1.setCircleSize(2f); // 标示点大小
            dataSet1.setDrawCircles(false); // 是否显示标示点
            dataSet1.setDrawCircleHole(false);
            dataSet1.setDrawValues(false); // 是否显示数据编号
            dataSet1.setValueTextSize(12f);
            dataSet1.setValueTextColor(mContext.getResources().getColor(R.color.line_chart_yellow));
            dataSet1.setFillAlpha(65);
            dataSet1.setFillColor(mContext.getResources().getColor(R.color.line_chart_yellow));

            // 设置图像数据
            LineDataSet dataSet2 = new LineDataSet(yVals2, "B");
            dataSet2.enableDashedLine(10f, 0, 0); // 三个参数分别是  虚线的长度, 虚线空白间距的长度, 相位
            dataSet2.enableDashedHighlightLine(10f, 0, 0);
            dataSet2.setHighLightColor(mContext.getResources().getColor(R.color.color_feefb8)); // 点击高亮后显示点的颜色
            dataSet2.setColor(mContext.getResources().getColor(R.color.actionbar_bg2)); // 显示线条的颜色
            dataSet2.setCircleColor(mContext.getResources().getColor(R.color.actionbar_bg2)); // 标示点颜色
            dataSet2.setLineWidth(2f); // 线条宽度
            dataSet2.setCircleSize(2f); // 标示点大小
            dataSet2.setDrawCircles(false); // 是否显示标示点
            dataSet2.setDrawCircleHole(false);
            dataSet2.setDrawValues(false); // 是否显示数据编号
            dataSet2.setValueTextSize(12f);
            dataSet2.setValueTextColor(mContext.getResources().getColor(R.color.actionbar_bg2));
            dataSet2.setFillAlpha(65);
            dataSet2.setFillColor(mContext.getResources().getColor(R.color.actionbar_bg2));

            // 设置图像数据
            LineDataSet dataSet3 = new LineDataSet(yVals3, "C");
            dataSet3.enableDashedLine(10f, 0, 0); // 三个参数分别是  虚线的长度, 虚线空白间距的长度, 相位
            dataSet3.enableDashedHighlightLine(10f, 0, 0);
            dataSet3.setHighLightColor(mContext.getResources().getColor(R.color.color_feefb8)); // 点击高亮后显示点的颜色
            dataSet3.setColor(mContext.getResources().getColor(R.color.line_chart_red)); // 显示线条的颜色
            dataSet3.setCircleColor(mContext.getResources().getColor(R.color.line_chart_red)); // 标示点颜色
            dataSet3.setLineWidth(2f); // 线条宽度
            dataSet3.setCircleSize(2f); // 标示点大小
            dataSet3.setDrawCircles(false); // 是否显示标示点
            dataSet3.setDrawCircleHole(false);
            dataSet3.setDrawValues(false); // 是否显示数据编号
            dataSet3.setValueTextSize(12f);
            dataSet3.setValueTextColor(mContext.getResources().getColor(R.color.line_chart_red));
            dataSet3.setFillAlpha(65);
            dataSet3.setFillColor(mContext.getResources().getColor(R.color.line_chart_red));

            List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            // 根据图表类型决定显示哪几条曲线
            switch (datatype) {
                // These types show all three prepared sets under their labels A, B and C.
                case 100:
                case 101:
                case 112:
                    dataSets.add(dataSet1);
                    dataSets.add(dataSet2);
                    dataSets.add(dataSet3);
                    break;
                // These types reuse the yellow dataSet1 and rename it "Data". For 120 and 121 it
                // carries the flat values placed in yVals1.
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
                    dataSet1.setLabel("Data");
                    dataSets.add(dataSet1);
                    break;
                // Type 130 builds a new set over yVals2 rather than showing dataSet2, so the
                // single line gets the label "Data".
                case 130: {
                    LineDataSet dataSet = new LineDataSet(yVals2, "Data");
                    dataSet.enableDashedLine(10f, 0, 0); // 三个参数分别是  虚线的长度, 虚线空白间距的长度, 相位
                    dataSet.enableDashedHighlightLine(10f, 0, 0);
                    dataSet.setHighLightColor(mContext.getResources().getColor(R.color.color_feefb8)); // 点击高亮后显示点的颜色
                    dataSet.setColor(mContext.getResources().getColor(R.color.actionbar_bg2)); // 显示线条的颜色
                    dataSet.setCircleColor(mContext.getResources().getColor(R.color.actionbar_bg2)); // 标示点颜色
                    dataSet.setLineWidth(2f); // 线条宽度
                    dataSet.setCircleSize(2f); // 标示点大小
                    dataSet.setDrawCircles(false); // 是否显示标示点
                    dataSet.setDrawCircleHole(false);
                    dataSet.setDrawValues(false); // 是否显示数据编号
                    dataSet.setValueTextSize(12f);
                    dataSet.setValueTextColor(mContext.getResources().getColor(R.color.actionbar_bg2));
                    dataSet.setFillAlpha(65);
                    dataSet.setFillColor(mContext.getResources().getColor(R.color.actionbar_bg2));
                    dataSet.setLabel("Data");
                    dataSets.add(dataSet);
                    break;
                }
                // Type 134 shows the yellow valley line as "X" and the actionbar_bg2 flat line as
                // "Y".
                case 134:
                    dataSet1.setLabel("X");
                    dataSet2.setLabel("Y");
                    dataSets.add(dataSet1);
                    dataSets.add(dataSet2);
                    break;
                // These types draw yVals1 through a fresh set coloured actionbar_bg2 instead of
                // the yellow dataSet1. A code missing from this switch adds no series line, and
                // only the Max and Min sets below may be added.
                case 7:
                case 16:
                case 21:
                case 128:
                case 129:
                case 131:
                case 132:
                case 133:
                case 136:
                case 137:
                case 138:
                case 141: {
                    LineDataSet dataSet = new LineDataSet(yVals1, "Data");
                    dataSet.enableDashedLine(10f, 0, 0); // 三个参数分别是  虚线的长度, 虚线空白间距的长度, 相位
                    dataSet.enableDashedHighlightLine(10f, 0, 0);
                    dataSet.setHighLightColor(mContext.getResources().getColor(R.color.color_feefb8)); // 点击高亮后显示点的颜色
                    dataSet.setColor(mContext.getResources().getColor(R.color.actionbar_bg2)); // 显示线条的颜色
                    dataSet.setCircleColor(mContext.getResources().getColor(R.color.actionbar_bg2)); // 标示点颜色
                    dataSet.setLineWidth(2f); // 线条宽度
                    dataSet.setCircleSize(2f); // 标示点大小
                    dataSet.setDrawCircles(false); // 是否显示标示点
                    dataSet.setDrawCircleHole(false);
                    dataSet.setDrawValues(false); // 是否显示数据编号
                    dataSet.setValueTextSize(12f);
                    dataSet.setValueTextColor(mContext.getResources().getColor(R.color.actionbar_bg2));
                    dataSet.setFillAlpha(65);
                    dataSet.setFillColor(mContext.getResources().getColor(R.color.actionbar_bg2));
                    dataSet.setLabel("Data");
                    dataSets.add(dataSet);
                    break;
                }
            }
            // 添加标注线
            ArrayList<Entry> yValsLimit_1 = new ArrayList<Entry>(); // 最大
            // One point at x 0 holding max1. Both the Max and Min sets share it, and with circles
            // and values off a one-point set draws no segment, so the two act as legend entries
            // whose labels carry the extremes.
            yValsLimit_1.add(new Entry(0, max1));


            // The extremes are turned to strings before formatting, e.g. 12.5f becomes "12.5", and
            // that string is passed to the formatter's format.
            String maxStr = max1 + "";

            String minStr = min1 + "";
            String maxStr_f = "";
            String minStr_f = "";
            if (count == 1 || count == 10 || count == 11) {
                maxStr_f = ValueFormatter.getFormatter(mContext).format(maxStr);
                minStr_f = ValueFormatter.getFormatter(mContext).format(minStr);
            } else {
                maxStr_f = ValueFormatter.getFormatter(mContext).format(maxStr);
                minStr_f = ValueFormatter.getFormatter(mContext).format(minStr);
            }
            // Legend text is "Max(" plus the formatted maximum plus ")".
            LineDataSet limitLineSet = new LineDataSet(yValsLimit_1, "Max(" + maxStr_f + ")");
            //虚线标志线
            limitLineSet.enableDashedLine(10f, 0, 0); // 三个参数分别是  虚线的长度, 虚线空白间距的长度, 相位
            limitLineSet.enableDashedHighlightLine(1f, 0, 0);  // 是否显示突出虚线
            limitLineSet.setHighLightColor(mContext.getResources().getColor(R.color.color_feefb8)); // 点击高亮后显示点的颜色
            // The legend swatch for this set takes the white line colour.
            limitLineSet.setColor(mContext.getResources().getColor(R.color.color_ffffff)); // 显示线条的颜色
            limitLineSet.setCircleColor(mContext.getResources().getColor(R.color.actionbar_bg2)); // 标示点颜色
            limitLineSet.setLineWidth(2f); // 线条宽度
            limitLineSet.setCircleSize(2f); // 标示点大小
            limitLineSet.setDrawCircles(false); // 是否显示标示点
            limitLineSet.setDrawCircleHole(false);
            limitLineSet.setDrawValues(false); // 是否显示数据编号
            limitLineSet.setValueTextSize(12f);
            limitLineSet.setValueTextColor(mContext.getResources().getColor(R.color.actionbar_bg2));
            limitLineSet.setFillAlpha(65);
            limitLineSet.setFillColor(mContext.getResources().getColor(R.color.actionbar_bg2));

            // Built on the same max-valued point list, so only the label "Min(...)" tells it apart
            // from the Max set.
            LineDataSet limitLineSetMin = new LineDataSet(yValsLimit_1, "Min(" + minStr_f + ")");

            //虚线标志线
            limitLineSetMin.enableDashedLine(10f, 0, 0); // 三个参数分别是  虚线的长度, 虚线空白间距的长度, 相位
            limitLineSetMin.enableDashedHighlightLine(1f, 0, 0);  // 是否显示突出虚线
            limitLineSetMin.setHighLightColor(mContext.getResources().getColor(R.color.color_feefb8)); // 点击高亮后显示点的颜色
            limitLineSetMin.setColor(mContext.getResources().getColor(R.color.color_ffffff)); // 显示线条的颜色
            limitLineSetMin.setCircleColor(mContext.getResources().getColor(R.color.actionbar_bg2)); // 标示点颜色
            limitLineSetMin.setLineWidth(2f); // 线条宽度
            limitLineSetMin.setCircleSize(2f); // 标示点大小
            limitLineSetMin.setDrawCircles(false); // 是否显示标示点
            limitLineSetMin.setDrawCircleHole(false);
            limitLineSetMin.setDrawValues(false); // 是否显示数据编号
            limitLineSetMin.setValueTextSize(12f);
            limitLineSetMin.setValueTextColor(mContext.getResources().getColor(R.color.actionbar_bg2));
            limitLineSetMin.setFillAlpha(65);
            limitLineSetMin.setFillColor(mContext.getResources().getColor(R.color.actionbar_bg2));

            // Appended after the series, so the legend lists Max and Min last. Each is dropped
            // when its extreme is the -99 sentinel.
            if (max1 != CHART_DEFAULT_VALUE) {
                dataSets.add(limitLineSet);
            }
            if (min1 != CHART_DEFAULT_VALUE) {
                dataSets.add(limitLineSetMin);
            }

            // Replaces whatever data the chart held with only the sets chosen above.
            LineData mLineData = new LineData(dataSets);
            mLineChart.setData(mLineData);

            // Left-axis labels use the one-decimal pattern. X-axis labels come from the values
            // list built at the start.
            mLineChart.getAxisLeft().setValueFormatter(new DecimalAxisFormatter2(leftmDf)); // 格式化y轴的值
            mLineChart.getXAxis().setValueFormatter(new ListAxisFormatter(values)); // 格式化x轴的值

            // The marker is attached only when there is real data; the empty case already cleared
            // it.
            if (listData != null && listData.size() != 0) {
                NewMarkerView mv = new NewMarkerView(mContext, R.layout.layout_electric_chart_helper);
                // The callback receives the same list and datatype that produced the points, so
                // what the marker shows for an index matches the plotted bean.
                StationEnergyAxisMarker markerCallBack = new StationEnergyAxisMarker(listData, mContext, datatype, mv);
                mv.setCallBack(markerCallBack);
                mv.setChartView(mLineChart);  // 绑定LineChart
                mLineChart.setMarker(mv); // 绑定MarkerView

                StationEnergyBean mBean = null;
                // Axis padding and limits come from the first bean only. If that bean is null, the
                // axis keeps the raw range and no limit lines are added.
                if (listData != null && listData.size() >= 1) {
                    mBean = listData.get(0);
                } else {
                    mBean = null;
                }
                if (mBean != null) {

                    float upLimit_f = mBean.getUpLimit();
                    float lowLimit_f = mBean.getLowLimit();

                    // step1 is a third of the step, rounded to the nearest 0.05. For a step of 6:
                    // 6/3*20 = 40, rounded 40, /20 = 2. For a step of 1: 6.67 rounds to 7, giving
                    // 0.35. topCur and bottomCur combine max1 and min1 with step1 through the
                    // formatter's add and subtract.
                    float step = ValueFormatter.getFormatter(mContext).subtract(max1, min1);
                    float step1 = Math.round(step / (3f * 1f) * 10f * 2f) / (10f * 2f);
                    float topCur = ValueFormatter.getFormatter(mContext).add(max1, step1);
                    float bottomCur = ValueFormatter.getFormatter(mContext).subtract(min1, step1);
                    // A sentinel extreme pins that side of the axis to 0.
                    if (min1 == CHART_DEFAULT_VALUE) {
                        bottomCur = 0;
                    }
                    if (max1 == CHART_DEFAULT_VALUE) {
                        topCur = 0;
                    }

                    leftAxis.setAxisMinimum(bottomCur);
                    leftAxis.setAxisMaximum(topCur);

                    // Labels show the raw float, e.g. an upper limit of 5f reads "Upper Limit( 5.0
                    // )". Some branches below overwrite the label before drawing.
                    LimitLine limitlineHigh = new LimitLine(upLimit_f, "Upper Limit( " + upLimit_f + " )");
                    limitlineHigh.setLineWidth(1f);
                    limitlineHigh.enableDashedLine(50f, 0f, 0f);
                    limitlineHigh.setLineColor(mContext.getResources().getColor(R.color.color_037bff));
                    limitlineHigh.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                    limitlineHigh.setTextSize(10f);

                    LimitLine limitlineLow = new LimitLine(lowLimit_f, "Lower Limit( " + lowLimit_f + " )");
                    limitlineLow.setLineWidth(1f);
                    limitlineLow.enableDashedLine(50f, 0f, 0f);
                    limitlineLow.setLineColor(mContext.getResources().getColor(R.color.color_037bff));
                    limitlineLow.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                    limitlineLow.setTextSize(10f);

                    // Cleared again so each run ends with at most the lines added below.
                    leftAxis.removeAllLimitLines(); // 移除所有极限值

                    // 只有以下图表类型显示上下限线
                    boolean showLimitLines;
                    switch (datatype) {
                        // Types 19 and 20 explicitly get no limit lines.
                        case 19:
                        case 20:
                            leftAxis.removeAllLimitLines();
                            showLimitLines = false;
                            break;
                        // Only these types may show limit lines, and they match the datatype codes
                        // handled by the series switches above.
                        case 7:
                        case 16:
                        case 21:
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
                        case 128:
                        case 129:
                        case 130:
                        case 131:
                        case 132:
                        case 133:
                        case 134:
                        case 136:
                        case 137:
                        case 138:
                        case 141:
                            showLimitLines = true;
                            break;
                        // Any other code, including the ones that fall to the default branch when
                        // filling series, shows no limit lines.
                        default:
                            showLimitLines = false;
                            break;
                    }

                    if (showLimitLines) {
                        // Limits are tested against the raw data range, not the padded axis. With
                        // data from 4 to 10 and an upper limit of 11, the upper line is not drawn
                        // even though the axis may reach past 11.
                        if (upLimit_f <= max1 && upLimit_f >= min1 && lowLimit_f <= max1 && lowLimit_f >= min1
                                && max1 != CHART_DEFAULT_VALUE && min1 != CHART_DEFAULT_VALUE) {
                            // When the two limits are equal or the data is flat, only the high
                            // line is added, and its label carries both values.
                            if (upLimit_f != lowLimit_f && max1 != min1) {
                                leftAxis.addLimitLine(limitlineHigh);
                                leftAxis.addLimitLine(limitlineLow);
                            } else {
                                leftAxis.addLimitLine(limitlineHigh);
                                limitlineHigh.setLabel("Upper Limit( " + upLimit_f + " )  " + "Lower Limit( " + lowLimit_f + " )");
                            }
                        } else if (upLimit_f <= max1 && upLimit_f >= min1 && max1 != CHART_DEFAULT_VALUE) {
                            // Only the upper limit lies inside the data range, so only its line is
                            // drawn.
                            leftAxis.addLimitLine(limitlineHigh);
                            limitlineHigh.setLabel("Upper Limit( " + upLimit_f + " )");
                        } else if (lowLimit_f >= min1 && lowLimit_f <= max1 && min1 != CHART_DEFAULT_VALUE) {
                            // Only the lower limit lies inside the data range, so only its line is
                            // drawn.
                            leftAxis.addLimitLine(limitlineLow);
                            limitlineLow.setLabel("Lower Limit( " + lowLimit_f + " )");
                        } else {
                            // Neither limit lies inside the range, so the axis is left without
                            // limit lines.
                            leftAxis.removeAllLimitLines();
                        }
                    }
                }
            }
            // Refreshes the data object's cached ranges first, then the chart's own state, so both
            // reflect the sets and axis settings assigned above.
            mLineData.notifyDataChanged(); // 更新图表数据
            mLineChart.notifyDataSetChanged(); // 更新图表
        }
        // Returns the chart that was passed in, not a new one.
        return mLineChart;
    }

    /**
     * 根据电表协议获取单位
     */
    public static String getDataUnit(Context mContext, int mProtocolType) {
        // The unit text is the R.string.unit resource followed by a suffix in parentheses.
        // Protocol 103 uses the unit_percent resource, 108 the degree Celsius sign, 109 dB, 110
        // the Greek mu and epsilon, 111 cm, 112 a fullwidth percent sign and 113 mA. Any other
        // protocol, or a null context, gives an empty string.
        String unit = "";
        if (mContext == null) {
            return unit;
        }
        switch (mProtocolType) {
            case 103:
                unit = mContext.getString(R.string.unit) + "("
                        + mContext.getString(R.string.unit_percent) + ")";
                break;
            case 108:
                unit = mContext.getString(R.string.unit) + "(\u2103)";
                break;
            case 109:
                unit = mContext.getString(R.string.unit) + "(dB)";
                break;
            case 110:
                unit = mContext.getString(R.string.unit) + "(\u03bc\u03b5)";
                break;
            case 111:
                unit = mContext.getString(R.string.unit) + "(cm)";
                break;
            case 112:
                unit = mContext.getString(R.string.unit) + "(\uff05)";
                break;
            case 113:
                unit = mContext.getString(R.string.unit) + "(mA)";
                break;
        }
        return unit;
    }

    /**
     * Delegates to getDataUnit, with the same results and the same empty string on a null context.
     */
    public static String getPrimaryTitle(Context mContext, int mProtocolType) { return getDataUnit(mContext, mProtocolType); }

    /**
     * Uses the same scheme as getDataUnit, except that protocol 103 ends in "(ppm)" and 112 ends
     * in the degree Celsius sign.
     */
    public static String getDataUnitAlt(Context mContext, int mProtocolType) {
        String unit = "";
        if (mContext == null) {
            return unit;
        }
        switch (mProtocolType) {
            case 103:
                unit = mContext.getString(R.string.unit) + "(ppm)";
                break;
            case 108:
                unit = mContext.getString(R.string.unit) + "(\u2103)";
                break;
            case 109:
                unit = mContext.getString(R.string.unit) + "(dB)";
                break;
            case 110:
                unit = mContext.getString(R.string.unit) + "(\u03bc\u03b5)";
                break;
            case 111:
                unit = mContext.getString(R.string.unit) + "(cm)";
                break;
            case 112:
                unit = mContext.getString(R.string.unit) + "(\u2103)";
                break;
            case 113:
                unit = mContext.getString(R.string.unit) + "(mA)";
                break;
        }
        return unit;
    }

    /**
     * Delegates to getDataUnitAlt.
     */
    public static String getSecondaryTitle(Context mContext, int mProtocolType) { return getDataUnitAlt(mContext, mProtocolType); }


    /**
     * 根据电表协议获取单位
     */
    public static String getUnitLabel(Context mContext, int mProtocolType) {
        // Differs from getDataUnitAlt only in that protocols 110 and 113 also end in the degree
        // Celsius sign. Codes outside 103 and 108 to 113 return an empty string.
        String unit = "";
        if (mContext == null) {
            return unit;
        }
        switch (mProtocolType) {
            case 103:
                unit = mContext.getString(R.string.unit) + "(ppm)";
                break;
            case 108:
                unit = mContext.getString(R.string.unit) + "(\u2103)";
                break;
            case 109:
                unit = mContext.getString(R.string.unit) + "(dB)";
                break;
            case 110:
                unit = mContext.getString(R.string.unit) + "(\u2103)";
                break;
            case 111:
                unit = mContext.getString(R.string.unit) + "(cm)";
                break;
            case 112:
                unit = mContext.getString(R.string.unit) + "(\u2103)";
                break;
            case 113:
                unit = mContext.getString(R.string.unit) + "(\u2103)";
                break;
        }
        return unit;
    }

    /**
     * Delegates to getUnitLabel.
     */
    public static String getTertiaryTitle(Context mContext, int mProtocolType) { return getUnitLabel(mContext, mProtocolType); }

    /**
     * Maps the bean's protocol type to a fillLineChart datatype, returning 132 for a null context
     * or bean or an unlisted protocol. Every code returned here is drawn as one actionbar_bg2 line
     * of valley values from yVals1, and 133 also keeps full date strings as x labels.
     */
    public static int getChartTypeForBean(Context context, ElectricBean mBean) {
        int dataType = 132;
        if (context == null || mBean == null) {
            return dataType;
        }
        int eletype = mBean.getElectricProtocolType();
        switch (eletype) {
            case 103:
                dataType = 21;
                break;
            case 109:
                dataType = 136;
                break;
            case 110:
                dataType = 133;
                break;
            case 111:
                dataType = 131;
                break;
            case 112:
                dataType = 128;
                break;
            case 113:
                dataType = 137;
                break;
            default:

        }
        return dataType;
    }

    /**
     * Delegates to getChartTypeForBean.
     */
    public static int getCombId(Context context, ElectricBean mBean) { return getChartTypeForBean(context, mBean); }

    /**
     * Protocol 103 maps to 7, 110 to 134 (valley and flat as lines X and Y), 112 to 130 (flat
     * values through yVals2) and 113 to 138. Anything else, or a null context, maps to 132.
     */
    public static int getChartModeByProtocol(Context context, int eletype) {
        int dataType = 132;
        if (context == null) {
            return dataType;
        }
        switch (eletype) {
            case 103:
                dataType = 7;
                break;
            case 110:
                dataType = 134;
                break;
            case 112:
                dataType = 130;
                break;
            case 113:
                dataType = 138;
                break;
            default:

        }
        return dataType;
    }

    /**
     * Delegates to getChartModeByProtocol.
     */
    public static int getSecondaryCombId(Context context, int eletype) { return getChartModeByProtocol(context, eletype); }

    /**
     * Like getChartModeByProtocol, but 103 maps to 16, 112 to 129, and 113 has no case, so it
     * falls back to 132.
     */
    public static int getChartModeSimple(Context context, int eletype) {
        int dataType = 132;
        if (context == null) {
            return dataType;
        }
        switch (eletype) {
            case 103:
                dataType = 16;
                break;
            case 110:
                dataType = 134;
                break;
            case 112:
                dataType = 129;
                break;
            default:
                break;
        }
        return dataType;
    }

    /**
     * Delegates to getChartModeSimple.
     */
    public static int getTertiaryCombId(Context context, int eletype) { return getChartModeSimple(context, eletype); }

    /**
     * Returns 1 only for datatype 108. Every other value, and a null context, returns 0.
     */
    public static int getProtocolFlag(Context context, int datatype) {
        int protocol = 0;
        if (context == null) {
            return protocol;
        }
        switch (datatype) {
            case 108:
                protocol = 1;
                break;
            default:
                break;
        }
        return protocol;
    }
}
