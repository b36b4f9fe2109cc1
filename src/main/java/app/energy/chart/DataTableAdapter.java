/*
 * Binds a list of DataRowBean to four-column table rows inside a vlayout DelegateAdapter. Each row
 * shows a name and three values. Rows named "-99", or named the same as the total_days_month
 * string, get the highlight colours; every other row gets a white background and grey text. Values
 * holding a -99 marker are shown as "--". setRows swaps the list and sends change, insert and
 * remove notices sized from the old and new lengths; setItems and setData do the same thing.
 */
package app.energy.chart;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.nortavo.eva.entity.DataRowBean;

import java.util.List;

import mivania.libdialog.R;

public class DataTableAdapter extends DelegateAdapter.Adapter<DataTableAdapter.DataRowHolder> {

    public Context context = null;
    public LayoutHelper layoutHelper = null;
    /**
     * May be null; getItemCount and onBindViewHolder treat null as an empty table.
     */
    public List<DataRowBean> rows = null;
    public RecyclerView.LayoutParams layoutParams = null;

    /**
     * Uses layout params of full width and a height of 300 pixels.
     */
    public DataTableAdapter(Context context, LayoutHelper helper, int viewType,
                            List<DataRowBean> rows) {
        this(context, helper, viewType, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , 300), rows);
    }

    public DataTableAdapter(Context context, LayoutHelper layoutHelper, int viewType,
                            @NonNull RecyclerView.LayoutParams layoutParams, List<DataRowBean> rows) {

        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.rows = rows;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper passed in, so the caller decides where this section sits in the
        // virtual layout.
        return layoutHelper;
    }

    @Override
    public DataRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder looks up the four column TextViews once, when the view is inflated.
        return new DataRowHolder(LayoutInflater.from(context).inflate(R.layout.item_data_table, parent, false));
    }

    @Override
    public void onBindViewHolder(DataRowHolder holder, int position) {

        DataRowBean row = null;

        // The bounds check makes a position outside the list, or a null list, return early. The
        // recycled view then keeps whatever text it had before.
        if (rows != null && position >= 0 && position < rows.size()) {
            row = rows.get(position);
        }

        if (row == null) return;

        // String concatenation turns a null name into the text "null", so firstName is never null.
        String firstName = "" + row.getName();

        // && binds tighter than ||, so this reads as (non-empty and "-99") or (non-empty and equal
        // to the total_days_month text).
        if (!TextUtils.isEmpty(firstName) && firstName.equals("-99")
                || !TextUtils.isEmpty(firstName) && firstName.equals(context.getString(R.string.total_days_month))) {
            holder.getFirstText().setBackgroundColor(context.getResources().getColor(R.color.yc_data_table_piece));
            holder.getSecondText().setBackgroundColor(context.getResources().getColor(R.color.yc_data_table_piece));
            holder.getThirdText().setBackgroundColor(context.getResources().getColor(R.color.yc_data_table_piece));
            holder.getFourthText().setBackgroundColor(context.getResources().getColor(R.color.yc_data_table_piece));

            holder.getFirstText().setTextColor(context.getResources().getColor(R.color.color_ffffff));
            holder.getSecondText().setTextColor(context.getResources().getColor(R.color.color_ffffff));
            holder.getThirdText().setTextColor(context.getResources().getColor(R.color.color_ffffff));
            holder.getFourthText().setTextColor(context.getResources().getColor(R.color.color_ffffff));
        } else {
            // Plain rows must reset every colour, because a recycled holder may still carry the
            // highlight colours of an earlier row.
            holder.getFirstText().setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
            holder.getSecondText().setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
            holder.getThirdText().setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
            holder.getFourthText().setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));

            holder.getFirstText().setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.getSecondText().setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.getThirdText().setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.getFourthText().setTextColor(context.getResources().getColor(R.color.color_666666));
        }

        // The "-99" name is blanked only after the colours are chosen, so the row stays
        // highlighted but shows no name.
        if (!TextUtils.isEmpty(firstName) && firstName.equals("-99"))
            firstName = "";

        String value1 = row.getValueA();
        String value2 = row.getValueB();
        String value3 = row.getValueC();

        // Only -99 written with zero to four decimals matches. "-99.00" becomes "--", while
        // "-99.5" and "-99.00000" are shown as they are. Null or empty values are left as they
        // are.
        if (!TextUtils.isEmpty(value1) && (value1.equals("-99") || value1.equals("-99.0")
                || value1.equals("-99.00") || value1.equals("-99.000") || value1.equals("-99.0000")))
            value1 = "--";

        if (!TextUtils.isEmpty(value2) && (value2.equals("-99") || value2.equals("-99.0") || value2.equals("-99.00")
                || value2.equals("-99.000") || value2.equals("-99.0000")))
            value2 = "--";

        if (!TextUtils.isEmpty(value3) && (value3.equals("-99") || value3.equals("-99.0") || value3.equals("-99.00")
                || value3.equals("-99.000") || value3.equals("-99.0000")))
            value3 = "--";

        holder.getFirstText().setText(firstName);
        holder.getSecondText().setText(value1);
        holder.getThirdText().setText(value2);
        holder.getFourthText().setText(value3);
    }

    @Override
    public int getItemCount() {
        return rows == null ? 0 : rows.size();
    }

    /**
     * Replaces the list, notifies the positions both lists hold as changed and the rest as
     * inserted or removed. An empty or null list reports removal of all old rows, e.g. 5 old rows
     * give notifyItemRangeRemoved(0, 5).
     */
    public void setRows(List<DataRowBean> rows) {

        // The old size is read before the list is replaced, since the notices need it.
        int oldCount = this.rows == null ? 0 : this.rows.size();

        try {
            this.rows = rows;

            final int dataSize = this.rows == null ? 0 : this.rows.size();

            // Positions held by both lists are redrawn. With 5 old rows and 3 new ones, rows 0 to
            // 2 are changed and notifyItemRangeRemoved(3, 2) follows.
            for (int i = 0; i < Math.min(dataSize, oldCount); i++) {
                notifyItemChanged(i);
            }

            if (dataSize < 1) {
                if (this.rows != null) {
                    this.rows.clear();
                }
                notifyItemRangeRemoved(0, oldCount);
            } else if (dataSize > oldCount) {
                notifyItemRangeInserted(oldCount, dataSize - oldCount);
            } else if (dataSize < oldCount) {
                notifyItemRangeRemoved(dataSize, oldCount - dataSize);
            }

        } catch (Exception e) {
            // An exception is printed and swallowed. By then the list has already been replaced,
            // even if some notices were not sent.
            e.printStackTrace();
        }

    }

    /**
     * Both of these hand the list straight to setRows.
     */
    public void setItems(List<DataRowBean> rows) { setRows(rows); }
    public void setData(List<DataRowBean> rows) { setRows(rows); }

    /**
     * Holds the name column and the three value columns of one inflated table row.
     */
    protected class DataRowHolder extends RecyclerView.ViewHolder {

        public View rootView;

        public TextView firstText;
        public TextView secondText;
        public TextView thirdText;
        public TextView fourthText = null;

        public DataRowHolder(View itemView) {
            super(itemView);

            rootView = itemView;

            firstText = itemView.findViewById(R.id.tv_yc_data_name);
            secondText = itemView.findViewById(R.id.tv_yc_data_value1);
            thirdText = itemView.findViewById(R.id.tv_yc_data_value2);
            fourthText = itemView.findViewById(R.id.tv_yc_data_value3);

        }

        public TextView getFirstText() {
            return firstText;
        }

        public TextView getSecondText() {
            return secondText;
        }

        public TextView getThirdText() {
            return thirdText;
        }

        public TextView getFourthText() {
            return fourthText;
        }
    }
}
