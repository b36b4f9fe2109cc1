/*
 * Labels axis values exactly as DecimalAxisFormatter does, through the activity's
 * getOneDecimalFormat object fetched on each call. The axis argument is not used, so every axis
 * gets the same text.
 */
package app.elec.request;

import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;
import com.nortavo.eva.ui.elecmanager.LoaderDetailActivity;

public class DecimalAxisFormatterAlt implements IAxisValueFormatter {
    public final LoaderDetailActivity activity;

    public DecimalAxisFormatterAlt(LoaderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return LoaderDetailActivity.getOneDecimalFormat(activity).format(value);
    }
}
