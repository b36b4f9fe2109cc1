/*
 * Handles a tap on a project's delete action: it closes every open swipe menu, then reports mode
 * 1, action 2 to the adapter's child action listener.
 */
package app.adapter;

import android.view.View;

import com.jm.swipe_lib.SwipeLayoutManager;

/**
 * 描述:项目删除_点击事件
 */

class ProjectDeleteClickListener implements View.OnClickListener{
    private final ProjectStationAdapter adapter;
    private final int projectPosition;

    ProjectDeleteClickListener(ProjectStationAdapter adapter, int projectPosition) {
        this.adapter = adapter;
        this.projectPosition = projectPosition;
    }

    @Override
    public void onClick(View v) {//删除项目
        SwipeLayoutManager.getInstance().quickClose();//点击其他区域以后就关闭侧滑所有Item

        if (adapter.getChildActionListener() != null) {
            // The project is looked up by position at click time, so the position must still be
            // inside the adapter's current list.
            adapter.getChildActionListener().onChildAction(1,2,projectPosition,adapter.getProjects(),adapter.getProjects().get(projectPosition),-1,adapter.getStations(),null);
        }

    }
}
