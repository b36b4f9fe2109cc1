/*
 * Styles and fills line and bar charts from energy-storage response beans, using the imported
 * charting library's LineChart and BarChart. The style methods (styleLineChart, reached through
 * initLineChart, and styleBarChart) set the axes, legend, touch handling and description but no
 * data. The build and fill methods then turn a bean list into Entry or BarEntry points and take
 * the min and max through SystemTools. They set axis bounds, install axis and value formatters and
 * a NewMarkerView callback, and finally notify or invalidate the chart. A value of -99 marks a
 * missing reading throughout. The two bar fillers first trim their input with limitToHours,
 * limitToDays or limitToMonths against the current time.
 */
package app.chart.format;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.github.mikephil.chart_3_0_1v.animation.Easing;
import com.github.mikephil.chart_3_0_1v.charts.BarChart;
import com.github.mikephil.chart_3_0_1v.charts.LineChart;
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
import com.nortavo.eva.EApplication;
import com.nortavo.eva.commonwrapper.chart.view.NewMarkerView;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.entity.json.FaultAnalysisCurveBean;
import com.nortavo.eva.widget.TimePickerViewSmall;

import app.util.DateUtils;
import app.util.LogUtil;
import app.util.SystemTools;
import app.util.TimeAxisHelper;
import app.util.ValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;

public class ChartBuilder {
    
    /**
     * Single colour used by fillBarChart for its one data set. The array is public and mutable, so
     * writing an element changes every chart built afterwards.
     */
    public static final int[] singleBarColors = {
            Color.parseColor("#2bffe9")
    };
    
    /**
     * Index 0 colours the power set and index 1 the rated-power set in fillTimeBarChart; each is
     * copied into its own one-element array before use.
     */
    public static final int[] dualBarColors = {
            Color.parseColor("#009bff"),
            Color.parseColor("#ff3b3b")
    };
    
    /**
     * The shared line-chart styling without grid lines; it sets no data.
     */
    public static LineChart initLineChart(Context context, LineChart mChart, String des) {
        // Passing false turns grid lines off on both the X axis and the left axis; the null rules
        // and return value are those of styleLineChart.
        return styleLineChart(context, mChart, des, false);
    }

    /**
     * Returns null when either context or chart is null, otherwise the same chart instance. It
     * changes appearance only, so a build method must follow to add data. It also clears limit
     * lines, so calling it before each rebuild resets the left axis.
     */
    public static LineChart styleLineChart(Context context, LineChart mChart, String des, boolean drawGridLines) {
        if (context == null || mChart == null) {
            return null;
        }
        
        //常规设置
        mChart.setDrawGridBackground(false);
        // The grid background is made transparent, and drawing it is switched off just above, so
        // the white chart background set below shows through.
        mChart.setGridBackgroundColor(context.getResources().getColor(R.color.transparent));
        Description description = new Description();
        description.setPosition(60f, 24f);
        description.setTextColor(context.getResources().getColor(R.color.color_666666));
        description.setTextSize(10f);
        // An empty description text keeps the library from drawing a caption inside the chart,
        // while position, colour and size are still configured.
        description.setText("");
        mChart.setDescription(description);
        // The caller's string becomes the view's accessibility content description, not visible
        // chart text.
        mChart.setContentDescription(des);
        mChart.setNoDataText(context.getString(R.string.label_no_data_source));
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setPinchZoom(false);
        mChart.setBackgroundColor(context.getResources().getColor(R.color.white));
        
        // x轴设置
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(context.getResources().getColor(R.color.color_666666));
        xAxis.setAvoidFirstLastClipping(true);
        // With force set to false, four is a target label count that the axis may adjust to fit
        // its range.
        xAxis.setLabelCount(4, false);
        // The same flag drives both the X axis grid and the left axis grid, so they are always on
        // or off together.
        xAxis.setDrawGridLines(drawGridLines);
        
        //左侧坐标轴
        YAxis leftAxis = mChart.getAxisLeft();
        // addLimitLine appends, so this removal is what clears the max and min lines that
        // buildPvPowerStatusLineChart adds. Without it, repeated status builds on one chart would
        // stack extra lines.
        leftAxis.removeAllLimitLines();
        leftAxis.setDrawGridLines(drawGridLines);
        // Not forcing zero lets the axis follow the data; the build methods then set explicit
        // minimum and maximum values anyway.
        leftAxis.setStartAtZero(false);
        leftAxis.setSpaceTop(10f);
        leftAxis.setTextColor(context.getResources().getColor(R.color.color_666666));
        // Only the left axis shows values; every build method sets its bounds and formatter on
        // getAxisLeft.
        mChart.getAxisRight().setEnabled(false);
        
        // The X-axis reveal animation is set up at styling time, before any data exists; the build
        // methods do not restart it.
        mChart.animateX(2000, Easing.EasingOption.EaseInOutQuart);
        
        //底部图例
        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(12f);
        l.setTextColor(context.getResources().getColor(R.color.color_666666));
        // The legend sits below the chart on the left; the build methods switch it on or off
        // depending on whether there is input data.
        l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        
        return mChart;
    }
    
