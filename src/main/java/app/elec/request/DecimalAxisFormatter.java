/*
 * Labels chart axis values with the format object returned by
 * LoaderDetailActivity.getOneDecimalFormat. The object is looked up on every call, so the label
 * follows whatever format the activity holds at that moment.
 */
package app.elec.request;

import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;
import com.nortavo.eva.ui.elecmanager.LoaderDetailActivity;

public class DecimalAxisFormatter implements IAxisValueFormatter {
    public final LoaderDetailActivity activity;

    public DecimalAxisFormatter(LoaderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return LoaderDetailActivity.getOneDecimalFormat(activity).format(value);
    }
}
