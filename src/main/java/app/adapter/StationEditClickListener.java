/*
 * Handles a tap on a station's edit action. It closes every open swipe menu, then reports mode 2,
 * action 2 to the child action listener with the group position, the station's index and the bound
 * station.
 */
package app.adapter;

import android.view.View;

import com.jm.swipe_lib.SwipeLayoutManager;
import com.nortavo.eva.entity.ProjectBean;
import com.nortavo.eva.entity.StationBean;

/**
 * 描述:设备编辑_点击事件
 */
class StationEditClickListener implements View.OnClickListener{
    private final ProjectStationAdapter adapter;
    private final int groupPosition;
    private final int stationPosition;
    private final StationBean station;

    StationEditClickListener(ProjectStationAdapter adapter, int groupPosition, int stationPosition, StationBean station) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.stationPosition = stationPosition;
        this.station = station;
    }

    @Override
    public void onClick(View v) {//编辑设备信息
            SwipeLayoutManager.getInstance().quickClose();//点击其他区域以后就关闭侧滑所有Item

        if (adapter.getChildActionListener() != null) {
            // The project is looked up by group position at click time, so the group must still
            // exist, while the station is the instance bound with the row.
            ProjectBean project = adapter.getProjects().get(groupPosition);
            adapter.getChildActionListener().onChildAction(2,2, groupPosition, adapter.getProjects(), project,stationPosition,adapter.getStations(),station);
        }

    }
}
