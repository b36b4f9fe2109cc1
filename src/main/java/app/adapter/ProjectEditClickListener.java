/*
 * Handles a tap on a project's edit action: it closes every open swipe menu, then reports mode 1,
 * action 0 to the adapter's child action listener.
 */
package app.adapter;

import android.view.View;

import com.jm.swipe_lib.SwipeLayoutManager;
import com.nortavo.eva.entity.ProjectBean;

/**
 * 描述:项目编辑_点击事件
 */
class ProjectEditClickListener implements View.OnClickListener{
    private final ProjectStationAdapter adapter;
    private final int groupPosition;
    private final ProjectBean project;

    ProjectEditClickListener(ProjectStationAdapter adapter, int groupPosition, ProjectBean project) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.project = project;
    }

    @Override
    public void onClick(View v) {//编辑项目信息
        SwipeLayoutManager.getInstance().quickClose();//点击其他区域以后就关闭侧滑所有Item

        if (adapter.getChildActionListener() != null) {
            // Unlike delete and option, this passes the project bound with the row rather than a
            // fresh lookup, so a stale position cannot throw here.
            adapter.getChildActionListener().onChildAction(1,0,groupPosition,adapter.getProjects(),project,-1,adapter.getStations(),null);
        }

    }
}
