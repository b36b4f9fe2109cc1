/*
 * Supplies tab views to the indicator from the activity's table-bean list. The count is the list
 * size, or 0 when the list is null. Each view reuses convertView or inflates tab_points, then
 * shows the tab name in bold 12sp with a fixed color and padding.
 */
package app.pdp.loader;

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
import com.nortavo.eva.ui.operation.PDPQLoaderDetailActivity;

import mivania.libdialog.R;

import static com.nortavo.eva.ui.operation.PDPQLoaderDetailActivity.getTableBeans;

public class PointTableTabAdapter extends Indicator.IndicatorAdapter {
    public final PDPQLoaderDetailActivity activity;

    public final Context context;

    public PointTableTabAdapter(PDPQLoaderDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        return getTableBeans(activity) == null ? 0 : getTableBeans(activity).size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new view is inflated only when the indicator supplies none to reuse.
            convertView = LayoutInflater.from(context).inflate(com.nortavo.eva.R.layout.tab_points, parent, false);
        }
        // A negative position or an empty list returns the view unchanged, so a reused view keeps
        // its old text.
        if (position >= 0 && getTableBeans(activity).size() > 0) {
            TextView textView = convertView.findViewById(com.nortavo.eva.R.id.points);
            // The modulo wraps positions past the end; with 5 tabs, position 7 shows tab 2.
            DictionaryBean.TableBean tableBean = getTableBeans(activity).get(position % getTableBeans(activity).size());
            String str = tableBean == null ? "" : tableBean.name;
            // Every colon is removed and the result is trimmed, so "Voltage :" becomes "Voltage".
            str = !TextUtils.isEmpty(str) && str.contains(":") ? str.replace(":", "").trim() : str;
            textView.setText(str);
            // The color comes from mivania.libdialog.R, while the layout and view id come from
            // com.nortavo.eva.R.
            textView.setTextColor(context.getResources().getColor(R.color.color_666666));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            // setPadding takes pixels, so the 20 px side padding looks different across screen
            // densities.
            textView.setPadding(20, 0, 20, 0);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        return convertView;
    }
}
