/*
 * Sets a chart marker's text from the StationEnergyBean at the touched x index, showing its number
 * and one measurement. Voltage, resistance and temperature each pass through
 * ValueFormatter.calculate and are then formatted, and chartType chooses which text is shown.
 */
package app.chart.format2;

import android.content.Context;

import app.util.LogUtil;
import app.util.ValueFormatter;

import com.nortavo.eva.commonwrapper.chart.view.NewMarkerView;
import com.nortavo.eva.entity.StationEnergyBean;

import java.util.List;

public final class VoltageMarkerCallback implements NewMarkerView.Callback {
    public final List beans;
    public final Context context;
    public final int chartType;
    public final NewMarkerView markerView;

    public VoltageMarkerCallback(List beans, Context context, int chartType, NewMarkerView markerView) {
        this.beans = beans;
        this.context = context;
        this.chartType = chartType;
        this.markerView = markerView;
    }

    @Override
    public void onRefresh(float x, String msg) {
        // The cast truncates, so x = 3.8 reads element 3. Out-of-range indexes return and leave
        // the marker text unchanged.
        int index = (int) x;
        if (index < 0 || beans == null || index >= beans.size()) {
            return;
        }
        Object number = "";
        if (index < beans.size()) {
            LogUtil.logInfo(LogUtil.callerTag(), "");
            StationEnergyBean bean = (StationEnergyBean) beans.get(index);
            // A null element shows an empty number and zero for all three measurements.
            number = bean == null ? "" : bean.getNumber();
            String numStr = String.valueOf(number);
            double voltage = bean == null ? 0.0d : bean.getVoltage();
            double res = bean == null ? 0.0d : bean.getResistance();
            double temp = bean == null ? 0.0d : bean.getTemperature();
            // -99 is passed through unconverted
            if (voltage != -99.0d) {
                // Every value other than -99 goes through calculate with 1.0f and the "divide"
                // operation before formatting.
                voltage = ValueFormatter.getInstance(context).calculate(voltage * 1.0d, 1.0f, "divide");
            }
            if (res != -99.0d) {
                res = ValueFormatter.getInstance(context).calculate(res * 1.0d, 1.0f, "divide");
            }
            if (temp != -99.0d) {
                temp = ValueFormatter.getInstance(context).calculate(temp * 1.0d, 1.0f, "divide");
            }

            String voltageText = ValueFormatter.getInstance(context).formatVoltage(String.valueOf(voltage));
            String resText = ValueFormatter.getInstance(context).formatPrecise(String.valueOf(res));
            String tempText = ValueFormatter.getInstance(context).formatDefault(String.valueOf(temp));

            String dataText = voltageText;
            // chartType 0 shows voltage, 1 shows resistance and 2 shows temperature. Any other
            // value keeps the voltage text assigned above.
            switch (chartType) {
                case 0:
                    dataText = voltageText;
                    break;
                case 1:
                    dataText = resText;
                    break;
                case 2:
                    dataText = tempText;
                    break;
                default:
                    break;
            }
            String content = "Number : " + numStr + "\nData : " + dataText;
            markerView.getTvContent().setText(content);
        }
    }
}
