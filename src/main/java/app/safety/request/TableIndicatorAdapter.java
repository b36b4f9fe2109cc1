/*
 * Supplies the tab views of an indicator from a list of table beans, one tab per table, labelled
 * with that table's name. Views are inflated once and reused through convertView, and each label
 * gets the same fixed styling.
 */
package app.safety.request;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;
import com.nortavo.eva.entity.pointtable.DictionaryBean;

import java.util.List;

import mivania.libdialog.R;

/**
 * 表格名称的指示器适配器
 */
public class TableIndicatorAdapter extends Indicator.IndicatorAdapter {

    public final List<DictionaryBean.TableBean> tables;
    public final Context context;
    public final EnergyChartFragment host;

    public TableIndicatorAdapter(EnergyChartFragment fragment, List<DictionaryBean.TableBean> tables, Context context) {
        this.host = fragment;
        this.tables = tables;
        this.context = context;

    }

    @Override
    public int getCount() {
        // A null table list counts as no tabs.
        return tables == null ? 0 : tables.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_first_level_table, parent, false);

        }

        // With an empty list the inflated view is returned without a label.
        if (position >= 0 && tables.size() > 0) {
            TextView textView = convertView.findViewById(R.id.id_tv_first_level_table_title);

            // The modulo keeps any non-negative position inside the list; for example with 3
            // tables position 4 shows table 1. A null entry gives an empty label.
            String title = tables.get(position % tables.size()) == null ? "" : tables.get(position % tables.size()).name;

            //处理表格的名称
            if (!TextUtils.isEmpty(title) && title.contains(":")) {
                // Colons are removed and the result trimmed, so "Main: " becomes "Main".
                title = title.replace(":", "").trim();
            }

            textView.setText(title);

            textView.setTextColor(context.getResources().getColor(R.color.color_666666));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // Padding values are raw pixels, unlike the text size, which is in sp.
            textView.setPadding(20, 0, 20, 0);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        }

        return convertView;
    }

}
