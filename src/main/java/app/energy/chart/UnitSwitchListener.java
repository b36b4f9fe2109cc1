/*
 * Reacts to taps on the chart's tab indicator. It maps the tapped tab's label, together with the
 * adapter's device type, to a unit title and a chart type, and stores both on StationChartAdapter.
 * Labels are compared with localized string resources, so a branch can match only if the tab
 * titles were built from those same resources. After the mapping, the unit TextView shows the new
 * title, and the adapter's ChartCallback and ItemActionListener, when set, receive the new chart
 * type. Nothing here rebinds the adapter, so the chart shows the new type at its next bind.
 */
package app.energy.chart;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nortavo.eva.R;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import app.util.LogUtil;

/**
 * 顶部指示器监听回调
 */
public class UnitSwitchListener implements Indicator.OnItemSelectedListener {
    /**
     * Passed back through ChartCallback so the receiver knows which indicator changed.
     */
    private final ScrollIndicatorView indicator;
    /**
     * Gets the adapter's title after each accepted selection.
     */
    private final TextView unitText;
    /**
     * Source of the tab titles, stored index, device type and context, and the place where the new
     * title and chart type are written.
     */
    private final StationChartAdapter adapter;

    public UnitSwitchListener(StationChartAdapter adapter, TextView unitText, ScrollIndicatorView indicator) {
        this.adapter = adapter;
        this.unitText = unitText;
        this.indicator = indicator;

    }

