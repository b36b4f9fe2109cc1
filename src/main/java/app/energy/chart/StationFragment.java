/*
 * Turns a tab selection on a scrolling indicator into chart settings held by the adapter: a mode
 * index, an axis-unit label and a numeric data type. onItemSelected first rejects invalid or
 * repeated indices and stores the index as the mode. It then matches the selected tab's text
 * against localized string resources, in many cases combined with the adapter's page type, to pick
 * the label and data type. Last, it shows the label in the value view and tells the adapter's
 * callback and listener, handing the listener a small or a week entity depending on page type. All
 * state lives in the host adapter; this class only keeps references.
 */
package app.energy.chart;

import com.nortavo.eva.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.util.LogUtil;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * Registered as the indicator's item-selected listener; it reads and writes everything through
 * host, so it has no settings of its own and the same adapter can be reused across pages.
 */
public class StationFragment implements Indicator.OnItemSelectedListener {

    /**
     * Source of the tab labels, current mode, page type and entities, and the receiver of the
     * chosen label and data type; also provides the Context used to resolve every compared string.
     */
    public final EnergyChartAdapter host;
    /**
     * Shows host.getLabel() after each accepted selection; if no branch matches, it shows the
     * label left from the previous selection.
     */
    public final TextView valueView;
    /**
     * Never read here; it is only passed through to the callback and listener as the source view
     * of the change.
     */
    public final ScrollIndicatorView indicatorView;

    /**
     * No null checks are made, so a null host makes the first onItemSelected call throw when it
     * reads the labels.
     */
    public StationFragment(EnergyChartAdapter host, TextView valueView, ScrollIndicatorView indicatorView) {
        this.host = host;
        this.valueView = valueView;
        this.indicatorView = indicatorView;
    }


