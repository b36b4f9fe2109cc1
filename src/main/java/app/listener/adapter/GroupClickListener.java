/*
 * Handles a click on a top-level project header. It clears the adapter's selected ID, collapses
 * each non-null item that findItems returns for levels 1 and 0, and then expands the clicked
 * project. A header whose sid matches the clicked project is not collapsed; only the items from
 * findChildItems(2, 2) are removed under it. After each collapse or removal it calls
 * setProjects(null), which clears the adapter's project list and re-notifies every row so arrows
 * and backgrounds are rebound.
 */
package app.listener.adapter;

import android.text.TextUtils;
import android.view.View;

import app.base.list.tree.PickerItem;
import app.util.LogUtil;

import com.nortavo.eva.entity.ProjectBean;

import java.util.List;

public class GroupClickListener implements View.OnClickListener {
    public final ProjectTreeAdapter adapter;
    public final ProjectBean project;

    public GroupClickListener(ProjectTreeAdapter adapter, ProjectBean project) {
        this.adapter = adapter;
        this.project = project;
    }

    @Override
    public void onClick(View v) {
        ProjectTreeAdapter.setSelectedId(adapter, "");//重置选择项目ID
        List<PickerItem> childrenForGroup2Item = adapter.findItems(1, true);
        int childrenForGroup2ItemSize = childrenForGroup2Item == null ? 0 : childrenForGroup2Item.size();
        if (childrenForGroup2ItemSize > 0) {
            for (PickerItem item : childrenForGroup2Item) {
                if (item != null) {//group2下,项目的遍历
                    adapter.collapseItem(item);//group2下项目的移出
                    adapter.setProjects(null);
                }
            }
        }

        List<PickerItem> childrenForGroup1Item = adapter.findItems(0, true);
        int childrenForGroup1ItemSize = childrenForGroup1Item == null ? 0 : childrenForGroup1Item.size();
        if (childrenForGroup1ItemSize > 0) {
            for (PickerItem item : childrenForGroup1Item) {
                if (item != null) {
                    String sid = item.sid;
                    String pid = project.sid;
                    // Null or empty sids never match, so such headers take the collapse branch.
                    // Example: clicking header "A" while headers "A" and "B" are listed keeps "A"
                    // open and collapses "B".
                    if (!TextUtils.isEmpty(sid) && !TextUtils.isEmpty(pid) && sid.equals(pid)) {//重复点击同一个项目,只收起下面的站点
                        List<PickerItem> projectPoolItem = adapter.findChildItems(2, 2);
                        int projectPoolSize = projectPoolItem == null ? 0 : projectPoolItem.size();
                        if (projectPoolSize > 0) {
                            for (PickerItem items : projectPoolItem) {
                                if (items != null) {//group2下,站点的遍历
                                    adapter.removeItem(items);//group2下站点的移出
                                }
                            }
                        }
                        adapter.setProjects(null);
                        LogUtil.logInfo(LogUtil.callerTag(), "-->group item onclick the same item--");
                    } else {//不同项目,全部收起
                        adapter.collapseItem(item);//group1下项目的移出
                        adapter.setProjects(null);
                    }
                }
            }
        }

        // Expansion runs after all collapses, so the clicked project ends up expanded whichever
        // branch it took above.
        adapter.expandItem(project);//group2的插入
        adapter.setProjects(null);
    }
}