    /**
     * A tap is acted on only if the titles are non-null and non-empty, select is in range, select
     * differs from preSelect, preSelect is not -1, and select differs from the adapter's stored
     * index. For example, with three titles, a stored index of 0 and a move from tab 0 to tab 2,
     * select 2 passes every check. An event with preSelect -1 is ignored, and so is tab 0 again
     * while the stored index is 0.
     */
    @Override
    public void onItemSelected(View selectItemView, int select, int preSelect) {
        // Logged on every call at error level, before any check.
        LogUtil.logError(LogUtil.callerTag(), "----选中位置--->select=" + select + "--preSelect=" + preSelect);
        // selectedTitles is null until bindIndicator has run, and stays null there if the tab list
        // given was null.
        if (adapter.getSelectedTitles() == null)
            return;
        //单击更新坐标轴
        if (select >= 0 && adapter.getSelectedTitles().size() > 0) {
            if (select != preSelect) {
                // Selections reported with preSelect -1 stop here and leave the chart type
                // unchanged.
                if (select < adapter.getSelectedTitles().size() && preSelect != -1) {
                    if (adapter.getSelectedIndex() != select) {
                        // The index is stored before matching, so it moves forward even when no
                        // label branch matches.
                        adapter.setSelectedIndex(select);
                        // The chosen label is compared with equals against each resource string in
                        // order, and only the first matching branch runs.
                        String unit = adapter.getSelectedTitles().get(select);
                        // A null or empty label fails every branch, so the title and chart type
                        // stay as they were.
                        if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.Voltage_to_earth))) {
                            // Each title is the unit resource followed by a unit in parentheses.
                            // Voltage_to_earth, negative_voltage_to_earth, resistance_to_ground,
                            // negative_resistance_to_earth and ac_surge_voltage map to 104, 120,
                            // 105, 121 and 106 on any device type.
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(V)");
                            adapter.setChartType(104);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.negative_voltage_to_earth))) {
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(V)");
                            adapter.setChartType(120);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.resistance_to_ground))) {
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(kΩ)");
                            adapter.setChartType(105);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.negative_resistance_to_earth))) {
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(kΩ)");
                            adapter.setChartType(121);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.ac_surge_voltage))) {
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(V)");
                            adapter.setChartType(106);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(("#1" + adapter.getContext().getString(R.string.dianya)))) {
                            // The "#1" and "#2" prefixed dianya labels give 100 and 101 on any
                            // device type. The plain dianya label is handled further down, and
                            // only for the device types listed there.
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(V)");
                            adapter.setChartType(100);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(("#2" + adapter.getContext().getString(R.string.dianya)))) {
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(V)");
                            adapter.setChartType(101);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.dianya)) && adapter.getDeviceType() == 19) {
                            // From here on every branch also needs a specific device type, so one
                            // label can map to different chart types. dianya gives 107 for 19,
                            // 1203 and 1201, 118 for 20 and 102 for 24, and no branch at all for
                            // any other type.
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(V)");
                            adapter.setChartType(107);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.dianliu)) && adapter.getDeviceType() == 19) {
                            // dianliu follows the same split: 108 for 19, 1203 and 1201, 119 for
                            // 20, and 103 for 24.
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(A)");
                            adapter.setChartType(108);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.wendu)) && adapter.getDeviceType() == 19) {
                            // The temperature unit inside the parentheses comes from the
                            // unit_temperature resource rather than a literal.
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(" + adapter.getContext().getString(R.string.unit_temperature) + ")");
                            adapter.setChartType(109);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.environmental_temperature_with_no_unit)) && adapter.getDeviceType() == 19) {
                            // For device type 19, both wendu and
                            // environmental_temperature_with_no_unit lead to chart type 109.
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(" + adapter.getContext().getString(R.string.unit_temperature) + ")");
                            adapter.setChartType(109);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.capacity)) && adapter.getDeviceType() == 19) {
                            // capacity gives "(Ah)" and 110 for device types 19, 1203 and 1201,
                            // but "(f)" and 99 for 3800.
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(Ah)");
                            adapter.setChartType(110);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.dianya)) && adapter.getDeviceType() == 1203) {
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(V)");
                            adapter.setChartType(107);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.dianliu)) && adapter.getDeviceType() == 1203) {
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(A)");
                            adapter.setChartType(108);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.capacity)) && adapter.getDeviceType() == 1203) {
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(Ah)");
                            adapter.setChartType(110);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.input_voltage)) && adapter.getDeviceType() == 15) {
                            // Device type 15 maps input_voltage, direct_voltage, output_voltage,
                            // load_rate, bypass_voltage and internal_temperature to 112, 113, 114,
                            // 115, 116 and 117.
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(V)");
                            adapter.setChartType(112);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.bypass_voltage)) && adapter.getDeviceType() == 15) {
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(V)");
                            adapter.setChartType(116);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.direct_voltage)) && adapter.getDeviceType() == 15) {
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(V)");
                            adapter.setChartType(113);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.output_voltage)) && adapter.getDeviceType() == 15) {
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(V)");
                            adapter.setChartType(114);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.load_rate)) && adapter.getDeviceType() == 15) {
                            // The percent unit comes from the unit_percent resource.
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(" + adapter.getContext().getString(R.string.unit_percent) + ")");
                            adapter.setChartType(115);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.internal_temperature)) && adapter.getDeviceType() == 15) {
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(" + adapter.getContext().getString(R.string.unit_temperature) + ")");
                            adapter.setChartType(117);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.dianya)) && adapter.getDeviceType() == 20) {
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(V)");
                            adapter.setChartType(118);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.dianliu)) && adapter.getDeviceType() == 20) {
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(A)");
                            adapter.setChartType(119);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.dianya)) && adapter.getDeviceType() == 24) {
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(V)");
                            adapter.setChartType(102);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.dianliu)) && adapter.getDeviceType() == 24) {
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(A)");
                            adapter.setChartType(103);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.dianya)) && adapter.getDeviceType() == 1201) {
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(V)");
                            adapter.setChartType(107);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.dianliu)) && adapter.getDeviceType() == 1201) {
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(A)");
                            adapter.setChartType(108);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.wendu)) && adapter.getDeviceType() == 1201) {
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(" + adapter.getContext().getString(R.string.unit_temperature) + ")");
                            adapter.setChartType(109);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.capacity)) && adapter.getDeviceType() == 1201) {
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(Ah)");
                            adapter.setChartType(110);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.output_voltage)) && adapter.getDeviceType() == 38) {
                            // Types 38 and 3800 share battery_current2 → 125 and battery_voltage2
                            // → 124. output_voltage → 122 and output_current → 123 apply to 38
                            // only.
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(V)");
                            adapter.setChartType(122);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.output_current)) && adapter.getDeviceType() == 38) {
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(A)");
                            adapter.setChartType(123);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.battery_current2)) && adapter.getDeviceType() == 38) {
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(A)");
                            adapter.setChartType(125);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.battery_voltage2)) && adapter.getDeviceType() == 38) {
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(V)");
                            adapter.setChartType(124);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.battery_current2)) && adapter.getDeviceType() == 3800) {
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(A)");
                            adapter.setChartType(125);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.battery_voltage2)) && adapter.getDeviceType() == 3800) {
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(V)");
                            adapter.setChartType(124);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.capacity)) && adapter.getDeviceType() == 3800) {
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(f)");
                            adapter.setChartType(99);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.wendu)) && adapter.getDeviceType() == 105) {
                            // For device type 105 the title is the bare unit resource, without the
                            // unit prefix or parentheses. The types set here, 133 and 141, are the
                            // two that the adapter's 105 branch tests before calling
                            // LineChartHelper.
                            adapter.setTitle(adapter.getContext().getString(R.string.unit_temperature));
                            adapter.setChartType(133);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.humidity_no_colon)) && adapter.getDeviceType() == 105) {
                            adapter.setTitle(adapter.getContext().getString(R.string.unit_percent));
                            adapter.setChartType(141);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.network_voltage)) && adapter.getDeviceType() == 41) {
                            // Device type 41 maps network_voltage, network_current, load_current,
                            // inductive_current and wendu to 11, 10, 126, 127 and 1. Type 39 also
                            // maps wendu to 1, and adds load_rate 6 and attrition_rate 5. The
                            // adapter draws both of these device types with ElectricChartHelper,
                            // which also receives the title.
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(V)");
                            adapter.setChartType(11);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.network_current)) && adapter.getDeviceType() == 41) {
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(A)");
                            adapter.setChartType(10);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.load_current)) && adapter.getDeviceType() == 41) {
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(A)");
                            adapter.setChartType(126);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.inductive_current)) && adapter.getDeviceType() == 41) {
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(A)");
                            adapter.setChartType(127);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.wendu)) && adapter.getDeviceType() == 41) {
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(" + adapter.getContext().getString(R.string.unit_temperature) + ")");
                            adapter.setChartType(1);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.wendu)) && adapter.getDeviceType() == 39) {
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(" + adapter.getContext().getString(R.string.unit_temperature) + ")");
                            adapter.setChartType(1);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.load_rate)) && adapter.getDeviceType() == 39) {
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(" + adapter.getContext().getString(R.string.unit_percent) + ")");
                            adapter.setChartType(6);
                        } else if (!TextUtils.isEmpty(unit) && unit.equals(adapter.getContext().getString(R.string.attrition_rate)) && adapter.getDeviceType() == 39) {
                            adapter.setTitle(adapter.getContext().getString(R.string.unit) + "(" + adapter.getContext().getString(R.string.unit_percent) + ")");
                            adapter.setChartType(5);
                        }
                        // Runs for every accepted selection. If no branch matched, it shows the
                        // unchanged title, and the callbacks get the previous chart type.
                        unitText.setText(adapter.getTitle());
                        // The title is passed as the callback's generic argument.
                        if (adapter.getChartListener() != null) {
                            adapter.getChartListener().onChartChanged(indicator, adapter.getChartType(), select, adapter.getTitle());
                        }
                        if (adapter.getDialogShower() != null) {
                            // The chart type is passed in two argument positions. The time passed
                            // is the adapter's week time for device type 39 and its small time for
                            // every other type.
                            adapter.getDialogShower().onItemAction(adapter.getChartType(), indicator, adapter.getChartType(), (adapter.getDeviceType() == 39 ? adapter.getWeekTime() : adapter.getSmallTime()));
                        }
                    }
                }
            }
        }
    }
}
