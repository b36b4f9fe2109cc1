/*
 * Labels each pie slice with its energy in kWh. The value is read from the PieEntry, and the value
 * argument passed in is ignored.
 */
package app.mitavik.battery;

import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.data.PieEntry;
import com.github.mikephil.chart_3_0_1v.formatter.IValueFormatter;
import com.github.mikephil.chart_3_0_1v.utils.ViewPortHandler;
import com.nortavo.eva.ui.operation.mitavik.BatteryAnalysisActivity;

/**
 * 饼图value formatter
 */
public class PieValueFormatter implements IValueFormatter {
    public final BatteryAnalysisActivity activity;

    public PieValueFormatter(BatteryAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // A null entry or a non-pie entry gets an empty label.
        if(entry == null){
            return "";
        }else if(!(entry instanceof PieEntry)){
            return "";
        }
        value = ((PieEntry)entry).getValue();
        // The float is joined to the unit as text, so 12.5f prints "12.5kWh" and 3f prints
        // "3.0kWh".
        return value + "kWh";
    }
}
