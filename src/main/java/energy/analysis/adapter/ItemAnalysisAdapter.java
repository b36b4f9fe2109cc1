/*
 * Binds energy-analysis data into an expandable list where each group row is an ItemAnalysisBean
 * and each child row is a ModuleAnalysisBean, using separate layouts for the two row kinds and one
 * AnalysisViewHolder type. Group rows take their name from SystemTools by item id and their share
 * from the item total divided by groupTotal, which setGroupTotal sets before binding. Child rows
 * look back into allDatas for their group bean to build a title and peak, flat and valley totals.
 * They then show the module's own rank, name, total and share of its getAllPowerTotal.
 */
package energy.analysis.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.LogUtil;
import app.util.SystemTools;
import app.util.ValueFormatter;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ItemAnalysisBean;
import com.nortavo.eva.entity.ModuleAnalysisBean;

import drawthink.expandablerecyclerview.adapter.BaseRecyclerViewAdapter;
import drawthink.expandablerecyclerview.bean.RecyclerViewData;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 能效分析--第一种方式adapter
 */
public class ItemAnalysisAdapter extends BaseRecyclerViewAdapter<ItemAnalysisBean, ModuleAnalysisBean, AnalysisViewHolder> {
    public LayoutInflater inflater;
    public Context ctx;
    /**
     * Denominator for every group row's share. Until setGroupTotal replaces it, the default 1
     * makes a share equal to the raw item total rounded to three places.
     */
    public double groupTotal = 1;

    public ItemAnalysisAdapter(Context ctx, List<RecyclerViewData> initialDatas) {
        super(ctx, initialDatas);
        inflater = LayoutInflater.from(ctx);
        this.ctx = ctx;
    }

    @Override
    public boolean canExpandAll() {
        return false; // 禁止展开全部
    }

    /**
     * Call before the group rows are bound. A zero value gives every group a share of 0.
     */
    public void setGroupTotal(double groupTotal) {
        this.groupTotal = groupTotal;
    }
    @Override
    public View getGroupView(ViewGroup parent) {
        return inflater.inflate(R.layout.le_analysis_item_view, parent, false);
    }

    @Override
    public View getChildView(ViewGroup parent) {
        return inflater.inflate(R.layout.le_analysis_module_child_view, parent, false);
    }

    @Override
    public AnalysisViewHolder createRealViewHolder(Context ct, View view, int viewType) {
        return new AnalysisViewHolder(ct, view, viewType);
    }



    @Override
    public void onBindGroupHolder(AnalysisViewHolder holder, int groupPos, int childPos, ItemAnalysisBean data) {
        if (data != null && ctx != null) {
            double percentMax =data.getPercentMax();
            String groupRank="No."+ data.getEnergyRank();
            holder.groupRank.setText(groupRank);
            double itemPowerTotalAll = data.getPowerTotalAll(); //用电量总量
            int itemID = data.getItemID();
            String deviceName = SystemTools.getInstance(ctx).getDeviceNameRes(itemID);
            holder.groupName.setText(deviceName);
            double powerShow = ValueFormatter.getInstance(ctx).calculate(itemPowerTotalAll * 1.0, 1.0, "divide");
            String powerValue = ctx.getResources().getString(R.string.ie_title_energy) + formatPower(powerShow) + ctx.getString(R.string.huan_calculate);
            holder.groupPowerText.setText(powerValue);
            double allTotalGroup = groupTotal;
            // A zero total gives a share of 0 without calling divideDecimal, which would throw on
            // a zero divisor. Example: an item total of 250 and a groupTotal of 1000 give 0.25,
            // and a total of 1 against 3 gives 0.333 after rounding to three places.
            double scale = allTotalGroup == 0 ? 0 : divideDecimal(itemPowerTotalAll, allTotalGroup * 1.0, 3);
            double decimalMul = ValueFormatter.getInstance(ctx).calculate(scale * 1.0, 100, "multiply");
            String percentValue = ValueFormatter.getInstance(ctx).formatValue(String.valueOf(decimalMul));
            // The override comes after formatting, so a zero or negative total shows 0 whatever
            // the division gave.
            if (itemPowerTotalAll <= 0) {
                percentValue = "0"; //若用电量小于或等于0,则百分比为0
            }
            String percentStr = ctx.getResources().getString(R.string.power_usage_share) + percentValue + "%";
            holder.groupPercentText.setText(percentStr);
            //设置百分比进度条
            LogUtil.logError(LogUtil.callerTag(),"耗能占比--->scale="+scale+"-->allTotalGroup="+allTotalGroup+"-->itemPowerTotal="+itemPowerTotalAll+"-->percentMax="+percentMax+"-->itemAnalysis.getEnergyRank()="+data.getEnergyRank());
            // The bar is driven by the bean's percentMax against groupTotal, not by the scale
            // computed above.
            holder.groupBar.setRatio(percentMax,allTotalGroup);
        }
    }


