/*
 * Fills the overview bar chart's marker popup when a bar is selected. For the selected position it
 * looks up the activity's bar energy entry and the matching time label. It scales the valley, flat
 * and peak values through ValueFormatter and clamps them. It then writes a multi-line text of the
 * time plus the peak, flat and valley figures, each with the activity's energy unit, into the
 * marker's text view. Positions outside the bar list leave the marker text unchanged.
 */
package app.elec.request;

import app.util.ValueFormatter;

import com.nortavo.eva.R;
import com.nortavo.eva.commonwrapper.chart.view.NewMarkerView;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.ui.elecmanager.ElecOverviewActivity;

import app.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ElecOverviewMarkerView implements NewMarkerView.Callback {
    public final ElecOverviewActivity activity;
    public final java.util.List xValues;
    public final ArrayList timeLabels;
    public final NewMarkerView markerView;

    public ElecOverviewMarkerView(ElecOverviewActivity activity, List xValues, ArrayList timeLabels, NewMarkerView markerView) {
        this.activity = activity;
        this.xValues = xValues;
        this.timeLabels = timeLabels;
        this.markerView = markerView;
    }

    @Override
    public void onRefresh(float x, String valueText) {
        int index = Integer.valueOf((int) x);
        // A negative index, or one past the end of the bar list, returns before touching the
        // marker, so the previous text remains.
        if (index < 0 || ElecOverviewActivity.getBarEnergyList(activity) == null || index >= ElecOverviewActivity.getBarEnergyList(activity).size())
            return;
        String timeStr = "";
        // The index must also fall inside xValues; otherwise the marker shows only timeStr, which
        // is still empty at that point.
        if (index < xValues.size()) {
            LogUtil.logInfo(LogUtil.callerTag(), timeStr);
            StationEnergyBean stationEnergyBean = ElecOverviewActivity.getBarEnergyList(activity).get(index);
            if (timeLabels != null && timeLabels.size() > 0 && index < timeLabels.size() && index >= 0) {
                timeStr = (String) timeLabels.get(index);
            }
            // A null entry counts as 0 for all three values.
            double valley = stationEnergyBean == null ? 0.0f : stationEnergyBean.getValleyPowerAll();
            double flat = stationEnergyBean == null ? 0.0f : stationEnergyBean.getFlatPowerAll();
            double peak = stationEnergyBean == null ? 0.0f : stationEnergyBean.getPeakPowerAll();
            // -99 is a sentinel value and is not scaled
            valley = valley == -99 ? -99 : ValueFormatter.getInstance(activity.getContext()).calculate(valley * 1.0, 1.00f, "divide");
            flat = flat == -99 ? -99 : ValueFormatter.getInstance(activity.getContext()).calculate(flat * 1.0, 1.00f, "divide");
            peak = peak == -99 ? -99 : ValueFormatter.getInstance(activity.getContext()).calculate(peak * 1.0, 1.00f, "divide");
            // After scaling, the sentinel and any negative result both become 0, so the popup
            // shows no negative figure; for example, -99 gives 0, -2.5 gives 0 and 4.2 stays 4.2.
            valley = valley == -99 ? 0 : valley < 0 ? 0 : valley;
            flat = flat == -99 ? 0 : flat < 0 ? 0 : flat;
            peak = peak == -99 ? 0 : peak < 0 ? 0 : peak;

            // Rows are ordered peak, flat, valley, each followed by the activity's energy unit.
            String content = "time : " + timeStr + "\n" + activity.getContext().getString(R.string.ids_peak) + ValueFormatter.getInstance(activity.getContext()).format(String.valueOf(peak)) + ElecOverviewActivity.getEnergyUnit(activity) + "\n" + activity.getContext().getString(R.string.plain) + ValueFormatter.getInstance(activity.getContext()).format(String.valueOf(flat)) + ElecOverviewActivity.getEnergyUnit(activity) + "\n" + activity.getContext().getString(R.string.low_vally) + ValueFormatter.getInstance(activity.getContext()).format(String.valueOf(valley)) + ElecOverviewActivity.getEnergyUnit(activity);

            markerView.getTvContent().setText(content);
        } else {
            markerView.getTvContent().setText(timeStr);
        }
    }
}
