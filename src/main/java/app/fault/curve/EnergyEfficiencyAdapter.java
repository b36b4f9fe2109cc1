/*
 * Renders a single-row energy-storage efficiency card inside a vlayout DelegateAdapter. The card
 * holds a compact time picker, self-consumption and cycle-count texts, charge and discharge
 * totals, a state-of-charge progress bar, and a pie chart of discharge against charge. The data
 * bean, picked time and host listener are kept as fields, and setBean and setSmallTime push new
 * values into the one bound row. The ViewHolder hides the views this card does not use and styles
 * the pie. onBindViewHolder then fills everything from the bean and wires the picker, so a time
 * change goes back to the host with the row's unit view and selected index.
 */
package app.fault.curve;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.github.mikephil.chart_3_0_1v.animation.Easing;
import com.github.mikephil.chart_3_0_1v.charts.LineChart;
import com.github.mikephil.chart_3_0_1v.charts.PieChart;
import com.github.mikephil.chart_3_0_1v.components.Description;
import com.github.mikephil.chart_3_0_1v.components.Legend;
import com.github.mikephil.chart_3_0_1v.data.PieData;
import com.github.mikephil.chart_3_0_1v.data.PieDataSet;
import com.github.mikephil.chart_3_0_1v.data.PieEntry;
import com.github.mikephil.chart_3_0_1v.formatter.PercentFormatter;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.widget.TimePickerViewSmall;
import com.nortavo.eva.widget.TimePickerViewWeek;

import app.adapter.ItemActionListener;
import app.config.AdapterHost;
import app.calvotor.codec.Packet;
import app.util.LogUtil;
import app.util.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;

/**
 * Reports exactly one item, so position is 0 whenever the row is bound.
 */
