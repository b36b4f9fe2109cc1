/*
 * Handles a long press on a project row. It closes every open swipe menu, then reports mode 1 to
 * the adapter's project action listener, whereas a plain tap on the same row reports mode 0.
 */
package app.adapter;

import android.view.View;

import com.jm.swipe_lib.SwipeLayoutManager;
import com.nortavo.eva.entity.ProjectBean;

/**
 * 描述:项目长按_点击事件
 */

class ProjectLongClickListener implements View.OnLongClickListener {
    private final ProjectStationAdapter adapter;
    private final int groupPosition;
    private final boolean expanded;
    private final ProjectBean project;

    ProjectLongClickListener(ProjectStationAdapter adapter, int groupPosition, boolean expanded, ProjectBean project) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.expanded = expanded;
        this.project = project;
    }

    @Override
    public boolean onLongClick(View v) {//长按整个项目视图空白处
        SwipeLayoutManager.getInstance().quickClose();//点击其他区域以后就关闭侧滑所有Item

        if (adapter.getProjectActionListener() != null) {
            // The bound expanded flag goes into the selected slot and false into the expanded
            // slot; childIndex -1 and a null station are passed because no station is involved.
            adapter.getProjectActionListener().onProjectAction(1,groupPosition, expanded, project,-1,false,null);
        }

        // Returning true consumes the long press, so no click fires after it.
        return true;
    }
}
