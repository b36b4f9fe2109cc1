/*
 * Handles a long press on a station row. Unlike a station tap, it goes to the adapter's project
 * action listener, not the station action listener, with mode 2, the project at the group
 * position, the station's index and the bound station.
 */
package app.adapter;

import android.view.View;

import com.jm.swipe_lib.SwipeLayoutManager;
import com.nortavo.eva.entity.ProjectBean;
import com.nortavo.eva.entity.StationBean;

/**
 * 描述:设备_长按_点击事件
 */
class StationLongClickListener implements View.OnLongClickListener{
    private final ProjectStationAdapter adapter;
    private final int groupPosition;
    private final int stationPosition;
    private final boolean expanded;
    private final StationBean station;

    StationLongClickListener(ProjectStationAdapter adapter, int groupPosition, int stationPosition, boolean expanded, StationBean station) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.stationPosition = stationPosition;
        // This receives the adapter's isLastChild flag, so it is true only for the last station in
        // its group.
        this.expanded = expanded;
        this.station = station;
    }

    @Override
    public boolean onLongClick(View v) {
        SwipeLayoutManager.getInstance().quickClose();//点击其他区域以后就关闭侧滑所有Item

        if (adapter.getProjectActionListener() != null) {
            ProjectBean project = adapter.getProjects().get(groupPosition);
            // selected is always false here, while the last-child flag travels in the expanded
            // slot.
            boolean selected = false;
            adapter.getProjectActionListener().onProjectAction(2,groupPosition, selected, project,stationPosition,expanded,station);
        }
        // Returning true consumes the long press, so the station tap listener does not also fire.
        return true;
    }
}
