/*
 * Shows one line chart with a scrollable label indicator as the single item of a vlayout
 * DelegateAdapter section, along with a week picker or a small time picker depending on chartType.
 * onCreateViewHolder inflates the row, and the holder then sets which picker is visible and
 * initialises the chart. onBindViewHolder wires the pickers, chooses how the indicator is bound
 * and fills the chart through ChartBuilder or ElectricChartHelper. setTableBeans and setEnergyList
 * store new data and rebind item 0. ItemSelectListener reads and updates the unit label, comment
 * count, combination id and selected index through the static accessors. setCallbackAndActivity
 * must run before binding for the picker dialog providers to be attached.
 */
package app.adapter.layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.adapter.ItemActionListener;
import app.chart.ElectricChartHelper;
import app.chart.format2.ChartBuilder;
import app.chart.format2.ElectricGridBuilder;
import app.config.AdapterHost;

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

import mivania.libdialog.R;

public class  EnergyChartAdapter extends DelegateAdapter.Adapter<EnergyChartAdapter.ChartViewHolder> implements AdapterHost{
    /**
     * Receives the combination id, indicator view, curve id and table bean from ItemSelectListener
     * when a dictionary column is chosen; it is set through setCallbackAndActivity.
     */
    public ItemActionListener callback = null;
    //-----图表显示的数据列表
    public List<StationEnergyBean> energyList = null;
    public RecyclerView.LayoutParams layoutParams = null;
    public LayoutHelper layoutHelper = null;
    /**
     * Used for inflation, resources, strings and chart setup; the holder uses activity instead
     * when one is set.
     */
    public Context context = null;
    /**
     * The pickers get a listener that supplies this activity for their dialogs only when it is
     * non-null at bind time.
     */
    public Activity activity=null;
    /**
     * Pushed into the week picker on bind; ItemSelectListener reads its start, end and time type
     * and stamps them onto the selected table bean.
     */
    public TimePickerViewWeek.TimePickedEntity weekTime=null;
    public TimePickerViewSmall.TimePickedEntity smallTime=null;

    /**
     * Holds whichever chart was last initialised or filled, because createChart and
     * onBindViewHolder both overwrite it.
     */
    public LineChart lineChart = null;
    /**
     * Passed to the chart builders; replaced by setTableBeans from the first table bean and by
     * ItemSelectListener from the chosen one.
     */
    public int combId=0;
    /**
     * Chooses the holder's picker visibility, the picker wiring and the indicator and chart path
     * on bind; 1201, 1203 and 3800 each have their own cases.
     */
    public int chartType=0;

    /**
     * Index last accepted by ItemSelectListener, which ignores a repeat selection of this index.
     */
    public int selectedIndex=0;
    public ItemActionCallback clickCallback=null;

    /**
     * Shown in the title view and passed to chart initialisation. It stays "(V)" until
     * setTableBeans or a selection rebuilds it, and it becomes "" when the chosen bean has no
     * unit.
     */
    public String unitLabel="(V)";

    public TimePickerViewWeek weekPicker=null;
    public TimePickerViewSmall smallPicker=null;
    public ScrollIndicatorView indicatorView=null;
    public List<DictionaryBean.TableBean> tableBeans=new ArrayList<>();
    /**
     * Number of '>'-separated parts in the chosen bean's comment, passed to ElectricChartHelper;
     * it is left unchanged when a comment has no '>'.
     */
    public int commentCount=0;
    /**
     * Indicator titles for every chart type except 1203, fetched from ElectricGridBuilder and
     * reused while the list is non-empty.
     */
    public List<String> labels=null;

    /**
     * Reports a dictionary selection as the indicator view, the combination id, the selected index
     * and the new unit label.
     */
    public interface ItemActionCallback{
        <T> void onItemAction(View view, int position,int select,T item);
    }

