/*
 * Shows one bar-chart card with a visible time picker in a DelegateAdapter-based RecyclerView and
 * reports picked times to a host. Each bind styles the chart through bindTitle and fills it with
 * ChartBuilder.fillBarChart from the current data and time entry. It then wires the holder's
 * timePicker: it sets the current entry and installs a CombinedTimeListener for the bound
 * position, and when setHost has supplied an activity it also adds a CombinedActivityProvider so
 * the picker can show its dialog. setEnergyData rebinds the single row, while setTimeEntry only
 * updates the stored entry and the picker.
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

import app.adapter.ItemActionListener;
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

public class CombinedChartAdapter extends DelegateAdapter.Adapter<CombinedChartAdapter.CombinedViewHolder>
                                  implements AdapterHost {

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
    public CombinedCallback listener = null;
    public String title = "";
    public TimePickerViewWeek weekPicker = null;
    public TimePickerViewSmall timePicker = null;
    public ScrollIndicatorView indicator = null;
    /**
     * Null until setHost is called; CombinedTimeListener checks it before forwarding a picked
     * time.
     */
    public ItemActionListener activityHost;

    /**
     * Delegates with full-width LayoutParams 300 pixels high, then sets unit type, chart type and
     * title.
     */
    public CombinedChartAdapter(Context context, LayoutHelper layoutHelper, int count, TimePickedEntity timePickedEntity, EnergyStorageEfficiencyBean energyData, int type, int chartType, String title)
    {
        this(context, layoutHelper, count, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300), timePickedEntity, energyData);
        this.context = context;
        this.unitType = type;
        this.chartType = chartType;
        this.title = title;
    }

    /**
     * Used directly, this leaves chartType at 0 and title empty.
     */
    public CombinedChartAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull RecyclerView.LayoutParams layoutParams, TimePickedEntity timePickedEntity, EnergyStorageEfficiencyBean energyData)
    {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.timeEntry = timePickedEntity;
        this.layoutParams = layoutParams;
        this.energyData = energyData;
    }

    /**
     * Static field reads; each throws NullPointerException for a null adapter.
     */
    public static ItemActionListener getActivityHost(CombinedChartAdapter adapter)
    {
        return adapter.activityHost;
    }

    public static int getUnitType(CombinedChartAdapter adapter)
    {
        return adapter.unitType;
    }

    public static Activity getActivity(CombinedChartAdapter adapter)
    {
        return adapter.activity;
    }

    public static int getChartType(CombinedChartAdapter adapter)
    {
        return adapter.chartType;
    }

    public static Context getContext(CombinedChartAdapter adapter)
    {
        return adapter.context;
    }

    public static String getTitle(CombinedChartAdapter adapter)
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
        return layoutHelper;
    }

    @Override
    public CombinedViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.chart_layout, parent, false);
        return new CombinedViewHolder(view);
    }

    //数据在此方法中被初始化 每一个Item都会调用此方法
    //数据也将会在此刷新
    @Override
    public void onBindViewHolder(final CombinedViewHolder holder, final int position)
    {
        this.indicator = holder.indicator;
        this.barChart = holder.barChart;

        // The title and styling are applied before the fill, so fillBarChart gets the chart
        // loadChart stored.
        bindTitle(holder.indicator, holder.barChart, holder.label1);

        // An empty or missing list sends null to the builder, together with the current time
        // entry.
        if (energyData!= null && energyData.data != null && energyData.data.size() >= 1 )
        {
            barChart = ChartBuilder.fillBarChart(context, barChart, energyData.data, timeEntry);
        }
        else
        {
            barChart = ChartBuilder.fillBarChart(context, barChart, null, timeEntry);
        }
        // Kept so later setTimeEntry calls reach the picker of the bound holder.
        this.timePicker = holder.timePicker;
        this.timePicker.setTimePickerViewTime(timeEntry);
        // A new listener is created per bind, capturing this position and holder, so a picked time
        // is reported against the row and title view just bound.
        this.timePicker.setTimeChangedListener(new CombinedTimeListener(this,position,holder));
        // Without an activity no provider is set on this bind, so setHost must run before binding
        // for the picker to get one.
        if (activity != null)
        {
            timePicker.setObtainActivityShowDialogListener(new CombinedActivityProvider(this));
        }

        // This is a resource id; getResources().getColor below resolves it to the colour value
        // before it is applied.
        int color = R.color.color_ffffff;

        // relativeLayout is the container view; the background is skipped if the layout lacks it.
        if (holder.relativeLayout != null)
        {
            holder.relativeLayout.setBackgroundColor(this.context.getResources().getColor(color));
        }

    }

    public void setEnergyData(EnergyStorageEfficiencyBean bean)
    {
        // Exceptions from notifyItemChanged, such as RecyclerView's IllegalStateException during
        // layout or scrolling, are printed and ignored; the data then appears on the next bind.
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
     * Updates the stored entry and, once a row has been bound, its picker; the chart is not
     * refilled until the next bind.
     */
    public void setTimeEntry(TimePickedEntity entry)
    {
        this.timeEntry = entry;
        if (this.timePicker != null)
        {
            timePicker.setTimePickerViewTime(entry);
        }
    }

    public static void drawBarChart(CombinedChartAdapter adapter, Context context, BarChart barChart, String title)
    {
        adapter.loadChart(context,barChart,title);
    }

    public final void bindTitle(ScrollIndicatorView scrollIndicatorView, BarChart barChart, TextView label)
    {
        // Styling uses the adapter's context even when an activity is set.
        label.setText(title);
        loadChart(context,barChart,title);
    }

    public final void loadChart(Context context, BarChart barChart, String title)
    {
        this.barChart = ChartBuilder.styleBarChart(context,barChart,title);
    }

    /**
     * Supplies the listener for picked times and the activity used for the picker dialog and for
     * styling; calling it before the holder is created lets the constructor use the activity.
     */
    public void setHost(ItemActionListener host,Activity activity)
    {
        this.activityHost = host;
        this.activity= activity;
    }

    public void setListener(ItemActionListener host, Activity activity) { setHost(host, activity); }

    /**
     * Non-static so its constructor can read chartType, activity, context and title from the
     * adapter.
     */
    protected class CombinedViewHolder extends RecyclerView.ViewHolder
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

        public CombinedViewHolder(View itemView)
        {
            super(itemView);
            // Views whose visibility is set here must exist in chart_layout or construction throws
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
            titleView = itemView.findViewById(R.id.title);
            lineChart = itemView.findViewById(R.id.linechart);
            barChart = itemView.findViewById(R.id.barchart);
            layout = itemView.findViewById(R.id.linearLayout_combined_legend_group);
            layout.setVisibility(View.GONE);
            LinearLayout lineLayout = itemView.findViewById(R.id.linearLayout_combined_wave_group);
            lineLayout.setVisibility(View.GONE);
            LinearLayout barLayout = itemView.findViewById(R.id.linearLayout_wave_combined_bar_group);
            barLayout.setVisibility(View.VISIBLE);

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
            // Prefers the activity as context when it is set; bind styles the chart again with the
            // adapter's context.
            drawBarChart(CombinedChartAdapter.this, activity ==null ? context : activity,barChart,title);

        }
    }

    public interface CombinedCallback
    {

    }
}
