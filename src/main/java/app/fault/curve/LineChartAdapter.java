/*
 * Shows one line-chart card with a time picker and two grid-time readouts in a
 * DelegateAdapter-based RecyclerView. Each bind first wires the holder's timePicker: it sets the
 * current entry and installs a LineTimeListener, and it adds an activity provider when setHost has
 * given an activity. The bind then styles the chart through bindTitle, fills it with
 * ChartBuilder.fillStatusLineChart using the data points and the entry's timeType, and writes the
 * merge-grid and off-grid times as HTML text. The holder reads context, chartType, activity and
 * title from the adapter while it is built. setEnergyData rebinds the single row; setTimeEntry
 * updates only the stored entry and the picker.
 */
package app.fault.curve;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.ItemActionListener;
import app.chart.format.ChartBuilder;
import app.config.AdapterHost;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.github.mikephil.chart_3_0_1v.charts.LineChart;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.widget.TimePickerViewSmall;
import com.nortavo.eva.widget.TimePickerViewSmall.TimePickedEntity;
import com.nortavo.eva.widget.TimePickerViewWeek;

import java.util.List;

import mivania.libdialog.R;

public class LineChartAdapter extends DelegateAdapter.Adapter<LineChartAdapter.LineViewHolder>
                              implements AdapterHost {
    /**
     * Null until setHost is called; LineTimeListener checks it before forwarding a picked time.
     */
    public ItemActionListener activityHost;
    public EnergyStorageEfficiencyBean energyData = null;
    public RecyclerView.LayoutParams layoutParams = null;
    public LayoutHelper layoutHelper = null;
    public Context context = null;
    public Activity activity = null;
    public TimePickerViewWeek.TimePickedEntity weekEntry = null;
    public TimePickedEntity timeEntry = null;
    public LineChart lineChart = null;
    public int unitType = 0;
    public int chartType = 0;
    public int state = 0;
    public LineCallback listener = null;
    public String title = "";
    public TimePickerViewWeek weekPicker = null;
    public TimePickerViewSmall timePicker = null;
    public ScrollIndicatorView indicator = null;
    public List<String> labels = null;

    /**
     * Delegates with full-width LayoutParams 300 pixels high, then sets unit type, chart type and
     * title; context comes from the delegated constructor.
     */
    public LineChartAdapter(Context context, LayoutHelper layoutHelper, int count, TimePickedEntity timePickedEntity,
                            EnergyStorageEfficiencyBean energyData, int type, int chartType, String title) {

        this(context, layoutHelper, count, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300)
                ,timePickedEntity,energyData);
        this.unitType = type;
        this.chartType = chartType;
        this.title = title;
    }

    public LineChartAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull RecyclerView.LayoutParams layoutParams,
                            TimePickedEntity timePickedEntity, EnergyStorageEfficiencyBean energyData) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.timeEntry = timePickedEntity;
        this.layoutParams = layoutParams;
        this.energyData = energyData;
    }

    public static ItemActionListener getActivityHost(LineChartAdapter adapter) {
        return adapter.activityHost;
    }

    public static String getTitle(LineChartAdapter adapter) {
        return adapter.title;
    }

    public static int getUnitType(LineChartAdapter adapter) {
        return adapter.unitType;
    }

    public static Activity getActivity(LineChartAdapter adapter) {
        return adapter.activity;
    }

    public static Context getContext(LineChartAdapter adapter) {
        return adapter.context;
    }

    public static int getChartType(LineChartAdapter adapter) {
        return adapter.chartType;
    }

    /**
     * Returns the chart last stored by loadChart or bind; null before the first holder is created.
     */
    public static LineChart getLineChart(LineChartAdapter adapter) {
        return adapter.lineChart;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public LineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.chart_layout, parent, false);
        return new LineViewHolder(view);
    }

    //数据在此方法中被初始化 每一个Item都会调用此方法
    //数据也将会在此刷新
    @Override
    public void onBindViewHolder(final LineViewHolder holder, final int position) {
        int type = this.chartType;
        // The picker is wired before the chart is drawn, and kept so setTimeEntry can update the
        // picker of the bound holder.
        this.timePicker = holder.timePicker;
        timePicker.setTimePickerViewTime(timeEntry);

        // A new listener per bind captures this position and holder, so the host receives this
        // holder's title view.
        timePicker.setTimeChangedListener(new LineTimeListener(this,position,holder));
        // Without an activity no provider is set on this bind, so setHost must come first for the
        // picker to obtain one.
        if (activity != null)
        {
            timePicker.setObtainActivityShowDialogListener(new LineActivityProvider(this));
        }

        this.indicator = holder.indicator;
        this.lineChart = holder.lineChart;

        bindTitle(holder.indicator, holder.lineChart, holder.label1);

        // At least one point is needed; otherwise null goes to the builder. Both branches read
        // timeEntry.timeType without a null check, so timeEntry must be non-null by the time a row
        // is bound.
        if( energyData!=null && energyData.data != null && energyData.data.size() >=1)
        {
            lineChart = ChartBuilder.fillStatusLineChart(context,lineChart,energyData.data,timeEntry.timeType);
        }
        else
        {
            // The cast fixes which fillStatusLineChart overload receives the bare null.
            lineChart = ChartBuilder.fillStatusLineChart(context, lineChart, (List<EnergyStorageEfficiencyBean.CommonDataItemBean>) null, timeEntry.timeType);
        }

        // With null data both readouts keep the text they already had.
        if (energyData != null)
        {
            // String.valueOf accepts the fields whatever their type, and Html.fromHtml renders any
            // HTML markup in the resulting text.
            holder.label4.setText(Html.fromHtml(String.valueOf(energyData.mMergeGridTime)));
            holder.valueText.setText(Html.fromHtml(String.valueOf(energyData.mOffGridTime)));
        }
        int color = R.color.color_ffffff;

        if (holder.relativeLayout != null) {
            holder.relativeLayout.setBackgroundColor(context.getResources().getColor(color));
        }

    }

    public void setEnergyData(EnergyStorageEfficiencyBean bean)
    {
        // Exceptions from notifyItemChanged, such as RecyclerView's IllegalStateException during
        // layout or scrolling, are printed and ignored; the data shows on the next bind.
        this.energyData = bean;
        try
        {
            notifyItemChanged(0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Does not rebind; the chart keeps the old timeType until the next bind, and the picker is
     * updated only after a row has been bound.
     */
    public void setTimeEntry(TimePickedEntity entry)
    {
        this.timeEntry = entry;
        if (this.timePicker != null)
        {
            timePicker.setTimePickerViewTime(entry);
        }
    }

    public void updateTime(TimePickedEntity entry) { setTimeEntry(entry); }

    public static void drawLineChart(LineChartAdapter adapter, Context context, LineChart lineChart, String title)
    {
        adapter.loadChart(context,lineChart,title);
    }

    public final void bindTitle(ScrollIndicatorView scrollIndicatorView, LineChart lineChart, TextView label)
    {
        // The label gets the title, and styling uses the adapter's context even when an activity
        // is set.
        label.setText(title);
        loadChart(context,lineChart,title);

    }

    public final void loadChart(Context context, LineChart lineChart, String title)
    {
        // Styling comes from ChartBuilder in the format2 package, not the imported one, and the
        // returned chart is stored in lineChart.
        this.lineChart = app.chart.format2.ChartBuilder.initLineChart(context,lineChart,title);
    }

    /**
     * Supplies the listener for picked times and the activity for the picker dialog and the first
     * styling pass; call it before the holder is created and bound.
     */
    public void setHost(ItemActionListener host,Activity activity)
    {
        this.activityHost = host;
        this.activity= activity;
    }

    public void setListener(ItemActionListener host, Activity activity) { setHost(host, activity); }

    protected class LineViewHolder extends RecyclerView.ViewHolder
    {
        public View rootView;
        public RelativeLayout relativeLayout = null;
        public LinearLayout layout = null;
        public LineChart lineChart = null;
        public ScrollIndicatorView indicator = null;
        public TimePickerViewWeek weekPicker = null;
        public TimePickerViewSmall timePicker = null;
        public TextView label1,label2,label3,label4;
        public TextView valueText = null;

        public LineViewHolder(View itemView)
        {
            super(itemView);
            // Views dereferenced here must exist in chart_layout or construction throws
            // NullPointerException.
            weekPicker = itemView.findViewById(R.id.weekPicker);
            weekPicker.setVisibility(View.GONE);
            timePicker = itemView.findViewById(R.id.timePicker);
            timePicker.setVisibility(View.VISIBLE);
            relativeLayout = itemView.findViewById(R.id.container);
            indicator = itemView.findViewById(R.id.circle_indicator);
            indicator.setVisibility(View.GONE);
            label1 = itemView.findViewById(R.id.label1);
            label2 = itemView.findViewById(R.id.label2);
            // label3 is the title view that LineTimeListener hands to the host.
            label3 = itemView.findViewById(R.id.title);
            lineChart = itemView.findViewById(R.id.linechart);
            layout = itemView.findViewById(R.id.linearLayout_combined_legend_group);
            // The legend group is shown here, where the bar adapters hide it.
            layout.setVisibility(View.VISIBLE);
            // label4 receives the merge-grid time and valueText the off-grid time in
            // onBindViewHolder.
            label4 = itemView.findViewById(R.id.merge_grid_time);
            TextView mergeGridText = itemView.findViewById(R.id.merge_grid_text);
            // getContext reads the adapter's context field, which must be non-null here since
            // getString is called on it.
            mergeGridText.setText(getContext(LineChartAdapter.this).getString(R.string.chart_merge_grid_time)+" : ");

            valueText = itemView.findViewById(R.id.off_grid_time);
            TextView offGridText = itemView.findViewById(R.id.off_grid_text);
            offGridText.setText(getContext(LineChartAdapter.this).getString(R.string.chart_off_grid_time)+" : ");

            // Both branches hide the week picker and show the time picker, so chartType changes
            // nothing here.
            if( chartType == 1)
            {
                weekPicker.setVisibility(View.GONE);
                timePicker.setVisibility(View.VISIBLE);
            }
            else
            {
                weekPicker.setVisibility(View.GONE);
                timePicker.setVisibility(View.VISIBLE);
            }

            this.rootView = itemView;
            // styles this holder's chart
            drawLineChart(LineChartAdapter.this, activity ==null ? context : activity,lineChart,title);

        }
    }

    public interface LineCallback
    {

    }
}
