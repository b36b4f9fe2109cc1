/*
 * Labels chart entries using one of three DecimalFormats, chosen by mode, and hides labels for
 * values that are zero or negative.
 */
package app.chart.format2;

import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.formatter.IValueFormatter;
import com.github.mikephil.chart_3_0_1v.utils.ViewPortHandler;

import java.text.DecimalFormat;

public final class EntryValueFormatter implements IValueFormatter {
    public final int mode;
    public final DecimalFormat primaryFormat;
    public final DecimalFormat secondaryFormat;
    public final DecimalFormat tertiaryFormat;

    public EntryValueFormatter(int mode, DecimalFormat primaryFormat, DecimalFormat secondaryFormat, DecimalFormat tertiaryFormat) {
        this.mode = mode;
        this.primaryFormat = primaryFormat;
        this.secondaryFormat = secondaryFormat;
        this.tertiaryFormat = tertiaryFormat;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // The empty string suppresses the label, so a value of 0 or -3 draws nothing above its
        // entry.
        if (value <= 0.0d) {
            return "";
        }
        // Mode 0 uses primary, mode 1 uses secondary, and mode 2 or any other mode uses tertiary.
        // For example, mode 7 with value 2.5 returns tertiaryFormat.format(2.5).
        switch (mode) {
            case 0:
                return primaryFormat.format(value);
            case 1:
                return secondaryFormat.format(value);
            case 2:
                return tertiaryFormat.format(value);
            default:
                return tertiaryFormat.format(value);
        }
    }
}
