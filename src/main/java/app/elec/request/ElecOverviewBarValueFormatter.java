/*
 * Chart value formatter that labels bars on the overview chart using the activity's power number
 * format.
 */
package app.elec.request;

import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.formatter.IValueFormatter;
import com.github.mikephil.chart_3_0_1v.utils.ViewPortHandler;
import com.nortavo.eva.ui.elecmanager.ElecOverviewActivity;

public class ElecOverviewBarValueFormatter implements IValueFormatter {
    public final ElecOverviewActivity activity;

    public ElecOverviewBarValueFormatter(ElecOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // Zero and negative values get an empty label, so empty or placeholder bars show no
        // number; for example, 0 prints nothing while 12.5 is formatted.
        if (value <= 0) {
            return "";
        } else {
            return ElecOverviewActivity.getPowerFormat(activity).format(value);
        }
    }
}
