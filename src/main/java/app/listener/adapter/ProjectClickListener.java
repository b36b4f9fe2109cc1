/*
 * Handles a click on a second-level project row. It records the project ID as selected, reports
 * the click to the adapter's ItemActionListener, collapses the other level-1 items, saves the
 * selection in ProjectBeanManager and expands the clicked project. The outside listener is told
 * before the tree changes.
 */
package app.listener.adapter;

import android.text.TextUtils;
import android.view.View;

import app.base.list.tree.PickerItem;
import app.data.cache.ProjectBeanManager;
import app.util.LogUtil;

import com.nortavo.eva.entity.ProjectBean;

import java.util.List;

public class ProjectClickListener implements View.OnClickListener {
    public final ProjectTreeAdapter adapter;
    public final ProjectBean project;
    public final ProjectItemHolder holder;
    /**
     * The adapter passes the row's node value here, which is 0 at its only call site, so
     * markSelected receives 0.
     */
    public final int position;

    public ProjectClickListener(ProjectTreeAdapter adapter, ProjectBean project, ProjectItemHolder holder, int position) {
        this.adapter = adapter;
        this.project = project;
        this.holder = holder;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        // Sub-project rows compare selectedId with their project ID when bound, so this row stays
        // shaded even when its isExpand is false.
        ProjectTreeAdapter.setSelectedId(adapter, project.getProjectID());
        if (ProjectTreeAdapter.getListener(adapter) != null) {
            ProjectTreeAdapter.getListener(adapter).onItemAction(2, holder.container, 1, project);
        }
        List<PickerItem> childrenForGroup2Item = adapter.findItems(1, true);
        int childrenForGroup2ItemSize = childrenForGroup2Item == null ? 0 : childrenForGroup2Item.size();
        if (childrenForGroup2ItemSize > 0) {
            for (PickerItem item : childrenForGroup2Item) {
                if (item != null) {//每次点击,都只收起同级的项目
                    String sid = item.sid;
                    String pid = project.sid;
                    if (!TextUtils.isEmpty(sid) && !TextUtils.isEmpty(pid) && sid.equals(pid)) {
                        LogUtil.logInfo(LogUtil.callerTag(), "-->group item onclick the same item--");
                    } else {
                        adapter.collapseItem(item);//group2下项目全部移出
                        adapter.setProjects(null);
                    }
                }
            }
        }
        //记录一级项目被选中
        String projectPoolID = "project" + project.getProjectID();
        ProjectBeanManager.getInstance(adapter.context).markSelected(projectPoolID, position);
        adapter.expandItem(project);
        adapter.setProjects(null);
    }
}
