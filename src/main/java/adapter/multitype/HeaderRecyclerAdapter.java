/*
 * Wraps another RecyclerView adapter and places its rows after a run of fixed header views and
 * before a run of fixed footer views, all in one position space. Header and footer views are
 * stored under their own view-type keys. getItemViewType, onCreateViewHolder and onBindViewHolder
 * each first decide which of the three bands a position or type falls in. Only the inner band is
 * passed to the wrapped adapter, with the header count subtracted.
 */
package adapter.multitype;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 带头部视图的适配器: 先显示 addHeaderView 加入的视图, 再显示被包装的适配器的条目.
 * 被包装的适配器的任何变更都会让整个列表刷新.
 */
public class HeaderRecyclerAdapter<A extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * First header key; addHeaderView numbers later headers upward from here, so the third header
     * gets 100002.
     */
    private static final int TYPE_HEADER = 100000;

    private final SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    /**
     * Nothing in this class adds to it; callers fill it through the live map returned by
     * getFootViews.
     */
    private final SparseArrayCompat<View> footViews = new SparseArrayCompat<>();
    private final A innerAdapter;

    public HeaderRecyclerAdapter(A innerAdapter) {
        this.innerAdapter = innerAdapter;
        // Every inner change, whatever its range, becomes a full refresh, so positions reported by
        // the inner adapter never need shifting by the header count.
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /** 头部视图, 以视图类型为键 */
    public static SparseArrayCompat<View> getHeaderViews(HeaderRecyclerAdapter adapter) {
        return adapter.headerViews;
    }

    /** 尾部视图, 以视图类型为键 */
    public static SparseArrayCompat<View> getFootViews(HeaderRecyclerAdapter adapter) {
        return adapter.footViews;
    }

    public void addHeaderView(View view) {
        // The key grows with the count, and SparseArrayCompat keeps keys ascending, so keyAt(i)
        // returns the i-th header added.
        headerViews.put(TYPE_HEADER + headerViews.size(), view);
    }

    private int innerCount() {
        return innerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            return headerViews.keyAt(position);
        }
        // With two headers, three inner items and one footer, position 3 becomes inner 1, and
        // position 5 becomes 3 here and then footer index 0.
        position -= headerViews.size();
        if (position < innerCount()) {
            return innerAdapter.getItemViewType(position);
        }
        return footViews.keyAt(position - innerCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A type is checked against the header keys first, then the footer keys, so inner view
        // types must differ from every key in both maps.
        View fixed = headerViews.get(viewType) != null ? headerViews.get(viewType) : footViews.get(viewType);
        if (fixed != null) {
            // Fixed views get a bare holder and are never bound, since onBindViewHolder skips
            // positions outside the inner band.
            return new RecyclerView.ViewHolder(fixed) {
            };
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int inner = position - headerViews.size();
        if (inner >= 0 && inner < innerCount()) {
            innerAdapter.onBindViewHolder(holder, inner);
        }
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + innerCount() + footViews.size();
    }
}
