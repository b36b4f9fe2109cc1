/*
 * Builds the one dashboard card that a vlayout DelegateAdapter shows from a MainXBean. The card
 * has work-order counters, accumulated energy figures, a pie chart of per-item totals, a total
 * period-over-period change with a P/L/V breakdown, and the same breakdown for one selected item.
 * onBindViewHolder is the main path. It reads data.mWorkOrderAmountBean and data.mMainEnergyBean,
 * builds coloured SpannableStrings, and hands parts of the work to setupPieChart, bindPieData,
 * bindChangeText and bindItemSection. setData swaps the model and rebinds position 0, the only
 * item. The last bound holder is kept in a field, and public static accessors expose listener,
 * data, holder and bindItemSection to code that holds the adapter.
 */
package app.home.energy;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.chart.ChartUtils;
import app.chart.EmptyValueFormatter;
import app.adapter.ItemActionListener;
import app.calvotor.codec.Packet;
import app.util.LogUtil;
import app.util.ValueFormatter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.github.mikephil.chart_3_0_1v.animation.Easing;
import com.github.mikephil.chart_3_0_1v.charts.PieChart;
import com.github.mikephil.chart_3_0_1v.components.Description;
import com.github.mikephil.chart_3_0_1v.components.Legend;
import com.github.mikephil.chart_3_0_1v.data.PieData;
import com.github.mikephil.chart_3_0_1v.data.PieDataSet;
import com.github.mikephil.chart_3_0_1v.data.PieEntry;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.json.MainEnergyBean;
import com.nortavo.eva.entity.json.MainXBean;
import com.nortavo.eva.entity.json.ReturnBean;
import com.nortavo.eva.entity.pointtable.WorkOrderAmountBean;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;

/**
 * 电量布局
 */
public class EnergyAdapter extends DelegateAdapter.Adapter<EnergyAdapter.EnergyViewHolder> {
    /**
     * Set through setListener and returned by getListener; none of the binding code in this class
     * calls it directly.
     */
    public ItemActionListener listener;
    /**
     * Model for the single card and may be null. Then onBindViewHolder returns at once, and the
     * holder constructor falls back to MATCH_PARENT height and a hidden new-energy layout.
     */
    public MainXBean data=null;
    public RecyclerView.LayoutParams layoutParams=null;
    /**
     * Returned unchanged by onCreateLayoutHelper, so whoever builds the adapter decides where
     * vlayout places this card.
     */
    public LayoutHelper layoutHelper=null;
    /**
     * Used for inflation, resources and every ValueFormatter lookup. onCreateViewHolder needs it
     * non-null, and setupPieChart returns null without it.
     */
    public Context context=null;
    /**
     * Overwritten on each bind that has data, so getHolder returns the most recently bound holder,
     * or null before the first such bind.
     */
    public EnergyViewHolder holder=null;
    /**
     * When non-null, it replaces context only for the two pie chart calls in onBindViewHolder;
     * every other binding keeps using context.
     */
    public Activity activity=null;

