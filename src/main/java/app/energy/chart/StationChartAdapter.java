/*
 * Supplies a one-item section for a vlayout DelegateAdapter that shows one line chart with a
 * scrollable tab indicator, a unit label and, depending on deviceType, a week picker or a small
 * time picker. The view holder picks which time picker is visible when it is created.
 * onBindViewHolder then wires the picker listeners, sets up the indicator through bindIndicator
 * and fills the chart through one of three helpers, chosen by deviceType and chartType. Callers
 * push new data or tab titles through the setters, which store them and call notifyItemChanged(0)
 * to rebind the only item. UnitSwitchListener and the other listener objects are built with this
 * adapter and read or change its state through the public getters and setters.
 */
package app.energy.chart;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.github.mikephil.chart_3_0_1v.charts.LineChart;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.widget.TimePickerViewSmall;
import com.nortavo.eva.widget.TimePickerViewWeek;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ItemActionListener;
import app.chart.ElectricChartHelper;
import app.chart.LineChartHelper;
import app.chart.format2.ChartBuilder;
import app.config.AdapterHost;
import mivania.libdialog.R;

/**
 * 电站的图表的适配器，包含折线图图表
 */
public class StationChartAdapter extends DelegateAdapter.Adapter<StationChartAdapter.ChartViewHolder> implements AdapterHost {
    /**
     * Set only through setDialogShower. When non-null it turns on the pickers' dialog providers,
     * and the holder constructor passes it to bindChart in place of context.
     */
    protected Context context = null;
    protected Activity activity = null;
    /**
     * Handed to the chart helper on every bind and replaced by setEnergyBeans.
     */
    private List<StationEnergyBean> energyBeans = null;
    /**
     * Chooses the series a helper draws. UnitSwitchListener changes it through setChartType, and
     * the next bind reads it again.
     */
    private int chartType = 0;
    /**
     * Only the second constructor sets it; the first leaves it at 0. It decides picker visibility
     * in the holder, which picker gets listeners, and which chart helper runs.
     */
    private int deviceType = 0;
    /**
     * Shown in the label beside the indicator and passed to chart setup. UnitSwitchListener
     * overwrites it with the selected unit text.
     */
    private String title = "";

    /**
     * UnitSwitchListener calls this after an accepted tab change, passing the indicator view, the
     * new chart type, the selected index and the current title.
     */
    public static interface ChartCallback {
        public <T> void onChartChanged(View indicatorView, int chartType, int select, T title);
    }

    private RecyclerView.LayoutParams layoutParams = null;
    private LayoutHelper layoutHelper = null;
    /**
     * Replaced on each bind, first by ChartBuilder.initLineChart and then by the return value of
     * the chosen fill helper.
     */
    private LineChart lineChart = null;
    /**
     * Applied to the week picker on bind. For device types 39 and 41 its timeType is also passed
     * to ElectricChartHelper.
     */
    private TimePickerViewWeek.TimePickedEntity weekTime = null;
    private TimePickerViewSmall.TimePickedEntity smallTime = null;

    private TimePickerViewWeek weekPicker = null;
    private TimePickerViewSmall smallPicker = null;
    private ScrollIndicatorView indicatorView = null;
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Set in bindIndicator to the same list object as tabTitles, and indexed by UnitSwitchListener
     * with the tapped tab position.
     */
    private List<String> selectedTitles = null;
    private ChartCallback chartListener = null;
    private ItemActionListener dialogShower;