    @Override
    public void onBindChildpHolder(AnalysisViewHolder holder, int groupPos, int childPos, int viewType, ModuleAnalysisBean data) {
        if(this.ctx==null) return;

        ItemAnalysisBean itemAnalysisBean=null;
        String itemName = "";
        // The child's group bean comes from allDatas at groupPos. When the list is empty, the
        // index is out of range or the group data is null, the name stays empty and the peak, flat
        // and valley totals below fall back to 0.
        if (this.allDatas != null && this.allDatas.size() > 0 && groupPos < this.allDatas.size()) {
            itemAnalysisBean=(ItemAnalysisBean) this.allDatas.get(groupPos).getGroupData();
            if(itemAnalysisBean!=null) {
                int itemID = itemAnalysisBean.getItemID();
                itemName = SystemTools.getInstance(this.ctx).getDeviceNameRes(itemID);
            }
        }

        //标题:名称加类型后缀及单位
        String itemPowerContentTitle=itemName+ (TextUtils.isEmpty(itemName) || !itemName.contains(this.ctx.getString(R.string.analysis_card_type)) ? this.ctx.getString(R.string.nodule) : this.ctx.getString(R.string.device_2));
        itemPowerContentTitle+="("+this.ctx.getString(R.string.huan_calculate)+")";
        holder.childTitle.setText(itemPowerContentTitle);

        //单元峰平谷的额耗能
        //峰
        double itemPowerPeakTotal =itemAnalysisBean!=null?itemAnalysisBean.getPeakPowerAll() : 0;
        //平
        double itemPowerFlatTotal=itemAnalysisBean!=null?itemAnalysisBean.getFlatPowerAll() :0;
        //谷
        double itemPowerValleyTotal =itemAnalysisBean!=null?itemAnalysisBean.getValleyPowerAll() :0;
        double peakShow= ValueFormatter.getInstance(ctx).calculate(itemPowerPeakTotal*1.0,1,"divide");
        double flatShow=ValueFormatter.getInstance(ctx).calculate(itemPowerFlatTotal*1.0,1,"divide");
        double valleyShow=ValueFormatter.getInstance(ctx).calculate(itemPowerValleyTotal*1.0,1,"divide");
        String peakValue=formatPower(peakShow);
        String flatValue=formatPower(flatShow);
        String valleyValue=formatPower(valleyShow);
        //设置peakPower
        String peakTxt=this.ctx.getString(R.string.mlit_energy_analysis_module_consume_peak)+peakValue;
        holder.peakPower.setText(peakTxt);
        //设置flatPower
        String flatTxt=this.ctx.getString(R.string.mlit_energy_analysis_module_consume_flat)+flatValue;
        holder.flatPower.setText(flatTxt);
        //设置valleyPower
        String valleyTxt=this.ctx.getString(R.string.mlit_energy_analysis_module_consume_valley)+valleyValue;
        holder.valleyPower.setText(valleyTxt);
        //隐藏数值标签
        holder.hiddenLabel.setVisibility(View.GONE);

        // A null module bean stops here, after the title and the peak, flat and valley lines are
        // set. Rank, name, total, share and the detail block then keep what the recycled holder
        // last showed.
        if (data == null) {
            return;
        }
        int energyRank=data.getEnergyRank();
        int electricType=data.getElectricType();
        String groupRank="No."+ energyRank;
        holder.childRank.setText(groupRank);

        //electricType小于0时显示详情布局
        if (electricType < 0) {
            holder.childContainer.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.childContainer.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        }

        //设置模块名称
        holder.childName.setText(data.getModuleName());

        double itemPowerTotalAll = data.getPowerTotalAll(); //耗能量总量
        double powerShow = ValueFormatter.getInstance(ctx).calculate(itemPowerTotalAll*1.0,1.0,"divide");
        String powerValue = ctx.getResources().getString(R.string.le_module_consume_energy) + formatPower(powerShow) + ctx.getString(R.string.huan_calculate);
        holder.childPowerText.setText(powerValue);

        //计算占总量的百分比
        double allPowerTotal=data.getAllPowerTotal();
        // The child share multiplies the module total by 100 first and then divides by the bean's
        // getAllPowerTotal, both through ValueFormatter. There is no three-place divideDecimal
        // step as in the group row.
        double decimalMul = ValueFormatter.getInstance(ctx).calculate(itemPowerTotalAll*1.0,100,"multiply");
        double scale = ValueFormatter.getInstance(ctx).calculate(decimalMul,allPowerTotal*1.0,"divide");
        String percentValue = ValueFormatter.getInstance(ctx).formatValue(String.valueOf(scale));
        if (itemPowerTotalAll <= 0) {
            percentValue = "0"; //若用电量小于或等于0,则百分比为0
        }
        String percentStr = ctx.getResources().getString(R.string.power_usage_share) + percentValue + "%";
        holder.childPercentText.setText(percentStr);
    }

    //耗能量显示带一位小数点
    public final String formatPower(double lightUsePower){
        // The pattern gives one decimal place and groups of three, e.g. 12345.67 formats as
        // 12,345.7. Separators follow the default locale.
        String powerValue = new DecimalFormat("##,##0.0").format(lightUsePower) ;
        return powerValue;
    }

    /**
     * double 相除,按指定位数四舍五入后返回double值
     */
    public final double divideDecimal(double v1, double v2, int scale) {
        // Going through Double.toString keeps the short decimal form, so 0.1 stays 0.1 instead of
        // its long binary expansion. A zero divisor throws ArithmeticException and a NaN or
        // infinite argument throws NumberFormatException, so callers test for zero first. Example:
        // 2 / 3 at scale 3 gives 0.667.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
