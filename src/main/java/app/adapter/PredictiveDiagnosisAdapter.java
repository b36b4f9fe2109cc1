/*
 * Binds predictive diagnosis beans into numbered rows. The bean's type (0 to 4) picks which value
 * fills an HTML-formatted notice and which count decides whether the row number is highlighted.
 * Highlighted rows add their time flag to unbalancedTimeFlags, a list kept across binds. The final
 * colour of every row number depends on whether its time flag is in that list. Type 4 rows show
 * off and on switch counts in place of the notice, and each row's click goes to a
 * DiagnosisClickListener built with the adapter, type and bean.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.nortavo.eva.entity.PredictiveDiagnosisBean;
import com.nortavo.eva.widget.PerLinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.widget.adapter.HelperListAdapter;
import app.widget.adapter.ViewHolderHelper;
import mivania.libdialog.R;

public class PredictiveDiagnosisAdapter extends HelperListAdapter<PredictiveDiagnosisBean> {

    /**
     * Collects the time flag of each row bound with a positive count; later binds read it back to
     * colour their row numbers.
     */
    public List<String> unbalancedTimeFlags = null;

    public PredictiveDiagnosisAdapter(Context context, int layoutResId,
                                      List<PredictiveDiagnosisBean> datas) {
        super(context, layoutResId, datas);
        if (unbalancedTimeFlags == null) {
            unbalancedTimeFlags = new ArrayList<>();
        }
        if(unbalancedTimeFlags.size() > 0) {
            unbalancedTimeFlags.clear();
        }
    }

    @Override
    public void convert(ViewHolderHelper helper, PredictiveDiagnosisBean item) {
        //回路序号
        String index = "No." + (helper.getPosition() + 1);

        // The index is 1-based: position 0 shows "No.1" and position 4 shows "No.5".
        TextView tvIndex = helper.getView(R.id.tv_index);
        tvIndex.setText(index);

        //回路名字
        String loopName = item.getName();
        TextView tvLoopName = helper.getView(R.id.tv_inspect_monitoringdata_name);
        tvLoopName.setText(loopName);

        //默认按三相电流不平衡度显示
        int number = item.getUnBalanceNum();
        String operator = item.getUnBalanceValue();
        // These defaults apply to any type outside 0 to 4. Such a type reaches the default branch
        // and keeps the unbalance text and count.
        Spanned info = Html.fromHtml(context.getResources().getString(R.string.perdicativediagnosis_descinfo_unbalancedte, operator));
        //根据typeFlag0,来进行对各个字段的显示设置
        int typeFlag = item.getType();
        switch (typeFlag) {
            case 0://三相电流不平衡度预警
                //设置回路通知信息的显示
                operator = item.getUnBalanceValue();
                info = Html.fromHtml(context.getResources().getString(R.string.perdicativediagnosis_descinfo_unbalancedte, operator));
                number = item.getUnBalanceNum();
                break;
            case 1://剩余电流越限预警
                //设置回路通知信息的显示
                operator = item.getLeakageCurrentValue();
                info = Html.fromHtml(context.getResources().getString(R.string.perdicativediagnosis_descinfo_leakagecurrent, operator));
                number = item.getUnLeakageCurrentNum();
                break;
            case 2: //过载风险预警 通知信息
                operator = item.getOverloadValue();
                info = Html.fromHtml(context.getResources().getString(R.string.perdicativediagnosis_descinfo_overload, operator));
                number = item.getUnOverloadNum();
                break;
            case 3: // 温度异常预警 通知信息
                operator = item.getTemperatureValue();
                info = Html.fromHtml(context.getResources().getString(R.string.perdicativediagnosis_descinfo_temperature, operator));
                number = item.getUnTemperatureNum();
                break;
            case 4: //通断异常预警 通知信息
                operator = item.getOffAndOnTotalSwitchNumberValue();
                info = Html.fromHtml(context.getResources().getString(R.string.perdicativediagnosis_descinfo_temperature, operator));
                // The total is cast to int before the positive check below.
                number = (int) item.getOffAndOnTotalNum();
                break;
            default:
                break;
        }
        //日期预警
        String startTime = item.getTimeFlag();

        // A positive count sets the highlighted colours and records the row's time flag. The
        // membership check at the end of this method then sets the colours again.
        if (number > 0) {
            tvIndex.setTextColor(context.getResources().getColor(R.color.color_ffffff));
            tvIndex.setBackgroundResource(R.drawable.ic_week_check2);
            unbalancedTimeFlags.add(startTime);
        } else {
            tvIndex.setTextColor(context.getResources().getColor(R.color.color_ff8800));
            tvIndex.setBackgroundResource(R.drawable.ic_week_check);
        }
        TextView tvInfo = helper.getView(R.id.tv_info);
        tvInfo.setText(info);
        // The info view is hidden unless the type is 4.
        tvInfo.setVisibility(View.GONE);
        //通断异常 详情信息显示
        if (typeFlag == 4) {
            // Type 4 replaces the notice with switch counts. For example, off 3 and on 5 give
            // "<off label> : 3<unit>,<on label> : 5<unit>".
            tvInfo.setVisibility(View.VISIBLE);
            String units = context.getString(R.string.unit_freq);
            String is_off = context.getString(R.string.year_on_off) + " : ";
            String off_times = String.valueOf(item.getSwitchOffNum());
            String is_on = context.getString(R.string.switch_on) + " : ";
            String on_times = String.valueOf(item.getSwitchOnNum());
            StringBuilder builder = new StringBuilder();
            builder.append(is_off)
                    .append(off_times).append(units).append(",")
                    .append(is_on)
                    .append(on_times).append(units);
            tvInfo.setText(builder.toString());
        } else {
            tvInfo.setVisibility(View.GONE);
        }
        TextView tvDate = helper.getView(R.id.tv_date);
        // The date view is hidden on every row.
        tvDate.setVisibility(View.GONE);
        //设置比例布局各个文本控件的样式
        PerLinearLayout perLayout = helper.getView(R.id.per_layout);
        perLayout.setRatio(0, 1);

        //item点击事件监听
        helper.getConvertView().setOnClickListener(new DiagnosisClickListener(this, typeFlag, item));
        // This decides the final colours. A row is highlighted when its time flag was recorded by
        // any row bound so far, itself included, so a zero-count row that shares a time flag with
        // a highlighted row is highlighted too.
        if (unbalancedTimeFlags != null && unbalancedTimeFlags.size() > 0) {
            if (unbalancedTimeFlags.contains(startTime)) {
                tvIndex.setTextColor(context.getResources().getColor(R.color.color_ffffff));
                tvIndex.setBackgroundResource(R.drawable.ic_week_check2);
            } else {
                tvIndex.setTextColor(context.getResources().getColor(R.color.color_ff8800));
                tvIndex.setBackgroundResource(R.drawable.ic_week_check);
            }
        } else {
            tvIndex.setTextColor(context.getResources().getColor(R.color.color_ff8800));
            tvIndex.setBackgroundResource(R.drawable.ic_week_check);
        }
    }

    /**
     * Static accessors for the adapter's context field and, below, its application context.
     */
    public static Context getContext(PredictiveDiagnosisAdapter adapter) {
        return adapter.context;
    }

    public static Context getAppContext(PredictiveDiagnosisAdapter adapter) {
        return adapter.context.getApplicationContext();
    }
}