    /**
     * Draws PV power as a filled horizontal-bezier line. X labels are cut from each item's time
     * string according to flag, and Y values come from each item's power. Legend-only Max/Min sets
     * are added, the left axis gets a floor of 0 and a padded ceiling, and a marker callback is
     * attached when there is data. Returns null for a null context or chart.
     */
    public static LineChart buildPvPowerLineChart(Context context, LineChart mChart,List<EnergyStorageEfficiencyBean.PvItemBean.DataItemBean> data,  int flag) {
        if (context == null || mChart == null) {
            return null;
        }
        
        ArrayList<Float> power_chart_Y_value = new ArrayList<>();
        List<String> power_chart_X_xValue = new ArrayList<>();
        if (power_chart_X_xValue.size() > 0) {
            power_chart_X_xValue.clear();
        }
        
        String date;
        List<Entry> values = new ArrayList<Entry>();
        // The "##,##0.0" pattern gives one decimal with grouping; for example 12345.67 formats as
        // "12,345.7". Both the axis and the value formatters below use it.
        DecimalFormat df = new DecimalFormat("##,##0.0");
        
        //取出折线图的Y，X坐标
        float x;
        float y;
        
        ArrayList<Float> newHightestValue = new ArrayList<>();
        
        // A null list is treated exactly like an empty one.
        int count = (data == null) ? 0 : data.size();
        if (count == 0) {
            // With no data there is a single "0" label, the legend is hidden and the old marker is
            // dropped, so tapping the chart shows no stale popup.
            power_chart_X_xValue.add("0");
            mChart.getLegend().setEnabled(false);
            mChart.setMarker(null);
        } else {
            mChart.getLegend().setEnabled(true);
            for (int i = 0; i < count; i++) {
                EnergyStorageEfficiencyBean.PvItemBean.DataItemBean assets = data.get(i);
                date = (assets == null) ? "" : assets.time;
                LogUtil.logInfo(LogUtil.callerTag(),"--打印光伏发电分析的X轴坐标-->date--xValue="+date);
                // flag picks which slice of the time string becomes the label. For a "yyyy-MM-dd
                // HH:mm:ss" time, substring(5,10) gives "MM-dd" and substring(11,16) gives
                // "HH:mm". Flags 2, 3 and 4 all take the month-day slice, and any other flag adds
                // no labels.
                switch (flag) {
                case 4:
                    //取月日
                    if (!TextUtils.isEmpty(date) && date.length() > 10) {
                        date = date.substring(5, 10);
                        power_chart_X_xValue.add(date);
                    }

                    break;
                case 3:
                case 2:
                    //取月日
                    if (!TextUtils.isEmpty(date) && date.length() > 10) {
                        date = date.substring(5, 10);
                        power_chart_X_xValue.add(date);
                    }

                    break;
                case 1:
                    //折线图X轴坐标时间
                    if (!TextUtils.isEmpty(date) && date.length() > 16) {
                        date = date.substring(11, 16);
                        power_chart_X_xValue.add(date);
                    }

                    break;

                }
            }
        }
        
        if (count == 0) {
            // Empty input gets one zero point at x=0. It passes the negative-first-value check
            // below, so a flat line is drawn with the legend and marker off.
            values.add(new Entry(0f, 0f));
            power_chart_Y_value.add(0f);
        } else {
            for (int i = 0; i < count; i++) {
                EnergyStorageEfficiencyBean.PvItemBean.DataItemBean assets = data.get(i);
                // A null item yields -99, which stays as the y value because only non-sentinel
                // values are passed on.
                double yValue = (assets == null) ? -99.00 : assets.power;
                LogUtil.logInfo(LogUtil.callerTag(),"--打印光伏发电分析的Y轴坐标-->yValue="+ (yValue));
                float yValue_format = -99f;
                if (yValue != -99.00) {
                    // Each real power reading is passed through ValueFormatter.calculate with 1f
                    // and "divide" before plotting.
                    yValue_format = (float) ValueFormatter.getInstance(context).calculate(Double.valueOf(1 * yValue).floatValue(), 1f, "divide");
                }
                
                // x is the list index, so points are evenly spaced whatever gaps the timestamps
                // contain.
                x = i;
                y = yValue_format;
                values.add(new Entry(x, y));
                power_chart_Y_value.add(y);
            }
        }
        
        
        float my_max = SystemTools.getInstance(context).getMaxValue(power_chart_Y_value);
        float my_min = SystemTools.getInstance(context).getMinValue(power_chart_Y_value);
        
        //x轴
        XAxis xAxis = mChart.getXAxis();
        
        xAxis.setAvoidFirstLastClipping(true);
        
        if (values.size() < 1) {
            return mChart;
        }
        
        // If the first point is negative, including the -99 given to a null first item, the method
        // returns before any data set is built. The chart keeps its previous data, while the
        // legend and marker changes made above stay in effect.
        if (values.get(0).getY() < 0f) {
            return mChart;
        }
        
        // Main series: filled and smoothed as a horizontal bezier, with circles and per-point
        // value text turned off.
        LineDataSet set1;
        //正规POWER
        set1 = new LineDataSet(values, "Data");
        set1.enableDashedLine(10f, 0f, 0f);
        set1.enableDashedHighlightLine(10f, 0f, 0f);
        set1.setHighLightColor(Color.BLUE);
        set1.setColor(context.getResources().getColor(R.color.color_pie_chart_micro_ffae00));
        set1.setCircleColor(context.getResources().getColor(R.color.color_pie_chart_micro_ffae00));
        set1.setValueTextColor(context.getResources().getColor(R.color.color_pie_chart_micro_ffae00));
        set1.setFillColor(context.getResources().getColor(R.color.color_pie_chart_micro_ffae00));
        set1.setFillAlpha(65);
        set1.setLineWidth(2f);
        set1.setCircleSize(2f);
        set1.setDrawCircles(false);
        set1.setDrawCircleHole(false);
        set1.setDrawValues(false);
        set1.setValueTextSize(12f);
        
        set1.setDrawFilled(true);
        
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        
        //首先添加一个折线（实际数据）
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets
        
        //将图表中最值取出来`
        //最大值，最小值外框虚线
        
        //取出数据中的最大，最小值
        
        List<Entry> max_value = new ArrayList<>();
        
        if (newHightestValue.size() > 0) {
            newHightestValue.clear();
        }
        newHightestValue.addAll(power_chart_Y_value);
        
        // maxZ and minZ cover every plotted y value, including any -99 from null items.
        float maxZ = SystemTools.getInstance(context).getMaxValue(newHightestValue);
        float minZ = SystemTools.getInstance(context).getMinValue(newHightestValue);
        //max折线:从左上角开始的最值
        
        max_value.add(new Entry(0f, maxZ));
        
        //获取实际的最值加上单位
        String maxZ_String = maxZ + "";
        String minZ_String = minZ + "";
        
        // The extremes are turned into display text with units for the legend labels "Max(...)"
        // and "Min(...)".
        String maxZ_String_unit = ValueFormatter.getInstance(context).formatLabel(maxZ_String);
        String minZ_String_unit = ValueFormatter.getInstance(context).formatLabel(minZ_String);
        
        String max_power = "Max(" + maxZ_String_unit + ")";
        // This set holds a single entry, and it draws no circles and no values, so on screen it
        // mainly adds a legend item that carries the max label.
        LineDataSet max_set = new LineDataSet(max_value, max_power);
        max_set.enableDashedLine(10f, 0f, 0f);
        max_set.enableDashedHighlightLine(1f, 0f, 0f);
        max_set.setHighLightColor(context.getResources().getColor(R.color.color_feefb8));
        max_set.setColor(context.getResources().getColor(R.color.color_ffffff));
        max_set.setCircleColor(context.getResources().getColor(R.color.color_00e4ff));
        max_set.setLineWidth(2f);
        max_set.setCircleSize(2f);
        max_set.setDrawCircles(false);
        max_set.setDrawCircleHole(false);
        max_set.setDrawValues(false);
        max_set.setValueTextSize(12f);
        max_set.setValueTextColor(context.getResources().getColor(R.color.color_00e4ff));
        max_set.setFillAlpha(65);
        max_set.setFillColor(context.getResources().getColor(R.color.color_00e4ff));
        
        String min_power = "Min(" + minZ_String_unit + ")";
        // Second legend-only set, whose label carries the formatted minimum.
        LineDataSet min_set = new LineDataSet(max_value, min_power);
        min_set.enableDashedLine(10f, 0f, 0f);
        min_set.enableDashedHighlightLine(1f, 0f, 0f);
        min_set.setHighLightColor(context.getResources().getColor(R.color.color_feefb8));
        min_set.setColor(context.getResources().getColor(R.color.color_ffffff));
        min_set.setCircleColor(context.getResources().getColor(R.color.color_00e4ff));
        min_set.setLineWidth(2f);
        min_set.setCircleSize(2f);
        min_set.setDrawCircles(false);
        min_set.setDrawCircleHole(false);
        min_set.setDrawValues(false);
        min_set.setValueTextSize(12f);
        min_set.setValueTextColor(context.getResources().getColor(R.color.color_00e4ff));
        min_set.setFillAlpha(65);
        min_set.setFillColor(context.getResources().getColor(R.color.color_00e4ff));
        
        // A max or min equal to the -99 marker leaves its legend entry out, so an all-missing
        // series shows no Max/Min text.
        if (maxZ != -99.00) {
            dataSets.add(max_set);
        }
        
        if (minZ != -99.00) {
            dataSets.add(min_set);
        }
        
        LineData mData = new LineData(dataSets);

        // Data is attached before the axis bounds and formatters are set; the final notify calls
        // at the end make the chart pick them all up.
        mChart.setData(mData);

        //y轴坐标
        YAxis leftAxis = mChart.getAxisLeft();
        
        // These are provisional bounds; when there is data they are replaced further down by a
        // floor of 0 and a padded ceiling.
        leftAxis.setAxisMinimum((minZ == -99.00) ? 0f : minZ);
        leftAxis.setAxisMaximum((maxZ == -99.00) ? 0f : maxZ);
        
        // Left-axis tick labels use the one-decimal pattern through PlainAxisFormatter.
        leftAxis.setValueFormatter(new PlainAxisFormatter(df));

        //x坐标
        xAxis.setValueFormatter(new IndexedTextAxisFormatter(power_chart_X_xValue));

        //设置线上的文字格式
        mData.setValueFormatter(new NonNegativeFloatFormatter(df));
        
        //给每个折线设置值，没有值时让markerview不显示
        if (count > 0) {
            // The marker is installed only when items exist; its callback gets the count, the raw
            // list, flag and the marker itself so it can build popup text for a tapped index.
            NewMarkerView marker = new NewMarkerView(context, R.layout.my_markerview);
            marker.setCallBack(new PvPowerMarkerCallback(count,data,context,flag,marker));
            marker.setChartView(mChart);
            mChart.setMarker(marker);
            
            //重设y坐标
            float distance = ValueFormatter.getInstance(context).difference(maxZ, (minZ));
            // The padding is distance/3 rounded to the nearest 0.05. For a distance of 3.0,
            // round(20) = 20 and labelCount = 1.0; for 1.0, round(6.67) = 7 and labelCount = 0.35.
            float temp_size = Math.round((distance / 3) * 1.0f * 10f * 2f);
            float labelCount = temp_size / 20f;
            float my_y_max = ValueFormatter.getInstance(context).add(maxZ, labelCount);
            float my_y_min = ValueFormatter.getInstance(context).difference(minZ, (labelCount));
            // The floor is pinned to 0 here rather than to the padded minimum, and the ceiling is
            // maxZ plus the padding.
            leftAxis.setAxisMinimum(0);
            leftAxis.setAxisMaximum((maxZ == -99.00) ? 0f : my_y_max);
        }
        
        //更新
        ((LineData) mChart.getData()).notifyDataChanged();

        //更新图表
        mChart.notifyDataSetChanged();
        
        // Returns the same chart instance that was passed in.
        return mChart;
    }
    /**
     * Thin alias with the same null and empty behaviour as buildPvPowerLineChart.
     */
    public static LineChart fillLineChart(Context context, LineChart mChart, List<EnergyStorageEfficiencyBean.PvItemBean.DataItemBean> data, int flag) { return buildPvPowerLineChart(context, mChart, data, flag); }
    
    /**
     * Thin alias for buildFaultAnalysisCurveLineChart.
     */
    public static LineChart fillFaultCurveChart(Context context, LineChart mChart, FaultAnalysisCurveBean assets, int btn_index) {
        return buildFaultAnalysisCurveLineChart(context, mChart, assets, btn_index);
    }

