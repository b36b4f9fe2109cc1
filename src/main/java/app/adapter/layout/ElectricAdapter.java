/*
 * Binds a list of ElectricBean entries into one vlayout section of icon-and-name cells inflated
 * from layout_item_grid_electric. Each bind attaches a fresh ElectricClickListener that carries
 * the position, holder and item. That listener looks up the adapter's ItemActionListener through
 * the static getListener only when a click happens. setItems replaces the whole list and refreshes
 * every cell.
 */
package app.adapter.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.nortavo.eva.entity.ElectricBean;

import java.util.List;

import app.adapter.ItemActionListener;
import mivania.libdialog.R;

/**
 * 适配器，显示分户用电名称及图标
 */
public class ElectricAdapter extends DelegateAdapter.Adapter<ElectricAdapter.ElectricViewHolder> {

    public ItemActionListener listener;//点击事件监听器
    public List<ElectricBean> items = null;//列表数据源
    public RecyclerView.LayoutParams layoutParams = null;//视图显示参数
    public LayoutHelper layoutHelper = null;//视图布局辅助器
    public Context context = null;

    /**
     * 构造函数
     */
    public ElectricAdapter(Context context, LayoutHelper layoutHelper, int viewItemHeight, List<ElectricBean> items) {

        // Uses default layout params of MATCH_PARENT width and 300 px height.
        this(context, layoutHelper, viewItemHeight,
                new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 300),
                items
        );
    }

    /**
     * 构造函数
     */
    public ElectricAdapter(Context context, LayoutHelper layoutHelper, int viewItemHeight, @NonNull RecyclerView.LayoutParams layoutParams, List<ElectricBean> items) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.items = items;
    }

    /**
     * 获取点击事件监听器
     */
    public static ItemActionListener getListener(ElectricAdapter adapter) {
        // Read at click time by ElectricClickListener, so a listener set after cells are bound
        // still receives their clicks.
        return adapter.listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ElectricViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor, not the parent's.
        View layout_item = LayoutInflater.from(context).inflate(R.layout.layout_item_grid_electric, parent, false);
        return new ElectricViewHolder(layout_item);
    }

    @Override
    public void onBindViewHolder(final ElectricViewHolder holder, int position) {

        //数据绑定
        ElectricBean item = null;
        // A position outside the list, or a null list, leaves the item null and the cell unbound.
        if (null != this.items && position >= 0 && position < this.items.size()) {

            item = this.items.get(position);
        }
        if (null == item) {
            return;
        }
        String name = item.getUserSubMeteringName();
        holder.nameView.setText(name);
        // getDeviceItem is used as a drawable resource id; zero or a negative value falls back to
        // the default electric icon. A new click listener holding this bind's position and item is
        // attached on every bind.
        int icon = item.getDeviceItem();
        //图标处理
        holder.iconView.setImageResource(icon > 0 ? icon : R.drawable.report_monitor_device_category_electric_icon);
        //设置子项点击监听器
        holder.itemView.setOnClickListener(new ElectricClickListener(this, position, holder, item));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cells.
        return null == this.items ? 0 : this.items.size();
    }

    /**
     * viewHolder
     */
    protected class ElectricViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView = null;

        public ImageView iconView = null;

        public View itemView;


        public ElectricViewHolder(View itemView) {

            super(itemView);
            // Keeps a reference to the same row view passed to the ViewHolder constructor.
            this.itemView = itemView;
            iconView = itemView.findViewById(R.id.image_icon_electric);
            nameView = itemView.findViewById(R.id.text_name_electric);

        }

    }

    /**
     * 设置点击事件处理器
     */
    public void setListener(ItemActionListener listener) {

        // May be null; ElectricClickListener then ignores clicks.
        this.listener = listener;
    }

    /**
     * 填充列表子项数据
     */
    public void setItems(List<ElectricBean> items) {
        this.items = items;
        // Refreshes every cell at once, with no per-position change events.
        notifyDataSetChanged();
    }
}
