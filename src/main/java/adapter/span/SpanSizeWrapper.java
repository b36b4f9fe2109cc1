/*
 * Adapts a SpanSizeCallback to GridLayoutManager.SpanSizeLookup, holding the manager and the
 * lookup it replaced so that the callback receives both on every query.
 */
package adapter.span;

import android.support.v7.widget.GridLayoutManager;

/**
 * 宽度包装器
 */

public final class SpanSizeWrapper extends GridLayoutManager.SpanSizeLookup {

    /**
     * 宽度计算回调
     */
    public final SpanUtils.SpanSizeCallback callback;

    /**
     * Grid布局管理器
     */
    public final GridLayoutManager manager;

    /**
     * 原有的宽度查找
     */
    public final GridLayoutManager.SpanSizeLookup lookup;

    /**
     * 构造函数
     */
    public SpanSizeWrapper(SpanUtils.SpanSizeCallback callback, GridLayoutManager manager, GridLayoutManager.SpanSizeLookup lookup) {
        super();
        this.callback = callback;
        this.manager = manager;
        this.lookup = lookup;
    }

    /**
     * 获取当前需要显示的宽度
     */
    @Override
    public int getSpanSize(int position) {
        // Each position is forwarded unchanged, so the span size is whatever the callback
        // computes, including any call it makes on the previous lookup.
        return this.callback.getSpanSize(this.manager, this.lookup, position);
    }
}
