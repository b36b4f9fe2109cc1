/*
 * Shows one bar-chart card inside a vlayout DelegateAdapter, with a scrollable indicator of curve
 * names and a unit caption above the chart. getItemCount returns 1. setStations and updateData
 * replace the stations, curves and selected index, then refresh item 0. Binding that item rebuilds
 * the indicator, sets up the chart with the current unit through ChartBuilder, and then loads the
 * bar data. Public fields and static accessors let the indicator's title adapter and select
 * listener read and change the shared selected index, unit and label list.
 */
package app.adapter.layout;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.github.mikephil.chart_3_0_1v.charts.BarChart;
import com.nortavo.eva.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.widget.TimePickerViewSmall;
import com.nortavo.eva.widget.TimePickerViewWeek;

import java.util.ArrayList;
import java.util.List;

import app.chart.format2.ChartBuilder;
import app.config.AdapterHost;
import mivania.libdialog.dialog.ProgressWheel;

/**
 * 单条目柱状图适配器，顶部带曲线名称指示器
 */
public class EnergyCurveAdapter extends DelegateAdapter.Adapter<EnergyCurveAdapter.ChartViewHolder> implements AdapterHost {

    /**
     * Station rows that ChartBuilder.setBarChartData turns into bars. setStations and updateData
     * replace them.
     */
    public List<StationEnergyBean> labels = null;
    public RecyclerView.LayoutParams layoutParams = null;
    public LayoutHelper layoutHelper = null;

    public Context context = null;
    public Activity activity = null;
    /**
     * Index into curves of the curve whose name and unit are shown. It is also passed to
     * ChartBuilder when bar data is set.
     */
    public int selectedIndex = 0;
    public int type = 0;
    /**
     * Read and written only through getLastSelected and setLastSelected; the adapter's own binding
     * does not use it.
     */
    public int lastSelected = 0;
    public ItemClickListener clickListener = null;
    /**
     * Caption shown until a selected curve supplies its own unit.
     */
    public String unit = "单位(V)";

    public List<CurveBean> curves = null;
    public ScrollIndicatorView indicatorView = null;
    public BarChart chart = null;

    /**
     * Indicator names, built by setupIndicator only while the list is empty. Once it holds a name,
     * it is left as it is.
     */
    public List<String> labelList = null;

    /**
     * Click callback. onTabSelected forwards to onItemClick by default, so an implementer needs to
     * write only that one method.
     */
    public interface ItemClickListener {
        <T> void onItemClick(View view, int viewType, int position, T item);
        default <T> void onTabSelected(View view, int viewType, int position, T item) { onItemClick(view, viewType, position, item); }
    }

