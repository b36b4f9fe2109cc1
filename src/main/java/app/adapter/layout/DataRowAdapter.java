/*
 * Supplies one section of a vlayout DelegateAdapter with rows that each show a name and a status
 * badge. The LayoutHelper passed in is handed back from onCreateLayoutHelper, and each row is
 * inflated from layout_item_datarow. Binding reads the row's DataRowBean by position. setItems
 * swaps the backing list and reports the difference to RecyclerView as per-position change, insert
 * and remove events rather than as one full refresh.
 */
package app.adapter.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.nortavo.eva.entity.DataRowBean;

import java.util.List;

import mivania.libdialog.R;

public class DataRowAdapter extends DelegateAdapter.Adapter<DataRowAdapter.DataRowViewHolder> {

    /**
     * Read by getItemCount and onBindViewHolder; a null list is treated as empty.
     */
    public List<DataRowBean> items = null;//列表数据源
    public RecyclerView.LayoutParams layoutParams = null;//视图显示参数
    public LayoutHelper layoutHelper = null;//视图布局辅助器
    public Context context = null;

    public DataRowAdapter(Context context, LayoutHelper layoutHelper, int viewItemHeight, List<DataRowBean> items) {

        // Supplies default layout params of MATCH_PARENT width and 300 px height.
        this(context, layoutHelper, viewItemHeight,
                new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 300),
                items
        );
    }

    public DataRowAdapter(Context context, LayoutHelper layoutHelper, int cacheSize, @NonNull RecyclerView.LayoutParams layoutParams, List<DataRowBean> items) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.items = items;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public DataRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        // Inflates with the parent's context rather than the stored one; attachToRoot false leaves
        // attaching the row to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_datarow, parent, false);
        return new DataRowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DataRowViewHolder holder, int position) {

        // Skips binding when there is no data, so a recycled row keeps its old text and badge.
        if (null == this.items || this.items.size() < 1) {
            return;
        }
        DataRowBean item = this.items.get(position);
        holder.nameView.setText(item.getName());
        // Status 1 picks the red alarm shape, -1 the blue seal shape, and any other value, such as
        // 0, the green normal shape; the chosen shape becomes the status view's background.
        int status = item.getStatus();
        //不同状态显示不同布局背景
        int resId = status == 1 ? R.drawable.shape_text_datarow_alarm_red : status == -1 ? R.drawable.shape_text_datarow_seal_blue : R.drawable.shape_text_datarow_normal_green;
        holder.statusView.setBackgroundResource(resId);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return null == this.items ? 0 : this.items.size();
    }

    /**
     * viewHolder
     */
    protected class DataRowViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView = null;
        public TextView statusView = null;
        public ImageView iconView = null;
        public View itemView;

        public DataRowViewHolder(View itemView) {

            super(itemView);
            // Keeps its own reference to the row, the same view passed to the ViewHolder
            // constructor.
            this.itemView = itemView;
            nameView = itemView.findViewById(R.id.textview_device_name);
            statusView = itemView.findViewById(R.id.textview_device_status);
            iconView = itemView.findViewById(R.id.imageview_device_icon);
            // The icon is hidden for every row, and the name is left-aligned and vertically
            // centred.
            iconView.setVisibility(View.GONE);
            nameView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * 填充列表子项数据
     */
    public void setItems(List<DataRowBean> items) {

        // The old count is taken before replacement. An empty new list reports that many rows as
        // removed, otherwise each position held by both lists is reported changed and the rest
        // inserted or removed.
        int itemCount = null == this.items ? 0 : this.items.size();
        // Any exception from the list or the notify calls is printed and swallowed, and the list
        // has already been replaced when that happens.
        try {

            this.items = items;
            int size = (null == this.items ? 0 : this.items.size());
            for (int i = 0; i < Math.min(size, itemCount); i++) {

                notifyItemChanged(i);
            }
            if (size < 1) {//表示数据已经清空

                if (null != this.items) {
                    this.items.clear();
                }
                // itemCount is the old size, so every previously shown row is reported removed;
                // with no old rows this removes a range of length 0.
                notifyItemRangeRemoved(0, itemCount);
            } else if (size > itemCount) {
                // Example: 2 old rows and 5 new ones report rows 0 and 1 as changed, then rows 2
                // through 4 as inserted.
                notifyItemRangeInserted(itemCount, size - itemCount);
            } else if (size < itemCount) {
                // Example: 5 old rows and 2 new ones report rows 0 and 1 as changed, then rows 2
                // through 4 as removed.
                notifyItemRangeRemoved(size, itemCount - size);
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }
}
