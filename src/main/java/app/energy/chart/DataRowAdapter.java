/*
 * Shows a list of DataRowBean entries as rows of a vlayout section, each with the bean's name and
 * a status icon chosen from its yao4Type and status. The caller supplies the section's
 * LayoutHelper, and the adapter hands it back unchanged to the DelegateAdapter. Callers replace
 * the data through setRows or setItems. These swap the list and send per-index change, insert and
 * remove events instead of a full refresh.
 */
package app.energy.chart;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.nortavo.eva.entity.DataRowBean;

import java.util.List;

import mivania.libdialog.R;

/**
 * 功能描述：数据行状态adapter
 */
public class DataRowAdapter extends DelegateAdapter.Adapter<DataRowAdapter.DataRowViewHolder> {
    /**
     * May be null; getItemCount then reports zero and binding does nothing.
     */
    public List<DataRowBean> rows = null;
    public RecyclerView.LayoutParams layoutParams = null;
    public LayoutHelper layoutHelper = null;
    public Context context = null;

    public DataRowAdapter(Context context, LayoutHelper layoutHelper, int width, @NonNull RecyclerView.LayoutParams layoutParams, List<DataRowBean> list) {
        super();
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.rows = list;
    }

    /**
     * Defaults to layout params of full parent width and 300 pixels height.
     */
    public DataRowAdapter(Context context, LayoutHelper layoutHelper, int width, List<DataRowBean> list) {
        this(context, layoutHelper, width, new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 300), list);
    }

    @Override
    public void onBindViewHolder(DataRowViewHolder holder, int position) {
        // Positions outside the list and null beans return early, so the recycled view keeps
        // whatever it last showed.
        DataRowBean bean = null;
        if(null == rows
                || position < 0
                || position >= rows.size())
            return;
        bean = rows.get(position);
        if(null == bean)
            return;
        String name = bean.getName();
        holder.getNameView().setText(name);
        int status = bean.getStatus();
        int statusBkg = R.drawable.yc_data_row_icon_circle_gray;
        // Types 4, 5 and 7 use the open and close icons, all other types red and green. Status 1
        // picks open or red, -1 keeps the gray circle, and any other value picks close or green;
        // for example type 5 with status 0 shows the close icon.
        switch(bean.getYao4Type()) {//YT4,YT5,YT7 open/close
            case 4:
            case 5:
            case 7:{
                if(status == 1)
                    statusBkg = R.drawable.station_col_control_value_open;
                else if(status != -1)
                    statusBkg = R.drawable.station_col_control_value_close;
                holder.getIconView().setImageResource(statusBkg);
                break;
            }
            default:{
                if(status == 1)
                    statusBkg = R.drawable.yc_data_row_icon_circle_red;
                else if(status != -1)
                    statusBkg = R.drawable.yc_data_row_icon_circle_green;
                holder.getIconView().setImageResource(statusBkg);
                break;
            }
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
    public DataRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DataRowViewHolder holder = new DataRowViewHolder(
                LayoutInflater.from(context).inflate(R.layout.station_data_row, parent, false));
        return holder;
    }

    public void setRows(List<DataRowBean> list) {
        try {
            // The old size is read before the list is swapped because the events below are
            // computed from both sizes; with 5 old rows and 3 new ones, indexes 0 to 2 get change
            // events and 3 and 4 are reported removed.
            int len = rows == null ? 0/*无数据*/ : rows.size();
            this.rows = list;
            int newLen = (null == list ? 0 : list.size());
            // Change events are sent for the indexes both lists hold. The rest of a longer list is
            // reported as inserted, and the rest of the old one as removed.
            for(int i = 0; i < Math.min(newLen, len); i++) notifyItemChanged(i);
            // A null or empty new list reports every old index, 0 to len minus one, as removed.
            if(newLen < 1) {
                if(rows != null) this.rows.clear();
                notifyItemRangeRemoved(0, len);
            } else if(newLen > len) {
                notifyItemRangeInserted(len, newLen - len);
            } else if(newLen < len) {
                notifyItemRangeRemoved(newLen, len - newLen);
            }
        } catch(Exception e) { e.printStackTrace(); }
    }

    /**
     * Another name for setRows.
     */
    public void setItems(List<DataRowBean> list) { setRows(list); }

    /**
     * viewholder
     */
    protected class DataRowViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views looked up from the station_data_row layout; the adapter itself sets only the icon
         * and the name.
         */
        public ImageView iconView = null;
        public TextView nameView = null;
        public View itemView;
        public LinearLayout rowLayout = null;

        public DataRowViewHolder(View itemView) {
            super(itemView);
            this.iconView = itemView.findViewById(R.id.data_row_icon);
            this.nameView = itemView.findViewById(R.id.data_row_name);
            this.rowLayout = itemView.findViewById(R.id.data_row_layout);
            this.itemView = itemView;
        }

        public ImageView getIconView() {
            return iconView;
        }

        public TextView getNameView() {
            return nameView;
        }
    }
}
