/*
 * Supplies the tab views of the transformer screen's indicator, one tab for each entry of the
 * activity's table list, titled with that table's name. The count and every view are read from
 * MDTransformerActivity.getTableList at call time, so the adapter reflects the list as it is
 * whenever the indicator asks.
 */
package app.distribution.callback;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.distribution.MDTransformerActivity;

import mivania.libdialog.R;

/**
 * Tabs titled with the names of the dictionary tables.
 */
public class TransformerTabAdapter extends Indicator.IndicatorAdapter {

    public final MDTransformerActivity activity;

    public TransformerTabAdapter(MDTransformerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null table list counts as zero tabs.
        return MDTransformerActivity.getTableList(activity) == null ? 0 : MDTransformerActivity.getTableList(activity).size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; only a missing one is inflated, from the activity's
        // context.
        if (convertView == null) {
            convertView =
                    LayoutInflater.from(MDTransformerActivity.getActivityContext(activity)).inflate(R.layout.item_dictionary_indicator, parent, false);
        }
        if (position < 0 || MDTransformerActivity.getTableList(activity).size() <= 0) {
            return convertView;
        }
        TextView textView = convertView.findViewById(R.id.text_view);
        // The position wraps by the list size: with 3 tables, position 4 shows table 1.
        int realPosition = position % MDTransformerActivity.getTableList(activity).size();
        DictionaryBean.TableBean characterModel =
                (DictionaryBean.TableBean) MDTransformerActivity.getTableList(activity).get(realPosition);
        String string = characterModel == null ? "" : characterModel.name;
        // Colons are stripped and the result trimmed, so "Voltage:" becomes "Voltage". A null bean
        // shows an empty title.
        if (!TextUtils.isEmpty(string) && string.contains(":")) {
            string = string.replace(":", "").trim();
        }
        textView.setText(string);
        int textColor = MDTransformerActivity.getActivityContext(activity).getResources().getColor(R.color.color_666666);
        textView.setTextColor(textColor);
        // The text size is 12 sp, while the 20 left and right padding is in raw pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setPadding(20, 0, 20, 0);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        return convertView;
    }
}
