/*
 * Sets the chart marker's text each time the marker refreshes at an x position. The x value
 * becomes an index into the energy list, and that entry's date and valley power are shown with the
 * fragment's unit. For device type 101, the refresh also sets the fragment's CombId from the
 * fragment bean's type.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.commonwrapper.chart.view.NewMarkerView;
import com.nortavo.eva.entity.StationEnergyBean;

import app.util.ValueFormatter;

import java.util.List;

public class EnergyMarkerFormatter implements NewMarkerView.Callback {
    public final EnergyChartFragment owner;
    public final List energyList;
    public final Context context;
    public final NewMarkerView marker;

    public EnergyMarkerFormatter(EnergyChartFragment owner, List energyList, Context context, NewMarkerView marker) {
        this.owner = owner;
        this.energyList = energyList;
        this.context = context;
        this.marker = marker;
    }

    @Override
    public void onRefresh(float x, String unit) {
        // The cast truncates toward zero, so x 2.7 gives index 2 and x -0.5 gives 0, which passes
        // the check below.
        int position = (int) x;
        if (position < 0) {
            return;
        }
        // A null or empty list, or an index past its end, leaves the marker text unchanged.
        if (energyList == null || position >= energyList.size() ||
                energyList.size() == 0) {
            return;
        }
        StationEnergyBean power = (StationEnergyBean) energyList.get(position);
        //时间
        String time = (power == null) ? "" : power.getDate();
        // A null entry shows an empty time and a value of 0.
        float power_1 = (power == null) ? 0f : (float) power.getValleyPowerAll() / 1.0F;
        float power_2 = (power == null) ? 0f : (float) power.getFlatPowerAll() / 1.0F;
        switch (EnergyChartFragment.getDeviceType(owner)) {
            case 101:
                // With no fragment bean the type defaults to 1, giving CombId 133. Any other type
                // gives 141.
                int type = (EnergyChartFragment.getFragmentBean(owner) == null)
                        ? 1 : EnergyChartFragment.getFragmentBean(owner).getType();
                EnergyChartFragment.setCombId(owner, type == 1 ? 133 : 141);
                break;
        }
        // The text is "time <date>", a newline, then "data : " with the valley value formatted by
        // ValueFormatter, followed by the fragment's unit.
        String measures = "time " + time + "\n" + "data : " +
                ValueFormatter.getInstance(context).formatValue(String.valueOf(power_1)) + EnergyChartFragment.getUnit(owner);
        marker.getTvContent().setText(measures);
    }
}
