package app.base.list.tree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 树形列表的节点; id 为层级 (也是行的视图类型), sid 为节点标识, isExpand 表示子节点是否显示
 */

public class PickerItem implements Serializable {

    private static long nextId;

    // transient: tree state only, so Gson (ProjectBean "id", StationBean alternate "id") and saved beans skip it
    public transient int id;
    public transient String sid;
    public transient long uniqueId;
    public transient boolean isExpand;

    public transient PickerItem parentItem;
    private transient List<PickerItem> subItems;

    public PickerItem() {
        synchronized (PickerItem.class) {
            uniqueId = ++nextId;
        }
    }

    /** The row's view type; the beans give their own. */
    public int getType() {
        return id;
    }

    public List<PickerItem> getSubItems() {
        if (subItems == null) {
            subItems = new ArrayList<>();
        }
        return subItems;
    }

    public void addSubItem(PickerItem item) {
        if (item != null) {
            item.parentItem = this;
            getSubItems().add(item);
        }
    }

    public void clearSubItems() {
        for (PickerItem item : getSubItems()) {
            item.parentItem = null;
        }
        getSubItems().clear();
    }

}
