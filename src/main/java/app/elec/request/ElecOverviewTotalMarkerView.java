/*
 * Fills the overview line chart's marker popup with the time label and the summed energy for the
 * selected point. It reads from the activity's line energy list, scales the valley, flat and peak
 * values through ValueFormatter, sums them and appends the activity's power unit. Unlike
 * ElecOverviewMarkerView, it replaces the -99 sentinel with 0 but keeps negative values, so they
 * reduce the total.
 */
package app.elec.request;

import app.util.ValueFormatter;

import com.nortavo.eva.commonwrapper.chart.view.NewMarkerView;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.ui.elecmanager.ElecOverviewActivity;

import java.util.ArrayList;

public class ElecOverviewTotalMarkerView implements NewMarkerView.Callback {
    public final ElecOverviewActivity activity;
    public final ArrayList labels;
    public final NewMarkerView markerView;

    public ElecOverviewTotalMarkerView(ElecOverviewActivity activity, ArrayList labels, NewMarkerView markerView) {
        this.activity = activity;
        this.labels = labels;
        this.markerView = markerView;
    }

    @Override
    public void onRefresh(float x, String valueText) {
        int index = Integer.valueOf((int) x);
        // An index outside the line list returns early and keeps the previous marker text.
        if (index < 0 || ElecOverviewActivity.getLineEnergyList(activity) == null || index >= ElecOverviewActivity.getLineEnergyList(activity).size())
            return;
        String timeStr = "";
        StationEnergyBean stationEnergyBean = ElecOverviewActivity.getLineEnergyList(activity).get(index);
        // A missing or too-short labels list leaves the time empty rather than failing.
        if (labels != null && labels.size() > 0 && index < labels.size() && index >= 0) {
            timeStr = (String) labels.get(index);
        }
        double valley = stationEnergyBean == null ? 0.0f : stationEnergyBean.getValleyPowerAll();
        double flat = stationEnergyBean == null ? 0.0f : stationEnergyBean.getFlatPowerAll();
        double peak = stationEnergyBean == null ? 0.0f : stationEnergyBean.getPeakPowerAll();
        // -99 is a sentinel value and is not scaled
        valley = valley == -99 ? -99 : ValueFormatter.getInstance(activity.getContext()).calculate(valley * 1.0, 1.00f, "divide");
        flat = flat == -99 ? -99 : ValueFormatter.getInstance(activity.getContext()).calculate(flat * 1.0, 1.00f, "divide");
        peak = peak == -99 ? -99 : ValueFormatter.getInstance(activity.getContext()).calculate(peak * 1.0, 1.00f, "divide");
        valley = valley == -99 ? 0 : valley;
        flat = flat == -99 ? 0 : flat;
        peak = peak == -99 ? 0 : peak;
        // The three parts are added and narrowed to float; for example, scaled values 1.5 and 2.0
        // with a -99 peak give a total of 3.5.
        float totalEnergy = (float) (valley + flat + peak);

        String content = "time : " + timeStr + "\ndata : " + ValueFormatter.getInstance(activity.getContext()).format(String.valueOf(totalEnergy)) + ElecOverviewActivity.getPowerUnit(activity);
        markerView.getTvContent().setText(content);
    }
}
