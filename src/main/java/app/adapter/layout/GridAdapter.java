/*
 * Fills a vlayout grid section with cells built from GridItemBean entries; each cell has a left
 * marker view and a right text view. onBindViewHolder chooses an icon cell or a text cell by the
 * item's view type, colours the container from the item's background flag and attaches a
 * GridClickListener. That listener reads tabType, the listener and the list back through the
 * static getters, so it sees their values at click time. setItems and setTabTypeAndItems replace
 * the list and send change, insert and remove notifications sized from the old and new counts.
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
import mivania.libdialog.R;

public class GridAdapter extends DelegateAdapter.Adapter<GridAdapter.GridViewHolder> {

    /**
     * Receives clicks forwarded by GridClickListener; while it is null, clicks are ignored.
     */
    public ItemActionListener listener;

    /**
     * Tab types 20 and 24 shrink the right-hand text and change what a click reports; any other
     * value takes the default path.
     */
    public int tabType = 0;
    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public List<GridItemBean> items = null;
    public RecyclerView.LayoutParams layoutParams = null;
    public LayoutHelper layoutHelper = null;
    public Context context = null;

    public GridAdapter(@NonNull Context context, LayoutHelper layoutHelper, final int count, List<GridItemBean> items, int tabType) {
        // tabType is assigned after delegating because the five-argument constructor does not take
        // it and leaves it at 0.
        this(context, layoutHelper, count, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300), items);
        this.tabType = tabType;
    }

    public GridAdapter(@NonNull Context context, LayoutHelper layoutHelper, final int count, @NonNull RecyclerView.LayoutParams layoutParams, List<GridItemBean> items) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.items = items;
    }

    /**
     * These static accessors let GridClickListener read the adapter's current state when a click
     * happens rather than when the cell was bound.
     */
    public static int getTabType(GridAdapter adapter) {
        return adapter.tabType;
    }

    public static ItemActionListener getListener(GridAdapter adapter) {
        return adapter.listener;
    }

    public static List getItems(GridAdapter adapter) {
        return adapter.items;
    }

    @NonNull
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.layoutHelper;
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_grid_item, parent, false);
        GridViewHolder holder = new GridViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        GridItemBean item = null;
        // Out-of-range positions and null entries both end up as a hidden cell instead of
        // throwing.
        if (this.items != null && position >= 0 && position < this.items.size()) {
            item = this.items.get(position);
        }
        if (item == null) {
            // The cell is hidden and no click listener is attached for it.
            holder.rootView.setVisibility(View.GONE);
            return;
        }
        int viewType = item.getViewType();
        // The x12 dimension sizes the square status icon and its left margin in icon cells.
        int dimension = (int) (context.getResources().getDimension(R.dimen.x12));
        int isAlart = item.getIsAlart();
        // View type 0 is an icon cell: the left view becomes an x12-square dot, red when isAlart
        // is 1 and green otherwise, and both views' text is cleared and made transparent. Any
        // other view type is a text cell that hides the left view and shows nameRight centred in
        // the right view.
        if (viewType == 0) {
            LinearLayout.LayoutParams paramsLeft = new LinearLayout.LayoutParams(dimension, dimension);
            paramsLeft.setMargins(dimension, 0, 0, 0);
            holder.leftView.setLayoutParams(paramsLeft);
            holder.leftView.setText("");
            holder.leftView.setTextColor(context.getResources().getColor(R.color.transparent));
            int res = R.drawable.icon_small_green;
            if (isAlart == 1) {
                res = R.drawable.icon_small_red;
            }
            holder.leftView.setBackgroundResource(res);
            holder.leftView.setVisibility(View.VISIBLE);
            holder.leftView.setGravity(Gravity.CENTER);

            holder.rightView.setText("");
            holder.rightView.setTextColor(context.getResources().getColor(R.color.transparent));
            LinearLayout.LayoutParams paramsRight = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsRight.gravity = Gravity.CENTER;
            holder.rightView.setLayoutParams(paramsRight);

        }
        else {
            holder.leftView.setTextColor(context.getResources().getColor(R.color.transparent));
            holder.leftView.setHeight(0);
            holder.leftView.setVisibility(View.GONE);

            holder.rightView.setVisibility(View.VISIBLE);
            // 14sp is the default; for tab types 20 and 24 the 12dp call below runs afterwards and
            // wins.
            holder.rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.rightView.setGravity(Gravity.CENTER);
            String contentRight = item.getNameRight();
            // A null or empty nameRight becomes an empty string, so the recycled view's previous
            // text is not left behind.
            contentRight = TextUtils.isEmpty(contentRight) ? "" : contentRight;
            holder.rightView.setText(contentRight);
            if (tabType == 20 || tabType == 24) {
                holder.rightView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            holder.rightView.setLayoutParams(params);
        }

        // The container is reset to fill the cell and painted white before the flag below chooses
        // its final colour.
        LinearLayout.LayoutParams paramsC = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.container.setLayoutParams(paramsC);
        holder.container.setVerticalGravity(Gravity.CENTER);
        holder.container.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));

        // Flag 1 is a header-style cell with a table-line background and white text, -1 gives a
        // grey cell, and any other value a white one. In the last two cases getTextColorRight is
        // passed to getColor, so it must be a colour resource id.
        int backgroundColor = item.getBackgroundColor();
        if (backgroundColor == 1) {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.yx_data_table_line));
            holder.rightView.setTextColor(context.getResources().getColor(R.color.color_ffffff));
        } else if (backgroundColor == -1) {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.color_dddddd));
            int colorRighth = item.getTextColorRight();
            holder.rightView.setTextColor(context.getResources().getColor(colorRighth));
        } else {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
            int colorRighth = item.getTextColorRight();
            holder.rightView.setTextColor(context.getResources().getColor(colorRighth));
        }



        // The count flag is captured at bind time, while tabType and the list are read through the
        // adapter only when the click happens.
        final int count = item.getCountFlag();
        holder.rootView.setOnClickListener(new GridClickListener(this, position,count, holder, item));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        int count = this.items == null ? 0 : this.items.size();
        return count;
    }

    /**
     * Reports the indexes both lists hold as changed and the rest as inserted or removed. A null
     * or empty new list instead reports the old count as removed.
     */
    public void setItems(List<GridItemBean> items) {
        // The old size has to be read before the field is replaced, since every notification is
        // computed from both sizes. Example: going from 5 to 3 items marks 0–2 changed and removes
        // 2 items starting at index 3; going from 3 to 5 marks 0–2 changed and inserts 2 at index
        // 3.
        int itemCount = this.items == null ? 0 : this.items.size();
        try {

            this.items = items;
            // 逐项通知刷新；新数据为空时移除旧数据
            int newItemCount = items == null ? 0 : items.size();
            for (int i = 0; i < Math.min(newItemCount, itemCount); i++) {
                this.notifyItemChanged(i);
            }
            // An empty new list is cleared in place, which also empties the caller's list because
            // the field now refers to it, and all old rows are reported removed from index 0.
            if (newItemCount < 1) {
                if (this.items != null) {
                    this.items.clear();
                }
                this.notifyItemRangeRemoved(0, itemCount);
            } else if (newItemCount > itemCount) {
                this.notifyItemRangeInserted(itemCount, newItemCount - itemCount);
            } else if (newItemCount < itemCount) {
                this.notifyItemRangeRemoved(newItemCount, itemCount - newItemCount);
            }
        } catch (Exception e) {
            // Errors from the notifications are printed and swallowed, and the field keeps the new
            // list either way.
            e.printStackTrace();
        }
    }

    /**
     * Alias of setItems with the same behaviour.
     */
    public void setData(List<GridItemBean> items) { setItems(items); }

    public void setTabTypeAndItems(int tabType, List<GridItemBean> items) {
        // tabType is set before the notifications so the rebinds they trigger already use the new
        // tab type's text size and click handling; the rest matches setItems.
        this.tabType = tabType;
        int itemCount = this.items == null ? 0 : this.items.size();
        try {

            this.items = items;
            // 逐项通知刷新；新数据为空时移除旧数据
            int newItemCount = items == null ? 0 : items.size();
            for (int i = 0; i < Math.min(newItemCount, itemCount); i++) {
                this.notifyItemChanged(i);
            }
            if (newItemCount < 1) {
                if (this.items != null) {
                    this.items.clear();
                }
                this.notifyItemRangeRemoved(0, itemCount);
            } else if (newItemCount > itemCount) {
                this.notifyItemRangeInserted(itemCount, newItemCount - itemCount);
            } else if (newItemCount < itemCount) {
                this.notifyItemRangeRemoved(newItemCount, itemCount - newItemCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the left, right and container views from view_grid_item; icon cells and text cells
     * reuse the same three views.
     */
    protected class GridViewHolder extends RecyclerView.ViewHolder {

        public View rootView = null;
        public TextView leftView = null;
        public TextView rightView = null;
        public LinearLayout container = null;

        public GridViewHolder(View view) {
            super(view);
            rootView = view;
            leftView = view.findViewById(R.id.span_left);
            rightView = view.findViewById(R.id.span_right);
            container = view.findViewById(R.id.grid_span_container);
        }
    }
}
