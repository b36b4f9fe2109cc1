/*
 * Feeds tab titles to a shizhefei Indicator from an EnergyCurveAdapter's labels, one tab per
 * label, and styles each tab's text view the same way.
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

// 负责为指示器组件提供标题项子界面数据
public class IndicatorTitleAdapter extends Indicator.IndicatorAdapter {

    public final EnergyCurveAdapter owner;

    public IndicatorTitleAdapter(EnergyCurveAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        // A null label list yields no tabs.
        return EnergyCurveAdapter.getLabels(owner) == null ? 0 : EnergyCurveAdapter.getLabels(owner).size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused; a new one is inflated only when none is passed in.
        if (convertView == null) {
            convertView = LayoutInflater.from(EnergyCurveAdapter.getContext(owner)).inflate(R.layout.layout_item_title_indicator, parent, false);
        }
        // A negative position or an empty list returns the view without setting its text.
        if (position < 0 || EnergyCurveAdapter.getLabels(owner).size() < 1)
            return convertView;
        TextView txtIndicator = convertView.findViewById(R.id.textview_title_indicator);
        // The modulo wraps the position onto the labels; for example, position 5 with 3 labels
        // shows label 2.
        String txt = EnergyCurveAdapter.getLabels(owner).get(position % EnergyCurveAdapter.getLabels(owner).size());
        // Removes every colon and trims the result, so "Voltage:" shows as "Voltage".
        if (!TextUtils.isEmpty(txt) && txt.contains(":")) {
            txt = txt.replace(":", "").trim();
        }
        txtIndicator.setText(txt);
        txtIndicator.setTextColor(EnergyCurveAdapter.getContext(owner).getResources().getColor(R.color.color_666666));
        txtIndicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Padding values are in pixels: 20 on the left and right, 0 on the top and bottom.
        txtIndicator.setPadding(20, 0, 20, 0);
        txtIndicator.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        return convertView;
    }
}
