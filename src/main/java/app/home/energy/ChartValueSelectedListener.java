/*
 * Reacts to a pie slice selection by showing a marker with the slice label and its value in kWh.
 * It then records the label on the adapter's data and asks the adapter to redraw its item section
 * with a fixed change text and color.
 */
package app.home.energy;

import android.content.Context;
import android.view.Gravity;

import com.github.mikephil.chart_3_0_1v.charts.PieChart;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.data.PieEntry;
import com.github.mikephil.chart_3_0_1v.highlight.Highlight;
import com.github.mikephil.chart_3_0_1v.listener.OnChartValueSelectedListener;
import com.nortavo.eva.commonwrapper.chart.view.NewMarkerView;

import mivania.libdialog.R;

public class ChartValueSelectedListener implements OnChartValueSelectedListener {
    public final EnergyAdapter adapter;
    public final Context context;
    public final PieChart chart;

    public ChartValueSelectedListener(EnergyAdapter adapter, Context context, PieChart chart) {
        this.adapter = adapter;
        this.context = context;
        this.chart = chart;
    }

    @Override
    public void onValueSelected(Entry _entry, Highlight highlight) {
        // Null or non-pie entries are ignored, leaving the current marker and data as they were.
        if (_entry == null) {
            return;
        }
        if (!(_entry instanceof PieEntry)) {
            return;
        }
        PieEntry entry = (PieEntry) _entry;
        float value = entry.getValue();
        String itemName = entry.getLabel();
        // Example: label "A" and value 12.5 give "A\n12.5kWh", two lines in the marker.
        String desc = itemName + "\n" + value + "kWh";
        String text = String.valueOf(desc);
        // A new marker view is built on every selection and replaces the chart's previous marker.
        NewMarkerView markerView = new NewMarkerView(context, R.layout.layout_marker_view);
        markerView.setChartView(chart);
        markerView.getTvContent().setText(text);
        markerView.getTvContent().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        chart.setMarker(markerView);
        // Without adapter data only the marker changes; the selected name is not stored.
        if (EnergyAdapter.getData(adapter) != null) {
            EnergyAdapter.getData(adapter).itemNameSelected = itemName;
            //#FC0415
            EnergyAdapter.bindItemSectionOf(adapter, EnergyAdapter.getHolder(adapter), EnergyAdapter.getData(adapter).mMainEnergyBean, "↑0%", "#FC0415");
        }
    }

    @Override
    public void onNothingSelected() {

    }
}