public class EnergyEfficiencyAdapter extends
        DelegateAdapter.Adapter<EnergyEfficiencyAdapter.ViewHolder> implements AdapterHost {

    public EnergyStorageEfficiencyBean bean = null;
    public RecyclerView.LayoutParams layoutParams = null;
    public LayoutHelper layoutHelper = null;
    public Context context = null;
    public Activity activity = null;
    public ItemActionListener host;


    /**
     * Delegates with default row params of full width and 300 pixels high. It then records the
     * selected index that is sent to the host on time changes, the mode, and the title as tag.
     */
    public EnergyEfficiencyAdapter(Context context,
                                   LayoutHelper layoutHelper,
                                   int itemType,
                                   TimePickerViewSmall.TimePickedEntity timeEntity,
                                   EnergyStorageEfficiencyBean bean,
                                   int selectedIndex, int mode, String title) {
        this(context, layoutHelper, itemType, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                300), timeEntity, bean);
        this.selectedIndex = selectedIndex;
        this.mode = mode;
        this.tag = title;
    }

    /**
     * Looks up every card view once per inflated row. The week picker, time picker, indicator,
     * title text and self-consume text are used without null checks, so the layout must contain
     * them.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView = null;
        public PieChart pieChart = null;
        public ImageView iconLeft = null;
        public TextView selfConsumeText = null;
        public TextView countText=null;
        public TextView costText=null;
        public ImageView iconRight = null;
        public ProgressBar progressBar = null;
        public TextView titleText = null;
        public TextView unitText = null;
        public ScrollIndicatorView indicator = null;
        public RelativeLayout container = null;
        public LineChart lineChartView=null;
        public TimePickerViewSmall timePicker = null;

        public ViewHolder(View itemView) {
            super(itemView);
            // The layout carries both pickers; this card hides the week picker and uses only the
            // compact one.
            TimePickerViewWeek layoutWeekPicker = itemView.findViewById(R.id.layout_week_picker);
            layoutWeekPicker.setVisibility(View.GONE);
            timePicker = itemView.findViewById(R.id.time_picker_view);
            timePicker.setVisibility(View.VISIBLE);
            container=(RelativeLayout) itemView.findViewById(R.id.header_container);
            // The indicator and title header are hidden because this card shows no PV tabs.
            indicator = itemView.findViewById(R.id.chart_indicator_same);
            indicator.setVisibility(View.GONE);
            titleText=(TextView) itemView.findViewById(R.id.text_view_title);
            titleText.setVisibility(View.GONE);
            unitText=(TextView) itemView.findViewById(R.id.text_view_unit);
            pieChart = itemView.findViewById(R.id.chart_01);
            iconLeft = itemView.findViewById(R.id.icon_left);
            selfConsumeText = itemView.findViewById(R.id.text_view_use_rate);
            selfConsumeText.setVisibility(View.GONE);
            countText = itemView.findViewById(R.id.text_view_count);
            costText = itemView.findViewById(R.id.text_view_cost);
            iconRight = itemView.findViewById(R.id.icon_right);
            progressBar = itemView.findViewById(R.id.progress_bar_top);
            getMode(EnergyEfficiencyAdapter.this);
            layoutWeekPicker.setVisibility(View.GONE);
            timePicker.setVisibility(View.VISIBLE);
            rootView = itemView;
            //对饼状图图进行初始化
            Context theContext = (getActivity(EnergyEfficiencyAdapter.this) == null ?
                    getContext(EnergyEfficiencyAdapter.this) : getActivity(EnergyEfficiencyAdapter.this));
            // Styled with the activity when one is bound, otherwise with the constructor context.
            // setupPieChart returns the same chart, or null when the chart or context is null.
            pieChart = setupPieChart(theContext, pieChart, "piechart");
        }

        /**
         * Read by onBindViewHolder to reach the bound row's views.
         */
        public static ProgressBar getProgressBar(EnergyEfficiencyAdapter.ViewHolder holder) {
            return holder.progressBar;
        }

        public static PieChart getPieChart(EnergyEfficiencyAdapter.ViewHolder holder) {
            return holder.pieChart;
        }

        public static TimePickerViewSmall getTimePicker(EnergyEfficiencyAdapter.ViewHolder holder) {
            return holder.timePicker;
        }

        public static RelativeLayout getContainer(EnergyEfficiencyAdapter.ViewHolder holder) {
            return holder.container;
        }
    }

    public TimePickerViewWeek.TimePickedEntity weekTime = null;
    public TimePickerViewSmall.TimePickedEntity smallTime = null;

    /**
     * vlayout places this adapter's single row with the helper supplied at construction.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.layoutHelper;
    }


    /**
     * Only stores fields and touches no views until the row is created and bound. The activity and
     * host stay null until bindHost is called.
     */
    public EnergyEfficiencyAdapter(Context context,
                                   LayoutHelper layoutHelper,
                                   int itemType,
                                   @NonNull RecyclerView.LayoutParams layoutParams,
                                   TimePickerViewSmall.TimePickedEntity smallTime,
                                   EnergyStorageEfficiencyBean bean) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.smallTime = smallTime;
        this.layoutParams = layoutParams;
        this.bean = bean;
    }

    /**
     * Replaces the data and rebinds row 0, the only row. Exceptions thrown by the notification are
     * printed and swallowed, so the new bean is kept even if the refresh fails.
     */
    public void setBean(EnergyStorageEfficiencyBean bean) {
        this.bean = bean;
        try {
            notifyItemChanged(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setData(EnergyStorageEfficiencyBean bean) { setBean(bean); }

    public LineChart lineChart = null;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Without a bean nothing is bound, so the row keeps whatever the holder constructor or an
        // earlier bind left in it.
        if (bean == null) return;
        int theMode = this.mode;
        // Remembered so that setSmallTime can later push a new time straight into the bound
        // picker.
        smallPicker = ViewHolder.getTimePicker(holder);
        smallPicker.setTimePickerViewTime(smallTime);
        // Each bind replaces the previous listener. The new one reports the row position, this
        // row's unit view and the current selected index to the host, and does nothing while no
        // host is bound.
        smallPicker.setTimeChangedListener(new TimePickerViewSmall.TimeChangedListener() {
            @Override
            public void onTimeChanged(TimePickerViewSmall.TimePickedEntity timePickedEntity) {
                if (getHost(EnergyEfficiencyAdapter.this) != null) {
                    getHost(EnergyEfficiencyAdapter.this).onItemAction(position,
                            holder.unitText, getSelectedIndex(EnergyEfficiencyAdapter.this), timePickedEntity);
                }
            }
        });
        if (activity != null) {
            // Installed only when an activity is already bound. The provider reads the activity
            // field at call time, so it returns whatever bindHost last set.
            smallPicker.setObtainActivityShowDialogListener(new TimePickerViewSmall.ActivityProvider() {
                @Override
                public Activity getActivity() {
                    return EnergyEfficiencyAdapter.this.activity;
                }
            });
        }

        // Both texts format a string resource with the raw value substituted and parse the result
        // as HTML. The self-consume text is filled even though the holder hides that view.
        Spanned useRate = Html.fromHtml(context.getResources().getString(R.string.self_consume, String.valueOf(bean.selfconsum)));
        //循环充放电次数
        Spanned countSpanned=Html.fromHtml(context.getResources().getString(R.string.text_view_empty_text,String.valueOf(bean.count)));
        holder.selfConsumeText.setText(useRate);
        holder.countText.setText(countSpanned);
        double charge=bean.charge;
        double discharge=bean.discharge;
        String costString;
        String chargeStr=ValueFormatter.from(context).format(String.valueOf(charge));
        String dischargeStr=ValueFormatter.from(context).format(String.valueOf(discharge));
        String chargeFlag=context.getString(R.string.sys_charge_text)+" : ";
        String dischargeFlag=context.getString(R.string.discharge_text)+" : ";
        // Builds two lines separated by a blank line, each made of a localized label, a colon, the
        // formatted value and kWh. Charge comes first here, while the pie lists discharge first.
        costString=chargeFlag+chargeStr+"kWh\n\n"+dischargeFlag+dischargeStr+"kWh";
        holder.costText.setText(costString);
        // Treats soc as a 0–1 fraction against the bar's maximum, rounded to a whole percent: 0.29 *
        // 100 is 28.999… in double and shows 29.
        double socInt = ValueFormatter.from(context).formatValue(bean.soc,2);
        int percents = (int) Math.round(socInt * 100);
        LogUtil.logInfo(LogUtil.callerTag(), "--->percents=" + percents);
        // ProgressBar clamps the value to its range, so a result above the maximum shows as a full
        // bar.
        ViewHolder.getProgressBar(holder).setProgress(percents);
        //准备显示饼状图
        Context theContext = (activity == null ?
                context : activity);
        // Styling is applied again on every bind, which also replays the chart's 1400 ms Y
        // animation before the new data is filled in.
        setupPieChart(theContext, ViewHolder.getPieChart(holder), "piechart");
        theContext = (activity == null ?
                context : activity);
        fillPieChart(theContext, ViewHolder.getPieChart(holder), bean);

        theMode = this.mode;
        // Only the header container is null-checked before use.
        if (ViewHolder.getContainer(holder) != null) {
            ViewHolder.getContainer(holder).setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
        }
    }

    /**
     * Stores the time and, once a row has been bound, shows it on that picker at once. Before the
     * first bind, onBindViewHolder applies it.
     */
    public void setSmallTime(TimePickerViewSmall.TimePickedEntity smallTime) {
        this.smallTime = smallTime;
        if (this.smallPicker != null) {
            this.smallPicker.setTimePickerViewTime(this.smallTime);
        }
    }

    /**
     * Both are aliases of setSmallTime.
     */
    public void setPickedTime(TimePickerViewSmall.TimePickedEntity smallTime) { setSmallTime(smallTime); }
    public void updateTime(TimePickerViewSmall.TimePickedEntity smallTime) { setSmallTime(smallTime); }

    /**
     * Inflates the card layout with the constructor context; the view type is ignored because
     * there is a single row.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EnergyEfficiencyAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_layout_energy_storage_efficiency_flowview, parent, false));
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * The host receives time-change callbacks. A non-null activity is preferred over the context
     * for chart styling and is handed to the picker for its dialog; both take effect at the next
     * bind.
     */
    public void bindHost(ItemActionListener host, Activity activity) {
        this.host = host;
        this.activity = activity;
    }

    public void setListener(ItemActionListener host, Activity activity) { bindHost(host, activity); }

    /**
     * Static accessors through which the inner ViewHolder and the anonymous picker listener read
     * this adapter's fields.
     */
    public static ItemActionListener getHost(EnergyEfficiencyAdapter adapter) {
        return adapter.host;
    }

    public static int getSelectedIndex(EnergyEfficiencyAdapter adapter) {
        return adapter.selectedIndex;
    }

    public static Activity getActivity(EnergyEfficiencyAdapter adapter) {
        return adapter.activity;
    }

    public static int getMode(EnergyEfficiencyAdapter adapter) {
        return adapter.mode;
    }

    public static Context getContext(EnergyEfficiencyAdapter adapter) {
        return adapter.context;
    }

    public interface ActivityDialogHost {
    }

    public int selectedIndex = 0;
    public int mode = 0;

    public int flags = 0;

    public ActivityDialogHost listener = null;
    public String tag = "";
    public TimePickerViewWeek weekPicker = null;
    public TimePickerViewSmall smallPicker = null;
    public ScrollIndicatorView indicatorView = null;

    /**
     * Applies fixed pie styling and returns the same chart, or returns null without changes when
     * the chart or context is null. Values show as percentages of the total, there is no centre
     * hole, and entry labels are grey at size 10.
     */
    public static PieChart setupPieChart(Context context, PieChart chart, String title) {
        if (chart == null || context == null) return null;

        Description description = new Description();
        // hide the description
        description.setText("");
        chart.setUsePercentValues(true);
        chart.setDescription(description);
        // Adds 5 units of padding left and right and none above or below.
        chart.setExtraOffsets(5, 0, 5, 0);

        chart.setDragDecelerationFrictionCoef(0.95f);
        chart.setNoDataText(context.getString(R.string.chart_void_view_default_title));
        // The centre text colour is set twice; the later white value is the one that remains.
        chart.setCenterTextColor(context.getResources().getColor(R.color.color_666666));
        chart.setDrawHoleEnabled(false);

        chart.setUsePercentValues(true);
        chart.setDrawCenterText(true);
        chart.setCenterText("");
        chart.setCenterTextSize(10);
        chart.setCenterTextColor(context.getResources().getColor(R.color.white));

        //设置饼图转动的起始角度
        chart.setRotationAngle(90);
        // enable rotation of the chart by touch
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);
        chart.setDrawEntryLabels(true);
        chart.setEntryLabelColor(context.getResources().getColor(R.color.color_666666));
        chart.setEntryLabelTextSize(10f);
        chart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        return chart;
    }

    //设置饼状图的显示的属性
    public static PieChart fillPieChart(Context context, PieChart chart, EnergyStorageEfficiencyBean bean) {
        // Rebuilds the pie data from the bean on each call and returns the chart, or returns null
        // when the context or chart is null.
        if (context == null || chart == null) return null;
        ArrayList<String> xValues = new ArrayList<>();
        List<PieEntry> yValues = new ArrayList<PieEntry>();
        //颜色
        final ArrayList<Integer> colorsSet = new ArrayList<>();
        final int num=2;
        // A null bean, or both totals at or below zero, gives one placeholder slice of weight 1 in
        // the first grey. With percent values on, that single slice reads 100%.
        if (bean == null ||
                ((bean.discharge <= 0) && (bean.charge <= 0))) {
            //这里是对无数据或充放电量均不大于0的情况进行处理
            chart.getLegend().setEnabled(true);
            xValues.add("无数据");
            yValues.add(new PieEntry(1f, xValues.get(0)));
            colorsSet.add(Packet.greyPalette[0]);
        }else {//其它状况
            chart.getLegend().setEnabled(true);
            //xVals用来表示每个饼块上的内容
            for (int i=0;i<num;i++){
                String name="";
                switch (i){
                    case 0:
                        name="放电量";
                        break;
                    case 1:
                        name="充电量";
                        break;
                    default:break;
                }
                xValues.add(name);
            }
            double discharge=bean.discharge;
            double charge=bean.charge;
            for (int i=0;i<num;i++){
                double value=0;
                int index=i;
                switch (index){
                    case 0:
                        value=bean.discharge;
                        break;
                    case 1:
                        value=bean.charge;
                        break;
                }

                // Raw totals become slice sizes and the chart converts them to shares: discharge 3
                // and charge 1 give 75% and 25%. This branch also runs when only one total is
                // positive, so the other slice keeps its raw zero or negative value.
                yValues.add(new PieEntry((float) value/1, xValues.get(i)));
                // Slice colours are taken from the palette by the same index, so discharge and
                // charge always get the first and second colour.
                colorsSet.add(Packet.accentPalette[i]);
            }
        }

        //通过数据集设定饼状图中标识的个数
        PieDataSet dataSet = new PieDataSet(yValues, "");
        //饼状图每个区块的间距
        dataSet.setSliceSpace(2f);
        dataSet.setSelectionShift(3f);
        // Both branches set the same value-line lengths, outside-slice positions and text colour.
        // They differ only in the value-line colour, chosen by the same no-data test as above.
        if (bean == null ||
                ((bean.discharge <= 0) && (bean.charge <= 0))) {
            dataSet.setValueLinePart1Length(0.2f);
            dataSet.setValueLinePart2Length(0.6f);
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataSet.setValueLineColor(Packet.accentPalette[0]);
            dataSet.setValueTextColor(context.getResources().getColor(R.color.color_666666));
        }else {
            dataSet.setValueLinePart1Length(0.2f);
            dataSet.setValueLinePart2Length(0.6f);
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataSet.setValueLineColor(Packet.pastelPalette[0]);
            dataSet.setValueTextColor(context.getResources().getColor(R.color.color_666666));
        }

        //设置一系列的颜色在饼状图中
        dataSet.setColors(colorsSet);
        PieData data = new PieData(dataSet);
        // PercentFormatter adds a percent sign to the percentages the chart computes from the
        // slice sizes.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(context.getResources().getColor(R.color.color_666666));
        //设置启用图例
        Legend legend = chart.getLegend();
        if (bean == null) {
            xValues.clear();
        }
        // The legend shows one entry per slice, using the entry labels, at the bottom left, laid
        // out horizontally with word wrapping.
        legend.setEnabled(true);
        //图例在饼状图下方摆放
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        //并且水平靠左摆放
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        //设定图例的排列样式在横向上
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setForm(Legend.LegendForm.DEFAULT);
        legend.setFormSize(10);
        //实际的间接
        legend.setFormToTextSpace(2);
        legend.setDrawInside(false);
        legend.setWordWrapEnabled(true);
        //字体的大小
        legend.setTextSize(10);
        //字体的颜色
        legend.setTextColor(Color.parseColor("#666666"));
        // Setting the data, clearing highlights and invalidating makes the new slices draw without
        // a stale selection left from the previous bean.
        chart.setData(data);
        // undo all highlights
        chart.highlightValues(null);
        //刷新
        chart.invalidate();
        return chart;
    }

}
