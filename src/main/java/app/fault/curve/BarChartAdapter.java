/*
 * Shows a single bar-chart card in a DelegateAdapter-based RecyclerView. There is one row,
 * inflated from chart_layout, and its holder hides the pickers, the indicator and the legend and
 * line groups so only the bar group is visible. The chart is styled once in the holder constructor
 * through drawBarChart and again on each bind through bindTitle, after which onBindViewHolder
 * fills it with ChartBuilder.fillTimeBarChart. The holder reads the adapter's chartType, activity,
 * context and title while it is being built. setEnergyData swaps the data and rebinds row 0.
 */
package app.fault.curve;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chart.format.ChartBuilder;
import app.config.AdapterHost;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.github.mikephil.chart_3_0_1v.charts.BarChart;
import com.github.mikephil.chart_3_0_1v.charts.LineChart;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.widget.TimePickerViewSmall;
import com.nortavo.eva.widget.TimePickerViewSmall.TimePickedEntity;
import com.nortavo.eva.widget.TimePickerViewWeek;

import mivania.libdialog.R;

public class BarChartAdapter extends DelegateAdapter.Adapter<BarChartAdapter.BarViewHolder>
        implements AdapterHost
{
    /**
     * Chart source; bind treats null, a null data list and an empty list alike and hands the
     * builder null points.
     */
    public EnergyStorageEfficiencyBean energyData = null;
    public RecyclerView.LayoutParams layoutParams = null;
    public LayoutHelper layoutHelper = null;
    public Context context = null;
    public Activity activity = null;
    public TimePickerViewWeek.TimePickedEntity weekEntry = null;
    public TimePickedEntity timeEntry = null;
    public LineChart lineChart = null;
    public BarChart barChart = null;
    public int unitType = 0;
    public int chartType = 0;
    public int state = 0;
    public BarCallback listener = null;
    public String title = "";
    public TimePickerViewWeek weekPicker = null;
    public TimePickerViewSmall timePicker = null;
    public ScrollIndicatorView indicator = null;

    /**
     * Builds full-width LayoutParams 300 pixels high, then sets unit type, chart type and title
     * after the delegated constructor returns.
     */
    public BarChartAdapter(Context context, LayoutHelper layoutHelper, int count, TimePickedEntity timePickedEntity, EnergyStorageEfficiencyBean energyData, int type, int chartType, String title)
    {
        this(context, layoutHelper, count, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300), timePickedEntity, energyData);
        this.context = context;
        this.unitType = type;
        this.chartType = chartType;
        this.title = title;
    }

    /**
     * Used directly, this leaves chartType at 0 and title empty, so the card's label and chart
     * title are empty strings.
     */
    public BarChartAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull RecyclerView.LayoutParams layoutParams, TimePickedEntity timePickedEntity, EnergyStorageEfficiencyBean energyData)
    {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.timeEntry = timePickedEntity;
        this.layoutParams = layoutParams;
        this.energyData = energyData;
    }

    /**
     * These static accessors are plain field reads and throw NullPointerException for a null
     * adapter.
     */
    public static int getChartType(BarChartAdapter adapter)
    {
        return adapter.chartType;
    }

    public static Activity getActivity(BarChartAdapter adapter)
    {
        return adapter.activity;
    }

    public static Context getContext(BarChartAdapter adapter)
    {
        return adapter.context;
    }

    public static String getTitle(BarChartAdapter adapter)
    {
        return adapter.title;
    }

    @Override
    public int getItemCount()
    {
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper()
    {
        // The parent DelegateAdapter lays this card out with the helper given to the constructor.
        return layoutHelper;
    }

    @Override
    public BarViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflates with the adapter's context, and attachToRoot is false because the RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.chart_layout, parent, false);
        return new BarViewHolder(view);
    }

    //数据在此方法中被初始化 每一个Item都会调用此方法
    //数据也将会在此刷新
    @Override
    public void onBindViewHolder(final BarViewHolder holder, final int position)
    {
        // The adapter keeps the views of the last bound holder, so these fields follow whichever
        // holder was bound most recently.
        this.indicator = holder.indicator;
        this.barChart = holder.barChart;

        // Styling runs before the data fill, so the fill at the next step receives the chart that
        // loadChart stored in barChart.
        bindTitle(holder.indicator, holder.barChart, holder.label1);

        // At least one point is required; otherwise null, not the empty list, goes to the builder
        // with the same time entry.
        if (energyData!= null && energyData.data != null && energyData.data.size() >= 1 )
        {
            // The builder's result replaces the barChart field, while the holder keeps the view
            // found in the layout.
            barChart = ChartBuilder.fillTimeBarChart(context, barChart, energyData.data, timeEntry);
        }
        else
        {
            barChart = ChartBuilder.fillTimeBarChart(context, barChart, null, timeEntry);
        }
    }

    /**
     * Exceptions from notifyItemChanged, such as the IllegalStateException RecyclerView throws
     * when notified during layout or scrolling, are printed and swallowed; the new data then shows
     * on the next bind.
     */
    public void setEnergyData(EnergyStorageEfficiencyBean bean)
    {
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
    public void setData(EnergyStorageEfficiencyBean bean) { setEnergyData(bean); }

    /**
     * Does not rebind, so the chart keeps the old entry until the row is bound again; the picker
     * is updated only when the timePicker field is non-null.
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

    /**
     * Static bridge the holder constructor uses to style its chart through the enclosing adapter.
     */
    public static void drawBarChart(BarChartAdapter adapter, Context context, BarChart barChart, String title)
    {
        adapter.loadChart(context,barChart,title);
    }

    public final void bindTitle(ScrollIndicatorView scrollIndicatorView, BarChart barChart, TextView label)
    {
        // The label always gets the adapter's title, and styling always uses the adapter's
        // context, not the activity the holder constructor prefers.
        label.setText(title);
        loadChart(context,barChart,title);

    }

    public final void loadChart(Context context, BarChart barChart, String title)
    {
        // The styled chart is stored in barChart; onBindViewHolder overwrites it again with the
        // filled chart.
        this.barChart = ChartBuilder.styleBarChart(context,barChart,title);
    }

    /**
     * Non-static so its constructor can read the adapter's chartType, activity, context and title.
     */
    protected class BarViewHolder extends RecyclerView.ViewHolder
    {
        public View rootView;
        public RelativeLayout relativeLayout = null;
        public LinearLayout layout = null;
        public LineChart lineChart = null;
        public BarChart barChart = null;
        public ScrollIndicatorView indicator = null;
        public TimePickerViewWeek weekPicker = null;
        public TimePickerViewSmall timePicker = null;
        public TextView label1,label2;
        public TextView titleView= null;

        public BarViewHolder(View itemView)
        {
            super(itemView);
            // Each view whose visibility is set here must exist in chart_layout, otherwise
            // construction throws NullPointerException.
            weekPicker = itemView.findViewById(R.id.weekPicker);
            weekPicker.setVisibility(View.GONE);
            timePicker = itemView.findViewById(R.id.timePicker);
            timePicker.setVisibility(View.VISIBLE);
            relativeLayout = itemView.findViewById(R.id.container);
            indicator = itemView.findViewById(R.id.circle_indicator);
            indicator.setVisibility(View.GONE);
            label1 = itemView.findViewById(R.id.label1);
            label2 = itemView.findViewById(R.id.label2);
            titleView = itemView.findViewById(R.id.title);
            lineChart = itemView.findViewById(R.id.linechart);
            barChart = itemView.findViewById(R.id.barchart);
            layout = itemView.findViewById(R.id.linearLayout_combined_legend_group);
            layout.setVisibility(View.GONE);
            LinearLayout lineLayout = itemView.findViewById(R.id.linearLayout_combined_wave_group);
            lineLayout.setVisibility(View.GONE);
            LinearLayout barLayout = itemView.findViewById(R.id.linearLayout_wave_combined_bar_group);
            barLayout.setVisibility(View.VISIBLE);

            // Both branches hide both pickers, so whatever chartType is, the time picker shown
            // above ends up hidden.
            if( chartType == 1)
            {
                weekPicker.setVisibility(View.GONE);
                timePicker.setVisibility(View.GONE);
            }
            else
            {
                weekPicker.setVisibility(View.GONE);
                timePicker.setVisibility(View.GONE);
            }

            this.rootView = itemView;
            // Uses the activity as context when the field has been assigned, else the
            // constructor's context; this is the first styling pass, repeated on each bind.
            drawBarChart(BarChartAdapter.this, activity ==null ? context : activity,barChart,title);

        }
    }

    public interface BarCallback
    {

    }
}
