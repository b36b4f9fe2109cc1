package app.energy.chart;

import com.nortavo.eva.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.util.LogUtil;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * Reacts to tab selection in the chart indicator. It maps the chosen label and the host's page
 * type to a data type and axis label, shows the label, then notifies the host's callback and
 * listener.
 */
public class StationFragment implements Indicator.OnItemSelectedListener {

    public final EnergyChartAdapter host;
    public final TextView valueView;
    public final ScrollIndicatorView indicatorView;

    /**
     * All three references are final and kept for the life of this listener. The host supplies the
     * labels, mode and page type, and receives the chosen data type and label.
     */
    public StationFragment(EnergyChartAdapter host, TextView valueView, ScrollIndicatorView indicatorView) {
        this.host = host;
        this.valueView = valueView;
        this.indicatorView = indicatorView;
    }


    @Override
    public void onItemSelected(View selectItemView, int select, int preSelect) {
        // Logs both positions for every selection event, including those the guard below rejects.
        LogUtil.log(LogUtil.getTag(), "----选中位置--->select=" + select + "--preSelect=" + preSelect);
        // Only a real change of tab gets through. The labels must be present and non-empty, select
        // must index into them and differ from preSelect, and preSelect must not be -1. So the
        // initial selection, which has no earlier one, updates nothing.
        if (EnergyChartAdapter.getLabels(host) != null &&
                select >= 0 &&
                EnergyChartAdapter.getLabels(host).size() > 0 &&
                select != preSelect &&
                select < EnergyChartAdapter.getLabels(host).size() &&
                preSelect != -1
                ) {

            // Selecting the position that is already the current mode returns before any label,
            // text or callback update.
            if (EnergyChartAdapter.getMode(host) == select) {
                return;
            }

            // The mode is stored before the label is matched. A label that matches no branch still
            // changes the mode, while the data type and axis label keep their previous values. The
            // callbacks then report those old values with the new position.
            EnergyChartAdapter.setMode(host, select);

            // Every label entry must be a String, or this cast throws ClassCastException.
            String content = (String) EnergyChartAdapter.getLabels(host).get(select);
            // Branches are tested in order and the first match wins. The energy, amplifier and
            // modulator labels carry no page-type condition, so they match on every page type. A
            // null or empty label matches no branch.
            if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(R.string.key_energy_rev1))) {
                // The axis label is the x_unit text followed by the unit in parentheses, e.g.
                // x_unit + "(V)".
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(V)");
                EnergyChartAdapter.setDataType(host, 104);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(R.string.key_energy_rev))) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(V)");
                EnergyChartAdapter.setDataType(host, 120);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(R.string.key_power_amplifier_1))) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(kΩ)");
                EnergyChartAdapter.setDataType(host, 105);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(R.string.key_power_amplifier))) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(kΩ)");
                EnergyChartAdapter.setDataType(host, 121);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(R.string.key_modulator))) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(V)");
                EnergyChartAdapter.setDataType(host, 106);
            } else if (!TextUtils.isEmpty(content) && content.equals("#1" + EnergyChartAdapter.getContext(host).getString(R.string.x_voltage))) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(V)");
                EnergyChartAdapter.setDataType(host, 100);
            } else if (!TextUtils.isEmpty(content) && content.equals("#2" + EnergyChartAdapter.getContext(host).getString(R.string.x_voltage))) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(V)");
                EnergyChartAdapter.setDataType(host, 101);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(R.string.x_voltage)) && EnergyChartAdapter.getPageType(host) == 19) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(V)");
                EnergyChartAdapter.setDataType(host, 107);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(R.string.x_electric)) && EnergyChartAdapter.getPageType(host) == 19) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(A)");
                EnergyChartAdapter.setDataType(host, 108);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(R.string.x_temperature)) && EnergyChartAdapter.getPageType(host) == 19) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(" + EnergyChartAdapter.getContext(host).getString(R.string.x_temperature_unit) + ")");
                EnergyChartAdapter.setDataType(host, 109);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(R.string.setting_rate_temperature)) && EnergyChartAdapter.getPageType(host) == 19) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(" + EnergyChartAdapter.getContext(host).getString(R.string.x_temperature_unit) + ")");
                EnergyChartAdapter.setDataType(host, 109);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(R.string.flux)) && EnergyChartAdapter.getPageType(host) == 19) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(Ah)");
                EnergyChartAdapter.setDataType(host, 110);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(R.string.x_voltage)) && EnergyChartAdapter.getPageType(host) == 1203) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(V)");
                EnergyChartAdapter.setDataType(host, 107);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(R.string.x_electric)) && EnergyChartAdapter.getPageType(host) == 1203) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(A)");
                EnergyChartAdapter.setDataType(host, 108);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(R.string.flux)) && EnergyChartAdapter.getPageType(host) == 1203) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(Ah)");
                EnergyChartAdapter.setDataType(host, 110);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(2131559454)) && EnergyChartAdapter.getPageType(host) == 15) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(V)");
                EnergyChartAdapter.setDataType(host, 112);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(2131558910)) && EnergyChartAdapter.getPageType(host) == 15) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(V)");
                EnergyChartAdapter.setDataType(host, 116);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(2131559157)) && EnergyChartAdapter.getPageType(host) == 15) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(V)");
                EnergyChartAdapter.setDataType(host, 113);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(2131559717)) && EnergyChartAdapter.getPageType(host) == 15) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(V)");
                EnergyChartAdapter.setDataType(host, 114);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(2131559514)) && EnergyChartAdapter.getPageType(host) == 15) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(" + EnergyChartAdapter.getContext(host).getString(R.string.x_litre) + ")");
                EnergyChartAdapter.setDataType(host, 115);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(2131559471)) && EnergyChartAdapter.getPageType(host) == 15) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(" + EnergyChartAdapter.getContext(host).getString(R.string.x_temperature_unit) + ")");
                EnergyChartAdapter.setDataType(host, 117);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(R.string.x_voltage)) && EnergyChartAdapter.getPageType(host) == 20) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(V)");
                EnergyChartAdapter.setDataType(host, 118);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(R.string.x_electric)) && EnergyChartAdapter.getPageType(host) == 20) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(A)");
                EnergyChartAdapter.setDataType(host, 119);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(R.string.x_voltage)) && EnergyChartAdapter.getPageType(host) == 24) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(V)");
                EnergyChartAdapter.setDataType(host, 102);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(R.string.x_electric)) && EnergyChartAdapter.getPageType(host) == 24) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(A)");
                EnergyChartAdapter.setDataType(host, 103);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(R.string.x_voltage)) && EnergyChartAdapter.getPageType(host) == 1201) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(V)");
                EnergyChartAdapter.setDataType(host, 107);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(R.string.x_electric)) && EnergyChartAdapter.getPageType(host) == 1201) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(A)");
                EnergyChartAdapter.setDataType(host, 108);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(R.string.x_temperature)) && EnergyChartAdapter.getPageType(host) == 1201) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(" + EnergyChartAdapter.getContext(host).getString(R.string.x_temperature_unit) + ")");
                EnergyChartAdapter.setDataType(host, 109);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(R.string.flux)) && EnergyChartAdapter.getPageType(host) == 1201) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(Ah)");
                EnergyChartAdapter.setDataType(host, 110);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(2131559717)) && EnergyChartAdapter.getPageType(host) == 38) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(V)");
                EnergyChartAdapter.setDataType(host, 122);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(2131559715)) && EnergyChartAdapter.getPageType(host) == 38) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(A)");
                EnergyChartAdapter.setDataType(host, 123);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(2131558880)) && EnergyChartAdapter.getPageType(host) == 38) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(A)");
                EnergyChartAdapter.setDataType(host, 125);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(2131558894)) && EnergyChartAdapter.getPageType(host) == 38) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(V)");
                EnergyChartAdapter.setDataType(host, 124);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(2131558880)) && EnergyChartAdapter.getPageType(host) == 3800) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(A)");
                EnergyChartAdapter.setDataType(host, 125);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(2131558894)) && EnergyChartAdapter.getPageType(host) == 3800) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(V)");
                EnergyChartAdapter.setDataType(host, 124);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(R.string.flux)) && EnergyChartAdapter.getPageType(host) == 3800) {
                // On page 3800 the flux label gets the unit "(f)" and data type 99, not the "(Ah)"
                // and 110 it gets on pages 19, 1201 and 1203.
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(f)");
                EnergyChartAdapter.setDataType(host, 99);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(R.string.x_temperature)) && EnergyChartAdapter.getPageType(host) == 105) {
                // Page 105 uses the bare unit as the label, without the x_unit prefix used
                // elsewhere.
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_temperature_unit));
                EnergyChartAdapter.setDataType(host, 133);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(R.string.x_litre_water)) && EnergyChartAdapter.getPageType(host) == 105) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_litre));
                EnergyChartAdapter.setDataType(host, 141);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(2131559631)) && EnergyChartAdapter.getPageType(host) == 41) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(V)");
                EnergyChartAdapter.setDataType(host, 11);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(2131559627)) && EnergyChartAdapter.getPageType(host) == 41) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(A)");
                EnergyChartAdapter.setDataType(host, 10);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(2131559511)) && EnergyChartAdapter.getPageType(host) == 41) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(A)");
                EnergyChartAdapter.setDataType(host, 126);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(2131559431)) && EnergyChartAdapter.getPageType(host) == 41) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(A)");
                EnergyChartAdapter.setDataType(host, 127);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(R.string.x_temperature)) && EnergyChartAdapter.getPageType(host) == 41) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(" + EnergyChartAdapter.getContext(host).getString(R.string.x_temperature_unit) + ")");
                EnergyChartAdapter.setDataType(host, 1);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(R.string.x_voltage))
                    && (EnergyChartAdapter.getPageType(host) == 43 || EnergyChartAdapter.getPageType(host) == 44)) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(V)");
                EnergyChartAdapter.setDataType(host, 11);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(R.string.x_electric))
                    && (EnergyChartAdapter.getPageType(host) == 43 || EnergyChartAdapter.getPageType(host) == 44)) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(A)");
                EnergyChartAdapter.setDataType(host, 10);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(R.string.x_temperature))
                    && (EnergyChartAdapter.getPageType(host) == 43 || EnergyChartAdapter.getPageType(host) == 44)) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(" + EnergyChartAdapter.getContext(host).getString(R.string.x_temperature_unit) + ")");
                // Temperature on pages 43 and 44 uses data type 141, the same value page 105 gives
                // the x_litre_water label.
                EnergyChartAdapter.setDataType(host, 141);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(2131559376))
                    && (EnergyChartAdapter.getPageType(host) == 43 || EnergyChartAdapter.getPageType(host) == 44)) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(kW)");
                EnergyChartAdapter.setDataType(host, 12);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(R.string.x_voltage)) && EnergyChartAdapter.getPageType(host) == 47) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(V)");
                EnergyChartAdapter.setDataType(host, 145);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(R.string.x_electric)) && EnergyChartAdapter.getPageType(host) == 47) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(A)");
                EnergyChartAdapter.setDataType(host, 147);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(R.string.x_temperature)) && EnergyChartAdapter.getPageType(host) == 47) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(" + EnergyChartAdapter.getContext(host).getString(R.string.x_temperature_unit) + ")");
                EnergyChartAdapter.setDataType(host, 148);
            } else if (!TextUtils.isEmpty(content) && content.equalsIgnoreCase("SOC") && EnergyChartAdapter.getPageType(host) == 47) {
                EnergyChartAdapter.setLabel(host, "");
                EnergyChartAdapter.setDataType(host, 146);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(R.string.x_voltage)) && EnergyChartAdapter.getPageType(host) == 48) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(V)");
                EnergyChartAdapter.setDataType(host, 150);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(R.string.x_electric)) && EnergyChartAdapter.getPageType(host) == 48) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(A)");
                EnergyChartAdapter.setDataType(host, 123);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(R.string.power_total)) && EnergyChartAdapter.getPageType(host) == 48) {
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(kW)");
                EnergyChartAdapter.setDataType(host, 151);
            } else if (!TextUtils.isEmpty(content) && content.equals(EnergyChartAdapter.getContext(host).getString(R.string.demand_out)) && EnergyChartAdapter.getPageType(host) == 48) {
                // demand_out on page 48 shows a percentage and uses data type 110.
                EnergyChartAdapter.setLabel(host, EnergyChartAdapter.getContext(host).getString(R.string.x_unit) + "(%)");
                EnergyChartAdapter.setDataType(host, 110);
            }
            //更新文字
            valueView.setText(EnergyChartAdapter.getLabel(host));

            // The callback receives the selected position with the data type and label chosen
            // above. When no branch matched, these are the values left from the previous
            // selection.
            if (EnergyChartAdapter.getCallback(host) != null) {
                EnergyChartAdapter.getCallback(host).onValueChanged(indicatorView, EnergyChartAdapter.getDataType(host), select, EnergyChartAdapter.getLabel(host));
            }

            if (EnergyChartAdapter.getListener(host) != null) {
                // The data type is passed twice. Page types 41, 43, 44, 45, 46, 47 and 48 receive
                // the week entity, and every other page type receives the small entity.
                EnergyChartAdapter.getListener(host).onItemAction(EnergyChartAdapter.getDataType(host), indicatorView, EnergyChartAdapter.getDataType(host),
                        EnergyChartAdapter.getPageType(host) != 41
                                && EnergyChartAdapter.getPageType(host) != 43
                                && EnergyChartAdapter.getPageType(host) != 44
                                && EnergyChartAdapter.getPageType(host) != 45
                                && EnergyChartAdapter.getPageType(host) != 46
                                && EnergyChartAdapter.getPageType(host) != 47
                                && EnergyChartAdapter.getPageType(host) != 48 ? EnergyChartAdapter.getSmallEntity(host) : EnergyChartAdapter.getWeekEntity(host));
            }
        }

    }

}
