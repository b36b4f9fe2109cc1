/*
 * Feeds a vlayout DelegateAdapter with at most one card holding a line chart, an indicator strip
 * and a time picker. setTableData stores the table items, takes the unit label, segment count and
 * combId from the first item, then inserts, changes or removes the card. onBindViewHolder picks
 * the small or week picker from viewType, sets up the indicator and chart style, then hands
 * stations, combId, viewType, segment count and the picked time type to ElectricChartHelper to
 * fill the chart. The bound holder's pickers, chart and indicator are cached in adapter fields, so
 * the time setters and static accessors act on the card bound last.
 */
package app.workorder.adapter;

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
import app.adapter.ItemActionListener;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;

public class EnergyChartAdapter extends DelegateAdapter.Adapter<EnergyChartAdapter.EnergyViewHolder> implements AdapterHost {
    private LayoutHelper layoutHelper = null;
    private Context context = null;
    private Activity activity = null;
    /**
     * Station data handed to ElectricChartHelper on each bind; replaced by setStations or setData.
     */
    private List<StationEnergyBean> stations = null;
    /**
     * Each of the first two constructors sets only one of these two entities and leaves the other
     * null; bind reads the time type from weekEntity when set, else from smallEntity.
     */
    private TimePickerViewWeek.TimePickedEntity weekEntity = null;
    private TimePickerViewSmall.TimePickedEntity smallEntity = null;
    RecyclerView.LayoutParams layoutParams = null;

    public interface OnChartItemListener {
        <T> void onChartItem(View view, int position, int type, T data);
        /**
         * Unless overridden, indicator selections arrive through onChartItem with the same
         * arguments.
         */
        default <T> void onIndicatorSelected(View view, int position, int type, T data) { onChartItem(view, position, type, data); }
    }

    /**
     * Holds one card's views; its constructor shows the picker matching the adapter's viewType and
     * styles the chart.
     */
    protected class EnergyViewHolder extends RecyclerView.ViewHolder{
        public TextView valueView = null;
        public TextView unitView = null;
        public TextView titleView = null;
        public View itemView = null;
        private LinearLayout container = null;
        private RelativeLayout headerLayout = null;
        private LineChart lineChart = null;
        private ScrollIndicatorView indicator = null;
        private TimePickerViewWeek weekPicker = null;
        private TimePickerViewSmall smallPicker = null;

        protected EnergyViewHolder(View view) {
            super(view);
            weekPicker = view.findViewById(R.id.dchs_picker_week_vw);
            smallPicker = view.findViewById(R.id.dchs_picker_samall_vw);
            smallPicker.setVisibility(View.GONE);
            headerLayout = view.findViewById(R.id.lti_header_rl);
            indicator = view.findViewById(R.id.svn_polychrome_sivw);
            valueView = view.findViewById(R.id.dchs_value_tv);
            unitView = view.findViewById(R.id.dchs_unit_tv);
            titleView = view.findViewById(R.id.lti_title_tv);
            lineChart = view.findViewById(R.id.chart1);
            container = view.findViewById(R.id.cs_start_ll);
            // Which time picker is shown depends on the view type
            if(viewType == 105 ||
                    viewType == 1201) {

                // viewType here is the adapter's field, not the argument given to
                // onCreateViewHolder; types 105 and 1201 show the small picker.
                weekPicker.setVisibility(View.GONE);
                smallPicker.setVisibility(View.VISIBLE);

            } else if(viewType == 1203 ||
                    viewType == 3800) {
                // Types 1203 and 3800 show neither picker.
                weekPicker.setVisibility(View.GONE);
                smallPicker.setVisibility(View.GONE);
            } else {
                // Every other type, including the default 0, shows the week picker.
                weekPicker.setVisibility(View.VISIBLE);
                smallPicker.setVisibility(View.GONE);
            }
            this.itemView = view;
            // The activity from setDialogHost is used only if that call came before this holder
            // was created; otherwise the constructor's context is used.
            Context chartContext = activity == null ? context : activity;
            // Styles this holder's chart.
            renderChart(chartContext, lineChart, unitLabel);
        }

        /**
         * Static accessors expose the holder's private views to adapter code such as
         * onBindViewHolder.
         */
        public static LinearLayout getContainer(EnergyViewHolder holder) {
            return holder.container;
        }

        public static TimePickerViewSmall getSmallPicker(EnergyViewHolder energyViewHolder) {
            return energyViewHolder.smallPicker;
        }

        public static TimePickerViewWeek getWeekPicker(EnergyViewHolder energyViewHolder) {
            return energyViewHolder.weekPicker;
        }