    /**
     * Leaves deviceType and chartType at 0, title empty and tabTitles an empty list, so these must
     * come from setTabData or the other constructor.
     */
    public StationChartAdapter(Context context, LayoutHelper layoutHelper, int vCount,
                               @NonNull RecyclerView.LayoutParams layoutParams,
                               TimePickerViewWeek.TimePickedEntity timeEntity, List<StationEnergyBean> energyBeans) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.weekTime = timeEntity;
        this.layoutParams = layoutParams;
        this.energyBeans = energyBeans;
    }

    public StationChartAdapter(Context context, LayoutHelper layoutHelper, int vCount,
                               TimePickerViewWeek.TimePickedEntity timeEntity, List<StationEnergyBean> energyBeans,
                               int chartType, int deviceType, String title, List<String> tabTitles) {
        // Full-width layout params 300 pixels high, then the fields the delegated constructor
        // leaves at their defaults.
        this(context, layoutHelper, vCount, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300), timeEntity, energyBeans);
        this.chartType = chartType;
        this.deviceType = deviceType;
        this.title = title;
        this.tabTitles = tabTitles;
    }

    /**
     * Rebinding item 0 runs the chart helper choice in onBindViewHolder again with the new list. A
     * failure is printed, not thrown.
     */
    public void setEnergyBeans(List<StationEnergyBean> energyBeans) {
        this.energyBeans = energyBeans;
        try {
            //使用这种方式来进行更新
            this.notifyItemChanged(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same effect as setEnergyBeans.
     */
    public void setItems(List<StationEnergyBean> energyBeans) { setEnergyBeans(energyBeans); }

    /**
     * Both values take effect on the rebind, where bindIndicator makes selectedTitles point to
     * tabTitles and puts title in the label.
     */
    public void setTabData(List<String> tabTitles, String title) {
        this.tabTitles = tabTitles;
        this.title = title;
        try {
            //使用这种方式来进行更新
            this.notifyItemChanged(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOptions(List<String> tabTitles, String title) { setTabData(tabTitles, title); }

    /**
     * Updates a picker that is already bound. If none is bound yet, the value is applied at the
     * next bind.
     */
    public void setWeekTime(TimePickerViewWeek.TimePickedEntity weekTime) {
        this.weekTime = weekTime;
        if (weekPicker != null) {
            weekPicker.setTimePickerViewTime(weekTime);
        }
    }

    public void setTimePicked(TimePickerViewWeek.TimePickedEntity weekTime) { setWeekTime(weekTime); }


    /**
     * Returns the helper given at construction, so the caller decides how this section is laid
     * out.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.layoutHelper;
    }

    @Override
    public ChartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder constructor reads deviceType, activity and title at this point.
        // setDialogShower must therefore run before the first holder is created if the activity is
        // to be used there.
        return new ChartViewHolder(LayoutInflater.from(context).inflate(R.layout.item_station_chart, parent, false));
    }

    @Override
    public void onBindViewHolder(ChartViewHolder holder, final int position) {
        // Device types 105 and 1201 wire the small picker. 1203 wires no picker. Every other value
        // wires the week picker.
        int devicetype = this.deviceType;
        if (devicetype != 105 && devicetype != 1201) {
            if (devicetype != 1203) {
                weekPicker = ((ChartViewHolder) holder).getWeekPicker();
                weekPicker.setTimePickerViewTime(weekTime);
                // The listener gets this adapter, the position and the holder.
                weekPicker.setTimeChangedListener(new WeekTimeListener(this, position, holder));
                // Without an activity, no dialog provider is set on the picker.
                if (activity != null) {
                    weekPicker.setObtainActivityShowDialogListener(new WeekActivityProvider(this));
                }
            }
        } else {
            smallPicker = ((ChartViewHolder) holder).getSmallPicker();
            smallPicker.setTimePickerViewTime(smallTime);
            smallPicker.setTimeChangedListener(new SmallTimeListener(this, position, holder));
            if (activity != null) {
                smallPicker.setObtainActivityShowDialogListener(new SmallActivityProvider(this));
            }
        }

        // These fields point at the views of the holder bound most recently.
        indicatorView = ((ChartViewHolder) holder).indicator;
        lineChart = ((ChartViewHolder) holder).getChart();
        //使用indicator的方式来进行展现，使得他具功能化
        this.bindIndicator(((ChartViewHolder) holder).indicator, ((ChartViewHolder) holder).getChart(),
                ((ChartViewHolder) holder).labelView);
        // Device types 39 and 41 go to ElectricChartHelper with the title and weekTime.timeType.
        // 105 goes to LineChartHelper with chartType. Any other type goes to ChartBuilder with
        // both chartType and deviceType. For example, once a tab switch sets chartType to 133 on a
        // 105 device, the next bind passes 133 to LineChartHelper.
        if (devicetype != 39 && devicetype != 41) {
            if (devicetype != 105) {
                lineChart = ChartBuilder.setLineChartData(this.context, this.lineChart, "a", energyBeans, chartType, deviceType);
            } else {
                int type = this.chartType;
                if (type != 133 && type != 141) {
                    lineChart = LineChartHelper.fillLineChart(this.context, this.lineChart, energyBeans, type);
                } else {
                    lineChart = LineChartHelper.fillLineChart(this.context, this.lineChart, energyBeans, this.chartType);
                }
            }
        } else {
            lineChart = ElectricChartHelper.populateChart(context, lineChart, this.title, energyBeans, chartType, 0, weekTime.timeType);
        }

        // Only device type 105 gets its container background set, from the color_ffffff resource.
        if (this.deviceType == 105 && ((ChartViewHolder) holder).getContainer() != null) {
            ((ChartViewHolder) holder).getContainer().setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
        }


    }

    /**
     * There is exactly one item, so the position is 0 and notifyItemChanged(0) refreshes the whole
     * section.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * A non-static inner class, so its constructor can read the adapter's deviceType, activity and
     * title.
     */
    protected class ChartViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container = null;
        private LineChart chart = null;
        private ScrollIndicatorView indicator = null;
        private TimePickerViewWeek weekPicker = null;
        private TimePickerViewSmall smallPicker = null;
        TextView titleView = null;
        private TextView valueView;
        private TextView labelView;
        private View itemView;


        public ChartViewHolder(View view) {
            super(view);
            this.weekPicker = ((TimePickerViewWeek) view.findViewById(R.id.timePickerViewWeek));
            this.smallPicker = ((TimePickerViewSmall) view.findViewById(R.id.timePickerViewSmall));
            // Hidden first; the deviceType checks below then set the final visibility of both
            // pickers.
            smallPicker.setVisibility(View.GONE);

            this.container = ((RelativeLayout) view.findViewById(R.id.container));
            this.indicator = view.findViewById(R.id.chart_indicator);
            this.labelView = ((TextView) view.findViewById(R.id.index_label));
            this.valueView = ((TextView) view.findViewById(R.id.txtview_card_value));
            this.titleView = ((TextView) view.findViewById(R.id.txtview_card_title));
            this.chart = ((LineChart) view.findViewById(R.id.chart));
            // 105 and 1201 show only the small picker, 1203 and 3800 show neither picker, and all
            // other types show only the week picker.
            if (deviceType == 105 || deviceType == 1201) {
                weekPicker.setVisibility(View.GONE);
                smallPicker.setVisibility(View.VISIBLE);
            } else if (deviceType == 1203 || deviceType == 3800) {
                weekPicker.setVisibility(View.GONE);
                smallPicker.setVisibility(View.GONE);
            } else {
                weekPicker.setVisibility(View.VISIBLE);
                smallPicker.setVisibility(View.GONE);
            }
            itemView = view;
            // First chart setup, using the activity if one is set and context otherwise.
            // bindIndicator repeats this with context on every bind.
            bindChart(activity == null ? context : activity, chart, title);
        }

        public TimePickerViewSmall getSmallPicker() {
            return smallPicker;
        }

        public TimePickerViewWeek getWeekPicker() {
            return weekPicker;
        }

        public ScrollIndicatorView getIndicator() {
            return indicator;
        }

        public LineChart getChart() {
            return chart;
        }

        public RelativeLayout getContainer() {
            return container;
        }
    }

    /**
     * Null until the first bind. After that it is the same object as tabTitles.
     */
    public List<String> getSelectedTitles() {
        return selectedTitles;
    }

    /**
     * Position of the last tab UnitSwitchListener accepted. It starts at 0, so tapping tab 0 first
     * changes nothing.
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getChartType() {
        return chartType;
    }

    /**
     * Only stores the value. The chart is redrawn with it at the next bind, for example after
     * setEnergyBeans.
     */
    public void setChartType(int chartType) {
        this.chartType = chartType;
    }

    private int selectedIndex=0;

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /** The activity given by setDialogShower, read by the picker dialog providers. */
    public static Activity getActivity(StationChartAdapter adapter) {
        return adapter.activity;
    }

    public Context getContext() {
        return context;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public ChartCallback getChartListener() {
        return chartListener;
    }

    public ItemActionListener getDialogShower() {
        return dialogShower;
    }

    public TimePickerViewWeek.TimePickedEntity getWeekTime() {
        return weekTime;
    }

    public TimePickerViewSmall.TimePickedEntity getSmallTime() {
        return smallTime;
    }

    //绑定条形条到
    private void bindIndicator(ScrollIndicatorView indicator, LineChart lineChart, TextView resultText) {
        // This shares the reference, so later changes to the caller's list show up in
        // UnitSwitchListener's lookups.
        this.selectedTitles = tabTitles;
        resultText.setText(title);
        indicator.setItemClickable(true);
        indicator.setScrollBar(new ColorBar(context, Color.parseColor("#009b42"), 4));
        // Text colour transitions are installed only when there are titles to show.
        if ((this.selectedTitles != null) && (this.selectedTitles.size() > 0)) {
            indicator.setOnTransitionListener(new OnTransitionTextListener().setColorId(context, R.color.actionbar_bg2,
                    R.color.color_222222));
        }
        // Tabs come from ChartLabelAdapter, built with this adapter. Selections go to
        // UnitSwitchListener, which rewrites resultText.
        indicator.setAdapter(new ChartLabelAdapter(this));
        indicator.setOnItemSelectListener(new UnitSwitchListener(this, resultText, indicator));

        // Resets the chart with the current title; onBindViewHolder then fills in the data.
        this.bindChart(context, lineChart, title);
    }


    /**
     * 显示设置图表数据内容
     *
     * @param lineChart
     * @param title
     */
    private void bindChart(Context context, LineChart lineChart, String title) {
        //首先在这里进行图表的设置
        this.lineChart = ChartBuilder.initLineChart(context, lineChart, title);
    }

    /**
     * To affect the holder constructor this must run before holders are created. On bind it also
     * turns on the pickers' dialog providers.
     */
    public void setDialogShower(ItemActionListener showDialog,Activity activity){
        this.dialogShower=showDialog;
        this.activity=activity;
    }


}
