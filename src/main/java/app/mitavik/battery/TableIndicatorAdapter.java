/*
 * Supplies the indicator tabs from the activity's point-table list. getCount reads the list size,
 * and getView shows each entry's name with any colons removed. The selected entry gets a different
 * background and text color. Both methods read the list from the activity on every call, so a
 * refresh after the list changes is enough to redraw the tabs.
 */
package app.mitavik.battery;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.mitavik.BatteryAnalysisActivity;

import mivania.libdialog.R;

/** 指标指示器 */
public class TableIndicatorAdapter extends Indicator.IndicatorAdapter {

    public final BatteryAnalysisActivity activity;
    public final Context context;

    public TableIndicatorAdapter(BatteryAnalysisActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list yields zero tabs.
        return BatteryAnalysisActivity.getTableList(activity) == null ? 0 : BatteryAnalysisActivity.getTableList(activity).size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused and only re-bound, so every branch below must reset both the
        // text and the styling.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_table_indicator, parent, false);
        }

        // For a negative position or an empty list, the view is returned without being bound.
        if (position < 0 || BatteryAnalysisActivity.getTableList(activity).size() <= 0) return convertView;

        TextView textView = convertView.findViewById(R.id.tv_order_name);

        // The position wraps modulo the list size: with 5 entries, position 7 shows entry 2.
        DictionaryBean.TableBean itemInfo = BatteryAnalysisActivity.getTableList(activity).get(position % BatteryAnalysisActivity.getTableList(activity).size());

        String display = itemInfo == null ? "" : itemInfo.name;

        // Every colon is removed and the result trimmed, so a name like "Voltage:" is shown as
        // "Voltage".
        if (!TextUtils.isEmpty(display) && display.contains(":")) {

            display = display.replace(":", "").trim();

        }

        textView.setText(display);
        // These padding values are raw pixels, since setPadding does not convert from dp.
        textView.setPadding(36, 8, 36, 8);
        textView.setLines(1);
        textView.setMaxLines(1);

        // The selected entry uses the second selector background with color_ffffff text. All
        // others use the first selector with color_222222, which also overwrites any styling left
        // on a recycled view.
        if (itemInfo != null && itemInfo.isSelected) {

            textView.setBackgroundResource(R.drawable.item_battery_bg_selector2);

            textView.setTextColor(context.getResources().getColor(R.color.color_ffffff));

        } else {

            textView.setBackgroundResource(R.drawable.item_battery_bg_selector);

            textView.setTextColor(context.getResources().getColor(R.color.color_222222));

        }
        return convertView;
    }
}