    /**
     * Only stores references; nothing is drawn until the RecyclerView creates and binds the single
     * item.
     */
    public EnergyAdapter(Context context, LayoutHelper layoutHelper, int count, MainXBean model) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.data = model;
    }

    @Override
    public void onBindViewHolder(EnergyViewHolder holder, int position) {
        // With no model, the views keep whatever they showed before, because nothing is reset on
        // this path.
        if(data==null){
            return;
        }
        // Remembered so the static getHolder accessor can hand this exact holder to other code.
        this.holder=holder;

        WorkOrderAmountBean workOrderAmountBean = data.mWorkOrderAmountBean;
        // A missing counts bean is replaced by a fresh one, so the three counters still render,
        // using whatever defaults WorkOrderAmountBean gives its int fields.
        if(workOrderAmountBean==null){
            workOrderAmountBean=new WorkOrderAmountBean();
        }
        int xjCount = workOrderAmountBean.xjNum;
        int gdCount = workOrderAmountBean.gzNum;
        int alarmCount = workOrderAmountBean.alarmNum;
        String tips_num = context.getString(R.string.tips__num);
        String xj_text = String.valueOf(xjCount);
        // Only the digits are styled. For xjNum 12, the text is "12" followed by the tips__num
        // string, and position_0 is 2. Characters 0 to 2 get the colour and the 2.2x size, while
        // the suffix keeps the TextView defaults.
        int position_0=TextUtils.isEmpty(xj_text)?0:xj_text.length();
        SpannableString xjString = new SpannableString(xj_text + tips_num);
        xjString.setSpan(new ForegroundColorSpan(Color.parseColor("#2A9DFF")), 0, position_0, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        xjString.setSpan(new RelativeSizeSpan(2.2f), 0, position_0, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.getInspectCount().setText(xjString);

        // Same layout as the counter above for gzNum, except the digits are enlarged 2.0x rather
        // than 2.2x.
        String gd_text = String.valueOf(gdCount);
        int position_1=TextUtils.isEmpty(gd_text)?0:gd_text.length();
        SpannableString gdString = new SpannableString(gd_text + tips_num);
        gdString.setSpan(new ForegroundColorSpan(Color.parseColor("#EC1A22")), 0, position_1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        gdString.setSpan(new RelativeSizeSpan(2.0f), 0, position_1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.getWorkOrderCount().setText(gdString);

        String alarm_text = String.valueOf(alarmCount);
        int position_2=TextUtils.isEmpty(alarm_text)?0:alarm_text.length();
        SpannableString alarmString = new SpannableString(alarm_text + tips_num);
        alarmString.setSpan(new ForegroundColorSpan(Color.parseColor("#FA7F1C")), 0, position_2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        alarmString.setSpan(new RelativeSizeSpan(2.2f), 0, position_2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.getAlarmCount().setText(alarmString);

        // activity wins when present. setupPieChart also runs in the holder constructor, so the
        // chart styling and its 1400 ms Y animation are applied again on every rebind.
        Context context_=this.activity==null?this.context:this.activity;
        this.setupPieChart(context_,holder.getPieChart(),"piechart");

        context_=this.activity==null?this.context:this.activity;
        // bindPieData gets the whole model, not the defaulted bean below. A missing
        // mMainEnergyBean therefore leaves the chart holding whatever data it had before.
        this.bindPieData(context_,
                holder.getPieChart(),
                data
        );
        // Fresh listeners are made on every bind, so each carries this adapter, the current holder
        // and the current position.
        holder.getInspectCount().setOnClickListener(new FirstActionClickListener(this,holder,position));
        holder.getWorkOrderCount().setOnClickListener(new SecondActionClickListener(this,holder,position));
        holder.getAlarmCount().setOnClickListener(new ThirdActionClickListener(this,holder,position));

        MainEnergyBean mainEnergyBean = data.mMainEnergyBean;
        // From here on the display reads a defaulted bean, so a missing energy section shows
        // default field values instead of stale text. The comparison part further down goes back
        // to the raw bean instead.
        if(mainEnergyBean==null){
            mainEnergyBean=new MainEnergyBean();
        }
        String recordDay_text = String.valueOf(mainEnergyBean.days);
        int position_3=TextUtils.isEmpty(recordDay_text)?0:recordDay_text.length();
        // The day count has no suffix, so the span covers the whole string.
        SpannableString recordDayString = new SpannableString(""+recordDay_text);
        recordDayString.setSpan(new ForegroundColorSpan(Color.parseColor("#8B2BDD")), 0,position_3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        recordDayString.setSpan(new RelativeSizeSpan(2.2f), 0, position_3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.getDays().setText(recordDayString);

        // The accumulated value is the sum of the three current totals, e.g. 10.0 + 20.5 + 4.0 =
        // 34.5. On pageType 1, newEnergy replaces that sum.
        double accumulateCount = mainEnergyBean.totalCurL+mainEnergyBean.totalCurP+mainEnergyBean.totalCurV;
        if(data.pageType==1){
            accumulateCount=mainEnergyBean.newEnergy;
        }
        double newEnergy_0 = accumulateCount;
        newEnergy_0=ValueFormatter.getInstance(context).round(newEnergy_0,1);
        String newEnergy_text = String.valueOf(newEnergy_0);
        int position_5=TextUtils.isEmpty(newEnergy_text)?0:newEnergy_text.length();
        SpannableString newEnergyString = new SpannableString(""+newEnergy_text);
        newEnergyString.setSpan(new ForegroundColorSpan(Color.parseColor("#1FBEB4")), 0,position_5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        newEnergyString.setSpan(new RelativeSizeSpan(2.2f), 0, position_5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.getEnergyValue().setText(newEnergyString);

        // pageType 1 picks the first label pair and shows newEnergyLayout below; any other value
        // picks the second pair and hides it.
        if(data.pageType==1){
            holder.getSupplyLabel().setText("新能源发电:");
            holder.getCarbonLabel().setText("降低碳排放:");
        }else {
            holder.getSupplyLabel().setText("总供电:");
            holder.getCarbonLabel().setText("碳排放:");
        }

        // Visibility is set again on every bind because the holder constructor only applied the
        // pageType present when the holder was created.
        holder.newEnergyLayout.setVisibility(data.pageType==1?View.VISIBLE:View.GONE);
        // Carbon is passed through ValueFormatter.round with one place and shown without a unit,
        // digits only enlarged.
        double pollute_0=mainEnergyBean.carbon;
        pollute_0= ValueFormatter.getInstance(context).round(pollute_0,1);
        String pollute_text = String.valueOf(pollute_0);
        int position_6=TextUtils.isEmpty(pollute_text)?0:pollute_text.length();
        SpannableString polluteString = new SpannableString(""+pollute_text);
        polluteString.setSpan(new ForegroundColorSpan(Color.parseColor("#22AC37")), 0,
                position_6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        polluteString.setSpan(new RelativeSizeSpan(2.2f), 0,
                position_6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.getCarbonValue().setText(polluteString);

        // soc is scaled by 100 before rounding, so 0.75 becomes 75.0 and the text is "75.0"
        // followed by a percent sign. The span ends at the digits, so the percent sign stays at
        // normal size; the +0 leaves the end unchanged.
        double soc_0=mainEnergyBean.soc*100;
        soc_0= ValueFormatter.getInstance(context).round(soc_0,1);
        String soc_text = String.valueOf(soc_0);
        int position_7=TextUtils.isEmpty(soc_text)?0:soc_text.length();
        SpannableString socString = new SpannableString(""+soc_text+"%");
        socString.setSpan(new ForegroundColorSpan(Color.parseColor("#3F4041")), 0,
                position_7+0, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        socString.setSpan(new RelativeSizeSpan(2.2f), 0,
                position_7+0, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.getSocValue().setText(socString);

        // Same pattern as the percentage above, with a fixed one-character suffix after the count
        // instead of a percent sign.
        String count_text = String.valueOf(mainEnergyBean.count);
        int position_8=TextUtils.isEmpty(count_text)?0:count_text.length();
        SpannableString countString = new SpannableString(""+count_text+"次");
        countString.setSpan(new ForegroundColorSpan(Color.parseColor("#3F4041")), 0,
                position_8+0, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        countString.setSpan(new RelativeSizeSpan(2.2f), 0,
                position_8+0, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.getCount().setText(countString);

        //未补默认值的原始数据
        MainEnergyBean energyBean = data.mMainEnergyBean;
        // Current and previous totals are each the sum of their three parts, or 0 when the bean is
        // absent. Both are rounded before comparison, so the rate comes from the same rounded
        // current value that is displayed.
        double cur_energy = energyBean==null?0d:energyBean.totalCurL+energyBean.totalCurP+energyBean.totalCurV;
        double cur_energy_round=ValueFormatter.getInstance(context).round(cur_energy,1);
        double pre_energy = energyBean==null?0d:energyBean.totalPreL+energyBean.totalPreP+energyBean.totalPreV;
        double pre_energy_round=ValueFormatter.getInstance(context).round(pre_energy,1);
        ReturnBean returnBean = ChartUtils.buildChangeRate(context,cur_energy_round,pre_energy_round);
        // When ChartUtils.buildChangeRate returns null, a fixed up-arrow zero-percent text and a
        // fixed colour are used. These two values are also passed to bindItemSection as its
        // fallbacks.
        String change=returnBean==null?"↑0%":returnBean.change;
        String change_color=returnBean==null?"#FC0415":returnBean.changeColor;
        String cur_energy_text = String.valueOf(cur_energy_round);
        int position_9=TextUtils.isEmpty(cur_energy_text)?0:cur_energy_text.length();
        int position_10=TextUtils.isEmpty(change)?0:change.length();
        // The text is the value, then the unit kWh, then the change string. For 12.3 and a change
        // of ↑5%, the value span is 0 to 4 and the unit at 4 to 7 stays unstyled. The change
        // colour covers 7 to 10, and only the value is enlarged 2x.
        SpannableString currentString = new SpannableString(""+cur_energy_text+"kWh"+change);
        currentString.setSpan(new ForegroundColorSpan(Color.parseColor("#555555")), 0,
                position_9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Color.parseColor throws IllegalArgumentException on a malformed string, so changeColor
        // from buildChangeRate must be a parseable colour.
        currentString.setSpan(new ForegroundColorSpan(Color.parseColor(change_color)), position_9+"kWh".length(),
                position_9+"kWh".length()+position_10, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        currentString.setSpan(new RelativeSizeSpan(2f), 0,
                position_9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.getChange().setText(currentString);

        // Each part is compared on its own through bindChangeText, which does its own rounding of
        // these raw values.
        double ePintCurrent=energyBean==null?0d:energyBean.totalCurP;
        double ePintBefore=energyBean==null?0d:energyBean.totalPreP;
        this.bindChangeText(context,holder.getEnergyP(),ePintCurrent,ePintBefore);

        double eV1Current=energyBean==null?0d:energyBean.totalCurL;
        double eV1Before=energyBean==null?0d:energyBean.totalPreL;
        this.bindChangeText(context,holder.getEnergyL(),eV1Current,eV1Before);

        double eV2Current=energyBean==null?0d:energyBean.totalCurV;
        double eV2Before=energyBean==null?0d:energyBean.totalPreV;
        this.bindChangeText(context,holder.getEnergyV(),eV2Current,eV2Before);

        //电量进度
        ArrayList<Double> values=new ArrayList<>();
        // Bars are scaled against the largest of the three current parts, so the largest fills
        // 100. With parts 30, 60 and 15 and maxValue returning 60, progress is 50, 100 and 25; the
        // int cast truncates fractions. A maximum of zero or below sets every bar to 0 rather than
        // dividing by it.
        values.add(ePintCurrent);
        values.add(eV1Current);
        values.add(eV2Current);
        double max_app = ChartUtils.maxValue(values);
        int appProgress = max_app<=0f?0: (int) (ePintCurrent*100/max_app);
        int appProgress1 = max_app<=0f?0: (int) (eV1Current*100/max_app);
        int appProgress2 = max_app<=0f?0: (int) (eV2Current*100/max_app);
        holder.getProgressP().setProgress(appProgress);
        holder.getProgressL().setProgress(appProgress1);
        holder.getProgressV().setProgress(appProgress2);

        //建筑电量
        this.bindItemSection(holder,energyBean,change,change_color);
    }

    /**
     * Fills the item section for one curData entry, chosen by data.itemNameSelected and compared
     * with the same-named entry in preData. With no selection, the first entry is taken, but the
     * loop below may still replace it with a later entry of equal name. The fallback name stays
     * local, so data.itemNameSelected is not changed. A selection with no match in curData leaves
     * current null, giving an empty title and zeros. A name found only in curData is compared
     * against 0. This reads data, so data must be non-null.
     */
    public final void bindItemSection(EnergyViewHolder holder, MainEnergyBean mainEnergyBean, String defaultChange, String defaultColor){

        String selectedItem = data.itemNameSelected;//电量的选项
        List<MainEnergyBean.SubBean> currents = mainEnergyBean==null?null:mainEnergyBean.curData;
        int size=currents==null?0:currents.size();
        MainEnergyBean.SubBean current=null;
        // If the first entry is null, the name becomes empty, both lookups are skipped, and the
        // section shows an empty title with zeros.
        if(TextUtils.isEmpty(selectedItem)&&size>0){
            current = currents.get(0);
            selectedItem=current==null?"":current.name;
        }
        //同名时取最后一个匹配项
        if(!TextUtils.isEmpty(selectedItem)){
            String name_;
            // size is 0 when currents is null, so this loop never calls get on a null list.
            for(int i=0;i<size;i++){
                MainEnergyBean.SubBean subBean = currents.get(i);
                if(subBean==null){
                    continue;
                }
                name_=subBean.name;
                // Matching is delegated to ValueFormatter.isSameName; the loop keeps going after a
                // match, so the last matching entry wins.
                if(ValueFormatter.getInstance(context).isSameName(name_,selectedItem)){
                    current=subBean;
                }
            }
        }
        //获取当前量
        double currentItem = current==null?0d:current.itemTotal;
        double currentItem_round=ValueFormatter.getInstance(context).round(currentItem,1);
        //获取之前量
        List<MainEnergyBean.SubBean> befores=mainEnergyBean==null?null:mainEnergyBean.preData;

        // preData is searched by name with the same last-match rule, independently of where the
        // entry sits in curData.
        int size_=befores==null?0:befores.size();
        MainEnergyBean.SubBean before=null;
        if(!TextUtils.isEmpty(selectedItem)){
            String name_;
            for(int i=0;i<size_;i++){
                MainEnergyBean.SubBean subBean_ = befores.get(i);
                if(subBean_==null){
                    continue;
                }
                name_=subBean_.name;
                if(ValueFormatter.getInstance(context).isSameName(name_,selectedItem)){
                    before=subBean_;
                }
            }
        }
        //获取之前量
        double beforeItem = before==null?0d:before.itemTotal;
        double beforeItem_round=ValueFormatter.getInstance(context).round(beforeItem,1);
        //显示数据
        String title=current==null?"":current.name;
        // String.valueOf on a null name gives the text "null", so an entry without a name displays
        // that word.
        holder.getItemName().setText(String.valueOf(title));

        ReturnBean returnBean_ = ChartUtils.buildChangeRate(context,currentItem_round,beforeItem_round);
        // A null rate falls back to the total section's text and colour passed in by
        // onBindViewHolder, or to whatever values bindItemSectionOf received.
        String change=returnBean_==null?defaultChange:returnBean_.change;
        String change_color=returnBean_==null?defaultColor:returnBean_.changeColor;
        String cur_energy_text = String.valueOf(currentItem_round);
        int position_13=TextUtils.isEmpty(cur_energy_text)?0:cur_energy_text.length();
        int position_14=TextUtils.isEmpty(change)?0:change.length();
        // Same value, kWh, change layout and span arithmetic as the total change text, with the
        // value enlarged 2.0x.
        SpannableString currentString = new SpannableString(""+cur_energy_text+"kWh"+change);
        currentString.setSpan(new ForegroundColorSpan(Color.parseColor("#555555")), 0,
                position_13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        currentString.setSpan(new ForegroundColorSpan(Color.parseColor(change_color)), position_13+"kWh".length(),
                position_13+"kWh".length()+position_14, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        currentString.setSpan(new RelativeSizeSpan(2.0f), 0,
                position_13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.getItemChange().setText(currentString);

        // Per-part item values come from current and before separately; a missing before entry
        // makes each part compare against 0.
        double ePintCurrent=current==null?0d:current.itemTotalP;
        double ePintBefore=before==null?0d:before.itemTotalP;
        this.bindChangeText(context,holder.getItemEnergyP(),ePintCurrent,ePintBefore);

        double eV1Current=current==null?0d:current.itemTotalL;
        double eV1Before=before==null?0d:before.itemTotalL;
        this.bindChangeText(context,holder.getItemEnergyL(),eV1Current,eV1Before);

        double eV2Current=current==null?0d:current.itemTotalV;
        double eV2Before=before==null?0d:before.itemTotalV;
        this.bindChangeText(context,holder.getItemEnergyV(),eV2Current,eV2Before);

        //电量进度
        ArrayList<Double> values=new ArrayList<>();
        // Item bars use the same relative scaling as the total bars, against the largest of this
        // item's three parts.
        values.add(ePintCurrent);
        values.add(eV1Current);
        values.add(eV2Current);
        double max_app = ChartUtils.maxValue(values);
        int appProgress = max_app<=0f?0: (int) (ePintCurrent*100/max_app);
        int appProgress1 = max_app<=0f?0: (int) (eV1Current*100/max_app);
        int appProgress2 = max_app<=0f?0: (int) (eV2Current*100/max_app);
        holder.getItemProgressP().setProgress(appProgress);
        holder.getItemProgressL().setProgress(appProgress1);
        holder.getItemProgressV().setProgress(appProgress2);
    }

    /**
     * Writes one value-and-change text into targer. Both numbers go through ValueFormatter.round
     * with one place and are compared by buildChangeRate, and the change string follows the value
     * directly with no unit. For a current of 8.0 and a change of ↓10%, the text is "8.0↓10%",
     * with 0 to 3 in the value colour and 3 to 7 in the change colour. The 1.0x size span leaves
     * the value at the TextView size.
     */
    public final void bindChangeText(Context context,TextView targer,double current,double before){
        double changeCurrent_round = ValueFormatter.getInstance(context).round(current,1);
        double changeBefore_round = ValueFormatter.getInstance(context).round(before,1);
        ReturnBean returnBean_2 = ChartUtils.buildChangeRate(context,changeCurrent_round,changeBefore_round);
        // A null rate falls back to the same fixed text and colour used for the total section in
        // onBindViewHolder.
        String change2=returnBean_2==null?"↑0%":returnBean_2.change;
        String change_color2=returnBean_2==null?"#FC0415":returnBean_2.changeColor;
        // Logs every change string written, one line per call, so each bind logs six of them.
        LogUtil.logInfo(LogUtil.callerTag(),"--->打印要显示的值--change2="+change2);
        String cur_energy_text = String.valueOf(changeCurrent_round);
        int position_13=TextUtils.isEmpty(cur_energy_text)?0:cur_energy_text.length();
        int position_14=TextUtils.isEmpty(change2)?0:change2.length();
        SpannableString currentString = new SpannableString(""+cur_energy_text+change2);
        currentString.setSpan(new ForegroundColorSpan(Color.parseColor("#555555")), 0,
                position_13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        currentString.setSpan(new ForegroundColorSpan(Color.parseColor(change_color2)), position_13,
                position_13+position_14, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        currentString.setSpan(new RelativeSizeSpan(1.0f), 0,
                position_13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        targer.setText(currentString);

    }
    /**
     * Replaces any earlier listener; only the reference is stored.
     */
    public void setListener(ItemActionListener listener){
        this.listener=listener;
    }

    /**
     * Static accessors for the click and chart-selection listeners of this card.
     */
    public static ItemActionListener getListener(EnergyAdapter adapter) {
        return adapter.listener;
    }

    public static MainXBean getData(EnergyAdapter adapter) {
        return adapter.data;
    }

    /**
     * Returns null until onBindViewHolder has run with a non-null model.
     */
    public static EnergyViewHolder getHolder(EnergyAdapter adapter) {
        return adapter.holder;
    }

    /**
     * Forwards to bindItemSection, so code holding the adapter and a holder from getHolder can
     * redraw only the item section. data must be non-null here because bindItemSection reads
     * data.itemNameSelected.
     */
    public static void bindItemSectionOf(EnergyAdapter adapter, EnergyViewHolder holder, MainEnergyBean bean, String defaultChange, String defaultColor) {
        adapter.bindItemSection(holder, bean, defaultChange, defaultColor);
    }

    @Override
    public int getItemCount() {
        // Exactly one card; setData depends on this when it refreshes position 0.
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // No helper is created here; a null helper passed to the constructor is returned as null.
        return layoutHelper;
    }

    @Override
    public EnergyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, as RecyclerView attaches item views itself.
        // The holder constructor then applies the height and chart styling.
        return new EnergyViewHolder(LayoutInflater.from(context).inflate(R.layout.android_fragment_report_new, parent, false));
    }
    /**
     * Replaces the model and asks for position 0 to be rebound. Any exception from
     * notifyItemChanged is printed and dropped, so the new model stays stored and appears on the
     * next bind. A null model makes the next bind return without touching the views.
     */
    public void setData(MainXBean model){
        this.data=model;
        try {
            notifyItemChanged(0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Looks up every view of the card once from ll_env_container and keeps them in fields read
     * through the getters. As an inner class, its constructor reads the adapter's data and
     * context. The container height and the first new-energy visibility therefore come from the
     * model present when the holder is created.
     */
    protected class EnergyViewHolder extends RecyclerView.ViewHolder {
        //维修管理
        public TextView inspectCount;//巡检
        public TextView workOrderCount;//工单
        public TextView alarmCount;//告警

        //总电量
        public TextView days;//天
        public TextView energyValue;//累计电量
        public TextView supplyLabel;//标签供电Txt
        public TextView carbonLabel;
        public TextView carbonValue;//碳排放
        public TextView socValue;//平均荷电状态％
        public TextView count;//次

        public LinearLayout newEnergyLayout=null;//新能源

        public PieChart pieChart=null;//总电量饼状图

        public LinearLayout root=null;
        //用电分析
        public TextView change;//环比
        public ProgressBar progressP;//P的进度条
        public TextView energyP;//P的值
        public ProgressBar progressL;//L的进度条
        public TextView energyL;//L的值
        public ProgressBar progressV;//V的进度条
        public TextView energyV;//V的值

        //建筑名称选择
        public TextView itemName=null;
        public TextView itemChange;//环比
        public ProgressBar itemProgressP;//P的进度条
        public TextView itemEnergyP;//P的值
        public ProgressBar itemProgressL;//L的进度条
        public TextView itemEnergyL;//L的值
        public ProgressBar itemProgressV=null;//V的进度条
        public TextView itemEnergyV=null;//V的值


        public EnergyViewHolder(View itemView) {
            super(itemView);
            root=(LinearLayout)itemView.findViewById(R.id.ll_env_container);
            // heightContainer becomes the container height; a missing model or a value of 0 both
            // mean MATCH_PARENT.
            int height = data==null?ViewGroup.LayoutParams.MATCH_PARENT:data.heightContainer;
            if(height==0)height=ViewGroup.LayoutParams.MATCH_PARENT;
            // Width is always MATCH_PARENT. root is cast to LinearLayout, so the layout must
            // declare ll_env_container as one or the cast throws.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.height=height;
            root.setLayoutParams(layoutParams);
            //维修管理
            inspectCount = root.findViewById(R.id.tv_report_inspect_count);//巡检
            workOrderCount = root.findViewById(R.id.tv_report_work_order_count);//工单
            alarmCount = root.findViewById(R.id.tv_report_alarm_count);//告警

            //总电量
            days = root.findViewById(R.id.tv_report_energy_days);//天
            supplyLabel = root.findViewById(R.id.tv_report_energy_supply);//标签供电Txt
            energyValue = root.findViewById(R.id.tv_report_energy_value);//累计电量
            carbonLabel = root.findViewById(R.id.tv_report_carbon_label);
            carbonValue = root.findViewById(R.id.tv_report_carbon_value);//碳排放
            socValue = root.findViewById(R.id.tv_report_soc_value);//平均荷电状态%
            count = root.findViewById(R.id.tv_report_energy_count);//次

            newEnergyLayout=root.findViewById(R.id.rl_report_new_energy_next);
            newEnergyLayout.setVisibility(View.GONE);
            // This second call sets the starting visibility from the model; onBindViewHolder sets
            // it again on every bind.
            newEnergyLayout.setVisibility(data!=null&&data.pageType==1?View.VISIBLE:View.GONE);

            pieChart = root.findViewById(R.id.pieChart_report);
            // setupPieChart returns null when context is null, which would leave pieChart null;
            // bindPieData then returns early and nothing is drawn.
            pieChart=EnergyAdapter.this.setupPieChart(context,pieChart,"piechart");

            //用电分析
            change = root.findViewById(R.id.tv_report_energy_change);//环比
            progressP = root.findViewById(R.id.mp_report_energy_p);//P的进度条
            energyP = root.findViewById(R.id.tv_report_energy_p);//P的值
            progressL = root.findViewById(R.id.mp_report_energy_v1);//L的进度条
            energyL = root.findViewById(R.id.tv_report_energy_v1);//L的值
            progressV = root.findViewById(R.id.mp_report_energy_v2);//V的进度条
            energyV = root.findViewById(R.id.tv_report_energy_v2);//V的值

            //建筑名称选择
            itemName = root.findViewById(R.id.tv_report_item_select_value);
            itemChange = root.findViewById(R.id.tv_report_item_energy_change);//环比
            itemProgressP = root.findViewById(R.id.mp_report_item_energy_p);//P的进度条
            itemEnergyP = root.findViewById(R.id.tv_report_item_energy_p);//P的值
            itemProgressL = root.findViewById(R.id.mp_report_item_energy_v1);//L的进度条
            itemEnergyL = root.findViewById(R.id.tv_report_item_energy_v1);//L的值
            itemProgressV = root.findViewById(R.id.mp_report_item_energy_v2);//V的进度条
            itemEnergyV = root.findViewById(R.id.tv_report_item_energy_v2);//V的值
        }

        public TextView getInspectCount() {
            return inspectCount;
        }

        public TextView getWorkOrderCount() {
            return workOrderCount;
        }

        public TextView getCarbonValue() {
            return carbonValue;
        }

        public TextView getSocValue() {
            return socValue;
        }

        public TextView getCount() {
            return count;
        }

        public TextView getChange() {
            return change;
        }

        public TextView getEnergyP() {
            return energyP;
        }

        public TextView getEnergyL() {
            return energyL;
        }

        public TextView getEnergyV() {
            return energyV;
        }

        public ProgressBar getProgressP() {
            return progressP;
        }

        public ProgressBar getProgressL() {
            return progressL;
        }

        public ProgressBar getProgressV() {
            return progressV;
        }

        public TextView getAlarmCount() {
            return alarmCount;
        }

        public TextView getItemName() {
            return itemName;
        }

        public TextView getItemChange() {
            return itemChange;
        }

        public TextView getItemEnergyP() {
            return itemEnergyP;
        }

        public TextView getItemEnergyL() {
            return itemEnergyL;
        }

        public TextView getItemEnergyV() {
            return itemEnergyV;
        }

        public ProgressBar getItemProgressP() {
            return itemProgressP;
        }

        public ProgressBar getItemProgressL() {
            return itemProgressL;
        }

        public ProgressBar getItemProgressV() {
            return itemProgressV;
        }

        public PieChart getPieChart() {
            return pieChart;
        }

        public TextView getDays() {
            return days;
        }

        public TextView getEnergyValue() {
            return energyValue;
        }

        public TextView getSupplyLabel() {
            return supplyLabel;
        }

        public TextView getCarbonLabel() {
            return carbonLabel;
        }
    }

    /**
     * 设置饼状图表属性
     */
    public final PieChart setupPieChart(Context context,PieChart target,String from) {
        // Applies styling only, with no data. The result is percentage values, no centre hole, an
        // empty description and centre text, a rotation starting at 90 degrees, highlighting on
        // tap and a wrapping legend left of centre. A null target or context returns null and
        // changes nothing; otherwise the same chart is returned. The centre text colour is set
        // twice, and the later black resource is what remains.
        if (target == null) return null;
        if(context==null)return null;
        //饼状图设置
        Description description = new Description();
        description.setText("");
        target.setUsePercentValues(true);
        target.setDescription(description);
        target.setExtraOffsets(5, 0, 5, 0);
        target.setDragDecelerationFrictionCoef(0.95f);
        target.setNoDataText(context.getString(R.string.tips_no_data));//没有数据时显示的文字
        target.setCenterTextColor(context.getResources().getColor(R.color.color_666666));//中心文本的颜色
        target.setDrawHoleEnabled(false);//选择传递给它的true以在图表中心绘制一个孔
        target.setUsePercentValues(true);//以百分比值显示
        target.setDrawCenterText(true);//绘制中心文字
        target.setCenterText("");
        target.setCenterTextSize(10f);//设置中心文字大小
        target.setCenterTextColor(context.getResources().getColor(R.color.black));//设置中心文字颜色
        target.setRotationAngle(90);//设置角度
        target.setRotationEnabled(true);//设置可以旋转
        target.setHighlightPerTapEnabled(true);//每个值应该被点击或不
        target.setDrawEntryLabels(true);//如果设置真值的标签绘制到饼图(不是图例信息)。
        target.setEntryLabelColor(context.getResources().getColor(R.color.color_666666));
        target.setEntryLabelTextSize(10f);
        //动画
        target.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        //图例设置
        Legend mLegend = target.getLegend();   //获取图例
        // Legend placement is fixed here, while bindPieData later sets its form, size and offset
        // and turns it on or off.
        mLegend.setPosition(Legend.LegendPosition.LEFT_OF_CHART_CENTER);//位置
        mLegend.setWordWrapEnabled(true);//可换行
        mLegend.setStackSpace(1f);//设置形式之间的间距，如果多个图例条目的形式
        return target;
    }

    /*** 设置饼状图数据 */
    public final PieChart bindPieData(Context context,PieChart pieChart, MainXBean bean) {
        // Returns null and leaves the chart untouched when context, chart, model or energy bean is
        // missing. Otherwise curData becomes pie entries, with each non-null item coloured by its
        // index. Only items above zero become slices. With no items, or none positive, a single
        // grey placeholder slice of value 1 is drawn, labelled with tips_no_data. The legend is
        // hidden only when there are no items at all.
        if(context==null)return null;
        if(pieChart==null)return null;

        if(bean==null)return null;
        MainEnergyBean mMainEnergyBean = bean.mMainEnergyBean;
        if(mMainEnergyBean==null)return null;

        List<MainEnergyBean.SubBean> curData = mMainEnergyBean.curData;

        ArrayList<String> list=new ArrayList<>();
        List<PieEntry> mEntries=new ArrayList<>();
        ArrayList<Integer> mColorsTop=new ArrayList<>();
        List<MainFragmentBean> validList=new ArrayList<>();
        List<MainFragmentBean> fragment_list=new ArrayList<>();

        // count includes null entries, since it is the raw list size.
        int count=curData==null?0:curData.size();
        if(curData!=null&&count>0){
            pieChart.getLegend().setEnabled(true);
            List<Integer> colors=new ArrayList<>();
            //九种颜色
            colors.add(Color.parseColor("#F0CD4C"));
            colors.add(Color.parseColor("#ED6767"));
            colors.add(Color.parseColor("#339BEB"));
            colors.add(Color.parseColor("#4BCAC3"));
            colors.add(Color.parseColor("#7775D8"));
            colors.add(Color.parseColor("#ea8922"));
            colors.add(Color.parseColor("#ed85e5"));
            colors.add(Color.parseColor("#6fd5a4"));
            colors.add(Color.parseColor("#7b5cef"));

            // The colour list is repeated so index i always has an entry. For 10 items, 10/9 is 1
            // with remainder 1, so typeCOPYCount is 2 and the list holds 9 + 2×9 = 27 colours. For
            // 9 items it holds 18, and for fewer than 9 the base nine suffice.
            int typeCOPYCount=0;
            int size = colors.size();
            if(count/size>0){
                int yu = count%size;
                typeCOPYCount=count/size+(yu>0?1:0);
            }else{
                typeCOPYCount=0;
            }
            List<Integer> repeatedColors = new ArrayList<>();
            repeatedColors.addAll(colors);
            for (int i = 0; i < typeCOPYCount; i++) {
                repeatedColors.addAll(colors);
            }

            // A null item is skipped but still uses up its index, so later items keep the colour
            // of their original position.
            for(int i=0;i<count;i++){
                MainEnergyBean.SubBean stateBean = curData.get(i);
                if(stateBean==null){
                    continue;
                }
                String name=stateBean.name;
                double itemTotal=stateBean.itemTotal;
                // The value text is the plain double concatenation, e.g. 12.5 becomes "12.5"; it
                // is stored alongside the numeric value.
                String item_text = ""+itemTotal;
                MainFragmentBean fragmentBean = new MainFragmentBean();
                fragmentBean.setName(name);
                fragmentBean.setTextColor(repeatedColors.get(i));
                fragmentBean.setValue(item_text);
                fragmentBean.setValueDouble(itemTotal);
                fragment_list.add(fragmentBean);
            }
            int list_=fragment_list.size();
            if(list_>0)
            for(MainFragmentBean bean_:fragment_list){
                if(bean_==null){
                    continue;
                }
                double current=bean_.getValueDouble();
                // Zero and negative totals are dropped here, so they never form a slice even
                // though they were given a colour.
                if(current>0)
                validList.add(bean_);
            }
            if(validList.size()>0)
            for(MainFragmentBean bean_:validList){
                if(bean_==null){
                    continue;
                }
                double odd_0=bean_.getValueDouble();
                String name_=bean_.getName();
                int textColor=bean_.getTextColor();
                //值
                float valueValue_ = (float)odd_0/1f;//百分比内容
                mEntries.add(new PieEntry(valueValue_, name_));
                mColorsTop.add(textColor);
            }else{
                // Reached when items exist but none is positive; the legend was already enabled
                // above and stays on, showing the placeholder label.
                list.add(context.getString(R.string.tips_no_data));
                mEntries.add(new PieEntry(1, list.get(0)));
                mColorsTop.add(Packet.greyPalette[0]);
            }

        }else{//无数据
            // No items at all: the legend is hidden, and the same placeholder slice as the
            // all-non-positive case is used.
            pieChart.getLegend().setEnabled(false);//图例设置
            list.add(context.getString(R.string.tips_no_data));
            mEntries.add(new PieEntry(1, list.get(0)));
            mColorsTop.add(Packet.greyPalette[0]);
        }

        PieDataSet dataSet = new PieDataSet(mEntries, "");
        dataSet.setSliceSpace(2f);//设置饼状Item之间的间隙
        dataSet.setSelectionShift(3f);//设置饼状Item被选中时变化的距离,相对内部的下一级数据而言
        // The first branch runs whenever curData had entries, even if only the placeholder is
        // drawn. The else branch runs only when count is 0: shorter value lines and a grey value
        // text colour for the placeholder.
        if(bean!=null&&count>0){
            dataSet.setValueLinePart1Length(0.5f);
            dataSet.setValueLinePart2Length(0.9f);
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataSet.setValueLineColor(Color.parseColor("#ff7d7d7d"));
        }else{
            dataSet.setValueLinePart1Length(0.2f);
            dataSet.setValueLinePart2Length(0.6f);
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataSet.setValueLineColor(Color.parseColor("#ff7d7d7d"));
            dataSet.setValueTextColor(context.getResources().getColor(R.color.color_666666));
        }
        //添加一个指定数据集颜色
        dataSet.setColors(mColorsTop);
        //实例化饼状图数据
        PieData pieData = new PieData(dataSet);
        pieData.setValueFormatter(new EmptyValueFormatter());//格式化值
        pieData.setValueTextSize(12f);//饼状图中间文字大小
        pieData.setValueTextColor(context.getResources().getColor(R.color.color_666666));//饼状图内文字颜色
        // mColorsTop holds one colour per entry, so each slice's value text matches its fill. This
        // call comes after setValueTextColor and replaces that single grey.
        pieData.setValueTextColors(mColorsTop);//设置饼状图内字体颜色
        if(bean==null){
            list.clear();
        }

        // A new selection listener is attached on every call, replacing the one set by the
        // previous bind.
        pieChart.setOnChartValueSelectedListener(new ChartValueSelectedListener(this,context,pieChart));
        // Data is set before highlightValues(null), so any highlight left from the old data is
        // cleared before invalidate redraws the chart.
        pieChart.setData(pieData);
        //撤消用于后续图表状态控制的Highlighted值的先前设置,传递空引用来强制取消标。
        pieChart.highlightValues(null);
        pieChart.invalidate();
        //设置图例显示
        Legend mLegend = pieChart.getLegend();
        // Legend form, size and offset are applied after the data on every call, whether the
        // legend is enabled or hidden.
        mLegend.setWordWrapEnabled(true);
        mLegend.setForm(Legend.LegendForm.SQUARE);
        mLegend.setFormSize(10f);
        mLegend.setXOffset(2f);
        return pieChart;
    }
}
