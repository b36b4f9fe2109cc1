/*
 * Supplies one vlayout section of status rows, one row per DataRowBean, each showing a name and a
 * status icon. onCreateLayoutHelper gives the DelegateAdapter this section's LayoutHelper.
 * onBindViewHolder sizes each row and, when that helper is a GridLayoutHelper, also resets the
 * helper's margins. The data can be swapped with a full redraw through setRows, or with
 * per-position change reporting through updateRows.
 */
package app.adapter.card;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.DataRowBean;

import java.util.List;

public class DataRowAdapter extends DelegateAdapter.Adapter<DataRowAdapter.DataRowViewHolder> {
    public List<DataRowBean> rows = null;
    public RecyclerView.LayoutParams layoutParams = null;
    public LayoutHelper layoutHelper = null;
    public Context context = null;

    public DataRowAdapter(Context context, LayoutHelper layoutHelper, int cardRes, List<DataRowBean> rows) {
        // The short constructor defaults the layout parameters to full width and 300 pixels high.
        this(context, layoutHelper, cardRes, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300), rows);
    }

    public DataRowAdapter(Context context, LayoutHelper layoutHelper, int cardRes,
                          @NonNull RecyclerView.LayoutParams layoutParams, List<DataRowBean> rows) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.rows = rows;
    }

    /**
     * The same helper object is returned every time. Margin changes made during binding therefore
     * apply to this section's layout.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public DataRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_data_row, parent, false);
        return new DataRowViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(DataRowViewHolder holder, int position) {
        // A null or empty list binds nothing. Positions are not range-checked, so the caller must
        // only ask for positions below getItemCount.
        if (rows == null || rows.size() < 1)
            return;

        DataRowBean row = rows.get(position);

        String name = row.getName();
        holder.nameText.setText(name);
        int status = row.getStatus();

        // yao4Type 4, 5 and 7 use the switch icons, and every other value uses the battery status
        // icons. In both sets, status 1 shows the alarm or yellow icon, -1 a transparent image,
        // and any other value the normal or blue icon.
        int yao4Type = row.getYao4Type();
        // 判断摇四设备具体属性是什么设备
        if (yao4Type != 4 && yao4Type != 5 && yao4Type != 7) {
            if (status == 1) {
                holder.iconView.setImageResource(R.drawable.telecommunication_battery_status_alarm);
            } else if(status == -1) {
                holder.iconView.setImageResource(R.drawable.transpant_image);
            } else {
                holder.iconView.setImageResource(R.drawable.telecommunication_battery_status_normal);
            }
        } else {
            if (status == 1) {
                holder.iconView.setImageResource(R.drawable.ic_switch_yellow);
            } else if(status == -1) {
                holder.iconView.setImageResource(R.drawable.transpant_image);
            } else {
                holder.iconView.setImageResource(R.drawable.ic_switch_blue);
            }
        }

        // A row whose name equals "-99@" is shrunk to zero width and height, so nothing of it is
        // visible. The isEmpty test keeps a null name out of equals.
        if (!TextUtils.isEmpty(name) && name.equals("-99@")) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = 0;
            params.width = 0;

            holder.container.setLayoutParams(params);

            // setMargin acts on the section's shared GridLayoutHelper, not on this row. The whole
            // grid's margins therefore follow whichever row was bound last: 0 on every side after
            // a hidden row, otherwise 24 left and right and 12 top and bottom.
            if(layoutHelper != null && layoutHelper instanceof GridLayoutHelper) {
                ((GridLayoutHelper) this.layoutHelper).setMargin(0, 0,0, 0);
            }

        } else {
            // Normal rows fill the width and wrap their height. This undoes the zero size a
            // recycled holder may keep from a hidden row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;

            holder.container.setLayoutParams(params);

            if(layoutHelper != null && layoutHelper instanceof GridLayoutHelper) {
                ((GridLayoutHelper) this.layoutHelper).setMargin(24, 12,24, 12);
            }
        }

    }

    @Override
    public int getItemCount() {
        return rows == null ? 0 : rows.size();
    }

    /**
     * Replaces the list and asks for a full redraw. Any exception is printed and not rethrown.
     */
    public void setRows(List<DataRowBean> rows) {
        try {
            this.rows = rows;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both aliases go through setRows.
     */
    public void setItems(List<DataRowBean> rows) { setRows(rows); }
    public void setData(List<DataRowBean> rows) { setRows(rows); }

    public void updateRows(List<DataRowBean> rows) {
        // The old size is read first so the rows added or removed can be reported.
        int oldSize = this.rows == null ? 0 : this.rows.size();

        try {
            this.rows = rows;
            int rowsSize = this.rows == null ? 0 : this.rows.size();

            // Each position held by both lists is reported as changed, one at a time.
            for (int i = 0; i < Math.min(rowsSize, oldSize); i++) {
                notifyItemChanged(i);
            }

            // An empty new list is cleared, and it is the caller's own list object. Every old row
            // is then reported removed, starting at position 0.
            if(rowsSize < 1) {
                if(this.rows != null)
                    this.rows.clear();
                notifyItemRangeRemoved(0, oldSize);
            } else if(rowsSize > oldSize) {
                notifyItemRangeInserted(oldSize, rowsSize - oldSize);
            } else if(rowsSize < oldSize) {
                notifyItemRangeRemoved(rowsSize, oldSize - rowsSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the name text, status icon and container by id once per inflated row. onBindViewHolder
     * resizes the container on every bind.
     */
    protected class DataRowViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText = null;
        public ImageView iconView = null;
        public LinearLayout container = null;
        public View rootView;

        public DataRowViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;

            this.nameText = itemView.findViewById(R.id.name);
            this.iconView = itemView.findViewById(R.id.status);
            this.container = itemView.findViewById(R.id.container);

            // Every row's text is set once here to be centred vertically and aligned left.
            nameText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }
    }
}