    /**
     * Plots one waveform channel from a fault-analysis bean. btn_index chooses the channel, there
     * is a fixed 120-label X axis scaled from 0 toward 100, and Y values are padded both above and
     * below. Returns null for a null context or chart.
     */
    public static LineChart buildFaultAnalysisCurveLineChart(Context context, LineChart mChart, FaultAnalysisCurveBean assets, int btn_index) {
        if (context == null || mChart == null) {
            return null;
        }
        
        ArrayList<Float> electric_current_chart_Y_value = new ArrayList<>();
        List<String> electric_current_chart_X_value = new ArrayList<>();
        if (electric_current_chart_X_value.size() > 0) {
            electric_current_chart_X_value.clear();
        }
        double yValue;
        List<Entry> values = new ArrayList<Entry>();
        DecimalFormat df = new DecimalFormat("##,##0.0");
        
        List<Double> electric_current_chart_yValue = new ArrayList<>();
        
        String legend_des = "";
        // btn_index does two jobs: it indexes assets.data and it names the field read. For
        // example, 3 reads assets.data.get(3).Ia. An index outside 0–8 falls to default, which
        // leaves the list empty and the legend label blank.
        switch (btn_index) {
        case 0:
            // The bounds and null checks mean a short or missing data list leaves the channel
            // empty instead of throwing.
            if (assets != null && assets.data != null && btn_index < assets.data.size() && assets.data.get(btn_index) != null) {
                electric_current_chart_yValue = assets.data.get(btn_index).Ua;
            }
            legend_des = "Ua";
            break;
        case 1:
            if (assets != null && assets.data != null && btn_index < assets.data.size() && assets.data.get(btn_index) != null) {
                electric_current_chart_yValue = assets.data.get(btn_index).Ub;
            }
            legend_des = "Ub";
            break;
        case 2:
            if (assets != null && assets.data != null && btn_index < assets.data.size() && assets.data.get(btn_index) != null) {
                electric_current_chart_yValue = assets.data.get(btn_index).Uc;
            }
            legend_des = "Uc";
            break;
        case 3:
            if (assets != null && assets.data != null && btn_index < assets.data.size() && assets.data.get(btn_index) != null) {
                electric_current_chart_yValue = assets.data.get(btn_index).Ia;
            }
            legend_des = "Ia";
            break;
        case 4:
            if (assets != null && assets.data != null && btn_index < assets.data.size() && assets.data.get(btn_index) != null) {
                electric_current_chart_yValue = assets.data.get(btn_index).Ib;
            }
            legend_des = "Ib";
            break;
        case 5:
            if (assets != null && assets.data != null && btn_index < assets.data.size() && assets.data.get(btn_index) != null) {
                electric_current_chart_yValue = assets.data.get(btn_index).Ic;
            }
            legend_des = "Ic";
            break;
        case 6:
            if (assets != null && assets.data != null && btn_index < assets.data.size() && assets.data.get(btn_index) != null) {
                electric_current_chart_yValue = assets.data.get(btn_index).Ild;
            }
            legend_des = "Ild";
            break;
        case 7:
            if (assets != null && assets.data != null && btn_index < assets.data.size() && assets.data.get(btn_index) != null) {
                electric_current_chart_yValue = assets.data.get(btn_index).Kr;
            }
            legend_des = "Kr";
            break;
        case 8:
            if (assets != null && assets.data != null && btn_index < assets.data.size() && assets.data.get(btn_index) != null) {
                electric_current_chart_yValue = assets.data.get(btn_index).Kc;
            }
            legend_des = "Kc";
            break;
        default:
        }
        
        //根据size判断是第几个
        int count_y = (electric_current_chart_yValue == null) ? 0 : electric_current_chart_yValue.size();
        // The X axis always gets 120 labels, however many samples the channel holds.
        int count = 120;
        //X轴共120个点，每点间隔100/120
        //根据是否有数据判断去取坐标
        if (count_y == 0) {
            electric_current_chart_X_value.add("0");
            mChart.getLegend().setEnabled(false);
            mChart.setMarker(null);
        } else {
            
            mChart.getLegend().setEnabled(true);
            for (int i = 0; i < count; i++) {
                // Each label is i·100/120. For example, i=6 gives 5.0 and i=119 gives about 99.17;
                // ValueFormatter.format turns each value into label text.
                double xValue = i * (100 / 120d) * 1.0;
                electric_current_chart_X_value.add(ValueFormatter.getInstance(context).format(xValue + ""));
            }
            
        }
        
        // An empty channel becomes one zero point, with the legend hidden and no marker.
        if (count_y == 0) {
            values.add(new Entry(0f, 0f));
            electric_current_chart_Y_value.add(0f);
        } else {
            for (int i = 0; i < count_y; i++) {
                // Each element is unboxed from Double, so a null element would throw
                // NullPointerException here.
                yValue = electric_current_chart_yValue.get(i);
                float yValue_format = -99f;
                if (yValue != -99.00) {
                    
                    yValue_format = (float) ValueFormatter.getInstance(context).calculate(Double.valueOf(1 * yValue).floatValue(), 1f, "divide");
                }
                
                // Sample index is the x coordinate, so sample i lines up with label i while i <
                // 120.
                values.add(new Entry(i, yValue_format));
                electric_current_chart_Y_value.add(yValue_format);
            }
        }
        
        float my_max = SystemTools.getInstance(context).getMaxValue(electric_current_chart_Y_value);
        float my_min = SystemTools.getInstance(context).getMinValue(electric_current_chart_Y_value);
        
        //x轴
        XAxis xAxis = mChart.getXAxis();
        
        xAxis.setAvoidFirstLastClipping(true);
        
        LineDataSet set1;
        // The channel name, such as "Ua", is used as the series legend label.
        set1 = new LineDataSet(values, legend_des);
        set1.enableDashedLine(10f, 0f, 0f);
        set1.enableDashedHighlightLine(10f, 0f, 0f);
        set1.setHighLightColor(Color.BLUE);
        set1.setColor(context.getResources().getColor(R.color.color_00e4ff));
        set1.setCircleColor(context.getResources().getColor(R.color.color_00e4ff));
        set1.setValueTextColor(context.getResources().getColor(R.color.color_00e4ff));
        set1.setFillColor(context.getResources().getColor(R.color.color_00e4ff));
        set1.setFillAlpha(65);
        set1.setLineWidth(2f);
        set1.setCircleSize(2f);
        set1.setDrawCircles(false);
        set1.setDrawCircleHole(false);
        set1.setDrawValues(false);
        set1.setValueTextSize(12f);
        
        // 实际数据折线的数组
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets
        //最大值
        List<Entry> max_value = new ArrayList<>();
        
        ArrayList<Float> newHightestValue = new ArrayList<>();
        //将图表中最值取出来
        //最大值，最小值外框虚线
        
        if (newHightestValue.size() > 0) {
            newHightestValue.clear();
        }
        newHightestValue.addAll(electric_current_chart_Y_value);
        
        // maxZ and minZ are taken over the plotted values, including -99 for any missing sample.
        float maxZ = SystemTools.getInstance(context).getMaxValue(newHightestValue);
        float minZ = SystemTools.getInstance(context).getMinValue(newHightestValue);
        //max折线:从左上角开始的最值
        
        max_value.add(new Entry(0f, maxZ));
        
        //获取实际的最值加上单位
        String maxZ_String = maxZ + "";
        String minZ_String = minZ + "";
        
        String maxZ_String_unit = ValueFormatter.getInstance(context).formatLabel(maxZ_String);
        String minZ_String_unit = ValueFormatter.getInstance(context).formatLabel(minZ_String);
        
        String max_power = "Max(" + maxZ_String_unit + ")";
        LineDataSet max_set = new LineDataSet(max_value, max_power);
        max_set.enableDashedLine(10f, 0f, 0f);
        max_set.enableDashedHighlightLine(1f, 0f, 0f);
        max_set.setHighLightColor(context.getResources().getColor(R.color.color_feefb8));
        max_set.setColor(context.getResources().getColor(R.color.color_ffffff));
        max_set.setCircleColor(context.getResources().getColor(R.color.color_00e4ff));
        max_set.setLineWidth(2f);
        max_set.setCircleSize(2f);
        max_set.setDrawCircles(false);
        max_set.setDrawCircleHole(false);
        max_set.setDrawValues(false);
        max_set.setValueTextSize(12f);
        max_set.setValueTextColor(context.getResources().getColor(R.color.color_00e4ff));
        max_set.setFillAlpha(65);
        max_set.setFillColor(context.getResources().getColor(R.color.color_00e4ff));
        
        String min_power = "Min(" + minZ_String_unit + ")";
        LineDataSet min_set = new LineDataSet(max_value, min_power);
        min_set.enableDashedLine(10f, 0f, 0f);
        min_set.enableDashedHighlightLine(1f, 0f, 0f);
        min_set.setHighLightColor(context.getResources().getColor(R.color.color_feefb8));
        min_set.setColor(context.getResources().getColor(R.color.color_ffffff));
        min_set.setCircleColor(context.getResources().getColor(R.color.color_00e4ff));
        min_set.setLineWidth(2f);
        min_set.setCircleSize(2f);
        min_set.setDrawCircles(false);
        min_set.setDrawCircleHole(false);
        min_set.setDrawValues(false);
        min_set.setValueTextSize(12f);
        min_set.setValueTextColor(context.getResources().getColor(R.color.color_00e4ff));
        min_set.setFillAlpha(65);
        min_set.setFillColor(context.getResources().getColor(R.color.color_00e4ff));
        
        // As in the PV chart, legend entries for extremes equal to -99 are skipped.
        if (maxZ != -99.00) {
            dataSets.add(max_set);
        }
        
        if (minZ != -99.00) {
            dataSets.add(min_set);
        }
        
        LineData mData = new LineData(dataSets);

        mChart.setData(mData);

        //y轴坐标
        YAxis leftAxis = mChart.getAxisLeft();
        
        // Provisional bounds, replaced by the padded ones below when the channel has samples.
        leftAxis.setAxisMinimum((minZ == -99.00) ? 0f : minZ);
        leftAxis.setAxisMaximum((maxZ == -99.00) ? 0f : maxZ);
        
        // The left-axis formatter receives btn_index along with the one-decimal pattern.
        leftAxis.setValueFormatter(new IndexedDecimalAxisFormatter(btn_index, df));

        //x坐标
        xAxis.setValueFormatter(new TextListAxisFormatter(electric_current_chart_X_value));

        //设置线上的文字格式
        mData.setValueFormatter(new NonNegativeValueFormatter(df));
        
        
        // The marker callback gets the raw channel values, the X labels and the channel name, so
        // the popup can show both axis text and reading for a tapped index.
        if (count_y > 0) {
            NewMarkerView marker = new NewMarkerView(context, R.layout.my_markerview);
            marker.setCallBack(new LabeledMarkerCallback(count_y, electric_current_chart_yValue, context, electric_current_chart_X_value, legend_des, marker));
            marker.setChartView(mChart);
            mChart.setMarker(marker);
            
            //重设y坐标
            float distance = Math.round(ValueFormatter.getInstance(context).difference(maxZ, (minZ)) / 3 * 1.0f * 10f * 2f);
            float labelCount = distance / 20f;
            float my_y_max = ValueFormatter.getInstance(context).add(maxZ, labelCount);
            float my_y_min = ValueFormatter.getInstance(context).difference(minZ, (labelCount));
            
            // Unlike the PV chart, the floor here is minZ minus the padding, so the curve gets
            // room both below and above.
            leftAxis.setAxisMinimum((minZ == -99.00) ? 0f : my_y_min);
            leftAxis.setAxisMaximum((maxZ == -99.00) ? 0f : my_y_max);
        }
        
        //更新
        ((LineData) mChart.getData()).notifyDataChanged();

        //更新图表
        mChart.notifyDataSetChanged();
        
        // Returns the chart after notifying both the data object and the view.
        return mChart;
    }
    
