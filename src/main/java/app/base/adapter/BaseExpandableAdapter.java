/*
 * Flattens a two-level group list into RecyclerView rows for a vlayout DelegateAdapter. Each group
 * contributes its header row and, when its position is marked expanded, one row per child.
 * Subclasses supply counts, types, holders and binding. locate turns a flat position into a group
 * and child index by walking the groups in order, and getItemViewType, onBindViewHolder and
 * getItemCount all depend on that same walk. Expansion changes refresh the whole list.
 */
package app.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import app.base.list.tree.BaseViewHolder2;

/**
 * 功能: 可展开分组列表; 组标题后面跟着已展开组的子项, 子类提供组/子项的数量、类型与视图
 */

@SuppressWarnings("unchecked")
public abstract class BaseExpandableAdapter<G extends BaseViewHolder2, C extends BaseViewHolder2>
        extends DelegateAdapter.Adapter<BaseViewHolder2> {

    /**
     * Expansion is keyed by group position, not by group data, so inserting or removing groups
     * leaves the marks on whatever group now holds that position.
     */
    private final SparseBooleanArray expanded = new SparseBooleanArray();

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public int getGroupType(int groupPosition) {
        return 0;
    }

    public int getChildType(int groupPosition, int childPosition) {
        return 0;
    }

    public abstract G onCreateGroupViewHolder(ViewGroup parent, int groupType);

    public abstract C onCreateChildViewHolder(ViewGroup parent, int childType);

    public abstract void onBindGroupViewHolder(G holder, int groupPosition);

    public abstract void onBindChildViewHolder(C holder, int groupPosition, int childPosition);

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public boolean isGroupExpanded(int groupPosition) {
        return expanded.get(groupPosition);
    }

    public void expandGroup(int groupPosition) {
        expanded.put(groupPosition, true);
        notifyDataSetChanged();
    }

    public void collapseGroup(int groupPosition) {
        expanded.delete(groupPosition);
        notifyDataSetChanged();
    }

    public void collapseAllGroups() {
        expanded.clear();
        notifyDataSetChanged();
    }
    /**
     * Collapses every group, exactly as collapseAllGroups does.
     */
    public void collapseOthers() { collapseAllGroups(); }

    public void refreshList() {
        notifyDataSetChanged();
    }
    public void refresh() { refreshList(); }

    public void refreshData() { refreshList(); }

    @Override
    public int getItemCount() {
        int count = 0;
        // Each group adds its header row plus its children when expanded, so an expanded group of
        // 2 and a collapsed group of 3 give 3 + 1 = 4 rows.
        for (int group = 0; group < getGroupCount(); group++) {
            count += 1 + (isGroupExpanded(group) ? getChildrenCount(group) : 0);
        }
        return count;
    }

    // 列表位置 -> {组, 子项} ; 组标题的子项为 -1
    private int[] locate(int position) {
        // With group 0 expanded and holding 2 children, and group 1 collapsed, position 3 drops to
        // 2 after group 0's header, then to 0 after its children, and returns {1, -1}.
        for (int group = 0; group < getGroupCount(); group++) {
            if (position == 0) {
                return new int[]{group, -1};
            }
            position--;
            int children = isGroupExpanded(group) ? getChildrenCount(group) : 0;
            if (position < children) {
                return new int[]{group, position};
            }
            position -= children;
        }
        // Reached when position is at least getItemCount; the message shows the leftover count,
        // not the requested position.
        throw new IndexOutOfBoundsException("position " + position);
    }

    // 组类型为偶数, 子项类型为奇数
    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        // The encoding keeps group and child types apart, so child type 3 becomes 7, and
        // onCreateViewHolder recovers (7 - 1) / 2 = 3.
        return at[1] < 0 ? getGroupType(at[0]) * 2 : getChildType(at[0], at[1]) * 2 + 1;
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType % 2 == 0) {
            return onCreateGroupViewHolder(parent, viewType / 2);
        }
        return onCreateChildViewHolder(parent, (viewType - 1) / 2);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            // The casts hold because onCreateViewHolder built group holders for even types and
            // child holders for odd ones.
            onBindGroupViewHolder((G) holder, at[0]);
        } else {
            onBindChildViewHolder((C) holder, at[0], at[1]);
        }
    }

}
