/*
 * Feeds the week tab indicator with one tab per label from the given EnergyChartAdapter. Each tab
 * shows its label with colons stripped, in grey, bold, 12sp text with horizontal padding. Views
 * are reused when the indicator hands back a convertView and are inflated only when none is given.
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

public class WeekIndicatorAdapter extends Indicator.IndicatorAdapter{

    private final EnergyChartAdapter adapter;

    public WeekIndicatorAdapter(EnergyChartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getCount() {
        // A null label list gives zero tabs.
        return EnergyChartAdapter.getLabels(adapter) == null ? 0 : EnergyChartAdapter.getLabels(adapter).size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(EnergyChartAdapter.getContext(adapter)).inflate(R.layout.cat_tab_item_week, parent, false);
        }
        // With an empty label list, the view comes back unstyled and without text.
        if(position >= 0 && EnergyChartAdapter.getLabels(adapter).size() > 0){
            TextView textView = convertView.findViewById(R.id.tabTitleText);
            // The modulo wraps positions past the end, so with 7 labels position 9 shows label 2.
            String lable = (String) EnergyChartAdapter.getLabels(adapter).get(position % EnergyChartAdapter.getLabels(adapter).size());//得到label实际显示数据位置
            if(!TextUtils.isEmpty(lable) && lable.contains(":")){
                // For example, "Mon :" becomes "Mon" once the colon is removed and the result is
                // trimmed.
                lable = lable.replace(":", "").trim();
            }
            textView.setText(lable);
            textView.setTextColor(EnergyChartAdapter.getContext(adapter).getResources().getColor(R.color.color_666666));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // The padding is in pixels, while the text size is in scaled pixels.
            textView.setPadding(20, 0, 20, 0);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        return convertView;
    }
}
