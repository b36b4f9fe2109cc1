/*
 * Chart value formatter that prints each data value with the activity's energy number format.
 * Unlike the bar value formatter, it also prints zero and negative values.
 */
package app.elec.request;

import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.formatter.IValueFormatter;
import com.github.mikephil.chart_3_0_1v.utils.ViewPortHandler;
import com.nortavo.eva.ui.elecmanager.ElecOverviewActivity;

public class ElecOverviewPowerValueFormatter implements IValueFormatter {
    public final ElecOverviewActivity activity;

    public ElecOverviewPowerValueFormatter(ElecOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return ElecOverviewActivity.getEnergyFormat(activity).format(value);
    }
}
