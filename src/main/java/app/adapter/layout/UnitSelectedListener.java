/*
 * Handles a tab change on a line chart's unit indicator. It maps the chosen label, together with
 * the owner's chart type, to a unit label and a combination id, and stores both on the
 * EnergyChartAdapter. It then rebuilds the chart with that unit, shows the unit in the label view,
 * and reports the change through the owner's click callback. Every value it reads or writes lives
 * on the owner through static accessors, so the owner's labels and context must be set before a
 * selection arrives. Labels are compared with localized string resources, so matching follows the
 * app's current language.
 */
package app.adapter.layout;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.chart_3_0_1v.charts.LineChart;
import com.nortavo.eva.R;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import app.util.LogUtil;

/**
 * Each instance is tied to one chart, one unit text view and one indicator. Apart from these
 * references it keeps no state of its own.
 */
public class UnitSelectedListener implements Indicator.OnItemSelectedListener {

    //------------------------ 成员变量 -----------------------------//
    private final EnergyChartAdapter owner;
    /**
     * Line chart that setupChart rebuilds after each accepted selection.
     */
    private final LineChart chart;
    /**
     * Text view for the unit. It gets the same string that setupChart receives.
     */
    private final TextView label;
    /**
     * Passed back as the first argument of the click callback, so the receiver can tell which
     * indicator changed.
     */
    private final ScrollIndicatorView indicator;

    //------------------------ 构造和初始实现 --------------------------//
    public UnitSelectedListener(EnergyChartAdapter owner, LineChart chart, TextView label, ScrollIndicatorView indicator) {
        this.owner = owner;
        this.chart = chart;
        this.label = label;
        this.indicator = indicator;
    }

