/*
 * Binds a list to a RecyclerView in which every row uses one layout. onCreateViewHolder builds a
 * CommonViewHolder from layoutId, and onBindViewHolder passes the item at each position to the
 * subclass's convert. The row count is the list's size, so changes to the list show up only after
 * the matching notify call.
 */
package app.widget.recycler.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import adapter.delegate.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 单一布局的 RecyclerView 适配器, 子类在 convert 中填充每一行
 */

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    protected Context context;
    // the same context under the name that GatewayAdapter and ConfigAdapter2 read
    protected Context mContext;
    protected int layoutId;
    /**
     * The caller's list object itself is kept; a null argument becomes an empty list, so
     * getItemCount never dereferences null.
     */
    protected List<T> items;

    public BaseListAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.mContext = context;
        this.layoutId = layoutId;
        this.items = items == null ? new ArrayList<T>() : items;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same layout; viewType is not used.
        return CommonViewHolder.createViewHolder(context, parent, layoutId);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        convert(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Called on each bind with the item and its adapter position.
     */
    public abstract void convert(CommonViewHolder holder, T item, int position);

}
