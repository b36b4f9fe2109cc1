/*
 * Labels x-axis positions as one-based indexes. When there are fewer than five station energies,
 * positions past the end of the list get an empty label.
 */
package app.elec.request;

import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;
import com.nortavo.eva.ui.elecmanager.LoaderDetailActivity;

public class IndexAxisFormatter implements IAxisValueFormatter {
    public final LoaderDetailActivity activity;

    public IndexAxisFormatter(LoaderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast truncates toward zero. With three entries, 2.7 gives "3" and 3.0 gives ""; with
        // five or more entries, 7.0 gives "8".
        int flag = (int) value;
        if (LoaderDetailActivity.getStationEnergies(activity) != null &&
            LoaderDetailActivity.getStationEnergies(activity).size() < 5) {
            if (flag >= LoaderDetailActivity.getStationEnergies(activity).size()) {
                return "";
            }
            return String.valueOf(flag + 1);
        }
        return String.valueOf(flag + 1);
    }
}
