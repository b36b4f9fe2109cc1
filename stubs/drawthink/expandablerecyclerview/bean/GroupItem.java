// Stand-in for drawthink ExpandableRecyclerView's GroupItem: one group's data, its children and whether it is open.
package drawthink.expandablerecyclerview.bean;

import java.util.List;

public class GroupItem<T, S> {
    private final T groupData;
    private final List<S> childDatas;
    private boolean expanded;

    public GroupItem(T groupData, List<S> childDatas, boolean expanded) {
        this.groupData = groupData;
        this.childDatas = childDatas;
        this.expanded = expanded;
    }

    public T getGroupData() {
        return groupData;
    }

    public List<S> getChildDatas() {
        return childDatas;
    }

    public boolean isExpand() {
        return expanded;
    }

    public void setExpand(boolean expanded) {
        this.expanded = expanded;
    }
}