    /**
     * Thin alias for buildPvPowerStatusLineChart.
     */
    public static LineChart fillStatusLineChart(Context context, LineChart mChart, List<EnergyStorageEfficiencyBean.CommonDataItemBean> data, int flag) {
        return buildPvPowerStatusLineChart(context, mChart, data, flag);
    }

    /**
     * Draws integer device status as a stepped line. Lighter grid and axis colours are set first.
     * Max/min limit lines are added to the left axis with the axis range widened when all values
     * are equal, and a marker callback is attached when there is data.
     */
    public static LineChart buildPvPowerStatusLineChart(Context context, LineChart mChart, List<EnergyStorageEfficiencyBean.CommonDataItemBean> data, int flag) {
        if (context == null || mChart == null) {
            return null;
        }
        
        ArrayList<Float> pv_status_chart_Y_value = new ArrayList<>();
        List<String> pv_status_chart_X_xValue = new ArrayList<>();
        if (pv_status_chart_X_xValue.size() > 0) {
            pv_status_chart_X_xValue.clear();
        }
        
        String date;
        List<Entry> values = new ArrayList<Entry>();
        DecimalFormat df = new DecimalFormat("##,##0.0");
        
        //调整网格和坐标轴的颜色
        mChart.setGridBackgroundColor(context.getResources().getColor(R.color.color_dddddd));
        // These grid and axis colours are reapplied on every call, before any data checks, so they
        // change even when the method returns early.
        XAxis xAxis_第一 = mChart.getXAxis();
        xAxis_第一.setAxisLineColor(context.getResources().getColor(R.color.color_dddddd));
        xAxis_第一.setGridColor(context.getResources().getColor(R.color.color_dddddd));
        YAxis Y_R_第一 = mChart.getAxisLeft();
        Y_R_第一.setAxisLineColor(context.getResources().getColor(R.color.color_dddddd));
        Y_R_第一.setGridColor(context.getResources().getColor(R.color.color_dddddd));
        
        //取出折线图的Y，X坐标
        float x;
        float y;
        
        int count = (data == null) ? 0 : data.size();
        if (count == 0) {
            pv_status_chart_X_xValue.add("0");
            mChart.getLegend().setEnabled(false);
            mChart.setMarker(null);
        } else {
            mChart.getLegend().setEnabled(true);
            for (int i = 0; i < count; i++) {
                EnergyStorageEfficiencyBean.CommonDataItemBean assets = data.get(i);
                date = (assets == null) ? "" : assets.time;
                LogUtil.logInfo(LogUtil.callerTag(),"--打印光伏发电分析的X轴坐标-->date--xValue="+date);
                switch (flag) {
                case 4:
                    //取月日
                    if (!TextUtils.isEmpty(date) && date.length() > 10) {
                        date = date.substring(5, 10);
                        pv_status_chart_X_xValue.add(date);
                    }

                    break;
                case 3:
                case 2:
                    //取月日
                    if (!TextUtils.isEmpty(date) && date.length() > 10) {
                        date = date.substring(5, 10);
                        pv_status_chart_X_xValue.add(date);
                    }

                    break;
                case 1:
                    //折线图X轴坐标时间
                    if (!TextUtils.isEmpty(date) && date.length() > 16) {
                        date = date.substring(11, 16);
                        pv_status_chart_X_xValue.add(date);
                    }

                    break;

                }
            }
        }
        
        if (count == 0) {
            values.add(new Entry(0f, 0f));
            pv_status_chart_Y_value.add(0f);
        } else {
            for (int i = 0; i < count; i++) {
                EnergyStorageEfficiencyBean.CommonDataItemBean assets = data.get(i);
                // A null item becomes -99, and its status is used as is without any formatting
                // call.
                int yValue_int = (assets == null) ? -99 : assets.status;
                LogUtil.logInfo(LogUtil.callerTag(),"--打印光伏发电分析的Y轴坐标-->yValue="+ (yValue_int));
                float yValue_format = -99f;
                // The int is widened to double for the -99 comparison, so -99 matches.
                if (yValue_int != -99.00) {
                    yValue_format = yValue_int;
                }
                
                x = i;
                y = yValue_format;
                values.add(new Entry(x, y));
                pv_status_chart_Y_value.add(y);
            }
        }
        
        
        float my_max = SystemTools.getInstance(context).getMaxValue(pv_status_chart_Y_value);
        float my_min = SystemTools.getInstance(context).getMinValue(pv_status_chart_Y_value);
        
        //x轴
        XAxis xAxis = mChart.getXAxis();
        
        xAxis.setAvoidFirstLastClipping(true);
        
        if (values.size() < 1) {
            return mChart;
        }
        
        // A negative first status, including the -99 for a null first item, ends the method here
        // with the previous chart data still in place.
        if (values.get(0).getY() < 0f) {
            return mChart;
        }
        
        LineDataSet set1;
        //正规POWER
        set1 = new LineDataSet(values, "Data");
        set1.enableDashedLine(10f, 0f, 0f);
        set1.enableDashedHighlightLine(10f, 0f, 0f);
        set1.setHighLightColor(Color.BLUE);
        set1.setColor(context.getResources().getColor(R.color.color_pie_chart_micro_00e4ff));
        set1.setCircleColor(context.getResources().getColor(R.color.color_pie_chart_micro_00e4ff));
        set1.setValueTextColor(context.getResources().getColor(R.color.color_pie_chart_micro_00e4ff));
        set1.setFillColor(context.getResources().getColor(R.color.color_pie_chart_micro_00e4ff));
        set1.setFillAlpha(65);
        set1.setLineWidth(2f);
        set1.setCircleSize(2f);
        set1.setDrawCircles(false);
        set1.setDrawCircleHole(false);
        set1.setDrawValues(false);
        set1.setValueTextSize(12f);
        
        // STEPPED mode holds each status level flat until the next sample instead of interpolating
        // between states.
        set1.setMode(LineDataSet.Mode.STEPPED);
        
        //首先添加一个折线（实际数据）
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets
        
        //将图表中最值取出来`
        //最大值，最小值外框虚线
        
        //取出数据中的最大，最小值
        
        List<Entry> max_value = new ArrayList<>();
        
        ArrayList<Float> newHightestValue = new ArrayList<>();
        if (newHightestValue.size() > 0) {
            newHightestValue.clear();
        }
        newHightestValue.addAll(pv_status_chart_Y_value);
        
        float maxZ = SystemTools.getInstance(context).getMaxValue(newHightestValue);
        float minZ = SystemTools.getInstance(context).getMinValue(newHightestValue);
        //max折线:从左上角开始的最值
        
        max_value.add(new Entry(0f, maxZ));
        
        //获取实际的最值加上单位
        String maxZ_String = maxZ + "";
        String minZ_String = minZ + "";
        
        String maxZ_String_unit = ValueFormatter.getInstance(context).formatLabel(maxZ_String);
        String minZ_String_unit = ValueFormatter.getInstance(context).formatLabel(minZ_String);
        
        //左侧坐标轴
        YAxis Y_R = mChart.getAxisLeft();
        
        // Provisional bounds; they are recomputed below when items exist.
        Y_R.setAxisMinimum((minZ == -99.00) ? 0f : minZ);
        Y_R.setAxisMaximum((maxZ == -99.00) ? 0f : maxZ);
        
        if (count > 0) {
            
            // When every status is equal the floor drops to 0, so a constant value of 2 shows as a
            // line at 2 over a range starting at 0. When every status is 0, the range becomes 0 to
            // 1 so the axis never collapses to zero height.
            if (minZ == maxZ) {
                minZ = 0;
            }
            
            if (minZ == maxZ && (maxZ == 0)) {
                maxZ = 1;
                minZ = 0;
            }
            
            // For a distance of 1, temp_size = round(6.67) = 7 and labelCount = 0.35, which is
            // added only above maxZ.
            float distance = ValueFormatter.getInstance(context).difference(maxZ, (minZ));
            float temp_size = Math.round((distance / 3) * 1.0f * 10f * 2f);
            float labelCount = temp_size / 20f;
            float my_y_max = ValueFormatter.getInstance(context).add(maxZ, labelCount);
            // Subtracting 0 means no padding goes below the minimum.
            float my_y_min = ValueFormatter.getInstance(context).difference(minZ, (0));
            
            Y_R.setAxisMinimum((minZ == -99.00) ? 0f : my_y_min);
            Y_R.setAxisMaximum((maxZ == -99.00) ? 0f : my_y_max);
            // This second call overrides the floor set just above, falling back to 0 when the
            // padded floor and ceiling coincide.
            Y_R.setAxisMinimum((minZ == -99.00 || my_y_min == my_y_max) ? 0f : my_y_min);
            //重要数值的虚线
            LimitLine mLimitLine_Important1 = new LimitLine(maxZ, context.getString(R.string.label_max_power));
            //要和实线一样
            mLimitLine_Important1.setLineWidth(1f);
            //虚线，实线交错出现的间隔
            mLimitLine_Important1.enableDashedLine(50f, 0f, 0f);
            //实线的颜色
            mLimitLine_Important1.setLineColor(context.getResources().getColor(R.color.color_pie_chart_micro_ff4141));
            //文字的颜色
            mLimitLine_Important1.setTextColor(context.getResources().getColor(R.color.color_666666));
            //linechart只有enable的是虚线（没有其他情况了），String,float,floatint(短划线长度，虚线空隙距离，相位)
            mLimitLine_Important1.enableDashedLine(14f, 8f, 5f);
            //字体大小
            mLimitLine_Important1.setTextSize(10f);
            //标签位置
            mLimitLine_Important1.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
            
            // The min line uses minZ after the adjustment above, so for constant data it sits at 0
            // rather than at the data value.
            LimitLine mLimitLine_Important2 = new LimitLine(minZ, context.getString(R.string.label_min_power));
            //要和实线一样
            mLimitLine_Important2.setLineWidth(1f);
            //虚线，实线交错出现的间隔
            mLimitLine_Important2.enableDashedLine(50f, 0f, 0f);
            //实线的颜色
            mLimitLine_Important2.setLineColor(context.getResources().getColor(R.color.color_pie_chart_micro_ff4141));
            //文字的颜色
            mLimitLine_Important2.setTextColor(context.getResources().getColor(R.color.color_666666));
            //linechart只有enable的是虚线（没有其他情况了），String,float,floatint(短划线长度，虚线空隙距离，相位)
            mLimitLine_Important2.enableDashedLine(14f, 8f, 5f);
            //字体大小
            mLimitLine_Important2.setTextSize(10f);
            //标签位置
            mLimitLine_Important2.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
            
            // Both lines are appended to the left axis; styleLineChart's removeAllLimitLines is
            // what clears them before a later rebuild.
            Y_R.addLimitLine(mLimitLine_Important1);
            Y_R.addLimitLine(mLimitLine_Important2);
            
        }
        
        // Only set1 goes into this chart's data; the extremes appear as limit lines instead of the
        // legend-only sets used by the other line charts.
        LineData mData = new LineData(dataSets);
        
        mChart.setData(mData);
        mChart.getAxisLeft().setValueFormatter(new EmptyAxisFormatter());

        //x坐标
        xAxis.setValueFormatter(new StringListAxisFormatter(pv_status_chart_X_xValue));

        //设置线上的文字格式
        mData.setValueFormatter(new PositiveValueFormatter(df));

        //给每个折线设置值，没有值时让markerview不显示
        if (count > 0) {
            // A tapped index is rendered through EnergyStorageMarkerCallback using the raw list
            // and flag.
            NewMarkerView marker = new NewMarkerView(context, R.layout.my_markerview);
            marker.setCallBack(new EnergyStorageMarkerCallback(count, data, context, flag, marker));
            marker.setChartView(mChart);
            mChart.setMarker(marker);
        }
        
        //更新
        ((LineData) mChart.getData()).notifyDataChanged();

        //更新图表
        mChart.notifyDataSetChanged();
        
        return mChart;
    }
    
