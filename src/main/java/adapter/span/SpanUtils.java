/*
 * Helpers for making chosen items span a full row. attachSpanSize installs a SpanSizeWrapper on a
 * grid layout manager, while setFullSpan2 covers staggered grids through per-item layout params.
 */
package adapter.span;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

/**
 * 宽度工具类
 */

public class SpanUtils {

    /**
     * 宽度回调
     */
    public interface SpanSizeCallback {
        int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position);
    }

    /**
     * 添加宽度回调
     */
    public static void attachSpanSize(RecyclerView.Adapter adapter, RecyclerView recyclerView, SpanSizeCallback callback) {
        // The adapter is attached first so that any span lookup it installs is the one captured
        // below as the previous lookup, and it stays reachable through the callback.
        adapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Linear and staggered managers are left unchanged; only a GridLayoutManager uses span
        // lookups.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            SpanSizeWrapper wrapper = new SpanSizeWrapper(callback, gridLayoutManager, spanSizeLookup);
            gridLayoutManager.setSpanSizeLookup(wrapper);
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    /**
     * 设置满屏宽度
     */
    public static void setFullSpan2(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Params of any other layout type are left as they are, so outside a staggered grid this
        // call has no effect.
        if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            params.setFullSpan(true);
        }
    }

}
