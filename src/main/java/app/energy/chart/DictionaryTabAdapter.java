/*
 * Builds one indicator tab per table in the owning EnergyChartAdapter2's table list, showing each
 * table's name as a bold 12sp grey label. DictionarySelectListener uses the same list, so tab
 * position N always stands for table N.
 */
package app.energy.chart;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;
import com.nortavo.eva.entity.pointtable.DictionaryBean;

import app.util.LogUtil;

import mivania.libdialog.R;

public class DictionaryTabAdapter extends Indicator.IndicatorAdapter
{
    public final EnergyChartAdapter2 owner;

    public DictionaryTabAdapter(EnergyChartAdapter2 owner)
    {
        this.owner = owner;
    }

    @Override
    public int getCount()
    {
        // A null table list counts as zero tabs.
        return owner.getTableBeans() == null ? 0 : owner.getTableBeans().size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // Inflates a tab layout only when no recycled view is supplied. A recycled view keeps
            // its layout and only has its text and style reset below.
            convertView = LayoutInflater.from(owner.getContext()).inflate(com.nortavo.eva.R.layout.tab_ele_sheet, parent, false);

        }
        // With an empty list the view is returned without a title.
        if (position < 0 || owner.getTableBeans().size() < 1)
        {
            return convertView;
        }

        TextView textView = convertView.findViewById(com.nortavo.eva.R.id.text);
        // The modulo keeps the index inside the list: position 5 with 3 tables reads table 2.
        DictionaryBean.TableBean bean = owner.getTableBeans().get((position % owner.getTableBeans().size()));

        String title = bean == null ? "" : bean.name;
        LogUtil.logInfo(LogUtil.callerTag(), "--打印标题名称--->title=" + title);
        textView.setText(title);
        textView.setTextColor(owner.getContext().getResources().getColor(R.color.color_666666));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setPadding(20, 0, 20, 0);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        return convertView;
    }
}
