/*
 * Reacts to tab selection in a ScrollIndicatorView on behalf of an EnergyCurveAdapter, reading and
 * writing that adapter's labels, last selection, unit and selected index through its static
 * accessors. A qualifying selection records the tab and may switch the unit text and index when
 * the owner's type is 1202. It then shows the unit in the title view and forwards the choice to
 * the owner's tab listener.
 */
package app.adapter.layout;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import app.util.LogUtil;
import mivania.libdialog.R;

/**
 * tab切换监听器
 */
public class IndicatorSelectListener implements Indicator.OnItemSelectedListener {

    public final EnergyCurveAdapter owner;
    public final TextView titleView;
    public final ScrollIndicatorView indicator;

    public IndicatorSelectListener(EnergyCurveAdapter owner, TextView titleView, ScrollIndicatorView indicator) {

        this.owner = owner;
        this.titleView = titleView;
        this.indicator = indicator;
    }

    @Override
    public void onItemSelected(View selectItemView, int select, int preSelect) {

        LogUtil.logError(LogUtil.callerTag(), "----选中位置--->select=" + select + "--preSelect=" + preSelect);
        // Acts only when labels exist and are not empty, select lies inside them, a previous tab
        // existed (preSelect is not -1), the tab changed, and select differs from the last one
        // recorded. As a result, the initial selection and re-selecting the same tab are ignored.
        if (null != EnergyCurveAdapter.getLabels(owner) && select >= 0 && EnergyCurveAdapter.getLabels(owner).size() > 0 && select != preSelect && select < EnergyCurveAdapter.getLabels(owner).size() && preSelect != -1 && EnergyCurveAdapter.getLastSelected(owner) != select) {//点击后更新显示当前最新选择标签

            EnergyCurveAdapter.setLastSelected(owner, select);
            String selTxt = EnergyCurveAdapter.getLabels(owner).get(select);
            // Only when the owner's type is 1202 do the voltage, resistance and power-factor
            // labels change the unit and index; any other label or type leaves both as they were.
            if (!TextUtils.isEmpty(selTxt) && selTxt.equals(EnergyCurveAdapter.getContext(owner).getString(R.string.voltage)) && EnergyCurveAdapter.getType(owner) == 1202) {

                EnergyCurveAdapter.setUnit(owner, EnergyCurveAdapter.getContext(owner).getString(R.string.power) + "(V)");
                EnergyCurveAdapter.setSelectedIndex(owner, 104);
            } else if (!TextUtils.isEmpty(selTxt) && selTxt.equals(EnergyCurveAdapter.getContext(owner).getString(R.string.resistance)) && EnergyCurveAdapter.getType(owner) == 1202) {

                EnergyCurveAdapter.setUnit(owner, EnergyCurveAdapter.getContext(owner).getString(R.string.power) + "(kΩ)");
                EnergyCurveAdapter.setSelectedIndex(owner, 105);
            } else if (!TextUtils.isEmpty(selTxt) && selTxt.equals(EnergyCurveAdapter.getContext(owner).getString(R.string.power_factor)) && EnergyCurveAdapter.getType(owner) == 1202) {

                EnergyCurveAdapter.setUnit(owner, EnergyCurveAdapter.getContext(owner).getString(R.string.power) + "(" + EnergyCurveAdapter.getContext(owner).getString(R.string.power_factor_unit) + ")");
                EnergyCurveAdapter.setSelectedIndex(owner, 117);
            }
            // The title shows the current unit even when no branch changed it, so in that case it
            // repeats the previous unit.
            titleView.setText(EnergyCurveAdapter.getUnit(owner));

            if (EnergyCurveAdapter.getClickListener(owner) != null) {
                EnergyCurveAdapter.getClickListener(owner).onTabSelected(indicator, EnergyCurveAdapter.getSelectedIndex(owner), select, EnergyCurveAdapter.getUnit(owner));
            }
        }
    }
}
