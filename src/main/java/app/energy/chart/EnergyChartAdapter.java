/*
 * Drives a single-item vlayout section that shows a line chart with a strip of column labels and a
 * time picker. pageType chooses which picker the holder makes visible when inflated. At bind it
 * also chooses which picker gets the stored time and listeners, and which helper fills the chart
 * with stationEnergies. bind() supplies the listener and activity; without an activity, the
 * pickers get no activity provider. The lineChart, indicator and picker fields are overwritten on
 * each bind, and setSmallEntity later writes through to the picker stored last.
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
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.widget.TimePickerViewSmall;
import com.nortavo.eva.widget.TimePickerViewWeek;

import java.util.List;

import app.adapter.ItemActionListener;
import app.config.AdapterHost;
import app.chart.format2.ChartBuilder;
import app.chart.format2.ElectricGridBuilder;
import app.chart.ElectricChartHelper;
import app.chart.LineChartHelper;
import mivania.libdialog.R;

public class EnergyChartAdapter extends DelegateAdapter.Adapter<EnergyChartAdapter.ChartViewHolder> implements AdapterHost {

    public Context context = null;
    public LayoutHelper layoutHelper = null;
    public List<StationEnergyBean> stationEnergies = null;
    public RecyclerView.LayoutParams layoutParams = null;
    /**
     * Time selections that onBindViewHolder pushes into the week or small picker.
     */
    public TimePickerViewWeek.TimePickedEntity weekEntity = null;
    public TimePickerViewSmall.TimePickedEntity smallEntity = null;

    /**
     * Set by bind and read back through the accessors.
     */
    public ItemActionListener listener;
    public Activity activity = null;
    /**
     * Holds whichever chart was returned last, by loadChart or by a fill helper.
     */
    public LineChart lineChart = null;
    /**
     * dataType and pageType are passed to the chart helpers, and pageType also picks the pickers;
     * mode is only stored and read through its accessors.
     */
    public int dataType = 0;
    public int pageType = 0;
    public int mode = 0;
    public ValueChangeListener callback = null;
    /**
     * Shown in the name view and passed to chart initialisation.
     */
    public String label = "";
    public TimePickerViewWeek weekPicker = null;
    public TimePickerViewSmall smallPicker = null;
    public ScrollIndicatorView indicator = null;
    /**
     * Column titles for the indicator, loaded lazily in setupIndicator.
     */
    public List<String> labels = null;

    /**
     * Delegates with full-width, 300-pixel layout params, then sets dataType, pageType and label.
     * The holder is inflated later and reads these fields then.
     */
    public EnergyChartAdapter(Context context, LayoutHelper helper, int viewType
            , TimePickerViewSmall.TimePickedEntity entity, List<StationEnergyBean> stationEnergies, int dataType
            , int pageType, String label) {
        this(context, helper, viewType, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300), entity, stationEnergies);
        this.dataType = dataType;
        this.pageType = pageType;
        this.label = label;
    }

    public EnergyChartAdapter(Context context, LayoutHelper layoutHelper, int viewType, @NonNull RecyclerView.LayoutParams layoutParams, TimePickerViewSmall.TimePickedEntity smallEntity, List<StationEnergyBean> stationEnergies) {

        this.context = context;
        this.layoutHelper = layoutHelper;
        this.smallEntity = smallEntity;
        this.layoutParams = layoutParams;
        this.stationEnergies = stationEnergies;
    }

    /**
     * Static accessors that take the adapter explicitly. The setters return the value they store,
     * and the instance forms below delegate to them.
     */
    public static ItemActionListener getListener(EnergyChartAdapter adapter) {
        return adapter.listener;
    }

    public static LineChart getLineChart(EnergyChartAdapter adapter) {
        return adapter.lineChart;
    }

    public static String getLabel(EnergyChartAdapter adapter) {
        return adapter.label;
    }

    public static List getLabels(EnergyChartAdapter adapter) {
        return adapter.labels;
    }

    public static int getMode(EnergyChartAdapter adapter) {
        return adapter.mode;
    }

    public static ValueChangeListener getCallback(EnergyChartAdapter adapter) {
        return adapter.callback;
    }

    public static TimePickerViewWeek.TimePickedEntity getWeekEntity(EnergyChartAdapter adapter) {
        return adapter.weekEntity;
    }

    public static TimePickerViewSmall.TimePickedEntity getSmallEntity(EnergyChartAdapter adapter) {
        return adapter.smallEntity;
    }

    public static int getDataType(EnergyChartAdapter adapter) {
        return adapter.dataType;
    }

    public static Activity getActivity(EnergyChartAdapter adapter) {
        return adapter.activity;
    }

    public static int getPageType(EnergyChartAdapter adapter) {
        return adapter.pageType;
    }

    public static Context getContext(EnergyChartAdapter adapter) {
        return adapter.context;
    }

    public static String setLabel(EnergyChartAdapter adapter, String label) {
        adapter.label = label;
        return label;
    }

    public static int setDataType(EnergyChartAdapter adapter, int dataType) {
        adapter.dataType = dataType;
        return dataType;
    }

    /**
     * Calls the instance loadChart, which also replaces the adapter's lineChart field.
     */
    public static void loadChartFor(EnergyChartAdapter adapter, Context context, LineChart chart, String label) {
        adapter.loadChart(context, chart, label);
    }

    public static int setMode(EnergyChartAdapter adapter, int mode) {
        adapter.mode = mode;
        return mode;
    }

    // The same accessors in the instance form that StationFragment calls them.
    public ItemActionListener getListener() { return getListener(this); }
    public String getLabel() { return getLabel(this); }
    public List getLabels() { return getLabels(this); }
    public int getMode() { return getMode(this); }
    public ValueChangeListener getCallback() { return getCallback(this); }
    public TimePickerViewWeek.TimePickedEntity getWeekEntity() { return getWeekEntity(this); }
    public TimePickerViewSmall.TimePickedEntity getSmallEntity() { return getSmallEntity(this); }
    public int getDataType() { return getDataType(this); }
    public int getPageType() { return getPageType(this); }
    public Context getContext() { return getContext(this); }
    public String setLabel(String label) { return setLabel(this, label); }
    public int setDataType(int dataType) { return setDataType(this, dataType); }
    public int setMode(int mode) { return setMode(this, mode); }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void bind(ItemActionListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public ChartViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Creating the holder also initialises its chart through loadChart.
        return new ChartViewHolder(LayoutInflater.from(context).inflate(R.layout.item_storage_energy
                , viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ChartViewHolder holder, final int position) {

        // Pages 105 and 1201 use the small picker, 1203 has no picker, the rest use the week picker
        switch (pageType) {
            case 105:
            case 1201:
                smallPicker = holder.getSmallPicker();
                // The picker shows the stored smallEntity. A new listener is made on each bind and
                // captures this position and holder.
                smallPicker.setTimePickerViewTime(smallEntity);
                smallPicker.setTimeChangedListener(new WeekTimeListener2(EnergyChartAdapter.this, position, holder));
                // Without an activity, the picker gets no activity provider.
                if (activity != null) {
                    smallPicker.setObtainActivityShowDialogListener(new WeekActivityProvider2(EnergyChartAdapter.this));
                }
                break;
            case 1203:
                break;
            default:
                weekPicker = holder.getWeekPicker();
                weekPicker.setTimePickerViewTime(weekEntity);
                weekPicker.setTimeChangedListener(new WeekPickerListener(EnergyChartAdapter.this, position, holder));
                if (activity != null) {
                    weekPicker.setObtainActivityShowDialogListener(new WeekPickerActivityProvider(EnergyChartAdapter.this));
                }
                break;
        }

        // The fields now point at this holder's views, replacing any earlier ones.
        indicator = holder.getIndicator();
        lineChart = holder.getChart();

        // setupIndicator ends by calling loadChart, so the chart is initialised before the switch
        // below fills it with data.
        setupIndicator(holder.getIndicator(), holder.getChart(), holder.nameView);

        // Pages 41 and 43 to 48 fill the chart through ElectricChartHelper using
        // weekEntity.timeType. Page 105 uses LineChartHelper with dataType in either branch. All
        // other pages use ChartBuilder.
        switch (pageType) {
            case 41:
                lineChart = ElectricChartHelper.populateChart(context, lineChart, label, stationEnergies, dataType, pageType, weekEntity.timeType);
                break;
            case 105:
                if (dataType == 133 || dataType == 141) {
                    lineChart = LineChartHelper.fillLineChart(context, lineChart, stationEnergies, dataType);
                } else {
                    lineChart = LineChartHelper.fillLineChart(context, lineChart, stationEnergies, dataType);
                }
                break;
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
                lineChart = ElectricChartHelper.populateChart(context, lineChart, label, stationEnergies, dataType, pageType, weekEntity.timeType);
                break;
            default:
                lineChart = ChartBuilder.setLineChartData(context, lineChart, "a", stationEnergies, dataType, pageType);
                break;
        }

        // Only page 105 gets a white container background, and only if the layout has one.
        if (pageType == 105 && holder.getContainer() != null)
            (holder.getContainer()).setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
    }


    /**
     * Stores the time and shows it at once in the small picker bound last. Before the first bind,
     * the time is only stored and is applied at the next bind.
     */
    public void setSmallEntity(TimePickerViewSmall.TimePickedEntity entity) {
        this.smallEntity = entity;

        if (smallPicker != null) {
            smallPicker.setTimePickerViewTime(entity);
        }
    }

    public void setPickedTime(TimePickerViewSmall.TimePickedEntity entity) { setSmallEntity(entity); }




    @Override
    public int getItemCount() {
        // The section always shows exactly one row, whatever the size of stationEnergies.
        return 1;
    }

    /**
     * Loads the column titles by pageType only while labels is null or empty, so later binds reuse
     * them. It then wires the strip's colour bar, text colours, label adapter and selection
     * listener, and finally initialises the chart.
     */
    public final void setupIndicator(ScrollIndicatorView indicator, LineChart chart, TextView tvName) {
        if (labels == null || labels.size() < 1) {
            labels = ElectricGridBuilder.getColumnTitles(context, pageType);
        }

        tvName.setText(label);
        indicator.setItemClickable(true);//item可以点击
        // Draws a green slide bar of height 4 under the selected label.
        ColorBar mColorBar = new ColorBar(context, Color.parseColor("#009b42"), 4);
        indicator.setScrollBar(mColorBar);

        int selectColorId = R.color.actionbar_bg2;
        int unselectColorId = R.color.color_222222;
        // Selected labels take actionbar_bg2 and unselected ones take color_222222, with the
        // transition listener blending between them.
        OnTransitionTextListener transitionTextListener = new OnTransitionTextListener()
                .setColorId(context, selectColorId, unselectColorId);
        indicator.setOnTransitionListener(transitionTextListener);

        Indicator.IndicatorAdapter indicatorAdapter = new WeekIndicatorAdapter(this);
        indicator.setAdapter(indicatorAdapter);
        // Selection events go to a StationFragment built with this adapter, the name view and the
        // strip.
        indicator.setOnItemSelectListener(new StationFragment(this, tvName, indicator));

        loadChart(context, chart, label);
    }

    /**
     * An inner class, so its constructor reads pageType, activity and label from the adapter at
     * inflate time. Picker visibility is set only here, so a later change of pageType shows only
     * in new holders.
     */
    protected class ChartViewHolder extends RecyclerView.ViewHolder {

        public View rootView;

        public RelativeLayout container = null;
        public LineChart chart = null;
        public ScrollIndicatorView indicator = null;
        public TimePickerViewWeek weekPicker = null;
        public TimePickerViewSmall smallPicker = null;
        public TextView nameView;
        public TextView valueView;
        public TextView unitView = null;

        public ChartViewHolder(View itemView) {
            super(itemView);

            weekPicker = itemView.findViewById(R.id.tpv_week);
            smallPicker = itemView.findViewById(R.id.tpv_week_small);
            // The small picker is hidden first; the switch below sets the final visibility of both
            // pickers.
            smallPicker.setVisibility(View.GONE);

            container = itemView.findViewById(R.id.content_container);
            indicator = itemView.findViewById(R.id.indicator_energy_week);
            nameView = itemView.findViewById(R.id.tv_energy_item_name);
            valueView = itemView.findViewById(R.id.iv_energy_item);
            unitView = itemView.findViewById(R.id.tv_energy_item_unit);
            chart = itemView.findViewById(R.id.chart_energy_item);

            // Pages 105 and 1201 show the small picker, 1203 and 3800 show neither, and all others
            // show the week picker. onBindViewHolder still wires the week picker for 3800 even
            // though it stays hidden.
            switch (pageType) {
                case 105:
                case 1201:
                    weekPicker.setVisibility(View.GONE);
                    smallPicker.setVisibility(View.VISIBLE);
                    break;
                case 1203:
                case 3800:
                    weekPicker.setVisibility(View.GONE);
                    smallPicker.setVisibility(View.GONE);
                    break;
                default:
                    weekPicker.setVisibility(View.VISIBLE);
                    smallPicker.setVisibility(View.GONE);
                    break;
            }

            rootView = itemView;

            // Uses the activity as the context when bind has already supplied one.
            loadChart(activity == null ? context : activity, chart, label);
        }

        public RelativeLayout getContainer() {
            return container;
        }

        public ScrollIndicatorView getIndicator() {
            return indicator;
        }

        public LineChart getChart() {
            return chart;
        }

        public TimePickerViewWeek getWeekPicker() {
            return weekPicker;
        }

        public TimePickerViewSmall getSmallPicker() {
            return smallPicker;
        }
    }

    /**
     * Replaces lineChart with the chart returned by ChartBuilder.initLineChart.
     */
    public final void loadChart(Context context, LineChart chart, String label) {
        lineChart = ChartBuilder.initLineChart(context, chart, label);
    }

    /**
     * onSelected forwards to onValueChanged by default, so an implementer needs only
     * onValueChanged.
     */
    public interface ValueChangeListener {
        <T> void onValueChanged(View view, int type, int position, T state);
        default <T> void onSelected(View view, int type, int position, T state) { onValueChanged(view, type, position, state); }
    }

}
