/*
 * Supplies a single vlayout item holding a line chart, a tab indicator and a unit label. Depending
 * on mode, the item also shows a small time picker, a week picker or neither. Helper objects such
 * as the tab adapter, the tab select listener, the time change listeners and the dialog providers
 * are constructed with the adapter itself. setTableData derives the unit, step count and combId
 * from the first table entry. Each data setter rebinds item 0 so ElectricChartHelper rebuilds the
 * chart from the current fields.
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

import java.util.ArrayList;
import java.util.List;

import app.chart.ElectricChartHelper;
import app.chart.format2.ChartBuilder;
import app.config.AdapterHost;
import app.adapter.ItemActionListener;
import mivania.libdialog.R;

/**
 * 功能描述：图表样式adapter
 */
public class EnergyChartAdapter3 extends DelegateAdapter.Adapter<EnergyChartAdapter3.ChartViewHolder> implements AdapterHost {
    public List<StationEnergyBean> stations = null;
    public RecyclerView.LayoutParams layoutParams = null;
    public LayoutHelper layoutHelper = null;
    public Context context = null;
    public Activity activity = null;
    /**
     * Time shown by the week picker; the field is public and this class only reads it.
     */
    public TimePickerViewWeek.TimePickedEntity weekTimePicked = null;
    public TimePickerViewSmall.TimePickedEntity smallTimePicked = null;
    public LineChart chart = null;
    /**
     * Passed to ElectricChartHelper; set by the constructor, setTableData or setCombId.
     */
    public int combId = 0;
    /**
     * Chooses which picker is shown and wired; the holder reads it when it is created, so it must
     * be set before the first view is built.
     */
    public int mode = 0;
    /**
     * Number of parts in the table comment split on ">", passed to the chart helper; it stays 0
     * until setTableData finds a ">".
     */
    public int stepCount = 0;
    /**
     * Only read and written through getCount and setCount.
     */
    public int count = 0;
    public ItemActionListener listener;
    public ChartItemListener chartListener = null;
    public String unit = "单位(V)";
    public TimePickerViewWeek weekPicker = null;
    public TimePickerViewSmall smallPicker = null;
    public ScrollIndicatorView indicator = null;
    public List<DictionaryBean.TableBean> tableList = new ArrayList<>();

    public EnergyChartAdapter3(Context context, LayoutHelper layoutHelper, int width, @NonNull RecyclerView.LayoutParams layoutParams,
                               TimePickerViewSmall.TimePickedEntity smallTimePicked,
                               List<StationEnergyBean> stations) {
        super();
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.smallTimePicked = smallTimePicked;
        this.layoutParams = layoutParams;
        this.stations = stations;
    }

