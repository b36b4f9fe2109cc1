/*
 * Feeds the scroll indicator's tab strip from the host's table list. The tab count follows the
 * list size, and each tab view shows one table's name, cleaned and styled the same way. The host
 * supplies both the list and the context through static accessors, so the tabs reflect whatever
 * list the host holds at the moment the indicator asks.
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
import com.nortavo.eva.entity.pointtable.DictionaryBean;

import mivania.libdialog.R;

public class TabIndicatorAdapter extends Indicator.IndicatorAdapter {
    
    /**
     * Panel whose table list and context are read on every count and view request.
     */
    public final EnergyChartAdapter3 host;
    
    public TabIndicatorAdapter(final EnergyChartAdapter3 host) {
        this.host = host;
    }
    
    @Override
    public int getCount() {
        // A null list counts as zero tabs, so the indicator shows none.
        return EnergyChartAdapter3.getTableList(host) == null ? 0 : EnergyChartAdapter3.getTableList(host).size();
    }
    
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (null == convertView) {
            // A view is inflated only when none is offered for reuse; otherwise the recycled
            // view's label is refilled.
            convertView = LayoutInflater.from(EnergyChartAdapter3.getContext(host)).inflate(R.layout.adapter_led, parent, false);
        }
        // Skips filling the label when the list is empty. The index is taken modulo the size, so
        // size 3 and position 4 select item 1.
        if (position >= 0 && EnergyChartAdapter3.getTableList(host).size() > 0) {
            final TextView name = convertView.findViewById(R.id.tv_led_title);
            final DictionaryBean.TableBean tableBean = EnergyChartAdapter3.getTableList(host).get(position % EnergyChartAdapter3.getTableList(host).size());
            // A missing entry gives an empty label. All colons are removed before trimming, so
            // "Power: " becomes "Power".
            String nameStr = (null == tableBean ? "" : tableBean.name);
            if (!TextUtils.isEmpty(nameStr) && nameStr.contains(":")) {
                nameStr = nameStr.replace(":", "").trim();
            }
            name.setText(nameStr);
            // Colour, 12sp size, 20-pixel side padding and bold face are applied on every call, so
            // a recycled view always ends up with the same tab styling.
            name.setTextColor(EnergyChartAdapter3.getContext(host).getResources().getColor(R.color.color_666666));
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            name.setPadding(20, 0, 20, 0);
            name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        return convertView;
    }
}
