/*
 * Handles a tap on a project's option action: it closes every open swipe menu, then reports mode
 * 1, action 1 to the adapter's child action listener.
 */
package app.adapter;

import android.view.View;

import com.jm.swipe_lib.SwipeLayoutManager;

/**
 * 描述:项目选项_点击事件
 */

class ProjectOptionClickListener implements View.OnClickListener{
    private final ProjectStationAdapter adapter;
    private final int projectPosition;

    ProjectOptionClickListener(ProjectStationAdapter adapter, int projectPosition) {
        this.adapter = adapter;
        this.projectPosition = projectPosition;
    }

    @Override
    public void onClick(View v) {//项目设备选项
        SwipeLayoutManager.getInstance().quickClose();//点击其他区域以后就关闭侧滑所有Item

        if (adapter.getChildActionListener() != null) {
            // The project is read from the adapter's current list by the stored position, so that
            // position must still be in range.
            adapter.getChildActionListener().onChildAction(1,1,projectPosition,adapter.getProjects(),adapter.getProjects().get(projectPosition),-1,adapter.getStations(),null);
        }

    }
}
