/*
 * Shows a tree of PickerItem nodes as flat rows. nodes holds the top-level items, and visible
 * holds the rows laid out in pre-order, where a node's children follow it only while its isExpand
 * flag is set. Each mutating call edits the tree or a flag and then runs rebuild, which redoes
 * visible from scratch; the row getters and searches read visible. expandItem and collapseItem
 * also report to the registered PickerListener once the rows are refreshed.
 */
package app.base.list.tree;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 树形列表适配器; 顶层节点及其已展开的子孙按先序铺成行, 行的视图类型为节点层级 id
 */

public abstract class BaseTreeAdapter extends DelegateAdapter.Adapter<BaseViewHolder2> {

    /** 节点展开 (选中) 与收起的回调 */
    public interface PickerListener {
        void onSelect(PickerItem item);

        void onCollapse(PickerItem item);
    }

    private final List<PickerItem> nodes = new ArrayList<>();
    /**
     * Derived from nodes, so changes made to items or their flags outside this class show only
     * after the next rebuild.
     */
    private final List<PickerItem> visible = new ArrayList<>();
    private PickerListener pickerListener;

    public void setListener(PickerListener listener) {
        this.pickerListener = listener;
    }

    public PickerItem getItem(int position) {
        return visible.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return visible.get(position).id;
    }

    @Override
    public int getItemCount() {
        return visible.size();
    }

    /** 当前显示的节点 */
    public List<PickerItem> getVisibleNodes() {
        // Returns a copy, so editing the result leaves the displayed rows unchanged.
        return new ArrayList<>(visible);
    }

    /** 层级为 level 的节点; visibleOnly 为 false 时含未显示的子孙 */
    public List<PickerItem> findItems(int level, boolean visibleOnly) {
        List<PickerItem> result = new ArrayList<>();
        // With visibleOnly false, the search walks every node and descendant in pre-order, whether
        // or not it is collapsed.
        for (PickerItem item : visibleOnly ? visible : all(nodes, new ArrayList<PickerItem>())) {
            if (item.id == level) {
                result.add(item);
            }
        }
        return result;
    }

    public List<PickerItem> getNodes(int level, boolean visibleOnly) { return findItems(level, visibleOnly); }

    /** 显示中层级在 [minLevel, maxLevel] 之间的节点 */
    public List<PickerItem> findChildItems(int minLevel, int maxLevel) {
        List<PickerItem> result = new ArrayList<>();
        for (PickerItem item : visible) {
            // Both bounds are inclusive, and results keep row order.
            if (item.id >= minLevel && item.id <= maxLevel) {
                result.add(item);
            }
        }
        return result;
    }
    public List<PickerItem> getItems(int minLevel, int maxLevel) { return findChildItems(minLevel, maxLevel); }

    public void addNode(PickerItem item) {
        if (item != null) {
            nodes.add(item);
            rebuild();
        }
    }

    /** 从树中移除节点及其子孙 */
    public void removeItem(PickerItem item) {
        if (item == null) {
            return;
        }
        // A child is detached from its parent and a top-level item is removed from nodes; either
        // way its descendants go with it, since they hang below it.
        if (item.parentItem != null) {
            item.parentItem.getSubItems().remove(item);
            item.parentItem = null;
        } else {
            nodes.remove(item);
        }
        rebuild();
        notifyDataSetChanged();
    }

    public void removeNode(PickerItem item) { removeItem(item); }
    public void remove(PickerItem item) { removeItem(item); }

    public void clear() {
        nodes.clear();
        visible.clear();
    }

    /** list 非空时替换顶层节点; 之后按展开状态重新铺行并刷新 */
    public void refreshNodes(List<? extends PickerItem> list) {
        // A null list keeps the current top-level nodes but still rebuilds and refreshes, and null
        // entries are dropped.
        if (list != null) {
            nodes.clear();
            for (PickerItem item : list) {
                if (item != null) {
                    nodes.add(item);
                }
            }
        }
        rebuild();
        notifyDataSetChanged();
    }

    /** Flips the node between collapsed and expanded and lays the rows out again, reporting nothing. */
    public void updateNode(PickerItem item) {
        if (item == null) {
            return;
        }
        item.isExpand = !item.isExpand;
        rebuild();
        notifyDataSetChanged();
    }

    public void expandItem(PickerItem item) {
        if (item == null) {
            return;
        }
        item.isExpand = true;
        rebuild();
        notifyDataSetChanged();
        // The listener runs after the rows are rebuilt and notified, so it already sees the
        // expanded children in visible.
        if (pickerListener != null) {
            pickerListener.onSelect(item);
        }
    }

    public void collapseItem(PickerItem item) {
        if (item == null) {
            return;
        }
        // Only this node's flag changes; expanded descendants keep their flags and reappear as
        // before when it is expanded again.
        item.isExpand = false;
        rebuild();
        notifyDataSetChanged();
        if (pickerListener != null) {
            pickerListener.onCollapse(item);
        }
    }

    private void rebuild() {
        visible.clear();
        for (PickerItem node : nodes) {
            addVisible(node);
        }
    }

    private void addVisible(PickerItem item) {
        visible.add(item);
        // Recursion goes as deep as the tree, and a collapsed node hides its whole subtree
        // whatever its children's flags.
        if (item.isExpand) {
            for (PickerItem child : item.getSubItems()) {
                addVisible(child);
            }
        }
    }

    private static List<PickerItem> all(List<PickerItem> items, List<PickerItem> out) {
        for (PickerItem item : items) {
            out.add(item);
            all(item.getSubItems(), out);
        }
        return out;
    }

}
