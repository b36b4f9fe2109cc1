/*
 * Shows one energy line chart as the single item of a vlayout DelegateAdapter, with a tab
 * indicator, a unit label and either a small period picker, a week picker or no picker. The view
 * holder's constructor finds the views, uses the adapter's viewType and show flags to choose which
 * picker is visible, and sets up the chart through loadChartData. onBindViewHolder wires the
 * picker listeners, rebuilds the indicator, fills the chart through ElectricChartHelper and sizes
 * the container. Setters store state, and most of them call notifyItemChanged(0) to rebind. Set
 * viewType and the flags before the holder is created.
 */
package app.energy.chart;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.github.mikephil.chart_3_0_1v.charts.LineChart;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.widget.TimePickerViewSmall;
import com.nortavo.eva.widget.TimePickerViewWeek;

import app.chart.ElectricChartHelper;
import app.chart.format2.ChartBuilder;
import app.config.AdapterHost;
import app.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;

/**
 * 能耗折线图表
 */

public class EnergyChartAdapter2 extends DelegateAdapter.Adapter<EnergyChartAdapter2.ChartViewHolder> implements AdapterHost {

    /**
     * Station series handed to the chart helper on every bind; setStations and setUnitAndStations
     * replace it and rebind.
     */
    private List<StationEnergyBean> stations = null;
    /**
     * Returned unchanged from onCreateLayoutHelper, so the caller's helper decides how the vlayout
     * places this item.
     */
    private LayoutHelper layoutHelper = null;
    private Context context = null;
    private Activity activity = null;
    /**
     * Week selection pushed into the week picker on bind; when it is non-null, its timeType is
     * passed to the chart helper instead of the small entity's.
     */
    private TimePickerViewWeek.TimePickedEntity weekTimeEntity = null;
    /**
     * Small picker selection; its timeType drives the chart whenever weekTimeEntity is null, and
     * setSmallTimeEntity also pushes it into the last bound picker.
     */
    private TimePickerViewSmall.TimePickedEntity smallTimeEntity = null;
    /**
     * Holds whichever chart loadChartData or the chart helper most recently returned.
     */
    private LineChart chart = null;
    /**
     * Passed to the chart helper on bind; updateTables overwrites it with the first table's
     * CombId, or with 0 when that entry is null.
     */
    private int combId = 0;//组合id
    /**
     * Chooses the picker, background, visibility and container sizing in both the holder
     * constructor and bind; the values -99 and -100 collapse part of the item instead of giving it
     * a chart height.
     */
    private int viewType = 0;
    private int displayMode = 0;
    /**
     * Only the branches for types 103 and 105 to 114 read this, at holder creation and on bind;
     * any nonzero value hides both pickers.
     */
    private int timeViewShow = 0;//切换周期：0：显示，1：隐藏
    /**
     * Read by the same branches as timeViewShow; any nonzero value hides both the indicator and
     * the unit label.
     */
    private int textViewShow = 0;//切换类型：0：显示，1：隐藏
    private app.adapter.ItemActionListener pageListener;//页面监听事件
    private app.energy.chart.EnergyChartAdapter2.ItemActionListener actionListener = null;

    /**
     * Shown in the unit label and handed to the chart; updateTables rebuilds it as the localized
     * energy string with the unit in parentheses.
     */
    private String unitText = "";
    /**
     * Chart container from the most recent bind, kept so that setContainerVisible can resize it
     * straight away.
     */
    private LinearLayout containerLayout;

    public int getViewType() {
        return viewType;
    }

