/*
 * Fills a chart marker's text with the values of the StationEnergyBean under the touched x
 * position. The chart calls onRefresh with the x value, which is truncated to an index into the
 * bean list. The series type chosen at construction decides which of the three values appear and
 * under which labels. Out-of-range positions leave the marker text unchanged.
 */
package app.chart;

import android.content.Context;

import com.nortavo.eva.commonwrapper.chart.view.NewMarkerView;
import com.nortavo.eva.entity.StationEnergyBean;

import app.util.ValueFormatter;

import java.util.List;

public final class StationEnergyAxisMarker implements NewMarkerView.Callback {
    public final List beans;
    public final Context context;
    public final NewMarkerView markerView;
    public final int seriesType;

    public StationEnergyAxisMarker(List beans, Context context, int seriesType, NewMarkerView markerView) {
        this.beans = beans;
        this.context = context;
        this.seriesType = seriesType;
        this.markerView = markerView;
    }

    @Override
    public final void onRefresh(float value, String label) {
        String date;
        String content;
        // Truncates the x value to a list index, so 3.7 selects the bean at index 3.
        int index = (int) value;
        if (index >= 0 && this.beans != null && index < this.beans.size() && this.beans.size() > 0) {
            StationEnergyBean bean = (StationEnergyBean) this.beans.get(index);
            // A null entry in the list shows an empty time and zero values instead of failing.
            if (bean == null) {
                date = "";
            } else {
                date = bean.getDate();
            }

            double valley;
            if (bean == null) {
                valley = 0.0D;
            } else {
                valley = bean.getValleyPowerAll() / 1.0D;
            }

            double flat;
            if (bean == null) {
                flat = 0.0D;
            } else {
                flat = bean.getFlatPowerAll() / 1.0D;
            }

            double peak;
            if (bean == null) {
                peak = 0.0D;
            } else {
                peak = bean.getPeakPowerAll() / 1.0D;
            }

            // All three texts are built through ValueFormatter up front, even when the chosen
            // series type shows only one of them.
            String valleyText = ValueFormatter.getInstance(this.context).formatValue(String.valueOf(valley));
            String flatText = ValueFormatter.getInstance(this.context).formatValue(String.valueOf(flat));
            String peakText = ValueFormatter.getInstance(this.context).formatValue(String.valueOf(peak));
            // all other series types show the three values
            content = "Time : " + date + "\nA : " + valleyText + "\nB : " + flatText + "\nC : " + peakText;
            // Types in the first group show only the valley value as Data, the second group only
            // the flat value, and 134 pairs the valley and flat values as X and Y.
            switch(this.seriesType) {
            case 7:
            case 16:
            case 21:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 113:
            case 114:
            case 115:
            case 116:
            case 117:
            case 118:
            case 119:
            case 128:
            case 129:
            case 131:
            case 132:
            case 133:
            case 136:
            case 137:
            case 138:
                content = "Time : " + date + "\nData : " + valleyText;
                break;
            case 120:
            case 121:
            case 130:
            case 141:
                content = "Time : " + date + "\nData : " + flatText;
                break;
            case 134:
                content = "Time : " + date + "\nX : " + valleyText + "\nY : " + flatText;
                break;
            }

            // Reached only for an in-range index, so touching outside the data keeps the previous
            // text.
            this.markerView.getTvContent().setText(content);
        }
    }
}