        public static ScrollIndicatorView getIndicator(EnergyViewHolder holder) {
            return holder.indicator;
        }
        public static RelativeLayout getHeaderLayout(EnergyViewHolder holder) {
            return holder.headerLayout;
        }
        public static LineChart getLineChart(EnergyViewHolder energyViewHolder) {
            return energyViewHolder.lineChart;
        }
    }

    /**
     * Empty until setTableData finds a unit, then the voltage title followed by the unit in
     * parentheses; shown in the value view and passed as the chart title.
     */
    private String unitLabel = "";
    /**
     * The chart of the card bound last; renderChart and the bind each replace it with the chart
     * the chart helpers return.
     */
    private LineChart chart = null;
    /**
     * Taken from the first table item's CombId by setTableData and passed to the chart helper.
     */
    private int combId = 0;
    /**
     * Chooses which picker is shown and bound and is passed to the chart helper; 105 also gives
     * the header a white background.
     */
    private int viewType = 0;
    /**
     * Number of pieces in the first table item's comment split on ">"; keeps its old value when
     * the comment has no ">".
     */
    private int segmentCount = 0;

    /**
     * Read and written only through the static accessors below.
     */
    private int selectedIndex = 0;
    /**
     * Pickers of the card bound last, so setWeekEntity and setSmallEntity can push a new time into
     * the visible picker; null before the first bind.
     */
    private TimePickerViewWeek weekPicker = null;
    private TimePickerViewSmall smallPicker = null;

