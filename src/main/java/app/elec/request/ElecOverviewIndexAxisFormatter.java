/*
 * X-axis formatter that numbers the overview bar chart's positions starting from 1.
 */
package app.elec.request;

import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;
import com.nortavo.eva.ui.elecmanager.ElecOverviewActivity;

public class ElecOverviewIndexAxisFormatter implements IAxisValueFormatter {
    public final ElecOverviewActivity activity;

    public ElecOverviewIndexAxisFormatter(ElecOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The float position is truncated to an int, so 2.0 becomes index 2 and is shown as "3".
        int index = Integer.valueOf((int) value);
        // With fewer than 5 bar entries, positions past the last entry get an empty label; for
        // example, with 3 entries position 4 shows nothing. With 5 or more entries, or with no
        // list, every position is numbered.
        if (ElecOverviewActivity.getBarEnergyList(activity) != null && ElecOverviewActivity.getBarEnergyList(activity).size() < 5) {
            if (index < ElecOverviewActivity.getBarEnergyList(activity).size()) {
                return String.valueOf(index + 1);
            } else {
                return "";
            }
        } else {
            return String.valueOf(index + 1);
        }
    }
}