    /**
     * Called by the indicator with the newly selected index and the previous one; only accepted
     * selections change the adapter or notify anyone.
     */
    @Override
    public void onItemSelected(View selectItemView, int select, int preSelect) {
        // Logged before any filtering, so rejected selections still appear in the log.
        LogUtil.log(LogUtil.getTag(), "----选中位置--->select=" + select + "--preSelect=" + preSelect);
        // The selection is accepted only when labels exist and are non-empty, select lies in [0,
        // size), it differs from preSelect and preSelect is not -1. Example: with 3 labels,
        // select=1, preSelect=0 passes, select=3 fails the bound, and select=2, preSelect=-1 is
        // dropped with no mode, label or callback change.
        if (host.getLabels() != null &&
                select >= 0 &&
                host.getLabels().size() > 0 &&
                select != preSelect &&
                select < host.getLabels().size() &&
                preSelect != -1
                ) {

            // Mode holds the last accepted index, so a selection equal to it returns before the
            // label update and both notifications, which keeps listeners from firing twice for the
            // same tab.
            if (host.getMode() == select) {
                return;
            }

            // The mode is stored before the text matching below, so if no branch matches, the mode
            // moves to the new index while the label and data type keep their previous values, and
            // those old values are what the view and listeners receive.
            host.setMode(select);

            // The labels list is read by index and cast, so its elements must be Strings or this
            // throws ClassCastException.
            String content = (String) host.getLabels().get(select);
            // The else-if chain stops at the first match, so order matters. Each branch compares
            // the tab text with a resource string resolved through the current Context, so the
            // labels must come from the same resources and locale. These first five branches
            // ignore page type and win on every page.
            if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.key_energy_rev1))) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(V)");
                host.setDataType(104);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.key_energy_rev))) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(V)");
                host.setDataType(120);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.key_power_amplifier_1))) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(kΩ)");
                host.setDataType(105);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.key_power_amplifier))) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(kΩ)");
                host.setDataType(121);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.key_modulator))) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(V)");
                host.setDataType(106);
            } else if (!TextUtils.isEmpty(content) && content.equals("#1" + host.getContext().getString(R.string.x_voltage))) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(V)");
                host.setDataType(100);
            } else if (!TextUtils.isEmpty(content) && content.equals("#2" + host.getContext().getString(R.string.x_voltage))) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(V)");
                host.setDataType(101);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.x_voltage)) && host.getPageType() == 19) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(V)");
                host.setDataType(107);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.x_electric)) && host.getPageType() == 19) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(A)");
                host.setDataType(108);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.x_temperature)) && host.getPageType() == 19) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(" + host.getContext().getString(R.string.x_temperature_unit) + ")");
                host.setDataType(109);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.setting_rate_temperature)) && host.getPageType() == 19) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(" + host.getContext().getString(R.string.x_temperature_unit) + ")");
                host.setDataType(109);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.flux)) && host.getPageType() == 19) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(Ah)");
                host.setDataType(110);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.x_voltage)) && host.getPageType() == 1203) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(V)");
                host.setDataType(107);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.x_electric)) && host.getPageType() == 1203) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(A)");
                host.setDataType(108);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.flux)) && host.getPageType() == 1203) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(Ah)");
                host.setDataType(110);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.input_voltage)) && host.getPageType() == 15) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(V)");
                host.setDataType(112);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.bypass_voltage)) && host.getPageType() == 15) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(V)");
                host.setDataType(116);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.direct_voltage)) && host.getPageType() == 15) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(V)");
                host.setDataType(113);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.output_voltage)) && host.getPageType() == 15) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(V)");
                host.setDataType(114);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.load_rate)) && host.getPageType() == 15) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(" + host.getContext().getString(R.string.x_litre) + ")");
                host.setDataType(115);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.internal_temperature)) && host.getPageType() == 15) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(" + host.getContext().getString(R.string.x_temperature_unit) + ")");
                host.setDataType(117);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.x_voltage)) && host.getPageType() == 20) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(V)");
                host.setDataType(118);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.x_electric)) && host.getPageType() == 20) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(A)");
                host.setDataType(119);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.x_voltage)) && host.getPageType() == 24) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(V)");
                host.setDataType(102);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.x_electric)) && host.getPageType() == 24) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(A)");
                host.setDataType(103);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.x_voltage)) && host.getPageType() == 1201) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(V)");
                host.setDataType(107);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.x_electric)) && host.getPageType() == 1201) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(A)");
                host.setDataType(108);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.x_temperature)) && host.getPageType() == 1201) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(" + host.getContext().getString(R.string.x_temperature_unit) + ")");
                host.setDataType(109);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.flux)) && host.getPageType() == 1201) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(Ah)");
                host.setDataType(110);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.output_voltage)) && host.getPageType() == 38) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(V)");
                host.setDataType(122);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.output_current)) && host.getPageType() == 38) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(A)");
                host.setDataType(123);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.battery_current2)) && host.getPageType() == 38) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(A)");
                host.setDataType(125);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.battery_voltage2)) && host.getPageType() == 38) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(V)");
                host.setDataType(124);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.battery_current2)) && host.getPageType() == 3800) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(A)");
                host.setDataType(125);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.battery_voltage2)) && host.getPageType() == 3800) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(V)");
                host.setDataType(124);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.flux)) && host.getPageType() == 3800) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(f)");
                host.setDataType(99);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.x_temperature)) && host.getPageType() == 105) {
                host.setLabel(host.getContext().getString(R.string.x_temperature_unit));
                host.setDataType(133);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.x_litre_water)) && host.getPageType() == 105) {
                host.setLabel(host.getContext().getString(R.string.x_litre));
                host.setDataType(141);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.network_voltage)) && host.getPageType() == 41) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(V)");
                host.setDataType(11);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.network_current)) && host.getPageType() == 41) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(A)");
                host.setDataType(10);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.load_current)) && host.getPageType() == 41) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(A)");
                host.setDataType(126);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.inductive_current)) && host.getPageType() == 41) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(A)");
                host.setDataType(127);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.x_temperature)) && host.getPageType() == 41) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(" + host.getContext().getString(R.string.x_temperature_unit) + ")");
                host.setDataType(1);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.x_voltage))
                    && (host.getPageType() == 43 || host.getPageType() == 44)) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(V)");
                host.setDataType(11);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.x_electric))
                    && (host.getPageType() == 43 || host.getPageType() == 44)) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(A)");
                host.setDataType(10);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.x_temperature))
                    && (host.getPageType() == 43 || host.getPageType() == 44)) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(" + host.getContext().getString(R.string.x_temperature_unit) + ")");
                host.setDataType(141);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.gonglv))
                    && (host.getPageType() == 43 || host.getPageType() == 44)) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(kW)");
                host.setDataType(12);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.x_voltage)) && host.getPageType() == 47) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(V)");
                host.setDataType(145);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.x_electric)) && host.getPageType() == 47) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(A)");
                host.setDataType(147);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.x_temperature)) && host.getPageType() == 47) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(" + host.getContext().getString(R.string.x_temperature_unit) + ")");
                host.setDataType(148);
            } else if (!TextUtils.isEmpty(content) && content.equalsIgnoreCase("SOC") && host.getPageType() == 47) {
                host.setLabel("");
                host.setDataType(146);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.x_voltage)) && host.getPageType() == 48) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(V)");
                host.setDataType(150);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.x_electric)) && host.getPageType() == 48) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(A)");
                host.setDataType(123);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.power_total)) && host.getPageType() == 48) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(kW)");
                host.setDataType(151);
            } else if (!TextUtils.isEmpty(content) && content.equals(host.getContext().getString(R.string.demand_out)) && host.getPageType() == 48) {
                host.setLabel(host.getContext().getString(R.string.x_unit) + "(%)");
                host.setDataType(110);
            }
            //更新文字
            valueView.setText(host.getLabel());

            // By this point the value view already shows host.getLabel(). The callback receives
            // the data type and label read back from the host, so they reflect either the matched
            // branch or the values left from before, together with the accepted index.
            if (host.getCallback() != null) {
                host.getCallback().onSelected(indicatorView, host.getDataType(), select, host.getLabel());
            }

            // The data type is passed twice, and the final argument depends on page type: pages 41
            // and 43 to 48 get the week entity and every other page gets the small entity.
            // Example: page 45 (which has no branches above) gets the week entity, while page 19
            // gets the small one.
            if (host.getListener() != null) {
                host.getListener().onValueChanged(host.getDataType(), indicatorView, host.getDataType(),
                        host.getPageType() != 41
                                && host.getPageType() != 43
                                && host.getPageType() != 44
                                && host.getPageType() != 45
                                && host.getPageType() != 46
                                && host.getPageType() != 47
                                && host.getPageType() != 48 ? host.getSmallEntity() : host.getWeekEntity());
            }
        }

    }

}
