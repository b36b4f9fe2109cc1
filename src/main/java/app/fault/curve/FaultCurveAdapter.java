/*
 * Shows one fault-analysis line chart as a single-item vlayout block, with a scrollable title
 * strip above it and a text view showing the title. The constructors store the layout helper, week
 * entity, curve data and indices. onCreateViewHolder inflates the item; the holder hides both
 * pickers and styles the chart. onBindViewHolder then wires the indicator to TitleAdapter and
 * ItemSelectListener and fills the chart from curveBean and curveIndex. Those helpers reach this
 * adapter's shared state through the public static accessors, and updateCurveBean swaps the data
 * and rebinds item 0.
 */
package app.fault.curve;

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

import app.adapter.ItemActionListener;
import app.chart.format.ChartBuilder;
import app.chart.format2.ElectricGridBuilder;
import app.config.AdapterHost;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.github.mikephil.chart_3_0_1v.charts.LineChart;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.nortavo.eva.entity.json.FaultAnalysisCurveBean;
import com.nortavo.eva.widget.TimePickerViewSmall;
import com.nortavo.eva.widget.TimePickerViewWeek;

import java.util.List;

import mivania.libdialog.R;

public class FaultCurveAdapter extends DelegateAdapter.Adapter<FaultCurveAdapter.CurveViewHolder> implements AdapterHost {


    /**
     * The data drawn on every bind; replaced through updateCurveBean, which also triggers the
     * redraw.
     */
    protected FaultAnalysisCurveBean curveBean = null;

    protected RecyclerView.LayoutParams layoutParams = null;
    protected LayoutHelper layoutHelper = null;
    protected Context context = null;
    /**
     * Set only by attach; when present it is used instead of context to style a newly created
     * holder's chart.
     */
    protected Activity activity = null;
    protected TimePickerViewWeek.TimePickedEntity weekEntity = null;
    protected TimePickerViewSmall.TimePickedEntity smallEntity = null;
    protected ItemActionListener presenter;

    /**
     * Reassigned on every bind, first to the holder's chart and then to the results of bindChart
     * and fillFaultCurveChart, so it refers to the most recently bound chart.
     */
    protected LineChart chart = null;
    /**
     * Passed together with curveBean to ChartBuilder.fillFaultCurveChart on each bind; changing it
     * shows only after the next bind.
     */
    protected int curveIndex = 0;
    /**
     * Chooses the column titles from ElectricGridBuilder.getColumnTitles; the holder's picker
     * switch ends the same way for every value.
     */
    protected int dayCount = 0;
    protected int selectedIndex = 0;

    public interface OnCurveActionListener {
        <T> void onAction(View view, int position, int valueType, T t);
        default <T> void onCurveSelected(View view, int position, int valueType, T t) { onAction(view, position, valueType, t); }
    }

    protected OnCurveActionListener listener = null;
    protected String title = "";
    protected TimePickerViewWeek weekPicker = null;
    protected TimePickerViewSmall smallPicker = null;
    protected ScrollIndicatorView indicator = null;

    /**
     * Stores the arguments; curveIndex, dayCount and title stay at 0, 0 and the empty string
     * unless the other constructor or the static setters change them.
     */
    public FaultCurveAdapter(Context context, LayoutHelper layoutHelper, int offset,
                             @NonNull RecyclerView.LayoutParams layoutParams, TimePickerViewWeek.TimePickedEntity entity,
                             FaultAnalysisCurveBean bean) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.weekEntity = entity;