    /**
     * Stores context, layout helper, layout params and labels. Chart type and selected index keep
     * their default of 0.
     */
    public EnergyCurveAdapter(Context context, LayoutHelper layoutHelper, int itemCount,
                              @NonNull RecyclerView.LayoutParams layoutParams, List<StationEnergyBean> labels) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.labels = labels;
    }

    /**
     * Shortcut that uses full-width layout params 300 pixels high and also sets the chart type and
     * the starting selected index.
     */
    public EnergyCurveAdapter(Context context, LayoutHelper layoutHelper, int count, List<StationEnergyBean> labels, int type, int selected) {
        this(context, layoutHelper, count, new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 300), labels);
        this.type = type;
        selectedIndex = selected;
    }

    public static List<String> getLabelList(EnergyCurveAdapter adapter) {
        return adapter.labelList;
    }

    public static List<String> getLabels(EnergyCurveAdapter adapter) { return getLabelList(adapter); }

    public static Context getContext(EnergyCurveAdapter adapter) {
        return adapter.context;
    }

    public static int getLastSelected(EnergyCurveAdapter adapter) {
        return adapter.lastSelected;
    }

    public static int getType(EnergyCurveAdapter adapter) {
        return adapter.type;
    }

    public static String getUnit(EnergyCurveAdapter adapter) {
        return adapter.unit;
    }

    public static int getSelectedIndex(EnergyCurveAdapter adapter) {
        return adapter.selectedIndex;
    }

    public static ItemClickListener getClickListener(EnergyCurveAdapter adapter) {
        return adapter.clickListener;
    }

    /**
     * Each static setter returns the value it just stored, so a caller can use the assignment
     * inline.
     */
    public static int setLastSelected(EnergyCurveAdapter adapter, int lastSelected) {
        adapter.lastSelected = lastSelected;
        return lastSelected;
    }

    public static int setSelectedIndex(EnergyCurveAdapter adapter, int selectedIndex) {
        adapter.selectedIndex = selectedIndex;
        return selectedIndex;
    }

    public static String setUnit(EnergyCurveAdapter adapter, String unit) {
        adapter.unit = unit;
        return unit;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ChartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_station_chart, parent, false);
        return new ChartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChartViewHolder holder, int position) {
        // Keeps the most recently bound indicator and chart in fields, so code outside
        // onBindViewHolder can reach the live views.
        indicatorView = holder.indicator;
        chart = holder.chart;

        // Order matters here. setupIndicator ends with bindChart, which replaces the chart field
        // with the chart returned by ChartBuilder.initBarChart. The next line then loads data into
        // that chart, so data is only set after the chart has been set up with the unit.
        setupIndicator(holder.indicator, holder.chart, holder.startView);
        chart = ChartBuilder.setBarChartData(context, chart, labels, selectedIndex);
    }

    /**
     * Only the item at position 0 exists, so refreshing it rebinds the whole card.
     */
    public void setStations(List<StationEnergyBean> labels) {
        this.labels = labels;
        notifyItemChanged(0);
    }

    public void setItems(List<StationEnergyBean> labels) { setStations(labels); }

    /**
     * Replaces selection, curves and stations together, then rebinds item 0. The label list is not
     * cleared, so an indicator name that is already present is kept.
     */
    public void updateData(int idx, List<CurveBean> list, List<StationEnergyBean> beans) {
        selectedIndex = idx;
        curves = list;
        labels = beans;

        notifyItemChanged(0);
    }

    public void setCurveData(int idx, List<CurveBean> list, List<StationEnergyBean> beans) { updateData(idx, list, beans); }

    @Override
    public int getItemCount() {
        // One card, whatever count was passed to a constructor.
        return 1;
    }

    /**
     * Holds the card's views. Both time pickers and the control row are hidden and the
     * time_control row is shown, so of these controls only the time row is visible.
     */
    protected class ChartViewHolder extends RecyclerView.ViewHolder {

        public BarChart chart = null;
        public ScrollIndicatorView indicator = null;
        public TimePickerViewWeek weekPicker = null;
        public TimePickerViewSmall smallPicker = null;
        public ProgressWheel progressWheel = null;
        public TextView startView = null;
        public TextView endView = null;
        public TextView titleView = null;

        public View rootView = null;

        public ChartViewHolder(View view) {
            super(view);

            weekPicker = view.findViewById(R.id.week_picker);
            weekPicker.setVisibility(View.GONE);
            smallPicker = view.findViewById(R.id.small_picker);
            smallPicker.setVisibility(View.GONE);
            indicator = view.findViewById(R.id.indicator);
            startView = view.findViewById(R.id.start_view);
            endView = view.findViewById(R.id.end_view);
            titleView = view.findViewById(R.id.title_view);

            LinearLayout control = view.findViewById(R.id.control);
            control.setVisibility(View.GONE);
            LinearLayout timeControl = view.findViewById(R.id.time_control);
            timeControl.setVisibility(View.VISIBLE);

            chart = view.findViewById(R.id.bar_chart);

            rootView = view;
        }
    }

    /**
     * Adds the name of curves[selectedIndex] only while labelList is empty. Its unit is wrapped
     * after the localized unit word, e.g. kWh becomes that word followed by (kWh). A unit that
     * already contains "(" is used as it is, and an empty one is not wrapped. If curves is null or
     * empty, or selectedIndex is out of range, the list stays empty and the previous unit is
     * shown.
     */
    public final void setupIndicator(ScrollIndicatorView indicator, BarChart chart, TextView textView) {
        if (labelList == null) labelList = new ArrayList<>();
        if (labelList.size() < 1) {
            int size = curves == null ? 0 : curves.size();
            if (size > 0 && selectedIndex < size) {
                CurveBean bean = curves.get(selectedIndex);

                String name = bean.name;
                unit = bean.unit;
                if (!TextUtils.isEmpty(unit) && !unit.contains("("))
                    unit = context.getString(R.string.unit) + "(" + unit + ")";
                labelList.add(name);
            }
        }
        textView.setText(unit);

        indicator.setItemClickable(true);
        // A new title adapter and a new select listener are attached on every bind, and each
        // receives this adapter.
        indicator.setAdapter(new IndicatorTitleAdapter(this));
        indicator.setOnItemSelectListener(new IndicatorSelectListener(this, textView, indicator));
        bindChart(context, chart, unit);
    }

    /**
     * Stores the chart returned by ChartBuilder.initBarChart. onBindViewHolder then uses that
     * field when it sets the bar data.
     */
    public final void bindChart(Context context, BarChart chart, String unit) {
        this.chart = ChartBuilder.initBarChart(context, chart, unit);
    }
}