    /**
     * Rebinds so the new type is used by bind; the picker chosen in the holder constructor stays
     * as it was, and bind resets picker visibility only for 103 and 105 to 114.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
        notifyItemChanged(0);
    }

    public int getCombId() {
        return combId;
    }

    /**
     * Stores the value only; the chart sees it on the next bind, because no notify is issued here.
     */
    public void setCombId(int combId) {
        this.combId = combId;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public int getTimeViewShow() {
        return timeViewShow;
    }

    public int getTextViewShow() {
        return textViewShow;
    }

    public Context getContext() {
        return context;
    }

    public String getUnitText() {
        return unitText;
    }

    /**
     * No rebind here; the label and chart pick up the new text on the next bind.
     */
    public void setUnitText(String unitText) {
        this.unitText = unitText;
    }

    public List<DictionaryBean.TableBean> getTableBeans() {
        return tableBeans;
    }

    /**
     * Stores the value without rebinding; a later updateTables whose first comment contains '>'
     * overwrites it.
     */
    public void setSegmentCount(int segmentCount) {
        this.segmentCount = segmentCount;
    }

    public app.adapter.ItemActionListener getPageListener() {
        return pageListener;
    }

    public ItemActionListener getActionListener() {
        return actionListener;
    }

    public Activity getActivity() {
        return activity;
    }

    public TimePickerViewSmall.TimePickedEntity getSmallTimeEntity() {
        return smallTimeEntity;
    }

    /**
     * Any failure from notifyItemChanged, such as the IllegalStateException RecyclerView throws
     * when notified during layout or scrolling, is printed and swallowed; the new list is still
     * kept for the next bind.
     */
    public void setStations(List<StationEnergyBean> stations) {
        this.stations = stations;
        try {
            notifyItemChanged(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void setData(List<StationEnergyBean> stations) { setStations(stations); }

    /**
     * Like setStations, but also replaces the unit text before the single rebind.
     */
    public void setUnitAndStations(String Unit, List<StationEnergyBean> stations) {
        this.stations = stations;
        this.unitText = Unit;
        try {
            notifyItemChanged(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void addData(String Unit, List<StationEnergyBean> stations) { setUnitAndStations(Unit, stations); }

    /**
     * Updates the picker from the last bind at once, without a rebind; until a small-picker type
     * has been bound, smallPicker is null and only the field changes, and bind applies it later.
     */
    public void setSmallTimeEntity(TimePickerViewSmall.TimePickedEntity smallTimeEntity) {
        this.smallTimeEntity = smallTimeEntity;
        if (null != smallPicker) {
            smallPicker.setTimePickerViewTime(smallTimeEntity);
        }
    }

    public void updateTime(TimePickerViewSmall.TimePickedEntity smallTimeEntity) { setSmallTimeEntity(smallTimeEntity); }

    /**
     * Chains to the other constructor, then sets the type, combination, unit and both show flags;
     * these must be set before onCreateViewHolder, because the holder constructor reads viewType
     * and the flags.
     */
    public EnergyChartAdapter2(Context context, LayoutHelper layoutHelper, final int count, TimePickerViewSmall.TimePickedEntity smallTimeEntity, List<StationEnergyBean> stations,
                               int combId, int vtype, String unit, int showtype, int textShow) {
        this(context, layoutHelper, count, new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 300),
                smallTimeEntity, stations);
        this.combId = combId;
        this.viewType = vtype;
        this.unitText = unit;
        this.timeViewShow = showtype;
        this.textViewShow = textShow;
    }

    /**
     * Keeps only the context, layout helper, small time entity and stations; used alone it leaves
     * viewType at 0, so the holder shows the week picker and bind wires that picker.
     */
    public EnergyChartAdapter2(Context context, LayoutHelper layoutHelper,
                               final int count, @NonNull RecyclerView.LayoutParams layoutParams,
                               TimePickerViewSmall.TimePickedEntity smallTimeEntity, List<StationEnergyBean> stations) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.smallTimeEntity = smallTimeEntity;
        this.stations = stations;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }


    /**
     * Always inflates layout_energy_chart2; the holder constructor decides which picker shows from
     * the adapter's viewType field, not from the viewType parameter.
     */
    @Override
    public ChartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChartViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_energy_chart2, parent, false));
    }

    @Override
    public void onBindViewHolder(final ChartViewHolder holder, final int position) {

        // 105 and 1201 get the small picker with period listeners, 103 and 107 to 114 get the
        // small picker with time-pick listeners, 1203 gets no picker and every other type gets the
        // week picker. Each listener captures this adapter, the position and the holder. The
        // activity provider for dialogs is attached only if setListeners supplied an activity
        // before this bind.
        switch (viewType) {
            case 105:
            case 1201://动力配电
                smallPicker = holder.getSmallPicker();
                if (null != smallPicker) {
                    smallPicker.setTimePickerViewTime(smallTimeEntity);
                    smallPicker.setTimeChangedListener(new SmallPeriodPickListener(this, position, holder));
                    if (null != activity) {
                        smallPicker.setObtainActivityShowDialogListener(new SmallPeriodContextProvider(this));
                    }
                }
                break;
            case 103://供冷量
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 112:
            case 113:
            case 114:
                smallPicker = holder.getSmallPicker();
                if (null != smallPicker) {
                    smallPicker.setTimePickerViewTime(smallTimeEntity);
                    smallPicker.setTimeChangedListener(new SmallTimePickListener(this, position, holder));
                    if (null != activity) {
                        smallPicker.setObtainActivityShowDialogListener(new SmallTimePickContextProvider(this));
                    }
                }

                break;
            case 1203://空调管理
                break;
            default://除了动力配电外默认时间选择器
                weekPicker = holder.getWeekPicker();
                if (null != weekPicker) {
                    weekPicker.setTimePickerViewTime(weekTimeEntity);
                    weekPicker.setTimeChangedListener(new WeekTimePickListener(this, position, holder));
                    if (null != activity) {
                        weekPicker.setObtainActivityShowDialogListener(new WeekTimePickContextProvider(this));
                    }
                }
                break;
        }

        // Caches the bound views in adapter fields so that setContainerVisible and
        // setSmallTimeEntity can reach the current item outside bind.
        indicator = holder.getIndicator();
        chart = holder.getChart();
        containerLayout = holder.getChartContainer();
        titleView = holder.getTxtUnit();

        // Rebuilt on every bind. The chart is then refilled from stations, unitText, combId,
        // viewType and segmentCount, using the week entity's timeType when weekTimeEntity is set
        // and the small entity's otherwise.
        setupIndicator(holder.getIndicator(), holder.getChart(), holder.getTxtUnit());
        //加载图表
        chart = ElectricChartHelper.populateChartWithLimits(context, chart, unitText, stations, combId, viewType, segmentCount,
                null == weekTimeEntity ?
                        smallTimeEntity.timeType : weekTimeEntity.timeType);
        // Only the 103 and 105 to 114 group gets a white background and has picker and indicator
        // visibility reapplied here; other types keep what the holder constructor set.
        switch (viewType) {
            case 103:
            case 105:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 112:
            case 113:
            case 114:
                //设置所有页面都同时隐藏或显示
                if (null != holder.getRootLayout()) {
                    holder.getRootLayout().setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
                }
                // Showing means showing the small picker; the week picker is hidden in both
                // branches, so these types never show it after bind.
                if (0 == timeViewShow) {
                    holder.getSmallPicker().setVisibility(View.VISIBLE);
                    holder.getWeekPicker().setVisibility(View.GONE);
                } else {
                    holder.getSmallPicker().setVisibility(View.GONE);
                    holder.getWeekPicker().setVisibility(View.GONE);
                    LogUtil.logInfo(LogUtil.callerTag(), "-----气体打印测试隐藏第三条曲线----->mTimeViewShow=" + timeViewShow + "-->mTextViewShow=" + textViewShow);
                }
                //指示器显示
                if (0 == textViewShow) {
                    holder.getIndicator().setVisibility(View.VISIBLE);
                    holder.getTxtUnit().setVisibility(View.VISIBLE);
                } else {
                    holder.getIndicator().setVisibility(View.GONE);
                    holder.getTxtUnit().setVisibility(View.GONE);
                    LogUtil.logInfo(LogUtil.callerTag(), "-----气体打印测试隐藏第三条曲线----->mTimeViewShow=" + timeViewShow + "-->mTextViewShow=" + textViewShow);
                }
                break;
            default:
                break;
        }

        // -99 collapses the chart container, and -100 collapses the spacer layout instead. A
        // height of 0 and width of 1 hides the area while it still has layout params. Every other
        // type gets a fixed x210 chart height unless setContainerVisible(false) hid it.
        if (viewType != -100 && viewType != -99) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //判断layoutParams
            params.height = containerVisible ? (int) context.getResources().getDimension(R.dimen.x210) : 0;
            params.width = containerVisible ? ViewGroup.LayoutParams.MATCH_PARENT : 1;

            holder.chartContainer.setLayoutParams(params);
        } else if (viewType == -99) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //判断layoutParams
            params.height = 0;
            params.width = 1;
            if (null != holder.getChartContainer()) {
                holder.getChartContainer().setLayoutParams(params);
            }
        } else {
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //判断layoutParams
            params.height = 0;
            params.width = 1;
            holder.spacerLayout.setLayoutParams(params);
        }
    }

