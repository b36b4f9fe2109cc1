/*
 * Handles tab selection on the fault curve indicator by turning the chosen label into a curve
 * index and an axis title with a unit. The owner is a FaultCurveAdapter whose static accessors
 * hold the labels, the selected index, the curve index, the title and the chart. After the
 * mapping, the listener updates the unit label, notifies the owner's listener, asks the presenter
 * for curve data and refills the chart from the owner's current curve bean.
 */
package app.fault.curve;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.chart.format.ChartBuilder;
import app.util.LogUtil;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import mivania.libdialog.R;

public class ItemSelectListener implements Indicator.OnItemSelectedListener {
    public final FaultCurveAdapter owner;
    public final TextView unitLabel;
    public final ScrollIndicatorView indicator;

    public ItemSelectListener(FaultCurveAdapter owner, TextView textView, ScrollIndicatorView indicatorView) {
        this.owner = owner;
        this.unitLabel = textView;
        this.indicator = indicatorView;
    }

    @Override
    public void onItemSelected(View selectItemView, int select, int preSelect) {
        LogUtil.logError(LogUtil.callerTag(), "----选中位置--->select=" + select + "--preSelect=" + preSelect);
        // The event is handled only when labels exist, select lies within them, the selection
        // actually changed and preSelect is not -1. All other events are ignored.
        if (FaultCurveAdapter.getLabels(owner) != null && select >= 0 &&
                FaultCurveAdapter.getLabels(owner).size() > 0 && select !=
                preSelect && select < FaultCurveAdapter.getLabels(owner).size() && preSelect != -1) {
            // Reselecting the index already stored on the owner does nothing, which stops a
            // repeated notification from requesting data twice.
            if (FaultCurveAdapter.getSelectedIndex(owner) == select) return;
            FaultCurveAdapter.setSelectedIndex(owner, select);
            String item = FaultCurveAdapter.getLabels(owner).get(select);
            // Each label is matched in either its long or its short form. For example, "Ua"
            // becomes curve 0 and "Ic" becomes curve 5, and the voltage entries get a "(V)" suffix
            // while the current entries get "(A)".
            if (!TextUtils.isEmpty(item) && (item.equals("A相电压") ||
                    item.equals("Ua"))) {
				//A相电压
                FaultCurveAdapter.setTitle(owner, FaultCurveAdapter.getContext(owner).getString(R.string.fault_parameter) + "(V)");
                FaultCurveAdapter.setCurveIndex(owner, 0);
            } else if (!TextUtils.isEmpty(item) && (item.equals("B相电压") || item.equals("Ub"))) {
				//B相电压
                FaultCurveAdapter.setTitle(owner, FaultCurveAdapter.getContext(owner).getString(R.string.fault_parameter) + "(V)");
                FaultCurveAdapter.setCurveIndex(owner, 1);
            } else if (!TextUtils.isEmpty(item) && (item.equals("C相电压") || item.equals("Uc"))) {
				//C相电压
                FaultCurveAdapter.setTitle(owner, FaultCurveAdapter.getContext(owner).getString(R.string.fault_parameter) + "(V)");
                FaultCurveAdapter.setCurveIndex(owner, 2);
            } else if (!TextUtils.isEmpty(item) && (item.equals("A相电流") || item.equals("Ia"))) {
				//A相电流
                FaultCurveAdapter.setTitle(owner, FaultCurveAdapter.getContext(owner).getString(R.string.fault_parameter) + "(A)");
                FaultCurveAdapter.setCurveIndex(owner, 3);
            } else if (!TextUtils.isEmpty(item) && (item.equals("B相电流") || item.equals("Ib"))) {
				//B相电流
                FaultCurveAdapter.setTitle(owner, FaultCurveAdapter.getContext(owner).getString(R.string.fault_parameter) + "(A)");
                FaultCurveAdapter.setCurveIndex(owner, 4);
            } else if (!TextUtils.isEmpty(item) && (item.equals("C相电流") || item.equals("Ic"))) {
				//C相电流
                FaultCurveAdapter.setTitle(owner, FaultCurveAdapter.getContext(owner).getString(R.string.fault_parameter) + "(A)");
                FaultCurveAdapter.setCurveIndex(owner, 5);
            } else if (!TextUtils.isEmpty(item) && (item.equals(FaultCurveAdapter.getContext(owner).getString(R.string.current_zero_and_phase_current)) ||
                    item.equals("Ild"))) {
                // The zero-sequence entry matches a string resource or "Ild" and uses milliamps,
                // so it carries the "(mA)" suffix.
                FaultCurveAdapter.setTitle(owner, FaultCurveAdapter.getContext(owner).getString(R.string.fault_parameter) + "(mA)");
                FaultCurveAdapter.setCurveIndex(owner, 6);
            } else if (!TextUtils.isEmpty(item) && item.equals("Kr")) {
                // "Kr" and "Kc" are curves 7 and 8 and have no unit, so the title becomes empty. A
                // label matching no branch keeps the previous title and curve index.
                FaultCurveAdapter.setTitle(owner, "");
                FaultCurveAdapter.setCurveIndex(owner, 7);
            } else if (!TextUtils.isEmpty(item) && item.equals("Kc")) {
                FaultCurveAdapter.setTitle(owner, "");
                FaultCurveAdapter.setCurveIndex(owner, 8);

            }
            unitLabel.setText(FaultCurveAdapter.getTitle(owner));
            if (FaultCurveAdapter.getListener(owner) != null)
                FaultCurveAdapter.getListener(owner).onCurveSelected(indicator, FaultCurveAdapter.getCurveIndex(owner),
                        select, FaultCurveAdapter.getTitle(owner));
            // The curve index is passed in both index arguments, together with the owner's week
            // entity.
            if (FaultCurveAdapter.getPresenter(owner) != null)
                FaultCurveAdapter.getPresenter(owner).requestCurveData(FaultCurveAdapter.getCurveIndex(owner),
                        indicator, FaultCurveAdapter.getCurveIndex(owner), FaultCurveAdapter.getWeekEntity(owner));
            // The chart is refilled straight away from the curve bean the owner already holds, and
            // the returned chart replaces the owner's reference.
            FaultCurveAdapter.setChart(owner, ChartBuilder.fillFaultCurveChart(FaultCurveAdapter.getContext(owner),
                    FaultCurveAdapter.getChart(owner), FaultCurveAdapter.getCurveBean(owner), FaultCurveAdapter.getCurveIndex(owner)));
        }
    }
}
