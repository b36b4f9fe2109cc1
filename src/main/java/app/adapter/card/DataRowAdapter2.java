/*
 * Turns a list of DataRowBean into table cells for a vlayout DelegateAdapter, which gets its
 * placement from the LayoutHelper passed to the constructor. onCreateViewHolder inflates one cell
 * layout per row. The holder hides the logo and centres the cell content. onBindViewHolder then
 * sets the cell's colours from the row status, and its alignment and text size from the same
 * status. Rows with status 21 or 22 also wire the action view to a DataRowClickListener. That
 * listener can reach the adapter and, through getCallback, the ItemActionListener set with
 * setCallback.
 */
package app.adapter.card;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.nortavo.eva.entity.DataRowBean;

import java.util.List;

import app.adapter.ItemActionListener;
import mivania.libdialog.R;

public class DataRowAdapter2 extends DelegateAdapter.Adapter<DataRowAdapter2.DataRowViewHolder> {
    /**
     * Null is treated as empty by getItemCount and onBindViewHolder, so the adapter shows zero
     * cells until a list is supplied.
     */
    public List<DataRowBean> rows = null;
    public RecyclerView.LayoutParams layoutParams = null;
    public LayoutHelper layoutHelper = null;
    public Context context = null;
    public ItemActionListener callback;

    /**
     * Defaults the cell params to full width and a height of 300 pixels. itemCount is passed
     * through, but getItemCount always derives the count from the rows list.
     */
    public DataRowAdapter2(Context context, LayoutHelper layoutHelper, int itemCount, List<DataRowBean> data) {
        this(context, layoutHelper, itemCount, new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 300), data);
    }

    public DataRowAdapter2(Context context,
                          LayoutHelper layoutHelper,
                          int itemCount,
                          @NonNull RecyclerView.LayoutParams layoutParams,
                          List<DataRowBean> data) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.rows = data;
    }

    /**
     * Returns whatever was last passed to setCallback, or null if it was never called.
     */
    public static ItemActionListener getCallback(DataRowAdapter2 adapter) {
        return adapter.callback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public DataRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        View viewAd = LayoutInflater.from(context).inflate(R.layout.yc_data_table_row_item, parent, false);
        return new DataRowViewHolder(viewAd);
    }

    @Override
    public void onBindViewHolder(DataRowViewHolder holder, int position) {
        // A null or empty list binds nothing and leaves the recycled holder as it was.
        if (rows == null || rows.size() < 1) {
            return;
        }
        DataRowBean item = rows.get(position);
        holder.nameView.setText(item.getName());

        // The colour is chosen first for every status, so a recycled cell never keeps the colours
        // of the row it showed before.
        int status = item.getStatus();
        // statuses -99, 1, 2 and 3 use the highlighted cell colours
        if (status == -99
                || status == 1
                || status == 2
                || status == 3) {

            DataRowViewHolder.getContainer(holder).setBackgroundColor(context.getResources().getColor(R.color.yc_data_table_piece));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_ffffff));
        } else {
            DataRowViewHolder.getContainer(holder).setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_222222));
        }
        // Statuses 21, 22 and 100 get left-aligned 12sp text, and 102 gets right-aligned 14sp
        // text. Any other status only centres the name text. Its text size and container gravity
        // keep whatever that holder already had, which for a fresh holder is the centred gravity
        // set in its constructor.
        switch (status) {
            case 21:
                holder.nameView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                DataRowViewHolder.getContainer(holder).setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;

            case 22:
                holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.nameView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                DataRowViewHolder.getContainer(holder).setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                holder.actionView.setVisibility(View.VISIBLE);
                break;

            case 100:
                holder.nameView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                DataRowViewHolder.getContainer(holder).setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;

            case 102:
                holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                holder.nameView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                DataRowViewHolder.getContainer(holder).setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;

            default:
                holder.nameView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                break;
        }

        // The name text ends invisible for both statuses. The action view shows when the list has
        // exactly one row or the status is 22. Example: status 21 in a three-row list gives an
        // INVISIBLE name and a GONE action view.
        if (status == 21 || status == 22) {
            if (getItemCount() == 1) {
                holder.actionView.setVisibility(View.VISIBLE);
                holder.nameView.setVisibility(View.INVISIBLE);
            } else if (status == 22) {
                holder.actionView.setVisibility(View.VISIBLE);
                holder.nameView.setVisibility(View.INVISIBLE);
            } else {
                holder.actionView.setVisibility(View.GONE);
            }

            holder.nameView.setVisibility(View.INVISIBLE);
            // The listener captures this adapter, the holder, the bound position and the item. It
            // is attached even when the action view was just set to GONE.
            holder.actionView.setOnClickListener(new DataRowClickListener(this, holder, position, item));
        }
    }

    @Override
    public int getItemCount() {
        return rows == null ? 0 : rows.size();
    }

    public void setCallback(ItemActionListener callback) {
        this.callback = callback;
    }

    /**
     * Looks up the cell's child views once by id, so binding never has to search the view tree.
     */
    protected static class DataRowViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView nameView = null;
        public TextView actionView = null;
        public ImageView iconView = null;
        public RelativeLayout container = null;

        public DataRowViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.nameView = itemView.findViewById(R.id.rowName);
            this.actionView = itemView.findViewById(R.id.action);
            this.iconView = itemView.findViewById(R.id.logo);
            // The logo is hidden for every cell and never shown again by the binding code.
            this.iconView.setVisibility(View.GONE);
            this.container = itemView.findViewById(R.id.data_table_layout);
            // This centred gravity is the starting alignment that the status switch in
            // onBindViewHolder may replace.
            this.container.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        }

        public static RelativeLayout getContainer(DataRowViewHolder holder) {
            return holder.container;
        }
    }

}
