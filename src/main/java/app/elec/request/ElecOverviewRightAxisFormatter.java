/*
 * Right-axis formatter that uses the same power number format as the left-axis formatter, so both
 * axes show tick values in one style.
 */
package app.elec.request;

import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;
import com.nortavo.eva.ui.elecmanager.ElecOverviewActivity;

public class ElecOverviewRightAxisFormatter implements IAxisValueFormatter {
    public final ElecOverviewActivity activity;

    public ElecOverviewRightAxisFormatter(ElecOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return ElecOverviewActivity.getPowerFormat(activity).format(value);
    }
}
