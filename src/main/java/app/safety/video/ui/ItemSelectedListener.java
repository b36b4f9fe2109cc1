/*
 * Switches the device list when an indicator tab is selected. The tab becomes the activity's view
 * mode, and the device adapter is filled from VideoMonitorListHolder. Tab 0 uses the cached video
 * monitors, tab 1 the monitor list, and tab 2 a one-device list built from the activity's
 * currentBean. If the cache is null or empty, tab 0 loads the list for its mode, tab 1 schedules a
 * refresh, and tab 2 leaves the adapter unchanged.
 */
package app.safety.video.ui;

import android.view.View;

import com.shizhefei.view.indicator.Indicator;
import com.nortavo.eva.entity.VideoMonitorBean;
import com.nortavo.eva.ui.safety.video.DHVideoActivity;

import app.data.parse.VideoMonitorListHolder;
import app.util.LogUtil;

import java.util.List;

public class ItemSelectedListener implements Indicator.OnItemSelectedListener {
    private final DHVideoActivity activity;

    public ItemSelectedListener(DHVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(View selectItemView, int select, int preSelect) {
        LogUtil.logDebug(LogUtil.callerTag(), "----选中位置--->select=" + select
                + "--preSelect=" + preSelect);

        // A mode of -1 marks first use. The selection is adopted even when it equals preSelect,
        // which returns right after.
        if (DHVideoActivity.getViewMode(activity) == -1) {
            DHVideoActivity.setViewMode(activity, select);
        }

        // Reselecting the current tab keeps the mode and the data as they are.
        if (select == preSelect) {
            return;
        }

        // A selection outside 0 to 2 has no case, so nothing more happens.
        switch (select) {
            case 0:
                DHVideoActivity.setViewMode(activity, select);
                List<VideoMonitorBean> monitors = VideoMonitorListHolder.getInstance().getVideoMonitors();
                if (monitors != null && monitors.size() > 0) {
                    DHVideoActivity.getDeviceAdapter(activity).setData(monitors);
                } else {
                    // Loads with the mode just stored, which is 0.
                    activity.loadVideoList(DHVideoActivity.getViewMode(activity));
                }
                break;
            case 1:
                DHVideoActivity.setViewMode(activity, select);
                List<VideoMonitorBean> apps = VideoMonitorListHolder.getInstance().getMonitorList();
                if (apps != null && apps.size() > 0) {
                    DHVideoActivity.getDeviceAdapter(activity).setData(apps);
                } else {
                    activity.scheduleRefresh();
                }
                break;
            case 2:
                DHVideoActivity.setViewMode(activity, select);
                List<VideoMonitorBean> vms = VideoMonitorListHolder.getInstance().buildSingleMonitor(activity.context, activity.currentBean);
                if (vms != null && vms.size() > 0) {
                    DHVideoActivity.getDeviceAdapter(activity).setData(vms);
                }
                break;
        }
    }
}