        this.layoutParams = layoutParams;
        this.curveBean = bean;
    }

    /**
     * Fixes the item to match-parent width and a height of 300 pixels, then records the curve
     * index, day count and title used by binding.
     */
    public FaultCurveAdapter(Context context, LayoutHelper layoutHelper, int offset,
                             TimePickerViewWeek.TimePickedEntity entity, FaultAnalysisCurveBean bean, int index, int dayCount, String title) {
        this(context, layoutHelper, offset, new RecyclerView.LayoutParams
                (RecyclerView.LayoutParams.MATCH_PARENT, 300), entity, bean);
        this.curveIndex = index;
        this.dayCount = dayCount;
        this.title = title;
        String titleValue = context.getString(R.string.r2) + "(V)";
    }


    /**
     * Static accessors for ItemSelectListener and TitleAdapter. The setters return the value they
     * store.
     */
    public static Context getContext(FaultCurveAdapter adapter) {
        return adapter.context;
    }

    /**
     * Returns null until the first bind, because labels is filled lazily in bindViews.
     */
    public static List<String> getLabels(FaultCurveAdapter adapter) {
        return adapter.labels;
    }

    public static int getSelectedIndex(FaultCurveAdapter adapter) {
        return adapter.selectedIndex;
    }

    /**
     * Only stores the index; nothing is redrawn or notified here.
     */
    public static int setSelectedIndex(FaultCurveAdapter adapter, int index) {
        adapter.selectedIndex = index;
        return index;
    }

    public static int getCurveIndex(FaultCurveAdapter adapter) {
        return adapter.curveIndex;
    }

    /**
     * The new index is read by onBindViewHolder, so it takes effect only once the item is bound
     * again, for example after updateCurveBean.
     */
    public static int setCurveIndex(FaultCurveAdapter adapter, int index) {
        adapter.curveIndex = index;
        return index;
    }

    public static String getTitle(FaultCurveAdapter adapter) {
        return adapter.title;
    }

    public static String setTitle(FaultCurveAdapter adapter, String title) {
        adapter.title = title;
        return title;
    }

    public static OnCurveActionListener getListener(FaultCurveAdapter adapter) {
        return adapter.listener;
    }

    public static ItemActionListener getPresenter(FaultCurveAdapter adapter) {
        return adapter.presenter;
    }

    public static TimePickerViewWeek.TimePickedEntity getWeekEntity(FaultCurveAdapter adapter) {
        return adapter.weekEntity;
    }

    public static FaultAnalysisCurveBean getCurveBean(FaultCurveAdapter adapter) {
        return adapter.curveBean;
    }

    public static LineChart getChart(FaultCurveAdapter adapter) {
        return adapter.chart;
    }

    public static LineChart setChart(FaultCurveAdapter adapter, LineChart chart) {
        adapter.chart = chart;
        return chart;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public CurveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the parent's layout params apply while
        // RecyclerView still does the attaching.
        View itemView = LayoutInflater.from(context).inflate(R.layout.fault_curve_item_month, parent, false);
        return new CurveViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CurveViewHolder holder, final int position) {
        // Keeps the fields pointing at the holder currently being bound, so later code reaches the
        // visible chart and indicator.
        indicator = holder.getIndicator();
        chart = holder.getChart();
        bindViews(holder.getIndicator(), holder.getChart(), holder.valueView);

        // Runs after bindViews so the data lands on a chart whose styling has just been reset; the
        // returned chart replaces the field.
        chart = ChartBuilder.fillFaultCurveChart(context, chart, curveBean, curveIndex);
    }

    /**
     * A non-static inner class, so its constructor reads the adapter's dayCount, title, activity
     * and context as they are at creation time.
     */
    protected class CurveViewHolder extends RecyclerView.ViewHolder {
        protected RelativeLayout rootLayout = null;
        protected LineChart chart = null;
        protected ScrollIndicatorView indicator = null;
        protected TimePickerViewWeek weekPicker = null;
        protected TimePickerViewSmall smallPicker = null;

        protected TextView labelView = null;
        protected TextView valueView;
        protected TextView unitView;

        protected View itemView;

        public CurveViewHolder(View itemView) {
            super(itemView);

            weekPicker = itemView.findViewById(R.id.fault_curve_item_view_picker_month);
            weekPicker.setVisibility(View.GONE);
            smallPicker = itemView.findViewById(R.id.fault_curve_item_view_picker_small);
            smallPicker.setVisibility(View.VISIBLE);

            rootLayout = itemView.findViewById(R.id.fault_curve_item_layout);
            indicator = itemView.findViewById(R.id.fault_curve_indicator);

            valueView = itemView.findViewById(R.id.voltage_value);
            unitView = itemView.findViewById(R.id.voltage_unit);
            labelView = itemView.findViewById(R.id.current_value);

            chart = itemView.findViewById(R.id.fault_curve_chart);

            // The switch has only a default branch, so every dayCount ends with both pickers
            // hidden, overriding the visibility set just above.
            switch (dayCount) {
                default:
                    weekPicker.setVisibility(View.GONE);
                    smallPicker.setVisibility(View.GONE);
                    break;
            }
            // The chart styling below prefers the activity from attach, so attach has to run
            // before holders are created for the activity to be used.
            this.itemView = itemView;

            // Styles this holder's chart
            bindChart(activity == null ? context : activity, chart, title);
        }

        protected ScrollIndicatorView getIndicator() {
            return indicator;
        }

        public LineChart getChart() {
            return chart;
        }
    }

    public void updateCurveBean(FaultAnalysisCurveBean curveBean) {
        this.curveBean = curveBean;
        try {
            // There is only one item, at position 0. Exceptions, such as RecyclerView refusing
            // notifications while it computes a layout, are printed and swallowed, so the new bean
            // is still stored and appears on the next bind.
            this.notifyItemChanged(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCurveData(FaultAnalysisCurveBean curveBean) { updateCurveBean(curveBean); }

    public void setWeekEntity(TimePickerViewWeek.TimePickedEntity entity) {
        this.weekEntity = entity;
        // Pushes the entity to a picker only when one is held; otherwise the entity is just
        // stored.
        if (weekPicker != null)
            weekPicker.setTimePickerViewTime(entity);
    }

    public void updateTimePicked(TimePickerViewWeek.TimePickedEntity entity) { setWeekEntity(entity); }

    protected List<String> labels = null;

    private void bindViews(ScrollIndicatorView indicator, LineChart chart, TextView valueView) {

        // Labels are computed once and reused; a later dayCount change refreshes them only if the
        // list is still null or empty.
        if (labels == null || labels.size() < 1) {
            labels = ElectricGridBuilder.getColumnTitles(context, dayCount);
        }

        valueView.setText(title);

        // 设置滚动监听
        indicator.setItemClickable(true);
        indicator.setScrollBar(new ColorBar(context, Color.parseColor("#009b42"), 4));
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColorId(context, R.color.white, R.color.color_222222));

        // TitleAdapter and ItemSelectListener get the adapter itself and read or change its state
        // through the static accessors.
        indicator.setAdapter(new TitleAdapter(this));

        indicator.setOnItemSelectListener(new ItemSelectListener(this, valueView, indicator));

        // Styles the chart again on every bind, not only when the holder is created, so each
        // rebind starts from a freshly initialised chart before data is filled in.
        bindChart(context, chart, title);
    }

    private void bindChart(Context context, LineChart chart, String title) {
        // The returned chart replaces the field, so callers of getChart see whatever initLineChart
        // hands back.
        this.chart = app.chart.format2.ChartBuilder.initLineChart(context, chart, title);
    }

    public void attach(ItemActionListener presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
