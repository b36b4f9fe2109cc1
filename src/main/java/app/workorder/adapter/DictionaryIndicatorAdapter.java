/*
 * Supplies one bold 12 sp tab view per table bean that an EnergyChartAdapter holds. It reads the
 * list through the controller's static getTableItems on every call, so counts and texts follow
 * whatever list the controller currently holds.
 */
package app.workorder.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;
import com.nortavo.eva.entity.pointtable.DictionaryBean;

import mivania.libdialog.R;

/**
 * Indicator tabs showing the names of the dictionary tables.
 */
public class DictionaryIndicatorAdapter extends Indicator.IndicatorAdapter {
    public final EnergyChartAdapter controller;

    public DictionaryIndicatorAdapter(EnergyChartAdapter controller) {
        this.controller = controller;
    }

    @Override
    public int getCount() {
        return EnergyChartAdapter.getTableItems(controller) == null ? 0 : EnergyChartAdapter.getTableItems(controller).size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // A recycled tab view is reused; a new one is inflated only when none is given.
            convertView = LayoutInflater.from(EnergyChartAdapter.getContext(controller)).inflate(
                    R.layout.yc_indicator_item_text_view, container, false);
        }

        // A negative position or an empty list returns the view without setting its text.
        if (position < 0 || EnergyChartAdapter.getTableItems(controller).size() <= 0) {
            return convertView;
        }

        TextView textView = convertView.findViewById(R.id.text_view_of_indicator_item);
        // The modulo wraps positions past the end: with 3 tables, position 4 shows table 1.
        DictionaryBean.TableBean group = EnergyChartAdapter.getTableItems(controller).get(position % EnergyChartAdapter.getTableItems(controller).size());
        String tabText = group == null ? "" : group.name;
        // Every colon is removed and the result trimmed, so "Flow :" becomes "Flow".
        if (!TextUtils.isEmpty(tabText) && tabText.contains(":"))
            tabText = tabText.replace(":", "").trim();
        textView.setText(tabText);
        textView.setTextColor(EnergyChartAdapter.getContext(controller).getResources().getColor(R.color.color_666666));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Padding is in pixels, 20 on each horizontal side.
        textView.setPadding(20, 0, 20, 0);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        return convertView;
    }
}
