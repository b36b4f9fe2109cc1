/*
 * Fills a chart marker's text when the chart reports a touched x position. The x value picks a
 * StationEnergyBean from the list, and that bean's valley, flat and peak totals are formatted
 * through the ValueFormatter singleton. chartType and subType choose between default and precise
 * formatting, and subType alone chooses which values appear. Each refresh overwrites the marker
 * view's content text.
 */
package app.chart.format2;

import android.content.Context;

import app.util.ValueFormatter;

import com.nortavo.eva.commonwrapper.chart.view.NewMarkerView;
import com.nortavo.eva.entity.StationEnergyBean;

import java.util.List;

public final class EnergyMarkerCallback implements NewMarkerView.Callback {
    public final List beans;
    public final Context context;
    public final int chartType;
    public final int subType;
    public final NewMarkerView markerView;

    public EnergyMarkerCallback(List beans, Context context, int chartType, int subType, NewMarkerView markerView) {
        this.beans = beans;
        this.context = context;
        this.chartType = chartType;
        this.subType = subType;
        this.markerView = markerView;
    }

    @Override
    public void onRefresh(float x, String msg) {
        // The cast truncates toward zero, so x = 2.7 selects index 2 and x = -0.5 gives 0, which
        // passes the range check.
        int index = (int) x;
        // When the index is out of range or the data is missing, the marker text stays as it was
        // and nothing is thrown.
        if (index < 0 || beans == null || index >= beans.size() || beans.size() <= 0) {
            return;
        }
        // Elements must be StationEnergyBean, or this cast throws ClassCastException. A null
        // element is still shown, with an empty date and zero values.
        StationEnergyBean bean = (StationEnergyBean) beans.get(index);
        String date = bean == null ? "" : bean.getDate();
        float valleyPower = bean == null ? 0.0f : (float) bean.getValleyPowerAll() / 1.0f;
        float flatPower = bean == null ? 0.0f : (float) bean.getFlatPowerAll() / 1.0f;
        float peakPower = bean == null ? 0.0f : (float) bean.getPeakPowerAll() / 1.0f;
        String valleyText = ValueFormatter.getInstance(context).formatDefault(String.valueOf(valleyPower));
        String flatText = ValueFormatter.getInstance(context).formatDefault(String.valueOf(flatPower));
        String peakText = ValueFormatter.getInstance(context).formatDefault(String.valueOf(peakPower));
        boolean groupedLoad = chartType == 38 || chartType == 3800;
        // Precise formatting replaces the default only when chartType is 38 or 3800 and subType is
        // 99 or 122 to 125.
        if (groupedLoad) {
            if (subType == 99) {
                valleyText = ValueFormatter.getInstance(context).formatPrecise(String.valueOf(valleyPower));
                flatText = ValueFormatter.getInstance(context).formatPrecise(String.valueOf(flatPower));
                peakText = ValueFormatter.getInstance(context).formatPrecise(String.valueOf(peakPower));
            } else {
                switch (subType) {
                    case 122:
                    case 123:
                    case 124:
                    case 125:
                        valleyText = ValueFormatter.getInstance(context).formatPrecise(String.valueOf(valleyPower));
                        flatText = ValueFormatter.getInstance(context).formatPrecise(String.valueOf(flatPower));
                        peakText = ValueFormatter.getInstance(context).formatPrecise(String.valueOf(peakPower));
                        break;
                    default:
                        break;
                }
            }
        }

        // This three-line A/B/C text is kept for subTypes 100, 101 and 112 and for any subType the
        // switch does not list.
        String content = "Time : " + date + "\nA : " + valleyText + "\nB : " + flatText + "\nC : " + peakText;
        // For example, subType 120 produces "Time : <date>\nData : <flat text>", and subType 106
        // shows only the valley text.
        switch (subType) {
            case 99:
            case 102:
            case 103:
            case 104:
            case 105:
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
            case 122:
            case 123:
            case 124:
            case 125:
                content = "Time : " + date + "\nData : " + valleyText;
                break;
            case 100:
            case 101:
            case 112:
                content = "Time : " + date + "\nA : " + valleyText + "\nB : " + flatText + "\nC : " + peakText;
                break;
            case 106:
                content = "Time : " + date + "\nData : " + valleyText;
                break;
            case 120:
            case 121:
                content = "Time : " + date + "\nData : " + flatText;
                break;
            default:
                break;
        }

        markerView.getTvContent().setText(content);
    }
}