    /**
     * Sets up a bar chart's description, touch handling, axes and legend without any data. Returns
     * null for a null context or chart, otherwise the same instance.
     */
    public static BarChart styleBarChart(Context context, BarChart mChart, String xValue) {
        if (context == null || mChart == null) {
            return null;
        }

        //常规设置
        Description description = new Description();
        description.setTextColor(context.getResources().getColor(R.color.color_666666));
        description.setText("");
        mChart.setDescription(description);
        mChart.setContentDescription("");
        mChart.setNoDataText(context.getString(R.string.label_no_data_source));

        // The library stops drawing bar value text once more than 60 entries are visible.
        mChart.setMaxVisibleValueCount(60);

        // scaling can now only be done on x- and y-axis separately
        mChart.setPinchZoom(false);

        mChart.setDrawGridBackground(false);
        mChart.setGridBackgroundColor(context.getResources().getColor(R.color.color_f8f8f8));
        // 绘制阴影
        mChart.setDrawBarShadow(false);

        //在图表里的表条上绘制数值
        mChart.setDrawValueAboveBar(false);

        //y轴设置
        YAxis Y_R = mChart.getAxisRight();

        // Only the left axis carries values, matching the line charts.
        Y_R.setEnabled(false);

        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);

        // x轴设置
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(context.getResources().getColor(R.color.color_666666));
        xAxis.setTextSize(8f);
        xAxis.setDrawGridLines(false);
        // A granularity of 4 keeps X labels at least four units apart, for example 0, 4, 8 on
        // hourly bars.
        xAxis.setGranularity(4f);

        //左侧坐标轴
        YAxis yAxis = mChart.getAxisLeft();
        DecimalFormat decimalFormat = new DecimalFormat("##,##0.0");
        // This default left-axis formatter can be replaced by the fill methods when the data range
        // is narrow.
        yAxis.setValueFormatter(new PlainDecimalAxisFormatter(decimalFormat));
        yAxis.setTextColor(mChart.getResources().getColor(R.color.color_666666));
        yAxis.setLabelCount(6, false);

        //标签的位置
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Bars start from zero, so the Y range includes 0.
        yAxis.setStartAtZero(true);

        //底部图例
        Legend l = mChart.getLegend();
        l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        l.setTextColor(mChart.getResources().getColor(R.color.color_666666));
        l.setFormSize(8f);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormToTextSpace(4f);
        l.setXEntrySpace(12f);
        
