/*
 * Binds GridItemBean entries into one vlayout section of two-label rows inflated from
 * layout_item_grid2. Each item's view type picks a header, a placeholder square or a body row.
 * Because rows are recycled, the body branch and the code after the switch reset the left label's
 * visibility, height and colour and the container's background, which the other view types change.
 * The style field, chosen at construction, decides whether items may colour the container.
 * setItems reports per-position changes, inserts and removes. Clicks reach the ItemActionListener
 * through GridItemClickListener2 and the static getListener.
 */
package app.adapter.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import app.util.LogUtil;
import mivania.libdialog.R;

/**
 * 状态网格列表子项适配器,支持表头、占位图标和文字内容三种视图
 */
public class StatusGridAdapter extends DelegateAdapter.Adapter<StatusGridAdapter.StatusGridViewHolder> {

    public ItemActionListener listener;//点击事件监听器
    /**
     * Only the values 20, 21, 24 and 25 let items colour the container. It stays 0 unless the
     * constructor that takes a trailing style is used.
     */
    public int style = 0;
    public List<GridItemBean> items = null;//列表数据源
    public RecyclerView.LayoutParams layoutParams = null;//视图显示参数
    public LayoutHelper layoutHelper = null;//视图布局辅助器
    public Context context = null;

    /**
     * 构造函数
     */
    public StatusGridAdapter(Context context, LayoutHelper layoutHelper, int viewItemHeight, List<GridItemBean> items) {

        // Uses default layout params of MATCH_PARENT width and 300 px height.
        this(context, layoutHelper, viewItemHeight,
                new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 300),
                items
        );
    }

    /**
     * 构造函数
     */
    public StatusGridAdapter(Context context, LayoutHelper layoutHelper, int viewItemHeight, @NonNull RecyclerView.LayoutParams layoutParams, List<GridItemBean> items) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.items = items;
    }
    public StatusGridAdapter(Context context, LayoutHelper layoutHelper, int viewItemHeight, List<GridItemBean> items,int style) {

        this(context, layoutHelper, viewItemHeight,
                new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 300),
                items
        );
        // Set after delegating, because the delegated constructor has no style parameter.
        this.style = style;
    }

    /**
     * 获取点击事件监听器
     */
    public static ItemActionListener getListener(StatusGridAdapter adapter) {
        // Read by GridItemClickListener2 when a click happens, not when the row is bound.
        return adapter.listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public StatusGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every view type shares the layout_item_grid2 layout; the item's own view type is handled
        // during binding, not here.
        View layout_item = LayoutInflater.from(context).inflate(R.layout.layout_item_grid2, parent, false);
        return new StatusGridViewHolder(layout_item);
    }

    @Override
    public void onBindViewHolder(StatusGridViewHolder holder, int position) {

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
        // -1 is a header, 0 is a placeholder, and every other value, including 1, is a body row.
        // columns is the x12 dimension in pixels truncated to an int; for example, 18.6 becomes
        // 18. It sets the placeholder size and the left margins.
        switch (viewType) {

            case -1: //当前显示为表头

                // The header hides the left label entirely and collapses its height to 0. The
                // right label then takes the full width with no margin.
                holder.nameLeft.setTextColor(context.getResources().getColor(R.color.transparent));
                holder.nameLeft.setHeight(0);
                holder.nameLeft.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 0);
                holder.nameRight.setLayoutParams(params);
                holder.nameRight.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            case 0:

                // Makes the placeholder a square of columns by columns pixels, indented on the
                // left by columns.
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(columns, columns);
                params1.setMargins(columns, 0, 0, 0);
                holder.nameLeft.setLayoutParams(params1);
                holder.nameLeft.setText("");
                holder.nameLeft.setTextColor(context.getResources().getColor(R.color.transparent));//字段名称
                int background = item.getBackgroundLeft();
                // A negative background id means no drawable, so the square is filled with
                // transparent instead of loading a resource.
                if (background<0){

                    holder.nameLeft.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                }else {

                    holder.nameLeft.setBackgroundResource(item.getBackgroundLeft());
                    // Made visible again in case the holder last bound a header, which hid it.
                    holder.nameLeft.setVisibility(View.VISIBLE);
                }
                break;

            default://显示为表体

                // A full-width, wrap-content left label indented on the left by columns.
                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params3.setMargins(columns, 0, 0, 0);
                holder.nameLeft.setLayoutParams(params3);
                holder.nameLeft.setText(item.getNameLeft());//字段名称
                holder.nameLeft.setBackgroundResource(R.color.color_ffffff);//设置背景色为白色
                int textColorLeft = item.getTextColorLeft();
                // The item's colour replaces the transparent one a header or placeholder bind left.
                holder.nameLeft.setTextColor(context.getResources().getColor(textColorLeft));
                holder.nameLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // Lifts the zero height a header bind set, so the wrap-content label is measured
                // to its text again.
                holder.nameLeft.setMaxHeight(Integer.MAX_VALUE);
                // Undoes the GONE that a header bind sets on a recycled holder.
                holder.nameLeft.setVisibility(View.VISIBLE);
                break;
        }
        // Applies to every view type and overrides the 14sp set for body rows, so left labels
        // always end at 12sp.
        holder.nameLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        String name = item.getNameRight();
        holder.nameRight.setText(name);//综合内容
        int textColor = item.getTextColorRight();
        // Logs the raw colour resource id on every bind.
        LogUtil.logInfo(LogUtil.callerTag(), "-->textColorRight=" + textColor);
        // The item's colour is set on every bind, so a holder that showed "-99" does not keep its
        // transparent text.
        holder.nameRight.setTextColor(context.getResources().getColor(textColor));
        holder.nameRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        // A right text of exactly "-99" is shown as empty with transparent text, overriding the
        // colour just set.
        if (!TextUtils.isEmpty(name) && name.equals("-99")) {

            holder.nameRight.setText("");
            holder.nameRight.setTextColor(context.getResources().getColor(R.color.transparent));
        }

        // On every bind, the container is reset to fill the row and to centre its children
        // vertically.
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.containerLeft.setLayoutParams(params4);
        holder.containerLeft.setVerticalGravity(Gravity.CENTER);

        // White is set first, so a recycled container never keeps an item colour when the style
        // does not use one.
        holder.containerLeft.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
        if (style == 20
                || style == 21
                || style == 24
                || style == 25
                ){

            // A negative id leaves the container white; otherwise the id is resolved as a colour
            // resource.
            int backgroundRight = item.getBackgroundRight();
            if (backgroundRight<0){

                holder.containerLeft.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
            }else {

                int color = context.getResources().getColor(backgroundRight);
                holder.containerLeft.setBackgroundColor(color);
            }
        }

        //设置子项点击监听器
        holder.itemView.setOnClickListener(new GridItemClickListener2(this, position, holder, item));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return null == this.items ? 0 : this.items.size();
    }

    /**
     * viewHolder
     */
    protected class StatusGridViewHolder extends RecyclerView.ViewHolder {

        public TextView nameLeft = null;
        public TextView nameRight = null;
        public LinearLayout containerLeft = null;
        public View itemView;

        public StatusGridViewHolder(View itemView) {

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

        // The old size is taken before the list is replaced, because the comparison below measures
        // it against the new size.
        int itemCount = null == this.items ? 0 : this.items.size();
        try {

            this.items = items;
            int size = (null == this.items ? 0 : this.items.size());
            // Each position both lists hold is reported as changed, the rest as inserted or
            // removed. Example: going from 3 items to 5 notifies changes at 0 through 2 and
            // inserts 3 and 4.
            for (int i = 0; i < Math.min(size, itemCount); i++) {

                notifyItemChanged(i);
            }
            // An empty or null new list reports every old row removed; with no old rows, the
            // removed range has length 0.
            if (size < 1) {//表示数据已经清空

                if (null != this.items) {
                    this.items.clear();
                }
                notifyItemRangeRemoved(0, itemCount);
            } else if (size > itemCount) {
                notifyItemRangeInserted(itemCount, size - itemCount);
            } else if (size < itemCount) {
                // Example: 5 old rows and 2 new ones report rows 0 and 1 as changed, then rows 2
                // through 4 as removed.
                notifyItemRangeRemoved(size, itemCount - size);
            }
        } catch (Exception ex) {

            // Exceptions from the list or the notify calls are printed and swallowed, and the list
            // has already been replaced by then.
            ex.printStackTrace();
        }
    }

    /**
     * Same as setItems.
     */
    public void setData(List<GridItemBean> items) { setItems(items); }
}
