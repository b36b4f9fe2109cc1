/*
 * X-axis formatter that maps a chart position to a text label from the list given at construction.
 */
package app.elec.request;

import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;
import com.nortavo.eva.ui.elecmanager.ElecOverviewActivity;

import java.util.ArrayList;

public class ElecOverviewLabelAxisFormatter implements IAxisValueFormatter {
    public final ElecOverviewActivity activity;
    public final ArrayList labels;

    public ElecOverviewLabelAxisFormatter(ElecOverviewActivity activity, ArrayList labels) {
        this.activity = activity;
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = Integer.valueOf((int) value);
        // A negative index, an index out of range or a null list gives an empty label. The list
        // must hold Strings, since each element is cast.
        return labels != null && index >= 0 && index < labels.size() ? (String) labels.get(index) : "";
    }
}