        return mChart;
    }
    
    /**
     * Draws one bar per time slot from each item's power. Labels and trimming follow
     * timePickedEntity.timeType: 3 is month days, 4 is year months and 1 is day hours. The legend
     * carries the max and min, and the bar width shrinks for longer max labels. timePickedEntity
     * must be non-null whenever data is non-empty.
     */
    public static BarChart fillBarChart(Context context, BarChart chart, List<EnergyStorageEfficiencyBean.CommonDataItemBean> data, TimePickerViewSmall.TimePickedEntity timePickedEntity) {
        if (context == null || chart == null ) {
            return null;
        }
        //X轴坐标需要日期或按照时间顺序排列
        List<String> power_chart_X_value = new ArrayList<>();
        List<String> power_chart_X_label_value = new ArrayList<>();
        List<BarEntry> values = new ArrayList<BarEntry>();
        if (power_chart_X_value.size() > 0) {
            power_chart_X_value.clear();
        }
        //double到Y轴坐标
        ArrayList<Float> power_chart_Y_value = new ArrayList<>();
        if (power_chart_Y_value.size() > 0) {
            power_chart_Y_value.clear();
        }
        DecimalFormat df = new DecimalFormat("##,##0.0");
        
        // start is only the x position of the placeholder bar used for empty input.
        int start = 0;
        
        int count;
        //图数据源的数量
        int dataSize = (data == null) ? 0 : data.size();
        
        //画线说明:查询数据
        if (dataSize == 0) {
            //查询数据为空
            count = 0;
            power_chart_X_label_value.add("0");
            chart.getLegend().setEnabled(false);
            chart.setMarker(null);
        } else {
            //有数据
            count = 0;
            //X轴坐标:取出折线图的X坐标
            
            //显示图例
            chart.getLegend().setEnabled(true);
            
            //根据时间模式设置标签
            switch (timePickedEntity.timeType) {
                
            // Month mode: the number of days in the picked month sets both the label count and the
            // cap on bars.
            case 3:
                //TIME_TYPE_MONTH
                //count：当前月一共多少天
                String timeStart = timePickedEntity.timeStart;
                String[] startTime;


                if (!TextUtils.isEmpty(timeStart) && timeStart.contains("-")) {
                    String currentYearStr;
                    String currentMonthStr;
                    int currentYear;
                    int currentMonth;
                    // The first two "-" parts of timeStart must be integers, or parseInt throws
                    // NumberFormatException. For a "yyyy-MM" start this gives labels "1" to
                    // "28"–"31". An empty start, or one without "-", leaves count at 0.
                    startTime = timeStart.split("-");
                    if (startTime.length >= 2) {
                        //有年，月
                        currentYearStr = startTime[0];
                        currentMonthStr = startTime[1];
                        
                        currentYear = Integer.parseInt(currentYearStr);
                        currentMonth = Integer.parseInt(currentMonthStr);
                        count = DateUtils.daysInMonth(currentYear, currentMonth);
                        LogUtil.logError(LogUtil.callerTag(),"--------------------------------countDate="+count);
                        for (int i = 1; i <= count; i++) {
                            power_chart_X_label_value.add(i + "");
                        }
                    }
                }
                
                // The helper's label list is used only in the size check that decides whether a
                // marker is installed.
                power_chart_X_value = TimeAxisHelper.getInstance(context).buildDayLabels(context, timePickedEntity.timeStart, timePickedEntity.timeEnd);
                // The data is trimmed to the days up to the current one; this can return an empty
                // list when the first item is null.
                data = limitToDays(data, timePickedEntity.timeStart, timePickedEntity.timeEnd);
                
                break;
            case 4:
                //TIME_TYPE_YEAR
                //标签：month
                //数据结构：后台请求的是月份的数据
                count = 12;
                int resID = R.array.label_of_month;
                for (int i = 0; i < count; i++) {
                    String[] labels = context.getResources().getStringArray(resID);
                    power_chart_X_label_value.add(labels[i]);
                }
                
                power_chart_X_value = TimeAxisHelper.getInstance(context).buildMonthLabels(context, timePickedEntity.timeStart, timePickedEntity.timeEnd);
                data = limitToMonths(data, timePickedEntity.timeStart, timePickedEntity.timeEnd);
                
                break;
            case 1:
                //TIME_TYPE_DAY
                //标签：hour
                count = 24;
                int hour = count;
                for (int i = 0; i < hour; i++) {
                    power_chart_X_label_value.add((i + 1) + "");
                }
                
                power_chart_X_value = TimeAxisHelper.getInstance(context).buildHourLabels(context, timePickedEntity.timeStart, timePickedEntity.timeEnd);
                data = limitToHours(data, timePickedEntity.timeStart, timePickedEntity.timeEnd);
                
                break;
            // Any other timeType adds no labels and leaves the data untrimmed. Both label lists
            // stay empty, so their sizes match and a marker is still installed.
            default:
                break;
            }
            
        }
        
        //根据是否有数据判断去取坐标
        if (dataSize == 0) {
            values.add(new BarEntry(start, 0f));
            power_chart_Y_value.add(0f);
        } else {
            // In month mode count stays at the number of days unless the trimmed list is shorter.
            // For example, a 31-day month with 17 trimmed items draws 17 bars. If timeStart could
            // not be parsed, count is 0 and no bars are drawn.
            if (timePickedEntity.timeType == 3) {
                //TIME_TYPE_MONTH
                if (data == null || (data != null && data.size() < count)) {
                    if (data != null) {
                        count = data.size();
                    } else {
                        count = 0;
                    }
                }
            } else {
                // The other modes draw one bar per trimmed item.
                count = (data == null) ? 0 : data.size();
            }
            
            for (int i = 0; i < count; i++) {
                EnergyStorageEfficiencyBean.CommonDataItemBean assets = data.get(i);
                if (assets != null) {
                    // power and rpower are narrowed to float before the -99 checks.
                    float power = (float) assets.power;
                    float ratedPower = (float) assets.rpower;
                    
                    float val1 = -99f;
                    float val2 = -99f;
                    
                    if (power != -99.00) {
                        val1 = (float) ValueFormatter.getInstance(context).calculate(power * 1.0f, 1f, "divide");
                        
                    }
                    
                    if (ratedPower != -99.00) {
                        val2 = (float) ValueFormatter.getInstance(context).calculate(ratedPower * 1.0f, 1f, "divide");
                        
                    }
                    
                    // Missing or negative results are clamped to 0, so a power of -3.2 draws as an
                    // empty bar.
                    if (val1 == -99.00 || (val1 < 0f)) {
                        val1 = 0f;
                    }
                    
                    if (val2 == -99.00 || (val2 < 0f)) {
                        val2 = 0f;
                    }
                    
                    LogUtil.logError(LogUtil.callerTag(),"---double类型保留小数位数打印---->val1="+val1+"--->val2="+val2);
                    
                    //add 用于计算最值，加到一起去取
                    
                    values.add(new BarEntry(i, val1));
                    
                    power_chart_Y_value.add(val1);
                    power_chart_Y_value.add(val2);
                    
                } else {
                    // A null item keeps its slot as a zero bar, so later bars keep their indices.
                    values.add(new BarEntry(i, 0f));
                    power_chart_Y_value.add(0f);
                }
            }
        }
        
        BarDataSet set1;
        
        //取出数据曲线中的最大，最小值
        
        float my_max = SystemTools.getInstance(context).getMaxValue(power_chart_Y_value);
        float my_min = SystemTools.getInstance(context).getMinValue(power_chart_Y_value);
        
        
        LogUtil.logInfo(LogUtil.callerTag(),"-->打印最大值最小值--->max="+my_max+"-->min="+my_min);
        
        //左侧坐标轴
        YAxis Y_L = chart.getAxisLeft();
        //Y轴
        
        if ((0 < my_max - my_min) && (my_max - my_min) < 0.6) {
            Y_L.setLabelCount((int) (my_max / 0.1), false);
            Y_L.setValueFormatter(new DecimalAxisFormatter(df));
        }
        
        //x轴
        XAxis xAxis = chart.getXAxis();
        xAxis.setLabelCount(5, false);
        // This floor is overridden to -0.5 further down.
        xAxis.setAxisMinimum(0f);
        
        //正规POWER
        set1 = new BarDataSet(values, "Data");
        set1.setColors(singleBarColors);
        
        String value_max = my_max + "";
        String value_min = my_min + "";
        
        // The formatted max label's length later decides the bar width.
        String value_max_unit = ValueFormatter.getInstance(context).formatLabel(value_max);
        String value_min_unit = ValueFormatter.getInstance(context).formatLabel(value_min);
        
        //设置柱上显示的文字单位
        set1.setLabel("Data    Max(" + value_max_unit + ")    Min(" + value_min_unit + ")");
        
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        
        BarData barData;
        barData = new BarData(dataSets);
        barData.setValueTextColor(context.getResources().getColor(R.color.color_222222));
        // Bar value text uses NonZeroValueFormatter with the one-decimal pattern.
        barData.setValueFormatter(new NonZeroValueFormatter(df));

        // Clearing first removes the previous data before the new animation and data are applied.
        chart.clear();
        chart.animateY(1000);

        //x坐标
        chart.getXAxis().setValueFormatter(new TimeLabelAxisFormatter(data, timePickedEntity));
        
        //给每个折线设置值，没有值时让markerview不显示
        if (dataSize > 0 && power_chart_X_value != null && power_chart_X_value.size() == power_chart_X_label_value.size()) {
            // The marker is added only when there is data and the helper's label list has the same
            // size as the axis label list built above.
            NewMarkerView marker = new NewMarkerView(context, R.layout.my_markerview);
            marker.setCallBack(new PowerMarkerCallback(data, dataSize, context, timePickedEntity, marker));
            marker.setChartView(chart);
            chart.setMarker(marker);
        }

        // A bar centred at x=0 with width up to 0.9 spans -0.45 to 0.45, so a floor of -0.5 keeps
        // the first bar fully visible.
        xAxis.setAxisMinimum(-0.5f);

        //根据最大值标签的长度调整柱宽
        float barWidth = 0.9f;
        int value_max_unit_length = (TextUtils.isEmpty(value_max_unit)) ? 0 : value_max_unit.length();
        // The width is tied to the max label length: "12.3" (length 4) gives 0.7, length 5 gives
        // 0.8, and any other length keeps 0.9.
        switch (value_max_unit_length) {
            case 4:
                barWidth = 0.7f;
                break;
            case 5:
                barWidth = 0.8f;
                break;
            default:
                break;
        }

        // The width goes on the BarData before it is attached, so the first layout already uses
        // it.
        barData.setBarWidth(barWidth);
        chart.setData(barData);

        // setFitBars widens the X range by half a bar at each end so the outer bars are not cut.
        chart.setFitBars(true);

        //更新
        chart.postInvalidate();
        
        return chart;
    }
    
    /**
     * Same slot, label and trimming rules as fillBarChart, but it draws power and rated power as
     * two grouped bar sets. It also uses lighter grid and axis colours, and it needs
     * timePickedEntity whenever data is non-empty.
     */
    public static BarChart fillTimeBarChart(Context context, BarChart chart, List<EnergyStorageEfficiencyBean.CommonDataItemBean> data, TimePickerViewSmall.TimePickedEntity timePickedEntity) {
        if (context == null || chart == null ) {
            return null;
        }
        //X轴坐标需要日期或按照时间顺序排列
        List<String> power_chart_X_value = new ArrayList<>();
        List<String> power_chart_X_label_value = new ArrayList<>();
        List<BarEntry> values = new ArrayList<BarEntry>();
        List<BarEntry> values_other = new ArrayList<BarEntry>();
        if (power_chart_X_value.size() > 0) {
            power_chart_X_value.clear();
        }
        //double到Y轴坐标
        ArrayList<Float> power_chart_Y_value = new ArrayList<>();
        if (power_chart_Y_value.size() > 0) {
            power_chart_Y_value.clear();
        }
        DecimalFormat df = new DecimalFormat("##,##0.0");
        
        int start = 0;
        
        int count;
        //图数据源的数量
        int dataSize = (data == null) ? 0 : data.size();

        //调整网格和坐标轴的颜色
        chart.setGridBackgroundColor(context.getResources().getColor(R.color.color_dddddd));
        // These colours are applied before the data checks, so they change even for empty input.
        XAxis xAxis_第一 = chart.getXAxis();
        xAxis_第一.setAxisLineColor(context.getResources().getColor(R.color.color_dddddd));
        xAxis_第一.setGridColor(context.getResources().getColor(R.color.color_dddddd));
        YAxis Y_R_第一 = chart.getAxisLeft();
        Y_R_第一.setAxisLineColor(context.getResources().getColor(R.color.color_dddddd));
        Y_R_第一.setGridColor(context.getResources().getColor(R.color.color_dddddd));
        
        //画线说明:查询数据
        if (dataSize == 0) {
            //查询数据为空
            count = 0;
            power_chart_X_label_value.add("0");
            chart.getLegend().setEnabled(false);
            chart.setMarker(null);
        } else {
            //有数据
            count = 0;
            //X轴坐标:取出折线图的X坐标
            
            //显示图例
            chart.getLegend().setEnabled(true);
            
            //根据时间模式设置标签
            switch (timePickedEntity.timeType) {
                
            case 3:
                //TIME_TYPE_MONTH
                //count：当前月一共多少天
                String timeStart = timePickedEntity.timeStart;
                String[] startTime;


                if (!TextUtils.isEmpty(timeStart) && timeStart.contains("-")) {
                    String currentYearStr;
                    String currentMonthStr;
                    int currentYear;
                    int currentMonth;
                    startTime = timeStart.split("-");
                    if (startTime.length >= 2) {
                        //有年，月
                        currentYearStr = startTime[0];
                        currentMonthStr = startTime[1];
                        
                        currentYear = Integer.parseInt(currentYearStr);
                        currentMonth = Integer.parseInt(currentMonthStr);
                        count = DateUtils.daysInMonth(currentYear, currentMonth);
                        LogUtil.logError(LogUtil.callerTag(),"--------------------------------countDate="+count);
                        for (int i = 1; i <= count; i++) {
                            power_chart_X_label_value.add(i + "");
                        }
                    }
                }
                
                power_chart_X_value = TimeAxisHelper.getInstance(context).buildDayLabels(context, timePickedEntity.timeStart, timePickedEntity.timeEnd);
                data = limitToDays(data, timePickedEntity.timeStart, timePickedEntity.timeEnd);
                
                break;
            case 4:
                //TIME_TYPE_YEAR
                //标签：month
                //数据结构：后台请求的是月份的数据
                count = 12;
                int resID = R.array.label_of_month;
                for (int i = 0; i < count; i++) {
                    String[] labels = context.getResources().getStringArray(resID);
                    power_chart_X_label_value.add(labels[i]);
                }
                
                power_chart_X_value = TimeAxisHelper.getInstance(context).buildMonthLabels(context, timePickedEntity.timeStart, timePickedEntity.timeEnd);
                data = limitToMonths(data, timePickedEntity.timeStart, timePickedEntity.timeEnd);
                
                break;
            case 1:
                //TIME_TYPE_DAY
                //标签：hour
                count = 24;
                int hour = count;
                for (int i = 0; i < hour; i++) {
                    power_chart_X_label_value.add((i + 1) + "");
                }
                
                power_chart_X_value = TimeAxisHelper.getInstance(context).buildHourLabels(context, timePickedEntity.timeStart, timePickedEntity.timeEnd);
                data = limitToHours(data, timePickedEntity.timeStart, timePickedEntity.timeEnd);
                
                break;
            default:
                break;
            }
            
        }
        
        //根据是否有数据判断去取坐标
        if (dataSize == 0) {
            values.add(new BarEntry(start, 0f));
            power_chart_Y_value.add(0f);
        } else {
            if (timePickedEntity.timeType == 3) {
                //TIME_TYPE_MONTH
                if (data == null || (data != null && data.size() < count)) {
                    if (data != null) {
                        count = data.size();
                    } else {
                        count = 0;
                    }
                }
            } else {
                count = (data == null) ? 0 : data.size();
            }
            
            for (int i = 0; i < count; i++) {
                EnergyStorageEfficiencyBean.CommonDataItemBean assets = data.get(i);
                if (assets != null) {
                    float power = (float) assets.power;
                    float ratedPower = (float) assets.rpower;
                    
                    float val1 = -99f;
                    float val2 = -99f;
                    
                    if (power != -99.00) {
                        val1 = (float) ValueFormatter.getInstance(context).calculate(power * 1.0f, 1f, "divide");
                        
                    }
                    
                    if (ratedPower != -99.00) {
                        val2 = (float) ValueFormatter.getInstance(context).calculate(ratedPower * 1.0f, 1f, "divide");
                        
                    }
                    
                    if (val1 == -99.00 || (val1 < 0f)) {
                        val1 = 0f;
                    }
                    
                    if (val2 == -99.00 || (val2 < 0f)) {
                        val2 = 0f;
                    }
                    
                    LogUtil.logError(LogUtil.callerTag(),"---double类型保留小数位数打印---->val1="+val1+"--->val2="+val2);
                    
                    //add 用于计算最值，加到一起去取
                    
                    values.add(new BarEntry(i, val1));
                    // values_other gets one entry per slot in step with values; groupBars needs
                    // both sets to have the same entry count.
                    values_other.add(new BarEntry(i, val2));
                    
                    power_chart_Y_value.add(val1);
                    power_chart_Y_value.add(val2);
                    
                } else {
                    //保留两个数组的X轴坐标可以清晰看出每个点的位置
                    values.add(new BarEntry(i, 0f));
                    values_other.add(new BarEntry(i, 0f));
                    power_chart_Y_value.add(0f);
                }
            }
        }
        
        BarDataSet set1;
        BarDataSet set2;
        
        //取出数据曲线中的最大，最小值
        
        float my_max = SystemTools.getInstance(context).getMaxValue(power_chart_Y_value);
        float my_min = SystemTools.getInstance(context).getMinValue(power_chart_Y_value);
        
        
        LogUtil.logInfo(LogUtil.callerTag(),"-->打印最大值最小值--->max="+my_max+"-->min="+my_min);
        
        //左侧坐标轴
        YAxis Y_L = chart.getAxisLeft();
        //Y轴
        
        if ((0 < my_max - my_min) && (my_max - my_min) < 0.6) {
            Y_L.setLabelCount((int) (my_max / 0.1), false);
            Y_L.setValueFormatter(new DecimalLabelAxisFormatter(df));
        }
        
        //x轴
        XAxis xAxis = chart.getXAxis();
        // Labels are centred under each pair of bars rather than on the group edges.
        xAxis.setCenterAxisLabels(true);

        // A floor of 0 matches the fromX of 0 passed to groupBars below.
        xAxis.setAxisMinimum(0f);
        
        //正规POWER
        set1 = new BarDataSet(values, context.getString(R.string.label_power));
        
        //POWER VS POWER_RATED
        set2 = new BarDataSet(values_other, context.getString(R.string.label_power_rated));

        // Each set gets a fresh one-element array copied from dualBarColors, so the shared array
        // is not handed to the data set.
        int[] colorLength = new int[1];
        colorLength[0] = dualBarColors[0];
        set1.setColors(colorLength);

        colorLength = new int[1];
        colorLength[0] = dualBarColors[1];
        set2.setColors(colorLength);
        
        String value_max = my_max + "";
        String value_min = my_min + "";
        
        String value_max_unit = ValueFormatter.getInstance(context).formatLabel(value_max);
        String value_min_unit = ValueFormatter.getInstance(context).formatLabel(value_min);
        
        // set1 comes first, so power bars sit on the left of each group and rated power on the
        // right.
        BarData barData = new BarData(set1, set2);
        barData.setValueTextColor(context.getResources().getColor(R.color.color_222222));
        // Bar value text uses PositiveDecimalValueFormatter with the one-decimal pattern.
        barData.setValueFormatter(new PositiveDecimalValueFormatter(df));

        chart.clear();
        chart.animateY(1000);

        //x坐标
        chart.getXAxis().setValueFormatter(new TimeAxisFormatter(data, timePickedEntity));
        
        //给每个折线设置值，没有值时让markerview不显示
        if (dataSize > 0 && power_chart_X_value != null && power_chart_X_value.size() == power_chart_X_label_value.size()) {
            NewMarkerView marker = new NewMarkerView(context, R.layout.my_markerview);
            // The marker callback gets the trimmed list and the original size so it can show both
            // series for a tapped group.
            marker.setCallBack(new TwoSeriesMarkerCallback(data, dataSize, context, timePickedEntity, marker));
            marker.setChartView(chart);
            chart.setMarker(marker);
        }

        float groupSpace = 0.04f;
        float barSpace = 0.0f;
        float barWidth = 0.48f; // x2 DataSet

        // (0.48 + 0.00) * 2 + 0.04 = 1.00 -> interval per "group"

        barData.setBarWidth(barWidth);

        // Data must be attached before groupBars, which repositions the entries of the chart's
        // current data.
        chart.setData(barData);

        // Groups start at x=0, so group i occupies one unit from i, matching the 1.00 interval
        // worked out above.
        chart.groupBars(0f, groupSpace, barSpace);
        
        chart.setFitBars(true);

        //更新
        chart.postInvalidate();
        
        return chart;
    }
    /**
     * 在这里限定一下折线图的日期显示：根据情况选择
     */
    public static List<EnergyStorageEfficiencyBean.CommonDataItemBean> limitToHours(List<EnergyStorageEfficiencyBean.CommonDataItemBean> data, String start, String end) {
        // Keeps the leading items up to and including the current hour when start is today;
        // otherwise it keeps up to 24. Empty or null input returns an empty list rather than null.
        List<EnergyStorageEfficiencyBean.CommonDataItemBean> newData = new ArrayList<>();
        
        int count = (data == null) ? 0 : data.size();
        if (count > 0) {
            //根据日期判断是不是当前日期（如果是则从当前时间之前选择)count
            //有数据
            String temp;
            // start is parsed to milliseconds and checked with DateUtils.isToday.
            boolean isTodayCurrentTime = DateUtils.isToday(DateUtils.parseToMillis(start));
            if (isTodayCurrentTime) {
                // Characters 11–13 of the current date-time string are taken as the two hour
                // digits.
                temp = DateUtils.currentDateTimeMillis().substring(11, 13);
                //当前小时+1 添加最末尾数据

                if (ValueFormatter.getInstance(EApplication.getInstance()).isPaddedValue(temp)) {
                    // For "09", the leading "0" is removed, giving "9" and a count of 10. For "00"
                    // the result is "0", giving 0 and then a count of 1.
                    if (temp.startsWith("0") && temp.contains("0")) {
                        temp = temp.replaceFirst("0", "").trim();
                        int hourInt = Integer.parseInt(temp);
                        //如果是0点，就显示0点一个点的数据（count == 1)
                        count = (hourInt == 0) ? 1 : hourInt + 1;

                    } else {
                        count = Integer.parseInt(temp.trim());
                        count++;
                    }
                } else {
                    // Without padding, "14" gives 15, and 0 still gives 1, so the current hour is
                    // always kept.
                    count = Integer.parseInt(temp.trim());
                    count = (count == 0) ? 1 : count + 1;
                }
            } else {
                // Past or future days keep a full 24 slots.
                count = 24;
            }
            LogUtil.logError(LogUtil.callerTag(),"--------------------------------count="+count);
            
            // The kept count never exceeds the input size; for example hour 9 with 6 items keeps
            // 6.
            int size = (count > data.size()) ? data.size() : count;
            for (int i = 0; i < size; i++) {
                newData.add(data.get(i));
            }
            
        }
        return newData;
    }
    /**
     * 在这里限定一下折线图的日期显示：根据情况选择
     */
    public static List<EnergyStorageEfficiencyBean.CommonDataItemBean> limitToDays(List<EnergyStorageEfficiencyBean.CommonDataItemBean> data, String start, String end) {
        // Returns null for null or empty input, which the fill methods then treat as zero items.
        int count = (data == null) ? 0 : data.size();
        if (count == 0) {
            return null;
        }
        
        List<EnergyStorageEfficiencyBean.CommonDataItemBean> newData = new ArrayList<>();
        
        //默认取得日期为31天
        int dayCount = 31;
        // The month length comes from the first item's time, which needs at least 10 characters
        // and "-"-separated integer year and month. If the first item is null, an empty list is
        // returned.
        EnergyStorageEfficiencyBean.CommonDataItemBean assets = data.get(0);
        if (assets != null) {
            String dateFromWeb = assets.time;
            if (!TextUtils.isEmpty(dateFromWeb) && dateFromWeb.length() >= 10) {
                boolean containsLine = dateFromWeb.contains("-");
                if (containsLine) {
                    String[] temp = dateFromWeb.split("-");
                    if (temp.length >= 2) {
                        // Non-numeric year or month parts make parseInt throw
                        // NumberFormatException.
                        int yearInt = Integer.parseInt(temp[0]);
                        int monthInt = Integer.parseInt(temp[1]);
                        
                        dayCount = DateUtils.daysInMonth(yearInt, monthInt);
                        
                        // Every "-00" is replaced with "-01" so that a zero day or month field can
                        // still be parsed.
                        String tempStart = (!TextUtils.isEmpty(start) && start.contains("-00")) ? start.replaceAll("-00", "-01") : start;
                        // When DateUtils.isValidDate accepts the parsed start, the count is cut to
                        // today's day of month. For example, on the 17th it keeps 17 items.
                        boolean isCurrentMonth = DateUtils.isValidDate(DateUtils.parseToMillis(tempStart));
                        if (isCurrentMonth) {
                            //如果是同一个月，显示到当天
                            int dayInt = Integer.parseInt(DateUtils.currentDate().substring(8, 10).trim());
                            dayCount = (dayInt == 0) ? dayCount : dayInt;
                            
                        }
                    }
                }
            }


            // For example, 31 items in a 30-day month keep 30, while 12 items keep 12.
            int size = (dayCount > count) ? count : dayCount;
            for (int i = 0; i < size; i++) {
                newData.add(data.get(i));
            }
            
        }
        return newData;
    }
    /**
     * 在这里限定一下折线图的月份显示：根据情况选择
     */
    public static List<EnergyStorageEfficiencyBean.CommonDataItemBean> limitToMonths(List<EnergyStorageEfficiencyBean.CommonDataItemBean> data, String start, String end) {
        // Keeps the leading monthly items up to the current month when start falls in the current
        // year, otherwise up to 12. Returns null for null or empty input.
        int count = (data == null) ? 0 : data.size();
        if (count == 0) {
            return null;
        }
        
        List<EnergyStorageEfficiencyBean.CommonDataItemBean> newData = new ArrayList<>();
        
        // As in limitToDays, "-00" becomes "-01" before parsing.
        String tempStart = (!TextUtils.isEmpty(start) && start.contains("-00")) ? start.replaceAll("-00", "-01") : start;
        boolean isCurrentYear = DateUtils.isCurrentYear(DateUtils.parseToMillis(tempStart));
        int monthCount = 12;
        if (isCurrentYear) {
            //如果是同一年，显示到当前月
            int monthInt = Integer.parseInt(DateUtils.currentDate().substring(5, 7).trim());
            monthCount = (monthInt == 0) ? 12 : monthInt;
        }
        
        // The cut never exceeds the input size; 2 items in month 3 keep 2.
        int size = (monthCount > count) ? count : monthCount;
        for (int i = 0; i < size; i++) {
            newData.add(data.get(i));
        }
        return newData;
    }
}