    //------------------------ 其他实现和接口 --------------------------//
    @Override
    public void onItemSelected(View selectItemView, int position, int preSelect) {
        // Logs every call, including calls the guards below reject, so ignored selections still
        // leave a trace.
        LogUtil.logError(LogUtil.callerTag(), "----选中位置--->select=" + position + "--preSelect=" + preSelect);
        // Rejects a missing or empty label list and negative positions before any label is read.
        if (EnergyChartAdapter.getLabels(owner) == null || position < 0 || EnergyChartAdapter.getLabels(owner).size() <= 0) return;
        // Also ignores a repeat of the previous tab, a position past the end of the list, and a
        // preSelect of -1. A selection with no previous tab therefore changes neither the unit nor
        // the id, and fires no callback.
        if (position == preSelect || position >= EnergyChartAdapter.getLabels(owner).size() || preSelect == -1) return;
        // Ignores a position that is already the owner's selected index, e.g. tab 2 when the owner
        // already holds 2. This prevents a needless chart rebuild and callback.
        if (EnergyChartAdapter.getSelectedIndex(owner) == position) return;
        // The index is stored before matching, so it changes even when no branch below recognizes
        // the label.
        EnergyChartAdapter.setSelectedIndex(owner, position);
        // Labels are read as Strings; a non-String element throws ClassCastException here.
        String currLabel = (String) EnergyChartAdapter.getLabels(owner).get(position);
        // The first match wins, so the order of branches matters. The first seven branches match
        // on the label alone, whatever the chart type. Every later branch also needs a specific
        // chart type, so one label, such as the voltage string, maps to a different id for each
        // type. An empty or null label matches nothing.
        if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.Voltage_to_earth))) {
            // Each branch stores a unit label and a combination id. Most build the unit from the
            // localized unit word followed by a bracketed symbol, e.g. the unit word plus "(V)".
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(V)");
            // setupChart below receives only the unit label. The id leaves this method only
            // through getCombId in the click callback.
            EnergyChartAdapter.setCombId(owner, 104);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.negative_voltage_to_earth))) {
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(V)");
            EnergyChartAdapter.setCombId(owner, 120);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.resistance_to_ground))) {
            // Positive and negative resistance both use kΩ but keep separate ids, 105 and 121.
            // Voltage to earth and negative voltage to earth likewise use 104 and 120.
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(kΩ)");
            EnergyChartAdapter.setCombId(owner, 105);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.negative_resistance_to_earth))) {
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(kΩ)");
            EnergyChartAdapter.setCombId(owner, 121);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.ac_surge_voltage))) {
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(V)");
            EnergyChartAdapter.setCombId(owner, 106);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals("#1" + EnergyChartAdapter.getContext(owner).getString(R.string.dianya))) {
            // Labels with a "#1" or "#2" prefix are different strings from the bare voltage label,
            // so they never fall through to the chart-type branches. They take ids 100 and 101 for
            // any chart type.
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(V)");
            EnergyChartAdapter.setCombId(owner, 100);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals("#2" + EnergyChartAdapter.getContext(owner).getString(R.string.dianya))) {
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(V)");
            EnergyChartAdapter.setCombId(owner, 101);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.dianya))
                && EnergyChartAdapter.getChartType(owner) == 19) {
            // Under chart type 19, voltage maps to 107, current to 108, temperature to 109 and
            // capacity to 110. Type 1201 further down repeats this exact mapping.
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(V)");
            EnergyChartAdapter.setCombId(owner, 107);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.dianliu))
                && EnergyChartAdapter.getChartType(owner) == 19) {
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(A)");
            EnergyChartAdapter.setCombId(owner, 108);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.wendu))
                && EnergyChartAdapter.getChartType(owner) == 19) {
            // Temperature units put the localized unit_temperature string inside the brackets
            // instead of a fixed symbol.
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit)
                    + "(" + EnergyChartAdapter.getContext(owner).getString(R.string.unit_temperature) + ")");
            EnergyChartAdapter.setCombId(owner, 109);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.environmental_temperature_with_no_unit))
                && EnergyChartAdapter.getChartType(owner) == 19) {
            // Under type 19, the environment-temperature label also takes id 109, the same as the
            // plain temperature label. Both tabs therefore report the same id to the callback.
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit)
                    + "(" + EnergyChartAdapter.getContext(owner).getString(R.string.unit_temperature) + ")");
            EnergyChartAdapter.setCombId(owner, 109);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.capacity))
                && EnergyChartAdapter.getChartType(owner) == 19) {
            // Capacity is shown in Ah under types 19, 1201 and 1203. Under type 3800 it is shown
            // with "(f)" instead.
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(Ah)");
            EnergyChartAdapter.setCombId(owner, 110);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.dianya))
                && EnergyChartAdapter.getChartType(owner) == 1203) {
            // Type 1203 handles only voltage, current and capacity, with ids 24, 20 and 22. Any
            // other label under this type matches no branch and keeps the earlier unit and id.
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(V)");
            EnergyChartAdapter.setCombId(owner, 24);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.dianliu))
                && EnergyChartAdapter.getChartType(owner) == 1203) {
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(A)");
            EnergyChartAdapter.setCombId(owner, 20);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.capacity))
                && EnergyChartAdapter.getChartType(owner) == 1203) {
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(Ah)");
            EnergyChartAdapter.setCombId(owner, 22);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.input_voltage))
                && EnergyChartAdapter.getChartType(owner) == 15) {
            // Type 15 maps six labels. Input, bypass, direct and output voltage are shown in V,
            // load rate in percent, and internal temperature in the temperature unit. Each takes
            // its own id from 112 to 117.
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(V)");
            EnergyChartAdapter.setCombId(owner, 112);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.bypass_voltage))
                && EnergyChartAdapter.getChartType(owner) == 15) {
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(V)");
            EnergyChartAdapter.setCombId(owner, 116);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.direct_voltage))
                && EnergyChartAdapter.getChartType(owner) == 15) {
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(V)");
            EnergyChartAdapter.setCombId(owner, 113);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.output_voltage))
                && EnergyChartAdapter.getChartType(owner) == 15) {
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(V)");
            EnergyChartAdapter.setCombId(owner, 114);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.load_rate))
                && EnergyChartAdapter.getChartType(owner) == 15) {
            // Load rate puts the localized percent string inside the brackets, the same way the
            // temperature branches use the temperature string.
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit)
                    + "(" + EnergyChartAdapter.getContext(owner).getString(R.string.unit_percent) + ")");
            EnergyChartAdapter.setCombId(owner, 115);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.internal_temperature))
                && EnergyChartAdapter.getChartType(owner) == 15) {
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit)
                    + "(" + EnergyChartAdapter.getContext(owner).getString(R.string.unit_temperature) + ")");
            EnergyChartAdapter.setCombId(owner, 117);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.dianya))
                && EnergyChartAdapter.getChartType(owner) == 20) {
            // Types 20 and 24 each handle only voltage and current, in V and A. Type 20 uses ids
            // 118 and 119, and type 24 uses 102 and 103.
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(V)");
            EnergyChartAdapter.setCombId(owner, 118);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.dianliu))
                && EnergyChartAdapter.getChartType(owner) == 20) {
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(A)");
            EnergyChartAdapter.setCombId(owner, 119);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.dianya))
                && EnergyChartAdapter.getChartType(owner) == 24) {
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(V)");
            EnergyChartAdapter.setCombId(owner, 102);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.dianliu))
                && EnergyChartAdapter.getChartType(owner) == 24) {
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(A)");
            EnergyChartAdapter.setCombId(owner, 103);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.dianya))
                && EnergyChartAdapter.getChartType(owner) == 1201) {
            // Type 1201 gives the same units and ids as type 19 for voltage, current, temperature
            // and capacity. Unlike 19, it has no environment-temperature branch.
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(V)");
            EnergyChartAdapter.setCombId(owner, 107);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.dianliu))
                && EnergyChartAdapter.getChartType(owner) == 1201) {
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(A)");
            EnergyChartAdapter.setCombId(owner, 108);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.wendu))
                && EnergyChartAdapter.getChartType(owner) == 1201) {
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit)
                    + "(" + EnergyChartAdapter.getContext(owner).getString(R.string.unit_temperature) + ")");
            EnergyChartAdapter.setCombId(owner, 109);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.capacity))
                && EnergyChartAdapter.getChartType(owner) == 1201) {
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(Ah)");
            EnergyChartAdapter.setCombId(owner, 110);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.output_voltage)) && EnergyChartAdapter.getChartType(owner) == 38) {
            // Type 38 maps output voltage and current to 122 and 123. Its monomer and battery
            // labels share 124 for voltage and 125 for current, so different tabs can report the
            // same id.
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(V)");
            EnergyChartAdapter.setCombId(owner, 122);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.output_current)) && EnergyChartAdapter.getChartType(owner) == 38) {
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(A)");
            EnergyChartAdapter.setCombId(owner, 123);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.monomer_current)) && EnergyChartAdapter.getChartType(owner) == 38) {
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(A)");
            EnergyChartAdapter.setCombId(owner, 125);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.monomer_voltage)) && EnergyChartAdapter.getChartType(owner) == 38) {
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(V)");
            EnergyChartAdapter.setCombId(owner, 124);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.battery_current2)) && EnergyChartAdapter.getChartType(owner) == 38) {
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(A)");
            EnergyChartAdapter.setCombId(owner, 125);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.battery_voltage2)) && EnergyChartAdapter.getChartType(owner) == 38) {
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(V)");
            EnergyChartAdapter.setCombId(owner, 124);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.battery_current2)) && EnergyChartAdapter.getChartType(owner) == 3800) {
            // Type 3800 also uses 124 and 125 for battery and nuclear-capacity voltage and
            // current. Its plain capacity label takes 124 with the unit "(f)".
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(A)");
            EnergyChartAdapter.setCombId(owner, 125);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.battery_voltage2)) && EnergyChartAdapter.getChartType(owner) == 3800) {
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(V)");
            EnergyChartAdapter.setCombId(owner, 124);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.capacity)) && EnergyChartAdapter.getChartType(owner) == 3800) {
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(f)");
            EnergyChartAdapter.setCombId(owner, 124);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.nuclear_capacity_current)) && EnergyChartAdapter.getChartType(owner) == 3800) {
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(A)");
            EnergyChartAdapter.setCombId(owner, 125);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.nuclear_capacity_voltage)) && EnergyChartAdapter.getChartType(owner) == 3800) {
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(V)");
            EnergyChartAdapter.setCombId(owner, 124);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.nuclear_capacity_capacity)) && EnergyChartAdapter.getChartType(owner) == 3800) {
            // The nuclear-capacity capacity label under type 3800 is the only label that maps to
            // id 99.
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(f)");
            EnergyChartAdapter.setCombId(owner, 99);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.wendu)) && EnergyChartAdapter.getChartType(owner) == 105) {
            // Type 105 stores the bare temperature or percent string as the unit label. It skips
            // the unit word and brackets that every other branch adds, so the caption shows only
            // the symbol.
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit_temperature));
            EnergyChartAdapter.setCombId(owner, 133);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.humidity_no_colon)) && EnergyChartAdapter.getChartType(owner) == 105) {
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit_percent));
            EnergyChartAdapter.setCombId(owner, 141);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.network_voltage)) && EnergyChartAdapter.getChartType(owner) == 41) {
            // Type 41 maps network voltage to 11, network current to 10, load and inductive
            // current to 126 and 127, and temperature to 1.
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(V)");
            EnergyChartAdapter.setCombId(owner, 11);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.network_current)) && EnergyChartAdapter.getChartType(owner) == 41) {
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(A)");
            EnergyChartAdapter.setCombId(owner, 10);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.load_current)) && EnergyChartAdapter.getChartType(owner) == 41) {
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(A)");
            EnergyChartAdapter.setCombId(owner, 126);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.inductive_current)) && EnergyChartAdapter.getChartType(owner) == 41) {
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit) + "(A)");
            EnergyChartAdapter.setCombId(owner, 127);
        } else if (!TextUtils.isEmpty(currLabel)
                && currLabel.equals(EnergyChartAdapter.getContext(owner).getString(R.string.wendu)) && EnergyChartAdapter.getChartType(owner) == 41) {
            EnergyChartAdapter.setUnitLabel(owner, EnergyChartAdapter.getContext(owner).getString(R.string.unit)
                    + "(" + EnergyChartAdapter.getContext(owner).getString(R.string.unit_temperature) + ")");
            EnergyChartAdapter.setCombId(owner, 1);
        }

        // Runs for every selection that passed the guards, whether or not a branch matched. When
        // nothing matched, the owner still holds its previous unit and id, so the chart is rebuilt
        // and the callback fired with the old unit and id but the new position.
        EnergyChartAdapter.setupChart(owner, EnergyChartAdapter.getContext(owner), chart, EnergyChartAdapter.getUnitLabel(owner));
        // Keeps the visible unit text equal to the unit just passed to setupChart.
        label.setText(EnergyChartAdapter.getUnitLabel(owner));

        // The callback gets the indicator, the current combination id, the tab position and the
        // unit label, in that order. Nothing is sent when the owner has no callback.
        if (EnergyChartAdapter.getClickCallback(owner) != null)
            EnergyChartAdapter.getClickCallback(owner).onItemAction(indicator, EnergyChartAdapter.getCombId(owner), position, EnergyChartAdapter.getUnitLabel(owner));
    }
}
