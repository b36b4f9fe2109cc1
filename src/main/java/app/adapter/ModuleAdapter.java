/*
 * Binds each ModuleAnalysisBean to a ranked row showing its module name, its energy total with one
 * decimal and grouping separators, its share of the overall total as a percentage, and a
 * PerLinearLayout bar scaled against the bean's percent max. Each bind attaches a new
 * AnalysisClickListener to the row, which reads the listener field set through setListener or
 * setItemActionListener when the row is tapped.
 */
package app.adapter;

import android.content.Context;

import app.widget.recycler.base.BaseListAdapter;
import adapter.delegate.CommonViewHolder;

import app.util.LogUtil;
import app.util.ValueFormatter;

import com.nortavo.eva.entity.ModuleAnalysisBean;
import com.nortavo.eva.widget.PerLinearLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import mivania.libdialog.R;

/**
 * 模块能耗分析列表适配器
 */
public class ModuleAdapter extends BaseListAdapter<ModuleAnalysisBean> {

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public void setItemActionListener(ItemActionListener listener) {
        setListener(listener);
    }

    public ItemActionListener listener=null;

    public ModuleAdapter(Context context, int itemLayoutId, List<ModuleAnalysisBean> datas) {
        super(context, itemLayoutId, datas);
    }

    /**
     * Static accessor used by AnalysisClickListener; it returns null until one of the setters has
     * run.
     */
    public static ItemActionListener getListener(ModuleAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public void convert(CommonViewHolder holder, ModuleAnalysisBean item,int position) {
        holder.setText(R.id.tv_analysis_rank,"No."+item.getEnergyRank());
        holder.setText(R.id.tv_analysis_title,item.getModuleName());
        String powerFormat="";
        double powerTotal=item.getPowerTotalAll();
        double valueKW= ValueFormatter.getInstance(context).calculateDouble(powerTotal*1.0,1.0,"divide");/*单位转换*/
        powerFormat=formatPower(valueKW);
        holder.setText(R.id.tv_analysis_subtitle,context.getString(R.string.energy_consump_title)+powerFormat+context.getString(R.string.kwh));
        //计算能耗占比
        double allPower=item.getAllPowerTotal();
        String finalScale="0";
        // The guard keeps divideScaled from dividing by zero, which BigDecimal.divide rejects with
        // an ArithmeticException; a zero or negative overall total shows "0" passed through
        // formatOneDecimal instead.
        if(allPower>0){
            // The share is rounded half-up to three decimals and then multiplied by 100 through
            // ValueFormatter, e.g. 123.4 of 1000 gives 0.1234, rounded to 0.123, shown as 12.3.
            double scale= divideScaled(powerTotal,allPower*1.0,3);
            double scale2=ValueFormatter.getInstance(context).calculateDouble(scale*1.0,100.0,"multiply");
            finalScale="" + scale2;
            finalScale=ValueFormatter.getInstance(context).formatOneDecimal(finalScale);
            LogUtil.logInfo(LogUtil.callerTag(),"--->valueFinal="+finalScale+"-->scale2="+scale2);
            holder.setText(R.id.tv_analysis_percent,context.getString(R.string.energy_percent_title)
                    +finalScale+context.getString(R.string.percentage_format));
        }else {
            finalScale=ValueFormatter.getInstance(context).formatOneDecimal(finalScale);
            LogUtil.logInfo(LogUtil.callerTag(),"--->valueFinal="+finalScale+"-->scale=0");
            holder.setText(R.id.tv_analysis_percent,context.getString(R.string.energy_percent_title)
                    +finalScale+context.getString(R.string.percentage_format));
        }
        PerLinearLayout perlinear=(PerLinearLayout)holder.getView(R.id.perlienarlayout_module);
        perlinear.setRatio( powerTotal,item.getPercentMax());

        //列表项点击事件
        holder.getConvertView().setOnClickListener(new AnalysisClickListener(this,holder,item));
    }

    public final String formatPower(double power) {
        String value="";
        // The pattern gives grouping separators and exactly one decimal, e.g. 12345.67 becomes
        // 12,345.7; the separator characters follow the default locale.
        DecimalFormat df = new DecimalFormat("##,##0.0");//千位符分割
        value=df.format(power);
        return value;
    }

    /**
     * 精确除法
     * @param v1 被除数
     * @param v2 除数
     * @param scale 保留小数位
     * @return 商
     * */
    public final double divideScaled(double v1, double v2, int scale) {
        // Going through Double.toString keeps the short decimal form, e.g. 0.1 stays 0.1 instead
        // of the long binary expansion new BigDecimal(double) would produce; a v2 of zero makes
        // divide throw.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