    public EnergyChartAdapter(Context context, LayoutHelper layoutHelper, int count,
                              TimePickerViewWeek.TimePickedEntity timePickedEntity,
                              List<StationEnergyBean> data, int combId,int chartType) {
        // The default layout params give a full-width, 300-pixel row; combId and chartType are
        // assigned after delegating, because the other constructor does not take them.
        this(context, layoutHelper, count, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300),timePickedEntity,data);
        this.combId=combId;
        this.chartType=chartType;
    }

    public EnergyChartAdapter(Context context, LayoutHelper layoutHelper, int count,
                              @NonNull RecyclerView.LayoutParams layoutParams,
                              TimePickerViewWeek.TimePickedEntity timePickedEntity, List<StationEnergyBean> data) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.weekTime =timePickedEntity;
        this.layoutParams = layoutParams;
        this.energyList=data;
    }

    /**
     * Static accessors let the listener classes in this package read and update the adapter's
     * fields; each setter returns the value it stores.
     */
    public static ItemActionListener getCallback(EnergyChartAdapter adapter) {
        return adapter.callback;
    }

    public static List<String> getLabels(EnergyChartAdapter adapter) {
        return adapter.labels;
    }

    public static int getSelectedIndex(EnergyChartAdapter adapter) {
        return adapter.selectedIndex;
    }

    public static int getCombId(EnergyChartAdapter adapter) {
        return adapter.combId;
    }

    public static ItemActionCallback getClickCallback(EnergyChartAdapter adapter) {
        return adapter.clickCallback;
    }

    public static List<DictionaryBean.TableBean> getTableBeans(EnergyChartAdapter adapter) {
        return adapter.tableBeans;
    }

    public static TimePickerViewWeek.TimePickedEntity getWeekTime(EnergyChartAdapter adapter) {
        return adapter.weekTime;
    }

    public static Activity getActivity(EnergyChartAdapter adapter) {
        return adapter.activity;
    }

    public static int getChartType(EnergyChartAdapter adapter) {
        return adapter.chartType;
    }

    public static Context getContext(EnergyChartAdapter adapter) {
        return adapter.context;
    }

    public static LineChart getLineChart(EnergyChartAdapter adapter) {
        return adapter.lineChart;
    }

    public static String getUnitLabel(EnergyChartAdapter adapter) {
        return adapter.unitLabel;
    }

    public static int setCombId(EnergyChartAdapter adapter, int combId) {
        adapter.combId = combId;
        return combId;
    }

    public static int setCommentCount(EnergyChartAdapter adapter, int commentCount) {
        adapter.commentCount = commentCount;
        return commentCount;
    }

    public static int setSelectedIndex(EnergyChartAdapter adapter, int selectedIndex) {
        adapter.selectedIndex = selectedIndex;
        return selectedIndex;
    }

    public static String setUnitLabel(EnergyChartAdapter adapter, String unitLabel) {
        adapter.unitLabel = unitLabel;
        return unitLabel;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // The section always holds one item, which is why the setters refresh only index 0.
        return 1;
    }

    @Override
    public ChartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChartViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.view_chart_energy_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ChartViewHolder holder, final int position) {
        // 1201 wires the small picker, 1203 wires no picker, and every other type wires the week
        // picker, including 3800, for which the holder hides it.
        switch (chartType){
            case 1201:
                smallPicker= holder.getSmallPicker();
                if (smallTime!=null){
                    smallPicker.setTimePickerViewTime(this.smallTime);
                }
                // The listener is given the adapter, position and holder, so time changes are
                // handled against this item.
                smallPicker.setTimeChangedListener(new TimePickedListenerSmall(this,position,holder));
                if (activity != null) {
                    smallPicker.setObtainActivityShowDialogListener(new ActivityProviderSmall(this));
                }
                break;

            case 1203:
                break;

            default:
                weekPicker= holder.getWeekPicker();
                if (weekTime!=null){
                    weekPicker.setTimePickerViewTime(weekTime);
                }
                weekPicker.setTimeChangedListener(new  TimePickedListenerWeek(this,position,holder));
                if (activity != null) {
                    weekPicker.setObtainActivityShowDialogListener(new ActivityProviderWeek(this));
                }
                break;

        }

        indicatorView=holder.getIndicator();
        lineChart=holder.getChart();
        // For types other than 1203, the indicator shows the fixed column titles and ChartBuilder
        // fills the chart. For 1203, the indicator follows the table beans and ElectricChartHelper
        // draws with the unit, the comment count and the time type of weekTime, or of smallTime
        // when weekTime is null.
        if (chartType!=1203){
            // Both bind methods run createChart, so the chart is reinitialised on every bind
            // before the builder fills it.
            bindIndicatorLabels(holder.getIndicator(),holder.getChart(),holder.titleView);
            lineChart= ChartBuilder.setLineChartData(context,lineChart,"a",energyList,combId,chartType);

        }else {
            bindIndicator(holder.getIndicator(),holder.getChart(),holder.titleView);
            lineChart= ElectricChartHelper.populateChartWithLimits(context, lineChart,
                    unitLabel,energyList,combId,chartType,
                    commentCount,
                    (weekTime==null?smallTime.timeType:weekTime.timeType));

        }


    }

    /**
     * Call this before the item binds, because activity is checked in onBindViewHolder and read
     * when the holder is created.
     */
    public void setCallbackAndActivity(ItemActionListener callback,   Activity activity) {
        this.callback = callback;
        this.activity=activity;
    }


    /**
     * Also pushes the range into a week picker that is already bound, so the visible picker shows
     * it without a rebind.
     */
    public void setWeekTime(TimePickerViewWeek.TimePickedEntity timeVal) {
        this.weekTime = timeVal;
        if (weekPicker!=null){
            weekPicker.setTimePickerViewTime(timeVal);
        }
    }

    public void setTimePicked(TimePickerViewWeek.TimePickedEntity timeVal) { setWeekTime(timeVal); }

    /**
     * Derives the unit label, comment count and combination id from the first bean only, then
     * rebinds the single item. A null or empty list keeps the previous values but still triggers
     * the rebind.
     */
    public void setTableBeans(List<DictionaryBean.TableBean> tableBeans) {
        this.tableBeans = tableBeans;
        int colCount=this.tableBeans==null?0:this.tableBeans.size();
        if (colCount>0){
            //----提取单位
            DictionaryBean.TableBean tableBean = tableBeans.get(0);
            String unitStr = tableBean == null ? "" : tableBean.unit;
            unitStr = TextUtils.isEmpty(unitStr) ? "" : unitStr;
            // For example, a unit of "kWh" yields the string resource followed by "(kWh)", while
            // an empty unit yields "".
            String unitPrefix = TextUtils.isEmpty(unitStr) ? "" : context.getString(R.string.yx_chart_data_unit) + "(";
            unitStr = TextUtils.isEmpty(unitStr) ? "" : (unitPrefix + unitStr + ")");
            this.unitLabel=unitStr;

            String comment = tableBean == null ? "" : tableBean.comment;

            //----备注
            if (!TextUtils.isEmpty(comment)) {
                // For example, "a>b>c" gives a count of 3; String.split drops trailing empty
                // parts, so "a>b>" gives 2.
                if (comment.contains(">")) {
                    String[] itemsStr = comment.split(">");
                    int iLen = itemsStr == null ? 0 : itemsStr.length;
                    this.commentCount=iLen;
                }
            }

            // A null first bean resets the id to 0.
            this.combId = tableBean==null?0:tableBean.CombId;

        }
        // Exceptions from the notify call are printed and swallowed, so the values stored above
        // remain set.
        try {
            notifyItemChanged(0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces the chart data by reference and rebinds item 0.
     */
    public void setEnergyList(List<StationEnergyBean> energyList) {
        this.energyList = energyList;
        try {
            notifyItemChanged(0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void setData(List<StationEnergyBean> energyList) { setEnergyList(energyList); }

    protected class ChartViewHolder extends RecyclerView.ViewHolder {
        public View rootView=null;

        public LineChart chart = null;
        public ScrollIndicatorView indicator=null;
        public TimePickerViewWeek weekPicker=null;
        public TimePickerViewSmall smallPicker=null;
        public TextView unitView = null;
        public TextView labelView = null;
        public TextView titleView = null;

        public ChartViewHolder(View itemView) {
            super(itemView);
            weekPicker=itemView.findViewById(R.id.yx_timepicker_week);
            smallPicker=itemView.findViewById(R.id.yx_timepicker_small);
            // Hidden first, then the switch below decides which picker shows; this visibility is
            // fixed once per holder from chartType at creation and is not reset on bind.
            smallPicker.setVisibility(View.GONE);

            indicator= itemView.findViewById(R.id.yx_item_chart_indicator);
            titleView = itemView.findViewById(R.id.yx_item_chart_title);
            labelView = itemView.findViewById(R.id.yx_item_chart_label);
            unitView = itemView.findViewById(R.id.yx_item_chart_unit);
            chart = itemView.findViewById(R.id.yx_item_chart_view);


            switch (chartType){
                case 1201:
                    weekPicker.setVisibility(View.GONE);
                    smallPicker.setVisibility(View.VISIBLE);
                    break;

                case 1203:
                    weekPicker.setVisibility(View.GONE);
                    smallPicker.setVisibility(View.GONE);
                    break;

                case 3800:
                    weekPicker.setVisibility(View.GONE);
                    smallPicker.setVisibility(View.GONE);
                    break;

                default:
                    weekPicker.setVisibility(View.VISIBLE);
                    smallPicker.setVisibility(View.GONE);
                    break;

            }

            rootView=itemView;

            // Runs chart initialisation while the holder is built, using the activity when one is
            // set and otherwise the context.
            setupChart(EnergyChartAdapter.this,activity==null?context:activity,lineChart,unitLabel);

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
    }

    public void setClickCallback(ItemActionCallback clickCallback) {
        this.clickCallback = clickCallback;
    }


    /**
     * Binds the indicator to the table beans for type 1203. The title view receives the unit
     * label, and the indicator gets a fixed-colour scroll bar and a text colour transition between
     * two colour resources. Selections go to ItemSelectListener.
     */
    public final void bindIndicator(ScrollIndicatorView indicator, LineChart chart, TextView unitView) {
        unitView.setText(unitLabel);
        indicator.setItemClickable(true);
        indicator.setScrollBar(new ColorBar(context,
                Color.parseColor("#009b42"), 4));
        indicator.setOnTransitionListener(new OnTransitionTextListener().
                setColorId(context, R.color.color_ffffff, R.color.color_222222));
        indicator.setAdapter(new DictionaryIndicatorAdapter(this));
        indicator.setOnItemSelectListener(new ItemSelectListener(this,unitView,indicator));

            // Initialises the chart given here and stores the result in lineChart.
            createChart(context, chart, unitLabel);


    }

    /**
     * Binds the indicator to the column titles for every type other than 1203. The titles are
     * loaded only when labels is null or empty, and selections go to UnitSelectedListener together
     * with the chart.
     */
    public final void bindIndicatorLabels(ScrollIndicatorView indicator, LineChart chart, TextView unitView) {
        if (labels==null || labels.size()<1){
            labels = ElectricGridBuilder.getColumnTitles(context, chartType);
        }

        unitView.setText(unitLabel);
        indicator.setItemClickable(true);
        indicator.setScrollBar(new ColorBar(context,
                Color.parseColor("#009b42"), 4));
        indicator.setOnTransitionListener(new OnTransitionTextListener().
                setColorId(context, R.color.color_ffffff, R.color.color_222222));
        indicator.setAdapter(new UnitIndicatorAdapter(this));
        indicator.setOnItemSelectListener(new UnitSelectedListener(this,chart,unitView,indicator));

        createChart(context, chart, unitLabel);


    }

    /**
     * 设置图表
     *
     */
    public static void setupChart(EnergyChartAdapter adapter, Context context,LineChart chartView, String unitLabel) {
        // Static route into createChart, so the holder can call it with an explicit adapter.
        adapter.createChart(context, chartView, unitLabel);

    }

    public final void createChart(Context context,LineChart chartView,String unitLabel) {
        // The chart returned by ChartBuilder replaces lineChart.
        lineChart = ChartBuilder.initLineChart(context, chartView, unitLabel);
    }

    public void reset() {

    }

}
