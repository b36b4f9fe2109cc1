/*
 * Feeds a list of DataRowCapacityBean rows into one section of a vlayout DelegateAdapter, placed
 * by the LayoutHelper the caller supplies. Each bind fills a row's six text cells, colours them
 * from the bean's color and isSelected values, and attaches a new CellClickListener that reads the
 * public listener and context fields when tapped. setRows swaps the list and sends per-index
 * change, insert or remove notices instead of a full refresh.
 */
package app.workorder.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.nortavo.eva.entity.DataRowCapacityBean;

import java.util.List;

import app.adapter.ItemActionListener;
import mivania.libdialog.R;

public class DataRowAdapter extends DelegateAdapter.Adapter<DataRowAdapter.DataRowViewHolder> {
    /**
     * Held by reference, not copied: the caller's list is the one read by getItemCount and
     * onBindViewHolder, and setRows replaces it.
     */
    public List<DataRowCapacityBean> rows = null;
    public RecyclerView.LayoutParams layoutParams = null;
    public LayoutHelper layoutHelper = null;
    public Context context = null;
    /**
     * Set from outside after construction; while null, taps on rows do nothing because
     * CellClickListener checks it first.
     */
    public ItemActionListener listener;

    public DataRowAdapter(Context context, LayoutHelper layoutHelper, int defaultRowCount, List<DataRowCapacityBean> rows) {
        // Defaults each row to full width and a height of 300 pixels.
        this(context, layoutHelper, defaultRowCount, new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 300), rows);
    }

    public DataRowAdapter(Context context, LayoutHelper layoutHelper, int defaultRowCount,
                          @NonNull RecyclerView.LayoutParams layoutParams, List<DataRowCapacityBean> rows) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.rows = rows;
    }

    public void setRows(List<DataRowCapacityBean> rows) {
        // The old size is captured before the list is replaced, since every notice below compares
        // it with the new size.
        int j=this.rows==null?0:this.rows.size();
        try {
                this.rows = rows;
                int count = rows == null ? 0 : rows.size();
                for (int i = 0; i < Math.min(count, j); i++) {
                    // Each index held by both lists is reported as changed, the rest as inserted
                    // or removed, e.g. 3 new rows after 2 give change notices for 0 and 1 and an
                    // insert of 2.
                    notifyItemChanged(i);
                }

            // an empty list removes all previously shown rows
            if(count<1){
                if(this.rows!=null){
                    this.rows.clear();
                }
                // Removes all j old positions, e.g. 4 shown rows and an empty new list give a
                // removal of 4 rows starting at index 0.
                notifyItemRangeRemoved(0,j);
            } else if (count > j) {
                notifyItemRangeInserted(j, count - j);
            } else if (count < j) {
                // E.g. 5 old rows and 2 new ones: indices 0 and 1 were marked changed above, and 3
                // rows are removed starting at index 2.
                notifyItemRangeRemoved(count, j - count);
            }
        } catch (Exception ex) {
            // A failure during notification is only printed; the new list stays assigned.
            ex.printStackTrace();
        }
    }

    /**
     * Alias for setRows with the same notification behaviour.
     */
    public void setItems(List<DataRowCapacityBean> rows) { setRows(rows); }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, matching the guard in onBindViewHolder.
        return this.rows == null ? 0 : this.rows.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given at construction, so vlayout positions this section with
        // whatever layout the caller chose.
        return this.layoutHelper;
    }

    @Override
    public void onBindViewHolder(DataRowViewHolder holder, int position) {
        DataRowCapacityBean cell = null;
        // Guards against a null list or a position outside it; in that case the recycled views
        // keep their previous content and listener.
        if (this.rows != null && position >= 0 && position < this.rows.size()) {
            cell = this.rows.get(position);
        }
        if (cell == null) return;
        final int col = cell.color;
        // A color of -1 paints all six cells with the piece colour and white text, and the
        // selection styling further down is skipped for such rows.
        if (col == -1) {
            holder.numberText.setBackgroundColor(context.getResources().getColor(R.color.yc_data_table_piece));
            holder.volumeText.setBackgroundColor(context.getResources().getColor(R.color.yc_data_table_piece));
            holder.closeText.setBackgroundColor(context.getResources().getColor(R.color.yc_data_table_piece));
            holder.switchText.setBackgroundColor(context.getResources().getColor(R.color.yc_data_table_piece));
            holder.switchCountText.setBackgroundColor(context.getResources().getColor(R.color.yc_data_table_piece));
            holder.temperatureText.setBackgroundColor(context.getResources().getColor(R.color.yc_data_table_piece));

            holder.numberText.setTextColor(context.getResources().getColor(R.color.color_ffffff));
            holder.volumeText.setTextColor(context.getResources().getColor(R.color.color_ffffff));
            holder.closeText.setTextColor(context.getResources().getColor(R.color.color_ffffff));
            holder.switchText.setTextColor(context.getResources().getColor(R.color.color_ffffff));
            holder.switchCountText.setTextColor(context.getResources().getColor(R.color.color_ffffff));
            holder.temperatureText.setTextColor(context.getResources().getColor(R.color.color_ffffff));
        } else {
            // Any other color gives white cells with grey text; these backgrounds are then set
            // again by the selection branch below.
            holder.numberText.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
            holder.volumeText.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
            holder.closeText.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
            holder.switchText.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
            holder.switchCountText.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
            holder.temperatureText.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));

            holder.numberText.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.volumeText.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.closeText.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.switchText.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.switchCountText.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.temperatureText.setTextColor(context.getResources().getColor(R.color.color_666666));
        }

        // Kept as the raw text for CellClickListener, which parses it into the action code.
        final String number = cell.number;
        holder.numberText.setText(String.valueOf(cell.number));
        holder.volumeText.setText(String.valueOf(cell.volume));
        holder.closeText.setText(String.valueOf(cell.closeStatus));
        holder.switchText.setText(String.valueOf(cell.switchStatus));
        holder.switchCountText.setText(String.valueOf(cell.switchChangeNumber));
        holder.temperatureText.setText(String.valueOf(cell.temperature));
        // The temperature cell is hidden on every bind as well as in the holder, so its text is
        // set but never shown.
        holder.temperatureText.setVisibility(View.GONE);
        final int selected = cell.isSelected;
        if (col != -1) {
            // Only the value 1 counts as selected and gives the pressed row drawable and grey
            // cells; any other value restores the plain drawable and white cells, which resets a
            // highlight left on a recycled view.
            if (selected == 1) {
                holder.rowLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.grid_row_layer_press));
                holder.numberText.setBackgroundColor(context.getResources().getColor(R.color.color_dddddd));
                holder.volumeText.setBackgroundColor(context.getResources().getColor(R.color.color_dddddd));
                holder.closeText.setBackgroundColor(context.getResources().getColor(R.color.color_dddddd));
                holder.switchText.setBackgroundColor(context.getResources().getColor(R.color.color_dddddd));
                holder.switchCountText.setBackgroundColor(context.getResources().getColor(R.color.color_dddddd));
                holder.temperatureText.setBackgroundColor(context.getResources().getColor(R.color.color_dddddd));
            } else {
                holder.rowLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.grid_row_layer));
                holder.numberText.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
                holder.volumeText.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
                holder.closeText.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
                holder.switchText.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
                holder.switchCountText.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
                holder.temperatureText.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
            }
        }

        // A fresh listener is made on each bind, capturing this bind's position and bean; it
        // replaces whatever listener the recycled row had.
        holder.rowLayout.setOnClickListener(new CellClickListener(this,number, holder, position, cell));
    }

    @Override
    public DataRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's own parameters are resolved against it.
        DataRowViewHolder holder = new DataRowViewHolder(LayoutInflater.from(context).inflate(R.layout.capacity_table_row_information_new, parent, false));
        return holder;
    }

    /**
     * Looks up the six cell views and row layout of one capacity row once; the temperature cell
     * and its container are hidden right away, so only five columns take space.
     */
    protected class DataRowViewHolder extends RecyclerView.ViewHolder {
        public TextView numberText;
        public TextView volumeText;
        public TextView closeText;
        public TextView switchText;
        public TextView switchCountText;
        public TextView temperatureText = null;
        public LinearLayout rowLayout;
        public View rootView;

        public DataRowViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            numberText = rootView.findViewById(R.id.tv_table_capacity_column_number);
            volumeText = rootView.findViewById(R.id.tv_table_capacity_column_voltage);
            closeText = rootView.findViewById(R.id.tv_table_capacity_column_state);
            switchText = rootView.findViewById(R.id.tv_table_capacity_column_switch);
            switchCountText = rootView.findViewById(R.id.tv_table_capacity_column_switchNum);
            temperatureText = rootView.findViewById(R.id.tv_table_capacity_column_temperature);
            temperatureText.setVisibility(View.GONE);
            LinearLayout llTemp = rootView.findViewById(R.id.layout_table_capacity_column_temperature);
            llTemp.setVisibility(View.GONE);
            rowLayout = rootView.findViewById(R.id.layout_table_capacity_row);
        }
    }
}
