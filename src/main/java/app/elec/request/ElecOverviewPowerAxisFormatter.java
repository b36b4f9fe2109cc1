/*
 * Axis formatter that formats tick values with the activity's energy number format, unlike the
 * left-axis and right-axis formatters, which use the power format.
 */
package app.elec.request;

import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;
import com.nortavo.eva.ui.elecmanager.ElecOverviewActivity;

public class ElecOverviewPowerAxisFormatter implements IAxisValueFormatter {
    public final ElecOverviewActivity activity;

    public ElecOverviewPowerAxisFormatter(ElecOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return ElecOverviewActivity.getEnergyFormat(activity).format(value);
    }
}
