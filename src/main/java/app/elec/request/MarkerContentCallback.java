/*
 * Fills the chart marker's text for the touched x position. It looks up the station energy entry
 * at that index and the matching x label, then writes a time line plus Sharp, Flat and Valley
 * lines, each with the activity's energy unit, into the marker view. A negative or out-of-range
 * position leaves the marker text unchanged.
 */
package app.elec.request;

import android.content.Context;

import app.util.LogUtil;
import app.util.ValueFormatter;

import com.nortavo.eva.R;
import com.nortavo.eva.commonwrapper.chart.view.NewMarkerView;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.ui.elecmanager.LoaderDetailActivity;

import java.util.ArrayList;

public class MarkerContentCallback implements NewMarkerView.Callback {
    public final LoaderDetailActivity activity;
    /**
     * A raw list of x-axis label strings, indexed in step with the station energy list; each
     * element is cast to String when read.
     */
    public final ArrayList xLabels;
    public final Context context;
    public final NewMarkerView markerView;

    public MarkerContentCallback(LoaderDetailActivity activity, ArrayList xLabels, Context context, NewMarkerView markerView) {
        this.activity = activity;
        this.xLabels = xLabels;
        this.context = context;
        this.markerView = markerView;
    }

    @Override
    public void onRefresh(float value, String label) {
        // The float is truncated to an index, so 2.9 reads entry 2.
        int index = (int) value;
        if (index < 0 || LoaderDetailActivity.getStationEnergies(activity) == null) {
            return;
        }
        if (index >= LoaderDetailActivity.getStationEnergies(activity).size()) {
            return;
        }

        if (index < LoaderDetailActivity.getStationEnergies(activity).size()) {
            LogUtil.logInfo(LogUtil.callerTag(), "");
            StationEnergyBean entity = (StationEnergyBean) LoaderDetailActivity.getStationEnergies(activity).get(index);
            String xvalues = "";
            // A label list shorter than the energy list is tolerated: with five entries and three
            // labels, index 4 prints "time : " with an empty time.
            if (xLabels != null && xLabels.size() > 0 && index < xLabels.size() && index >= 0) {
                xvalues = (String) xLabels.get(index);
            }
            // The Sharp, Flat and Valley lines are filled from the peak, flat and valley totals
            // respectively; a null entry gives 0 for all three.
            float sharpElectricNum = entity == null ? 0 : (float) entity.getPeakPowerAll() / 1.0F;
            float peakElectricNum = entity == null ? 0 : (float) entity.getFlatPowerAll() / 1.0F;
            float flatElectricNum = entity == null ? 0 : (float) entity.getValleyPowerAll() / 1.0F;
            // -99 marks a missing value
            sharpElectricNum = sharpElectricNum == -99.0F ? 0 : sharpElectricNum;
            peakElectricNum = peakElectricNum == -99.0F ? 0 : peakElectricNum;
            flatElectricNum = flatElectricNum == -99.0F ? 0 : flatElectricNum;
            StringBuilder sb = new StringBuilder();
            // Each value passes through ValueFormatter as a string, so a 0 that replaced a missing
            // value is formatted the same way as a real reading.
            sb.append("time : ").append(xvalues).append("\n");
            sb.append(context.getString(R.string.Sharp)).append(
                ValueFormatter.getInstance(context).format(String.valueOf(sharpElectricNum)))
                .append(LoaderDetailActivity.getEnergyUnit(activity)).append("\n");
            sb.append(context.getString(R.string.Flat)).append(
                ValueFormatter.getInstance(context).format(String.valueOf(peakElectricNum)))
                .append(LoaderDetailActivity.getEnergyUnit(activity)).append("\n");
            sb.append(context.getString(R.string.Valley)).append(
                ValueFormatter.getInstance(context).format(String.valueOf(flatElectricNum)))
                .append(LoaderDetailActivity.getEnergyUnit(activity));
            markerView.getTvContent().setText(sb.toString());
        }
    }
}
