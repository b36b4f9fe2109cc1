/*
 * Keeps a registry of ItemViewDelegate instances keyed by integer view type. addDelegate assigns
 * the types, isForViewType maps an item to a type, getDelegate maps the type back to a delegate
 * for its layout, and convert finds a delegate again to bind the item.
 */
package adapter.delegate;

import android.support.v4.util.SparseArrayCompat;

// 管理自定义适配器
public class ItemViewDelegateManager<T> {

    // 存放适配器集合的SparseArray
    public SparseArrayCompat<ItemViewDelegate<T>> delegates = new SparseArrayCompat<>();

    // 获取长度
    public int getDelegateCount() {
        return delegates.size();
    }

    // 添加适配器
    public ItemViewDelegateManager<T> addDelegate(ItemViewDelegate<T> delegate) {
        // The new view type is the current count, so the first delegate gets 0 and the second gets
        // 1; a null delegate is skipped and uses no number.
        int viewType = delegates.size();
        if (delegate != null) {
            delegates.put(viewType, delegate);
        }
        return this;
    }

    /**
     * 获取当前需要展示的type
     */
    public int isForViewType(T item, int position) {
        // Scanning from the highest key down means the most recently added matching delegate
        // decides the type.
        for (int i = delegates.size() - 1; i >= 0; i--) {
            if (delegates.valueAt(i).isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    // 绑定viewHolder数据
    public void convert(CommonViewHolder holder, T item, int position) {
        int delegatesCount = delegates.size();
        // Delegates are tried in the order they were added, and the first one that accepts the
        // item binds it.
        for (int i = 0; i < delegatesCount; i++) {
            ItemViewDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                delegate.convert(holder, item, position);
                return;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegateManager added that matches position=" + position + " in data source");
    }

    // 根据viewType获取适配器
    public ItemViewDelegate getDelegate(int viewType) {
        // Returns null for a type that was never added.
        return delegates.get(viewType);
    }

}
