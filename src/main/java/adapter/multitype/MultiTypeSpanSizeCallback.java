/*
 * Supplies grid span sizes for a HeaderRecyclerAdapter: header and footer rows take the whole row,
 * and other positions fall back to the previous lookup or to one column.
 */
package adapter.multitype;

import android.support.v7.widget.GridLayoutManager;

import adapter.span.SpanUtils;

/**
 * 自定义多样化宽度回调
 */

public class MultiTypeSpanSizeCallback implements SpanUtils.SpanSizeCallback {

    public final HeaderRecyclerAdapter adapter;

    public MultiTypeSpanSizeCallback(HeaderRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {
        // 获取当前position的type
        final int viewType = adapter.getItemViewType(position);
        // 如果是头部header
        if (HeaderRecyclerAdapter.getHeaderViews(adapter).get(viewType) != null) {
            // With a span count of 3, a header returns 3 and so fills its row alone.
            return layoutManager.getSpanCount();
        }
        // 如果是尾部foot
        if (HeaderRecyclerAdapter.getFootViews(adapter).get(viewType) != null) {
            return layoutManager.getSpanCount();
        }
        if (oldLookup != null) {
            return oldLookup.getSpanSize(position);
        }
        // When there is no previous lookup, every ordinary item takes one span.
        return 1;
    }

}