    private ItemActionListener listener;
    private OnChartItemListener actionListener = null;
    /**
     * The activity becomes the holder's chart context and, on bind, lets dialog providers be
     * attached to the pickers, so call this before the card is created and bound.
     */
    public void setDialogHost(ItemActionListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * Cached from the holder on each bind.
     */
    private ScrollIndicatorView indicator = null;
    private LinearLayout chartContainer = null;

    /**
     * Starts empty, so no card is shown until setTableData delivers items.
     */
    private List<DictionaryBean.TableBean> tableItems = new ArrayList<>();
    /**
     * Sets the week picker time; smallEntity stays null.
     */
    public EnergyChartAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull RecyclerView.LayoutParams layoutParams, TimePickerViewWeek.TimePickedEntity timePickedEntity, List<StationEnergyBean> stationEnergyBeans) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.weekEntity = timePickedEntity;
        this.layoutParams = layoutParams;
        this.stations = stationEnergyBeans;
    }
    /**
     * Sets the small picker time; weekEntity stays null, so the bind reads smallEntity.timeType.
     */
    public EnergyChartAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull RecyclerView.LayoutParams layoutParams, TimePickerViewSmall.TimePickedEntity timePickedEntity, List<StationEnergyBean> stationEnergyBeans) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.smallEntity = timePickedEntity;

        this.layoutParams = layoutParams;
        this.stations = stationEnergyBeans;

    }

    /**
     * Delegates with layout params of full width and 300 pixels high, then sets combId, viewType
     * and the unit label from the remaining arguments.
     */
    public EnergyChartAdapter(Context context, LayoutHelper layoutHelper, int count, TimePickerViewSmall.TimePickedEntity timePickedEntity, List<StationEnergyBean> stationEnergyBeans, int type, int combId, String unit) {
        this(context, layoutHelper, count, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300), timePickedEntity, stationEnergyBeans);
        this.combId = type;
        this.viewType = combId;
        this.unitLabel = unit;
    }

    /**
     * Same as the constructor above but with a week time entity.
     */
    public EnergyChartAdapter(Context context, LayoutHelper layoutHelper, int count, TimePickerViewWeek.TimePickedEntity timePickedEntity, List<StationEnergyBean> stationEnergyBeans, int type, int combId, String unit) {
        this(context, layoutHelper, count, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300), timePickedEntity, stationEnergyBeans);
        this.combId = type;
        this.viewType = combId;
        this.unitLabel = unit;
        this.stations = stationEnergyBeans;

        String resStr = context.getString(R.string.dchs_bar_title_voltage);
        String valueTitle = resStr
                + "(V)";
    }

    /**
     * Static accessors and setters let other classes holding an adapter reference, such as the
     * listener objects built in onBindViewHolder, read and change its private state.
     */
    public static ItemActionListener getListener(EnergyChartAdapter adapter) {
        return adapter.listener;
    }

    public static Context getContext(EnergyChartAdapter adapter) {
        return adapter.context;
    }

    public static LineChart getChart(EnergyChartAdapter adapter) {
        return adapter.chart;
    }

    public static String getUnitLabel(EnergyChartAdapter adapter) {
        return adapter.unitLabel;
    }

    public static List<DictionaryBean.TableBean> getTableItems(EnergyChartAdapter adapter) {
        return adapter.tableItems;
    }

    public static int getSelectedIndex(EnergyChartAdapter adapter) {
        return adapter.selectedIndex;
    }

    public static OnChartItemListener getActionListener(EnergyChartAdapter adapter) {
        return adapter.actionListener;
    }

    public static TimePickerViewWeek.TimePickedEntity getWeekEntity(EnergyChartAdapter adapter) {
        return adapter.weekEntity;
    }

    public static int getCombId(EnergyChartAdapter adapter) {
        return adapter.combId;
    }

    public static Activity getActivity(EnergyChartAdapter adapter) {
        return adapter.activity;
    }

    public static int getViewType(EnergyChartAdapter adapter) {
        return adapter.viewType;
    }

    /**
     * Each setter returns the value it stored.
     */
    public static String setUnitLabel(EnergyChartAdapter adapter, String unitLabel) {
        adapter.unitLabel = unitLabel;
        return unitLabel;
    }

    public static int setSegmentCount(EnergyChartAdapter adapter, int segmentCount) {
        adapter.segmentCount = segmentCount;
        return segmentCount;
    }

    public static int setCombId(EnergyChartAdapter adapter, int combId) {
        adapter.combId = combId;
        return combId;
    }

    public static int setSelectedIndex(EnergyChartAdapter adapter, int selectedIndex) {
        adapter.selectedIndex = selectedIndex;
        return selectedIndex;
    }

    /**
     * Lets other classes style a chart through the private renderChart, which also replaces the
     * adapter's chart field.
     */
    public static void renderChart(EnergyChartAdapter adapter, Context context, LineChart lineChart, String title) {
        adapter.renderChart(context, lineChart, title);
    }

    @Override
    public int getItemCount() {
        // A single card is shown however many table items exist: five items give 1, a null or
        // empty list gives 0.
        return tableItems == null ||
                tableItems.size() < 1 ? 0 :
                    1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the layout helper given to the constructor, which places this card in the
        // vlayout list.
        return layoutHelper;
    }

    @Override
    public EnergyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the viewType argument
        // goes unused since the holder reads the adapter's field.
        return new EnergyViewHolder(LayoutInflater.from(this.context).inflate(
                    R.layout.layout_dchs_pol_chengshi, parent, false));
    }

    @Override
    public void setTableData(List<DictionaryBean.TableBean> tableBeans) {
        // The first table item drives the unit label, segment count and combId for the whole
        // chart. The item count before the swap tells the notice below whether the card comes or
        // goes.
        int oldCount = getItemCount();
        // May be null; getItemCount and the size below both treat null as empty.
        this.tableItems = tableBeans;
        int size = tableItems == null ? 0 : tableItems.size();
        // With a null or empty list the unit label, segment count and combId keep their previous
        // values.
        if(size > 0) {
            DictionaryBean.TableBean tableBean = tableBeans.get(0);
            // A null first item counts as having an empty unit, an empty comment and combId 0.
            String unit = tableBean == null ? "" : tableBean.unit;
            unit = TextUtils.isEmpty(unit) ? "" : unit;
            // With unit kV the label becomes the voltage title plus "(kV)"; an empty or null unit
            // clears the label.
            unitLabel = TextUtils.isEmpty(unit) ? "" : (context.getString(R.string.dchs_bar_title_voltage) + "(" + unit + ")");

            String comment = tableBean == null ? "" : tableBean.comment;
            // A comment "a>b>c" splits into 3 segments.
            if(!TextUtils.isEmpty(comment)
                    && comment.contains(">")) {
                String[] array = comment.split(">");
                segmentCount = array == null ? 0 : array.length;
            }

            combId = tableBean == null ? 0 : tableBean.CombId;
        }

        // The card is reported as changed when it stays, inserted when the first table data
        // arrives and removed when the table is cleared. RecyclerView throws
        // IllegalStateException when notified while computing a layout. The error is printed and
        // this refresh does not happen.
        try {
            if (oldCount > 0 && getItemCount() > 0) {
                notifyItemChanged(0);
            } else if (getItemCount() > 0) {
                notifyItemInserted(0);
            } else if (oldCount > 0) {
                notifyItemRemoved(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(EnergyViewHolder holder, int position) {
        // Types 105 and 1201 bind the small picker; its listener gets this position and holder,
        // and the dialog provider is attached only when an activity was set.
        if(viewType == 105 ||
                viewType == 1201) {
            smallPicker = EnergyViewHolder.getSmallPicker(holder);
            smallPicker.setTimePickerViewTime(smallEntity);
            smallPicker.setTimeChangedListener(new SmallTimePickListener(this, position, holder));
            if(this.activity != null) {
                smallPicker.setObtainActivityShowDialogListener(new SmallPickerActivityProvider(this));
            }
        } else if(viewType != 1203) {
            weekPicker = EnergyViewHolder.getWeekPicker(holder);
            weekPicker.setTimePickerViewTime(weekEntity);
            weekPicker.setTimeChangedListener(new WeekTimePickListener(this, position, holder));
            if(this.activity != null) {
                weekPicker.setObtainActivityShowDialogListener(new WeekPickerActivityProvider(this));
            }
        }

        // Cached so the setters and static accessors reach the card bound last.
        indicator = EnergyViewHolder.getIndicator(holder);
        chartContainer = EnergyViewHolder.getContainer(holder);
        chart = EnergyViewHolder.getLineChart(holder);

        // Runs before the chart is filled, so styling comes first; its renderChart call reassigns
        // this.chart to the holder's chart that the next step fills.
        setupIndicator(EnergyViewHolder.getIndicator(holder), EnergyViewHolder.getLineChart(holder), holder.valueView);

        // The time type comes from weekEntity when set, otherwise from smallEntity; the chart
        // returned by the helper is kept in this.chart.
        this.chart = ElectricChartHelper.populateChartWithLimits(this.context, this.chart, this.unitLabel,
                this.stations, this.combId, this.viewType, this.segmentCount, weekEntity == null ? smallEntity.timeType : weekEntity.timeType);

        // Only type 105 gives the header a white background.
        if(viewType == 105) {
            RelativeLayout headerLayout = EnergyViewHolder.getHeaderLayout(holder);
            if(headerLayout != null) {
                headerLayout.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
            }
        }
    }
    /**
     * Replaces the station data and rebinds card 0 so the chart is refilled; a failed notify, such
     * as one during layout, is printed and the refresh is skipped.
     */
    public void setStations(List<StationEnergyBean> stations) {
        this.stations = stations;
        try {
            this.notifyItemChanged(0);
        } catch (Exception e ) {
            e.printStackTrace();
        }
    }
    /**
     * Same as setStations.
     */
    public void setData(List<StationEnergyBean> stations) { setStations(stations); }
    /**
     * Stores the week time for the next bind and, if a card was already bound, pushes it into that
     * card's week picker at once.
     */
    public void setWeekEntity(TimePickerViewWeek.TimePickedEntity weekEntity) {
        this.weekEntity = weekEntity;
        if(this.weekPicker != null) {
            weekPicker.setTimePickerViewTime(weekEntity);
        }
    }

    /**
     * These five overloads take a week entity and all route to setWeekEntity, including the one
     * named setSmallEntity.
     */
    public void setSmallEntity(TimePickerViewWeek.TimePickedEntity weekEntity) { setWeekEntity(weekEntity); }
    public void updateTime(TimePickerViewWeek.TimePickedEntity weekEntity) { setWeekEntity(weekEntity); }
    public void updateTimePicked(TimePickerViewWeek.TimePickedEntity weekEntity) { setWeekEntity(weekEntity); }
    public void setSelected(TimePickerViewWeek.TimePickedEntity weekEntity) { setWeekEntity(weekEntity); }
    public void setPickedTime(TimePickerViewWeek.TimePickedEntity weekEntity) { setWeekEntity(weekEntity); }
    /**
     * Stores the small-picker time for the next bind and pushes it into the small picker bound
     * last, if any.
     */
    public void setSmallEntity(TimePickerViewSmall.TimePickedEntity smallEntity) {
        this.smallEntity = smallEntity;
        if(this.smallPicker != null) {
            smallPicker.setTimePickerViewTime(smallEntity);
        }
    }
    /**
     * Same as setSmallEntity for a small entity.
     */
    public void setPickedTime(TimePickerViewSmall.TimePickedEntity smallEntity) { setSmallEntity(smallEntity); }

    /**
     * Shows unitLabel in the value view, gives the indicator a colored scroll bar 4 high and color
     * transitions for its items, and attaches an indicator adapter and select listener built
     * around this adapter.
     */
    private void setupIndicator(ScrollIndicatorView indicator, LineChart lineChart, final TextView valueView) {
        valueView.setText(unitLabel);
        indicator.setItemClickable(true);
        indicator.setScrollBar(new ColorBar(this.context, Color.parseColor("#009b42"), 4));
        indicator.setOnTransitionListener(new OnTransitionTextListener()
                                                  .setColorId(this.context, R.color.color_34a489, R.color.color_222222));
        indicator.setAdapter(new DictionaryIndicatorAdapter(this));
        indicator.setOnItemSelectListener(new TableItemSelectListener(this, valueView, indicator));
        renderChart(this.context, lineChart, unitLabel);
    }

    /**
     * Styles the given chart with the title and keeps the chart ChartBuilder returns in
     * this.chart, so calling it from the holder constructor also changes the adapter's field.
     */
    private void renderChart(Context context, LineChart lineChart, String title) {
        this.chart = ChartBuilder.initLineChart(context, lineChart, title);
    }

}
