/*
 * Supplies indicator tabs titled by the owning EnergyChartAdapter's label strings, one tab per
 * label. It uses the same inflated item and text style as the dictionary tabs.
 * UnitSelectedListener looks up the same label list by position, so tab positions match its
 * lookup.
 */
package app.adapter.layout;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

import mivania.libdialog.R;

public class UnitIndicatorAdapter extends Indicator.IndicatorAdapter {

    //------------------------ 成员变量 -----------------------------//
    private final EnergyChartAdapter owner;

    //------------------------ 构造和初始实现 --------------------------//
    public UnitIndicatorAdapter(EnergyChartAdapter owner) {
        this.owner = owner;
    }

    //------------------------ 其他实现和接口 --------------------------//
    @Override
    public int getCount() {
        // Zero tabs while the owner has no label list.
        return EnergyChartAdapter.getLabels(owner) == null ? 0 :
                EnergyChartAdapter.getLabels(owner).size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(EnergyChartAdapter.getContext(owner)).inflate(R.layout.item_dictionary_indicator, parent, false);
        }
        // Text is set only for a non-negative position and a non-empty label list. Otherwise the
        // inflated view is returned unstyled.
        if (position >= 0 && EnergyChartAdapter.getLabels(owner).size() > 0) {
            TextView textView = convertView.findViewById(R.id.text_view);
            // Modulo wraps any position past the end back into range, e.g. position 5 with 4
            // labels gives index 1. Each element must be a String.
            String title = (String) EnergyChartAdapter.getLabels(owner).get(position % EnergyChartAdapter.getLabels(owner).size());
            // Strips every colon and trims, so "Temperature:" shows as "Temperature". Empty titles
            // are shown as they are.
            textView.setText(!TextUtils.isEmpty(title) && title.contains(":") ? title.replace(":", "").trim() : title);
            textView.setTextColor(EnergyChartAdapter.getContext(owner).getResources().getColor(R.color.color_666666));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            textView.setPadding(20, 0, 20, 0);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        return convertView;
    }
}