    public EnergyChartAdapter3(Context context, LayoutHelper layoutHelper, int width,
                               TimePickerViewSmall.TimePickedEntity smallTimePicked,
                               List<StationEnergyBean> stations, int combId, int mode, String unit) {
        // Mode, combId and unit are assigned right after this call, before any holder exists, so
        // holders see the intended mode.
        this(context, layoutHelper, width, new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 300), smallTimePicked, stations);
        this.combId = combId;
        this.mode = mode;
        this.unit = unit;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ChartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChartViewHolder holder = new ChartViewHolder(
                LayoutInflater.from(context).inflate(R.layout.station_energy_chart, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ChartViewHolder holder, final int position) {
        // The picker wired here has to match the one the holder made visible; 1203 wires none, and
        // 3800 falls into the default week branch even though that picker is hidden.
        switch (mode) {
            case 105:
            case 1201:{//小时间选择器
                // The bound picker is kept so setSmallTimePicked can update it later without a
                // rebind.
                this.smallPicker = holder.smallPicker;
                this.smallPicker.setTimePickerViewTime(smallTimePicked);
                this.smallPicker.setTimeChangedListener(new TimeSmallChangeListener(this, position, holder));
                // The dialog provider is attached only if setDialogHost supplied an activity
                // before this bind.
                if(null != activity) {
                    this.smallPicker.setObtainActivityShowDialogListener(new EnergyChartActivityProvider(this));
                }
                break;
            }
            case 1203:{//无时间选择器
                break;
            }
            default:{//周时间选择器
                this.weekPicker = holder.weekPicker;
                this.weekPicker.setTimePickerViewTime(weekTimePicked);
                this.weekPicker.setTimeChangedListener(new TimeWeekChangeListener(this, position, holder));
                if(null != activity) {
                    this.weekPicker.setObtainActivityShowDialogListener(new HostActivityProvider(this));
                }
                break;
            }
        }

        this.indicator = holder.indicator;
        this.chart = holder.chartView;
        // bindIndicator resets the chart through initChart before ElectricChartHelper fills it, so
        // each bind draws from a fresh setup; the small picker's timeType is passed, or 0 when no
        // time was picked.
        bindIndicator(holder.indicator, holder.chartView, holder.unitView);//绑定indicator数据
        this.chart = ElectricChartHelper.populateChartWithLimits(context, chart, unit, stations, combId, mode, stepCount,
                null == smallTimePicked ? 0 : smallTimePicked.timeType);

        // Only mode 105 gets a white container background; other modes keep the layout's own.
        if (mode == 105
                && null != holder.container)
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));//背景白色
    }

    @Override
    public int getItemCount() {
        // Exactly one chart item is shown, which is why the setters refresh index 0.
        return 1;
    }

    /**
     * 绑定indicator数据
     *
     * @param indicator
     * @param unitView
     */
    public final void bindIndicator(ScrollIndicatorView indicator, LineChart chart, TextView unitView) {
        unitView.setText(unit);
        indicator.setItemClickable(true);//设置是否可以点击
        indicator.setScrollBar(new ColorBar(context, Color.parseColor("#009b42"), 4));//设置滚动条状态
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColorId(context, R.color.color_black1, R.color.color_222222));//设置切换监听器
        indicator.setAdapter(new TabIndicatorAdapter(this));
        //点击监听器
        indicator.setOnItemSelectListener(new TabSelectListener(this, unitView, indicator));
        // Gives the chart its default ChartBuilder setup with the current unit before any data is
        // drawn.
        initChart(context, chart, unit);
    }

    /**
     * 默认配置图表
     *
     * @param context
     * @param chart
     * @param unit
     */
    public final void initChart(Context context, LineChart chart, String unit) {
        this.chart = ChartBuilder.initLineChart(context, chart, unit);
    }

    /**
     * Static accessors for the tab adapter, the tab and time listeners and the dialog providers.
     * The setters return the value they store.
     */
    public static Context getContext(EnergyChartAdapter3 adapter) {
        return adapter.context;
    }

    public static Activity getActivity(EnergyChartAdapter3 adapter) {
        return adapter.activity;
    }

    public static ItemActionListener getListener(EnergyChartAdapter3 adapter) {
        return adapter.listener;
    }

    public static ChartItemListener getChartListener(EnergyChartAdapter3 adapter) {
        return adapter.chartListener;
    }

    public static List<DictionaryBean.TableBean> getTableList(EnergyChartAdapter3 adapter) {
        return adapter.tableList;
    }

    public static TimePickerViewSmall.TimePickedEntity getSmallTimePicked(EnergyChartAdapter3 adapter) {
        return adapter.smallTimePicked;
    }

    public static int getCombId(EnergyChartAdapter3 adapter) {
        return adapter.combId;
    }

    /**
     * Writes through these setters take effect on the next bind, since none of them calls
     * notifyItemChanged.
     */
    public static int setCombId(EnergyChartAdapter3 adapter, int combId) {
        adapter.combId = combId;
        return combId;
    }

    public static int getCount(EnergyChartAdapter3 adapter) {
        return adapter.count;
    }

    public static int setCount(EnergyChartAdapter3 adapter, int count) {
        adapter.count = count;
        return count;
    }

    public static int setStepCount(EnergyChartAdapter3 adapter, int stepCount) {
        adapter.stepCount = stepCount;
        return stepCount;
    }

    public static String getUnit(EnergyChartAdapter3 adapter) {
        return adapter.unit;
    }

    public static String setUnit(EnergyChartAdapter3 adapter, String unit) {
        adapter.unit = unit;
        return unit;
    }

    // The same accessors in the instance form that EnergyChartActivityProvider, TimeSmallChangeListener and TimeWeekChangeListener call them.
    public Activity getActivity() { return getActivity(this); }
    public ItemActionListener getListener() { return getListener(this); }
    public int getCombId() { return getCombId(this); }

    /**
     * Must be called before the item is bound for the time pickers to get their dialog providers;
     * getListener returns the listener stored here.
     */
    public void setDialogHost(ItemActionListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * 设置表体数据
     */
    public void setTableData(List<DictionaryBean.TableBean> tablelist) {
        // The list reference is stored even when empty or null; only a non-empty list updates
        // unit, stepCount and combId.
        this.tableList = tablelist;
        if((null == this.tableList ? 0 : this.tableList.size()) > 0) {
            DictionaryBean.TableBean table = tablelist.get(0);
            String unit = table == null ? "" : table.unit;
            if(TextUtils.isEmpty(unit)) unit = "";
            // A table unit of "kW" becomes the energy_unit string followed by "(kW)"; an empty or
            // missing unit sets the label to an empty string.
            unit = TextUtils.isEmpty(unit) ? "" : (context.getString(R.string.energy_unit) + "(" + unit + ")");//单位："
            this.unit = unit;

            String measurement = table == null ? "" : table.comment;
            // A comment like "a>b>c" splits into three parts, so stepCount becomes 3; a comment
            // without ">" leaves the previous stepCount.
            if(!TextUtils.isEmpty(measurement) && measurement.contains(">")) {
                String[] temp = measurement.split(">");
                this.stepCount = temp == null ? 0 : temp.length;//共分为几档
            }

            // A null first entry sets combId to 0 and the unit to empty.
            this.combId = table == null ? 0 : table.CombId;
        }
        // Rebinds the single item so the chart is rebuilt with the new values; exceptions from the
        // notify call are printed and ignored.
        try { notifyItemChanged(0); } catch(Exception e) { e.printStackTrace(); }
    }

    public void setStations(List<StationEnergyBean> data) {
        this.stations = data;
        try { notifyItemChanged(0); } catch(Exception e) { e.printStackTrace(); }
    }

    public void setSmallTimePicked(TimePickerViewSmall.TimePickedEntity time) {
        this.smallTimePicked = time;
        // The picker is known only after the first small-picker bind; before that the time is just
        // stored for the next bind.
        if(null != smallPicker) smallPicker.setTimePickerViewTime(time);
    }

    // TimePickCallback's update keeps the picked time for the next bind and leaves the visible picker as it is.
    public void update(TimePickerViewSmall.TimePickedEntity time) { this.smallTimePicked = time; }

    /**
     * Each call picks its own argument type T, so one method can carry different payloads per
     * action code.
     */
    public interface ChartItemListener {
        public <T> void onItemAction(View parent, int position, int action, T args);
    }

    /**
     * viewholder
     */
    protected class ChartViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public RelativeLayout container = null;
        public TimePickerViewWeek weekPicker = null;
        public TimePickerViewSmall smallPicker = null;
        public TextView valueView, unitView;
        public TextView titleView = null;
        public LineChart chartView = null;
        public ScrollIndicatorView indicator = null;

        public ChartViewHolder(View itemView) {
            super(itemView);
            this.weekPicker = itemView.findViewById(R.id.time_picker_week);
            this.smallPicker = itemView.findViewById(R.id.time_picker_small);
            // Hidden first; the mode switch below sets the final visibility of both pickers.
            smallPicker.setVisibility(View.GONE);
            this.container = itemView.findViewById(R.id.container);
            this.indicator = itemView.findViewById(R.id.indicator_energy_chart);
            this.unitView = itemView.findViewById(R.id.tv_table_time_picker_unit);
            this.valueView = itemView.findViewById(R.id.energy_chart_layout_value);
            this.titleView = itemView.findViewById(R.id.energy_chart_layout_title);
            this.chartView = itemView.findViewById(R.id.energy_chart_layout);
            // Reads the enclosing adapter's mode at creation: 105 and 1201 show the small picker,
            // 1203 and 3800 hide both, and all other modes show the week picker.
            switch(mode) {
                case 105:
                case 1201:{
                    this.weekPicker.setVisibility(View.GONE);
                    this.smallPicker.setVisibility(View.VISIBLE);
                    break;
                }
                case 1203:
                case 3800:{
                    this.weekPicker.setVisibility(View.GONE);
                    this.smallPicker.setVisibility(View.GONE);
                    break;
                }
                default:{
                    this.weekPicker.setVisibility(View.VISIBLE);
                    this.smallPicker.setVisibility(View.GONE);
                    break;
                }
            }
            //设置图表样式
            initChart(activity == null ? context : activity,
                    chartView,
                    unit);
            this.itemView = itemView;
        }

        public TextView getTitle() { return titleView; }
    }
}