    /**
     * Small picker from the most recent bind of a small-picker type; null before then.
     * setSmallTimeEntity writes to it directly.
     */
    private TimePickerViewSmall smallPicker = null;
    /**
     * Week picker from the most recent bind of a type that falls to the default branch.
     */
    private TimePickerViewWeek weekPicker = null;
    /**
     * Starts true; bind reads it to choose between the x210 height and the collapsed 0-by-1 size,
     * and setContainerVisible changes it.
     */
    private boolean containerVisible = true;

    private ScrollIndicatorView indicator = null;
    private TextView titleView;
    /**
     * Starts as an empty list; updateTables replaces it with the caller's list, which may be null.
     */
    private List<DictionaryBean.TableBean> tableBeans = new ArrayList<>();
    /**
     * Number of '>'-separated parts in the first table's comment, forwarded to the chart helper; 0
     * until updateTables or setSegmentCount sets it.
     */
    private int segmentCount = 0;

    /**
     * Reads the unit, segment count and combination id from the first table only; a null or empty
     * list just replaces the stored list and rebinds with the old values.
     */
    public void updateTables(List<DictionaryBean.TableBean> tables) {
        tableBeans = tables;
        int count = null == tableBeans ? 0 : tableBeans.size();
        if (count > 0) {

            DictionaryBean.TableBean tableBean = tables.get(0);
            String unit = "";
            if (null != tableBean) {
                unit = tableBean.unit;
            }
            if (TextUtils.isEmpty(unit)) {
                unit = "";
            }


            // Example: the unit "kWh" gives the localized energy string followed by "(kWh)"; an
            // empty or null unit gives "", so the label is blank.
            unitText = TextUtils.isEmpty(unit) ? "" : context.getString(R.string.energy) + "(" + unit + ")";

            String comment = "";
            if (null != tableBean) {
                comment = tableBean.comment;
            }
            // Example: "a>b>c" splits into 3 parts, so segmentCount becomes 3; split drops
            // trailing empty parts, so "a>b>" gives 2. A comment without '>' leaves the previous
            // count in place.
            if (!TextUtils.isEmpty(comment) && comment.contains(">")) {
                String[] segements = comment.split(">");
                segmentCount = null == segements ? 0 : segements.length;
            }

            // A null first entry resets the combination id to 0 even when the list is non-empty.
            combId = null == tableBean ? 0 : tableBean.CombId;
        }

        // Rebinds with the same swallowed failure as setStations.
        try {
            notifyItemChanged(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private LinearLayout secondaryLayout = null;

    /**
     * 初始化指示器
     */
    private void setupIndicator(ScrollIndicatorView indicatorView, LineChart lineChart, TextView txtUnit) {

        // Runs on every bind, so the label text, scroll bar, transition colors, tab adapter and
        // selection listener are replaced each time; the listener also receives this bind's label,
        // chart and indicator.
        txtUnit.setText(unitText);
        indicatorView.setItemClickable(true);
        indicatorView.setScrollBar(new ColorBar(context, Color.parseColor("#009b42"), 4));
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColorId(context, R.color.actionbar_bg2, R.color.color_222222));

        indicatorView.setAdapter(new DictionaryTabAdapter(this));
        indicatorView.setOnItemSelectListener(new DictionarySelectListener(this, txtUnit, lineChart, indicatorView));
    }

    /**
     * Called from the holder constructor with the holder's chart; the set-up chart goes into the
     * adapter's chart field, which the next bind replaces.
     */
    void loadChartData(Context context, LineChart lineChart, String unitText) {
        chart = ChartBuilder.initLineChart(context, lineChart, unitText);
    }

    /**
     * There is always exactly one item, so every notify in this class targets position 0.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    public static interface ItemActionListener {
        <T> void onItemAction(View view, int position, int flag, T data);
    }

    /**
     * 设置页面监听事件
     */
    public void setListeners(app.adapter.ItemActionListener pageListener, Activity activity) {
        // Call this before binding so the pickers get an activity provider, and before a holder is
        // created so loadChartData receives the activity instead of the plain context.
        this.pageListener = pageListener;
        this.activity = activity;
    }

    /**
     * Hidden means a height of 0 and a width of 1. This resizes the container from the last bind
     * and records the choice so that later binds keep it.
     */
    public void setContainerVisible(boolean visible) {
        containerVisible = visible;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //判断layoutParams
        if (visible) {
            // The wrap-content height lasts only until the rebind below, which sets the fixed x210
            // height again for types other than -99 and -100.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.height = 0;
            params.width = 1;
        }

        // Before the first bind containerLayout is null, so only the flag is recorded; bind
        // applies it later.
        if (null != containerLayout) {
            containerLayout.setLayoutParams(params);
        }
        notifyItemChanged(0);
    }

    /**
     * Non-static inner class whose constructor reads the adapter's viewType, show flags, activity,
     * context and unitText at creation time. Its own fields below shadow the adapter's fields of
     * the same names, so the assignments in the constructor fill the holder's copies.
     */
    protected class ChartViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        public LinearLayout chartContainer;
        public LinearLayout spacerLayout;

        public ChartViewHolder(View itemViews) {
            super(itemViews);

            //....时间选择器...日周期选择
            weekPicker = itemViews.findViewById(R.id.tv_timePicker);
            smallPicker = itemViews.findViewById(R.id.tv_timePicker_small);
            // Hidden first; the switch below decides whether it shows.
            smallPicker.setVisibility(View.GONE);

            rootLayout = itemViews.findViewById(R.id.root_layout);
            indicator = itemViews.findViewById(R.id.indicator);//滑动选项框
            txtUnit = (TextView) itemViews.findViewById(R.id.txt_unit);//能耗单位
            txtDescription = (TextView) itemViews.findViewById(R.id.txt_description);
            titleView = itemViews.findViewById(R.id.txt_desc);//日/周期默认显示
            chart = itemViews.findViewById(R.id.segment_chart);
            chartContainer = itemViews.findViewById(R.id.container);
            timeLayout = itemViews.findViewById(R.id.time_layout);
            spacerLayout = itemViews.findViewById(R.id.spacer_layout);


            // Example: 1201 shows only the small picker; 1203 and 3800 hide both pickers; 103 and
            // 108 to 114 follow the show flags. Every other type, 107 included, shows the week
            // picker, and bind hides it again for 107.
            switch (viewType) {
                case 1203://空调管理
                case 3800://环境检测
                    weekPicker.setVisibility(View.GONE);
                    smallPicker.setVisibility(View.GONE);
                    itemView = itemViews;
                    // Chart setup prefers the activity, if setListeners provided one before this
                    // holder was created, and falls back to the adapter's context.
                    loadChartData((null == activity ? context : activity), chart, unitText);
                    break;
                case 105:
                case 1201://动力配电
                    weekPicker.setVisibility(View.GONE);
                    smallPicker.setVisibility(View.VISIBLE);
                    itemView = itemViews;
                    loadChartData((null == activity ? context : activity), chart, unitText);
                    break;
                case 108:
                case 109:
                case 110:
                case 111:
                case 112:
                case 113:
                case 114:
                case 103://供冷量
                    weekPicker.setVisibility(View.GONE);
                    if (0 == timeViewShow) {
                        smallPicker.setVisibility(View.VISIBLE);
                        weekPicker.setVisibility(View.GONE);
                    } else {
                        smallPicker.setVisibility(View.GONE);
                        weekPicker.setVisibility(View.GONE);
                    }
                    //指示器显示
                    if (0 == textViewShow) {
                        indicator.setVisibility(View.VISIBLE);
                        txtUnit.setVisibility(View.VISIBLE);
                    } else {
                        indicator.setVisibility(View.GONE);
                        txtUnit.setVisibility(View.GONE);
                    }
                    itemView = itemViews;
                    loadChartData((null == activity ? context : activity), chart, unitText);
                    break;
                default://除了动力配电外默认时间选择器
                    weekPicker.setVisibility(View.VISIBLE);
                    smallPicker.setVisibility(View.GONE);
                    itemView = itemViews;
                    loadChartData((null == activity ? context : activity), chart, unitText);
                    break;
            }
        }

        TextView titleView = null;
        private LineChart chart = null;
        private ScrollIndicatorView indicator = null;
        private TimePickerViewWeek weekPicker = null;
        private RelativeLayout rootLayout = null;
        private TextView txtUnit, txtDescription;
        private LinearLayout timeLayout = null;
        private TimePickerViewSmall smallPicker = null;

        public TimePickerViewSmall getSmallPicker() {
            return smallPicker;
        }

        public RelativeLayout getRootLayout() {
            return rootLayout;
        }

        public TextView getTxtUnit() {
            return txtUnit;
        }

        public LinearLayout getChartContainer() {
            return chartContainer;
        }

        public TimePickerViewWeek getWeekPicker() {
            return weekPicker;
        }

        public LineChart getChart() {
            return chart;
        }

        public ScrollIndicatorView getIndicator() {
            return indicator;
        }

    }

}
