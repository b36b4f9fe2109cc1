/*
 * Supplies indicator tabs whose titles come from the owning EnergyChartAdapter's table beans, one
 * tab per bean. Each tab reuses the given view or inflates the dictionary indicator item. Its text
 * is styled bold, 12sp and grey, with 20-pixel side padding.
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
import com.nortavo.eva.entity.pointtable.DictionaryBean;

import mivania.libdialog.R;

public class DictionaryIndicatorAdapter extends Indicator.IndicatorAdapter {

    //------------------------ 成员变量 -----------------------------//
    private final EnergyChartAdapter owner;

    //------------------------ 构造和初始实现 --------------------------//
    public DictionaryIndicatorAdapter(EnergyChartAdapter owner) {
        this.owner = owner;
    }

    //------------------------ 其他实现和接口 --------------------------//
    @Override
    public int getCount() {
        // A null bean list gives zero tabs instead of an exception, so the indicator can be
        // attached before the owner has loaded its beans.
        return EnergyChartAdapter.getTableBeans(owner) == null ? 0 :
                EnergyChartAdapter.getTableBeans(owner).size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(EnergyChartAdapter.getContext(owner)).inflate(R.layout.item_dictionary_indicator, parent, false);
        }
        // Positions wrap with modulo, so with 3 beans position 4 shows bean 1. A null bean shows
        // an empty title instead of failing.
        if (position >= 0 && EnergyChartAdapter.getTableBeans(owner).size() > 0) {
            TextView textView = convertView.findViewById(R.id.text_view);
            DictionaryBean.TableBean bean = (DictionaryBean.TableBean) EnergyChartAdapter.getTableBeans(owner).get(position % EnergyChartAdapter.getTableBeans(owner).size());
            String title = bean == null ? "" : bean.name;
            // Every colon is removed and the rest trimmed, so "Voltage:" shows as "Voltage".
            // Titles without a colon, and empty ones, are shown unchanged.
            textView.setText(!TextUtils.isEmpty(title) && title.contains(":") ? title.replace(":", "").trim() : title);
            textView.setTextColor(EnergyChartAdapter.getContext(owner).getResources().getColor(R.color.color_666666));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setPadding(20, 0, 20, 0);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        return convertView;
    }
}
