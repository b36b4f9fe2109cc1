/*
 * Builds the marker text for an energy chart from the StationEnergyBean at the touched x position.
 * onRefresh truncates the x value to a list index, trims the bean's date by the date mode, and
 * formats four values; the label style then picks which values appear. For the per-series styles,
 * a line is shown only while ElectricChartHelper holds that series, so the marker follows what the
 * chart shows. When the index is outside the list, the marker text stays as it was.
 */
package app.chart;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.commonwrapper.chart.view.NewMarkerView;
import com.nortavo.eva.entity.StationEnergyBean;

import app.util.ValueFormatter;

import java.util.List;

public final class StationEnergyMarkerCallback implements NewMarkerView.Callback {
    public final List beans;
    public final Context context;
    public final int dateMode;
    public final NewMarkerView markerView;
    public final int pointType;
    public final int labelStyle;
    public final int channelCode;

    public StationEnergyMarkerCallback(List beans, int dateMode, int pointType, Context context, int labelStyle, int channelCode, NewMarkerView newMarkerView) {
        this.beans = beans;
        this.dateMode = dateMode;
        this.pointType = pointType;
        this.context = context;
        this.labelStyle = labelStyle;
        this.channelCode = channelCode;
        this.markerView = newMarkerView;
    }

    @Override
    public final void onRefresh(float value, String label) {
        String date;
        String content;
        // A value of 5.6 truncates to index 5; a negative or too large index skips the update.
        int index = (int) value;
        if (index >= 0 && this.beans != null && index < this.beans.size() && this.beans.size() != 0) {
            StationEnergyBean bean = (StationEnergyBean) this.beans.get(index);
            if (bean == null) {
                date = "";
            } else {
                date = bean.getDate();
            }
            // Dates longer than 16 characters are cut at fixed positions: mode 1 keeps characters
            // 11 to 15, and modes 2 to 4 keep 5 to 15. For a string laid out as yyyy-MM-dd
            // HH:mm:ss, mode 1 gives HH:mm and the others MM-dd HH:mm; shorter dates and other
            // modes stay as they are.
            switch(this.dateMode) {
            case 1:
                // The length test guards the substring call, and a date of exactly 16 characters
                // is left whole.
                if (!TextUtils.isEmpty(date) && date.length() > 16) {
                    date = date.substring(11, 16);
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(date) && date.length() > 16) {
                    date = date.substring(5, 16);
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(date) && date.length() > 16) {
                    date = date.substring(5, 16);
                }
                break;
            case 4:
                if (!TextUtils.isEmpty(date) && date.length() > 16) {
                    date = date.substring(5, 16);
                }
                break;
            }
            // -99 marks a missing value and is shown as "--"
            double valley;
            if (bean == null) {
                valley = -99.0D;
            } else {
                valley = bean.getValleyPowerAll();
            }

            double flat;
            if (bean == null) {
                flat = -99.0D;
            } else {
                flat = bean.getFlatPowerAll();
            }

            double peak;
            if (bean == null) {
                peak = -99.0D;
            } else {
                peak = bean.getPeakPowerAll();
            }
            double summit;
            if (bean == null) {
                summit = -99.0D;
            } else {
                summit = bean.getSummitPowerAll();
            }
            // Each value is narrowed to float after its sentinel test; -99 is exact in both types,
            // so the float comparison below still recognises it, and a stored value of exactly -99
            // also shows as --.
            float valleyValue;
            if (valley == -99.0D) {
                valleyValue = -99.0F;
            } else {
                valleyValue = (float) valley;
            }
            float flatValue;
            if (flat == -99.0D) {
                flatValue = -99.0F;
            } else {
                flatValue = (float) flat;
            }
            float peakValue;
            if (peak == -99.0D) {
                peakValue = -99.0F;
            } else {
                peakValue = (float) peak;
            }
            float summitValue;
            if (summit == -99.0D) {
                summitValue = -99.0F;
            } else {
                summitValue = (float) summit;
            }
            // formatDisplayValue receives either the placeholder or the float's text; for example,
            // 12.5 becomes "12.5" before formatting.
            String valleyText = ValueFormatter.getInstance(this.context).formatDisplayValue(valleyValue == -99.0F ? "--" : String.valueOf(valleyValue));
            String flatText = ValueFormatter.getInstance(this.context).formatDisplayValue(flatValue == -99.0F ? "--" : String.valueOf(flatValue));
            String peakText = ValueFormatter.getInstance(this.context).formatDisplayValue(peakValue == -99.0F ? "--" : String.valueOf(peakValue));
            String summitText = ValueFormatter.getInstance(this.context).formatDisplayValue(summitValue == -99.0F ? "--" : String.valueOf(summitValue));
            // The default text lists Total first and then A, B and C, and it stays for label
            // styles not handled below.
            content = "time : " + date + "\nTotal : " + summitText + "\nA : " + valleyText + "\nB : " + flatText + "\nC : " + peakText;
            // Styles 0 and 1 show only the valley value as data.
            switch(this.labelStyle) {
            case 0:
            case 1:
                content = "time : " + date + "\ndata : " + valleyText;
                break;
            case 2:
                content = "time : " + date + "\n";
                // Each line appears only while ElectricChartHelper holds that series, so a hidden
                // series drops out of the text.
                if (ElectricChartHelper.getSeriesA() != null) {
                    content = content + "A : " + valleyText + "\n";
                }
                if (ElectricChartHelper.getSeriesB() != null) {
                    content = content + "B : " + flatText + "\n";
                }
                break;
            // Style 3 extends style 2 with the C line, which has no trailing newline.
            case 3:
                content = "time : " + date + "\n";
                if (ElectricChartHelper.getSeriesA() != null) {
                    content = content + "A : " + valleyText + "\n";
                }
                if (ElectricChartHelper.getSeriesB() != null) {
                    content = content + "B : " + flatText + "\n";
                }
                if (ElectricChartHelper.getSeriesC() != null) {
                    content = content + "C : " + peakText;
                }
                break;
            case 4:
                // channel code 43 labels the lines 1..4, 107 labels the total line D
                content = "time : " + date + "\n";
                if (ElectricChartHelper.getSeriesA() != null) {
                    content = content + (this.channelCode == 43 ? "1" : "A") + " : " + valleyText + "\n";
                }
                if (ElectricChartHelper.getSeriesB() != null) {
                    content = content + (this.channelCode == 43 ? "2" : "B") + " : " + flatText + "\n";
                }
                if (ElectricChartHelper.getSeriesC() != null) {
                    content = content + (this.channelCode == 43 ? "3" : "C") + " : " + peakText + "\n";
                }
                if (ElectricChartHelper.getSeriesAll() != null) {
                    // Uses the summit value; any channel other than 43 or 107 labels it ALL, with
                    // two spaces before the colon.
                    content = content + (this.channelCode == 43 ? "4" : this.channelCode == 107 ? "D" : "ALL") + "  : " + summitText;
                }
                break;
            }
            // Reached only for an in-range index; the text view comes from the marker passed in at
            // construction.
            this.markerView.getTvContent().setText(content);
        }
    }
}
