/*
 * Supplies the label views for an indicator strip from the selected titles of a
 * StationChartAdapter. getCount sizes the strip from that list. getView reuses or inflates a label
 * view and fills it with the title for its position, styled as grey, bold, 12sp text.
 */
package app.energy.chart;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

import mivania.libdialog.R;

public class ChartLabelAdapter extends Indicator.IndicatorAdapter {
    public final StationChartAdapter adapter;

    public ChartLabelAdapter(StationChartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getCount() {
        // A null title list gives an empty strip rather than failing.
        return adapter.getSelectedTitles() == null ? 0 : adapter.getSelectedTitles().size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(adapter.getContext()).inflate(R.layout.item_chart_label, parent, false);
        }

        if (position >= 0) {
            if (adapter.getSelectedTitles().size() > 0) {
                TextView item = convertView.findViewById(R.id.tv_bet);
                // The modulo wraps the position onto the list: with 3 titles, position 5 shows
                // title 2.
                String currentValue = adapter.getSelectedTitles().get((position) % adapter.getSelectedTitles().size());
                // Null or empty titles pass through unchanged; otherwise every colon is removed
                // and the ends trimmed, so "Day: 1" shows as "Day 1".
                item.setText(TextUtils.isEmpty(currentValue) ? currentValue : (currentValue.contains(":") ? currentValue.replace(":", "").trim() : currentValue));
                item.setTextColor(adapter.getContext().getResources().getColor(R.color.color_666666));
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                // Padding is in pixels, not dp.
                item.setPadding(20, 0, 20, 0);
                item.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }

        return convertView;
    }
}
