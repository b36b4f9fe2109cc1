/*
 * Binds GridItemBean entries into one vlayout section of two-label rows inflated from
 * layout_item_grid2. Each item's view type decides whether the left label is a small square
 * placeholder showing a background drawable or a weighted, white, 14sp text label. The right label
 * always shows the item's text in its colour resource and is bold only for two specific colours.
 * Every bind attaches a GridItemClickListener, which reaches the ItemActionListener through the
 * static getListener. setItems replaces the list and refreshes all rows.
 */
package app.adapter.layout;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.nortavo.eva.entity.ips.GridItemBean;

import java.util.List;

import app.adapter.ItemActionListener;
import mivania.libdialog.R;

/**
 * 网格列表子项适配器,左侧显示名称或占位图标,右侧显示内容
 */
public class GridItemAdapter extends DelegateAdapter.Adapter<GridItemAdapter.GridViewHolder> {

    public ItemActionListener listener;//点击事件监听器
    public List<GridItemBean> items = null;//列表数据源
    public RecyclerView.LayoutParams layoutParams = null;//视图显示参数
    public LayoutHelper layoutHelper = null;//视图布局辅助器
    public Context context = null;

    /**
     * 构造函数
     */
    public GridItemAdapter(Context context, LayoutHelper layoutHelper, int viewItemHeight, List<GridItemBean> items) {

        // Uses default layout params of MATCH_PARENT width and 300 px height.
        this(context, layoutHelper, viewItemHeight,
                new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 300),
                items
        );
    }

    /**
     * 构造函数
     */
    public GridItemAdapter(Context context, LayoutHelper layoutHelper, int viewItemHeight, @NonNull RecyclerView.LayoutParams layoutParams, List<GridItemBean> items) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.items = items;
    }

    /**
     * 获取点击事件监听器
     */
    public static ItemActionListener getListener(GridItemAdapter adapter) {
        // Read by the click listener when a click happens, not at bind time.
        return adapter.listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the constructor's context; attachToRoot false leaves attaching the row to
        // RecyclerView.
        View layout_item = LayoutInflater.from(context).inflate(R.layout.layout_item_grid2, parent, false);
        return new GridViewHolder(layout_item);
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {

        //数据绑定
        GridItemBean item = null;
        if (null != this.items && position >= 0 && position < this.items.size()) {

            item = this.items.get(position);
        }
        // A position with no item hides the row instead of binding it.
        if (null == item) {

            holder.itemView.setVisibility(View.GONE);
            return;
        }

        //表示占位
        int columns = (int) context.getResources().getDimension(R.dimen.x12);
        //当前内容视图类型:0表示占位视图,1:表示文字内容
        int viewType = item.getViewType();
        // columns is the x12 dimension in pixels truncated to an int; for example, 18.6 becomes
        // 18. It serves as both the placeholder side and the left margin. Only view type 0 yields
        // the placeholder; every other value, including 1, takes the text branch.
        if (viewType == 0) {

            // Makes the placeholder a square of columns by columns pixels, indented on the left by
            // the same amount.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(columns, columns);
            params.setMargins(columns, 0, 0, 0);
            holder.nameLeft.setLayoutParams(params);
            holder.nameLeft.setText("");
            // The text colour is made transparent as well as the text emptied, so nothing shows
            // over the background drawable.
            holder.nameLeft.setTextColor(context.getResources().getColor(R.color.transparent));
            // getBackgroundLeft is used directly as a drawable or colour resource id.
            holder.nameLeft.setBackgroundResource(item.getBackgroundLeft());
        } else {

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(columns, 0, 0, 0);
            // The weight is columns times three, for example 54 when columns is 18; it only
            // matters relative to the weights of sibling views in the row's LinearLayout.
            params.weight = columns * 3;
            holder.nameLeft.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            holder.nameLeft.setLayoutParams(params);
            holder.nameLeft.setText(item.getNameLeft());//字段名称
            holder.nameLeft.setBackgroundResource(R.color.color_ffffff);//设置背景色为白色
            int textColorLeft = item.getTextColorLeft();
            // getTextColorLeft is a colour resource id, resolved to a colour value here.
            int colorLeft = context.getResources().getColor(textColorLeft);
            holder.nameLeft.setTextColor(colorLeft);//字段名称
            holder.nameLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        holder.nameRight.setText(item.getNameRight());//综合内容
        int textColor = item.getTextColorRight();
        // The right colour is also a resource id, resolved the same way.
        holder.nameRight.setTextColor(context.getResources().getColor(textColor));
        //特殊状态字段加粗显示
        int textColor2 = context.getResources().getColor(item.getTextColorRight());
        // This reduces to: bold only when the resolved colour equals color_ff4400 or color_da3142
        // and is not color_222222. For example, color_da3142 gives bold, while color_222222 or any
        // other colour gives normal.
        if ((textColor2 != context.getResources().getColor(R.color.color_ff4400)
                && textColor2 != context.getResources().getColor(R.color.color_da3142))
                || textColor2 == context.getResources().getColor(R.color.color_222222)
                ) {

            Typeface typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
            holder.nameRight.setTypeface(typeface);
        } else {

            Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
            holder.nameRight.setTypeface(typeface);
        }

        // Left-aligns and vertically centres the row container.
        holder.containerLeft.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        //设置子项点击监听器
        holder.itemView.setOnClickListener(new GridItemClickListener(this, position, holder, item));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return null == this.items ? 0 : this.items.size();
    }

    /**
     * viewHolder
     */
    protected class GridViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public TextView nameLeft = null;
        public TextView nameRight = null;
        public LinearLayout containerLeft = null;

        public GridViewHolder(View itemView) {

            super(itemView);
            // Keeps a reference to the same row view passed to the ViewHolder constructor.
            this.itemView = itemView;
            nameLeft = itemView.findViewById(R.id.text_item_left);
            nameRight = itemView.findViewById(R.id.text_item_right);
            containerLeft = itemView.findViewById(R.id.layout_item);
        }
    }

    /**
     * 设置点击事件处理器
     */
    public void setListener(ItemActionListener listener) {

        // May be null, in which case clicks are ignored.
        this.listener = listener;
    }

    /**
     * 填充列表子项数据
     */
    public void setItems(List<GridItemBean> items) {

        this.items = items;
        // Redraws every row, with no per-position change events.
        notifyDataSetChanged();
    }
}
