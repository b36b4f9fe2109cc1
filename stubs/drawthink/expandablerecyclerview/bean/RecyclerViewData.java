// Stand-in for drawthink ExpandableRecyclerView's RecyclerViewData: a group row and its child rows.
package drawthink.expandablerecyclerview.bean;

import java.util.List;

public class RecyclerViewData<T, S> {
    private final GroupItem<T, S> groupItem;

    public RecyclerViewData(T groupData, List<S> childDatas, boolean isExpand) {
        this.groupItem = new GroupItem<>(groupData, childDatas, isExpand);
    }

    public GroupItem<T, S> getGroupItem() {
        return groupItem;
    }

    public T getGroupData() {
        return groupItem.getGroupData();
    }

    public S getChild(int childPosition) {
        List<S> children = groupItem.getChildDatas();
        return children == null || childPosition < 0 || childPosition >= children.size() ? null : children.get(childPosition);
    }
}
