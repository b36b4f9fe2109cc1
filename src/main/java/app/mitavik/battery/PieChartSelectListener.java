/*
 * Reacts to a tap on a pie slice on the battery analysis screen: it shows a marker with the
 * slice's label and energy, records whether the discharge slice was chosen, and redraws the detail
 * chart. The bean is the result captured when the listener was created. A listener built for an
 * older result therefore keeps drawing from that result.
 */
package app.mitavik.battery;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.github.mikephil.chart_3_0_1v.charts.PieChart;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.data.PieEntry;
import com.github.mikephil.chart_3_0_1v.highlight.Highlight;
import com.github.mikephil.chart_3_0_1v.listener.OnChartValueSelectedListener;
import com.nortavo.eva.R;
import com.nortavo.eva.commonwrapper.chart.view.NewMarkerView;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.ui.operation.mitavik.BatteryAnalysisActivity;

/**
 * 饼图选择监听器
 */
public class PieChartSelectListener implements OnChartValueSelectedListener {

    public final BatteryAnalysisActivity activity;
    public final EnergyStorageEfficiencyBean bean;
    public final Context context;
    public final PieChart chart;

    public PieChartSelectListener(BatteryAnalysisActivity activity, EnergyStorageEfficiencyBean bean, Context context, PieChart chart) {
        this.activity = activity;
        this.bean = bean;
        this.context= context;
        this.chart = chart;
    }

    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {
        if(entry == null){
            return;
        }else if(!(entry instanceof PieEntry)){
            return;
        }
        //饼状图选中信息 popMsg
        float value = ((PieEntry)entry).getValue();
        String label = ((PieEntry)entry).getLabel();
        // For example, label "放电" with value 3.5 gives "放电\n3.5kWh".
        String popMsg = label + "\n" + value + "kWh";

        EnergyStorageEfficiencyBean efficiencyBean = this.bean;
        // Only the label is shown, without the energy, when there is no bean or when both
        // disCurTotal and chrCurTotal are zero or below, for example for a period with no charging
        // or discharging.
        popMsg = efficiencyBean == null ? String.valueOf(label) :
                (efficiencyBean.disCurTotal<=0 && efficiencyBean.chrCurTotal<=0 ? String.valueOf(label) : popMsg);
        // A new marker view is built on every selection and set on this chart, replacing the
        // previous marker.
        NewMarkerView mv = new NewMarkerView(context, R.layout.layout_markerview);
        mv.setChartView(chart);
        mv.getTvContent().setText(popMsg);
        mv.getTvContent().setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        chart.setMarker(mv);

        // 选中放电项时索引为1，否则为0
        if (!TextUtils.isEmpty(label) && label.contains("放电")) {
            BatteryAnalysisActivity.setChargeIndex(activity, 1);
        } else {
            BatteryAnalysisActivity.setChargeIndex(activity, 0);
        }
        // Without a bean there is nothing to draw, so only the charge index changes.
        if (this.bean != null) {
            BatteryAnalysisActivity.updateDetailChart(activity, context, BatteryAnalysisActivity.getDetailChart(activity), this.bean);
        }
    }

    @Override
    public void onNothingSelected() {

    }
}
