/*
 * Handles a tap on a station row by reporting mode 2 to the adapter's station action listener. It
 * sends the project found at the group position together with the bound station and its index.
 * Unlike the other row listeners, it does not close open swipe menus.
 */
package app.adapter;

import android.view.View;

import com.nortavo.eva.entity.ProjectBean;
import com.nortavo.eva.entity.StationBean;

/**
 * 描述:设备_点击事件
 */
class StationClickListener implements View.OnClickListener{
    private final ProjectStationAdapter adapter;
    private final int groupPosition;
    private final int stationPosition;
    private final boolean expanded;
    private final StationBean station;

    StationClickListener(ProjectStationAdapter adapter, int groupPosition, int stationPosition, boolean expanded, StationBean station) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.stationPosition = stationPosition;
        // The adapter passes its isLastChild flag here, so this field holds whether the station is
        // last in its group, not an expand state.
        this.expanded = expanded;
        this.station = station;
    }

    @Override
    public void onClick(View v) {//设备信息
        if (adapter.getStationActionListener() != null) {
            ProjectBean project = adapter.getProjects().get(groupPosition);
            // selected is always false for a station tap.
            boolean selected = false;
            adapter.getStationActionListener().onStationAction(2,groupPosition, selected, project,stationPosition, expanded,station);
        }
    }
}
