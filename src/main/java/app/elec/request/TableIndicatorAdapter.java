/*
 * Supplies the tab views for the point-table indicator of LoaderDetailActivity, one tab per table
 * bean, each showing the table name in bold.
 */
package app.elec.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.elecmanager.LoaderDetailActivity;

/**
 * Description: 点表
 */

public class TableIndicatorAdapter extends Indicator.IndicatorAdapter {
    public final LoaderDetailActivity activity;
    public final Context context;

    public TableIndicatorAdapter(LoaderDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null table list counts as zero tabs.
        return LoaderDetailActivity.getTableBeans(activity) == null ? 0 : LoaderDetailActivity.getTableBeans(activity).size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is, and only its text and bold flag are reset.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.elec_loader_detail_indicator, parent, false);
        }

        TextView textView = convertView.findViewById(R.id.tv_index);
        // The position wraps round the list size, e.g. with 3 tables position 4 shows table 1; a
        // null entry shows an empty name.
        DictionaryBean.TableBean tableBean = LoaderDetailActivity.getTableBeans(activity).get(position %
                LoaderDetailActivity.getTableBeans(activity).size());
        String tableName = tableBean == null ? "" : tableBean.name;
        textView.setText(tableName);
        //加粗
        textView.getPaint().setFakeBoldText(true);
        return convertView;
    }
}
