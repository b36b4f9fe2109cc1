/*
 * Handles a tap on a station's delete action. It closes every open swipe menu, then reports mode
 * 2, action 1 to the child action listener with the group position, the station's index and the
 * bound station.
 */
package app.adapter;

import android.view.View;

import com.jm.swipe_lib.SwipeLayoutManager;
import com.nortavo.eva.entity.ProjectBean;
import com.nortavo.eva.entity.StationBean;

/**
 * 描述:删除设备_点击事件
 */

class StationDeleteClickListener implements View.OnClickListener{
    private final ProjectStationAdapter adapter;
    private final int groupPosition;
    private final int stationPosition;
    private final StationBean station;

    StationDeleteClickListener(ProjectStationAdapter adapter, int groupPosition, int stationPosition, StationBean station) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.stationPosition = stationPosition;
        this.station = station;
    }

    @Override
    public void onClick(View v) {//删除设备
        SwipeLayoutManager.getInstance().quickClose();//点击其他区域以后就关闭侧滑所有Item

        if (adapter.getChildActionListener() != null) {
            // The action numbers are not shared across modes: 2 means delete for a project (mode
            // 1) but edit for a station (mode 2), and delete for a station is 1.
            ProjectBean project = adapter.getProjects().get(groupPosition);
            adapter.getChildActionListener().onChildAction(2,1,groupPosition,adapter.getProjects(),project,stationPosition,adapter.getStations(),station);
        }


    }
}
