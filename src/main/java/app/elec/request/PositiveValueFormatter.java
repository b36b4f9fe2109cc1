/*
 * Formats chart value labels with the activity's getOneDecimalFormat object, but leaves zero and
 * negative values without a label.
 */
package app.elec.request;

import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.formatter.IValueFormatter;
import com.github.mikephil.chart_3_0_1v.utils.ViewPortHandler;
import com.nortavo.eva.ui.elecmanager.LoaderDetailActivity;

public class PositiveValueFormatter implements IValueFormatter {
    public final LoaderDetailActivity activity;

    public PositiveValueFormatter(LoaderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getFormattedValue(float value, Entry entry,
                                    int dataSetIndex, ViewPortHandler viewPortHandler) {
        // For example, 0 and -2.5 return "", while 3.25 is passed to the activity's format; the
        // entry, data set index and viewport are not used.
        if (value <= 0) {
            return "";
        }
        return LoaderDetailActivity.getOneDecimalFormat(activity).format(value);
    }
}
