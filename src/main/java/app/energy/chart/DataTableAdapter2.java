/*
 * Shows DataRowBean entries as table rows in a vlayout section, each with a label and three value
 * columns. Binding styles a row as a header when its label is "-99" or the table title string, and
 * shows the "-99" label as blank. It also replaces -99 values with "--" and collapses a row
 * labelled "-99@" to zero size. setRowsAndRefresh and its three aliases redraw the whole section.
 * updateRows only sends per-index change events, plus a removal when the new list is empty.
 */
package app.energy.chart;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.nortavo.eva.entity.DataRowBean;

import java.util.List;

import mivania.libdialog.R;

/**
 * 功能描述：数据表格adapter
 */
public class DataTableAdapter2 extends DelegateAdapter.Adapter<DataTableAdapter2.DataTableViewHolder> {
    /**
     * May be null; getItemCount then returns zero and every bind returns early.
     */
    public List<DataRowBean> rows = null;
    public RecyclerView.LayoutParams layoutParams = null;
    public LayoutHelper layoutHelper = null;
    public Context context = null;

    public DataTableAdapter2(Context context, LayoutHelper layoutHelper, int width, @NonNull RecyclerView.LayoutParams layoutParams, List<DataRowBean> list) {
        super();
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.rows = list;
    }

    /**
     * Defaults to layout params of full parent width and 300 pixels height.
     */
    public DataTableAdapter2(Context context, LayoutHelper layoutHelper, int width, List<DataRowBean> list) {
        this(context, layoutHelper, width, new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 300), list);
    }

    @Override
    public void onBindViewHolder(DataTableViewHolder holder, final int position) {
        DataRowBean bean = null;
        if(null == rows
                || position < 0
                || position >= rows.size())
            return;
        bean = rows.get(position);
        if(null == bean)
            return;
        // Appending an empty string turns a null name into the text "null", so label is never null
        // from here on.
        String label = bean.getName() + "";
        // Header rows are those labelled "-99" or equal to the energy_data_table_title string:
        // they get the yc_data_table_piece background and white text, every other row a white
        // background and color_666666 text.
        if((!TextUtils.isEmpty(label) && label.equals("-99"))
                || !TextUtils.isEmpty(label) && label.equals(context.getString(R.string.energy_data_table_title))) {
            holder.getLabelView().setBackgroundColor(context.getResources().getColor(R.color.yc_data_table_piece));
            holder.getValueAView().setBackgroundColor(context.getResources().getColor(R.color.yc_data_table_piece));
            holder.getValueBView().setBackgroundColor(context.getResources().getColor(R.color.yc_data_table_piece));
            holder.getValueCView().setBackgroundColor(context.getResources().getColor(R.color.yc_data_table_piece));
            holder.getLabelView().setTextColor(context.getResources().getColor(R.color.color_ffffff));
            holder.getValueAView().setTextColor(context.getResources().getColor(R.color.color_ffffff));
            holder.getValueBView().setTextColor(context.getResources().getColor(R.color.color_ffffff));
            holder.getValueCView().setTextColor(context.getResources().getColor(R.color.color_ffffff));
        } else {
            // Both branches set all eight colors, so a recycled holder never keeps header styling
            // from an earlier row.
            holder.getLabelView().setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
            holder.getValueAView().setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
            holder.getValueBView().setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
            holder.getValueCView().setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
            holder.getLabelView().setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.getValueAView().setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.getValueBView().setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.getValueCView().setTextColor(context.getResources().getColor(R.color.color_666666));
        }
        // The "-99" marker only selects header styling; the cell itself is shown empty.
        if(!TextUtils.isEmpty(label) && label.equals("-99")) label = "";
        String valueA = bean.getValueA();
        String valueB = bean.getValueB();
        String valueC = bean.getValueC();
        // A value of -99 written with zero to four decimals, such as "-99.00", is shown as "--",
        // while spellings like "-99.00000" or "-99.5" are shown unchanged. The same test runs on
        // valueB and valueC below.
        if(!TextUtils.isEmpty(valueA) && (valueA.equals("-99") || valueA.equals("-99.0") || valueA.equals("-99.00") || valueA.equals("-99.000") || valueA.equals("-99.0000"))) valueA = "--";
        if(!TextUtils.isEmpty(valueB) && (valueB.equals("-99") || valueB.equals("-99.0") || valueB.equals("-99.00") || valueB.equals("-99.000") || valueB.equals("-99.0000"))) valueB = "--";
        if(!TextUtils.isEmpty(valueC) && (valueC.equals("-99") || valueC.equals("-99.0") || valueC.equals("-99.00") || valueC.equals("-99.000") || valueC.equals("-99.0000"))) valueC = "--";
        holder.getLabelView().setText(label);
        holder.getValueAView().setText(valueA);
        holder.getValueBView().setText(valueB);
        holder.getValueCView().setText(valueC);
        // A "-99@" label hides the row by giving its layout a width and height of 0 and removing
        // the grid margins; any other label restores full width, content height and margins of 24,
        // 6, 24 and 24.
        if(!TextUtils.isEmpty(label) && label.equals("-99@")) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            layoutParams.height = 0;
            layoutParams.width = 0;
            holder.getRowLayout().setLayoutParams(layoutParams);
            // The margins belong to the shared GridLayoutHelper rather than to this row, so they
            // hold for the whole section and the most recently bound row sets them.
            if(this.layoutHelper != null
                    && this.layoutHelper instanceof GridLayoutHelper)
                ((GridLayoutHelper) this.layoutHelper).setMargin(0, 0, 0, 0);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            holder.getRowLayout().setLayoutParams(layoutParams);
            if(this.layoutHelper != null
                    && this.layoutHelper instanceof GridLayoutHelper)
                ((GridLayoutHelper) this.layoutHelper).setMargin(24, 6, 24, 24);
        }
    }

    @Override
    public int getItemCount() {
        return rows == null ? 0 : rows.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public DataTableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DataTableViewHolder holder = new DataTableViewHolder(
                LayoutInflater.from(context).inflate(R.layout.station_data_table, parent, false));
        return holder;
    }

    /**
     * 设置行数据并整体刷新
     * @param rows
     */
    public void setRowsAndRefresh(List<DataRowBean> rows) {
        // Replaces the list reference and redraws every row; any exception from the notify call is
        // printed and ignored.
        try {
            this.rows = rows;
            notifyDataSetChanged();
        } catch(Exception e) { e.printStackTrace(); }
    }

    /**
     * Alternative names for setRowsAndRefresh, with identical behavior.
     */
    public void setLabels(List<DataRowBean> rows) { setRowsAndRefresh(rows); }
    public void setData(List<DataRowBean> rows) { setRowsAndRefresh(rows); }
    public void setItems(List<DataRowBean> rows) { setRowsAndRefresh(rows); }

    public void updateRows(List<DataRowBean> list) {
        try {
            // The old size is needed only for the removal case below.
            int len = rows == null ? 0/*无数据*/ : rows.size();
            this.rows = list;
            int newLen = (null == list ? 0 : list.size());
            // Each index of the new list gets a change event, and a size difference sends no
            // insert or remove events, so going from 3 old rows to 5 new ones marks indexes 0 to 4
            // changed.
            for(int i = 0; i < newLen; i++) notifyItemChanged(i);
            // A null or empty new list reports all old indexes removed, for example 0 to 3 when
            // four rows were shown.
            if(newLen < 1) {
                if(rows != null) this.rows.clear();
                notifyItemRangeRemoved(0, len);
            }
        } catch(Exception e) { e.printStackTrace(); }
    }

    /**
     * viewholder
     */
    protected class DataTableViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views from the station_data_table layout; rowLayout is the view resized to hide "-99@"
         * rows.
         */
        public TextView labelView = null;
        public TextView valueAView = null;
        public TextView valueBView = null;
        public TextView valueCView = null;
        public LinearLayout rowLayout = null;
        public View itemView;

        public DataTableViewHolder(View itemView) {
            super(itemView);
            this.labelView = itemView.findViewById(R.id.table_row_name);
            this.valueAView = itemView.findViewById(R.id.table_row_a);
            this.valueBView = itemView.findViewById(R.id.table_row_b);
            this.valueCView = itemView.findViewById(R.id.table_row_c);
            this.rowLayout = itemView.findViewById(R.id.table_row_layout);
            this.itemView = itemView;
        }

        public TextView getLabelView() {
            return labelView;
        }

        public TextView getValueAView() {
            return valueAView;
        }

        public TextView getValueBView() {
            return valueBView;
        }

        public TextView getValueCView() {
            return valueCView;
        }

        public LinearLayout getRowLayout() {
            return rowLayout;
        }
    }
}
