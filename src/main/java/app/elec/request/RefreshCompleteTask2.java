/*
 * Ends the refresh state of the overview list when run, and does nothing if the activity has no
 * list view.
 */
package app.elec.request;

import com.nortavo.eva.ui.elecmanager.ElecOverviewActivity;

/**
 * Description: 完成刷新
 */

public class RefreshCompleteTask2 implements Runnable {

    public final ElecOverviewActivity activity;

    public RefreshCompleteTask2(ElecOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (ElecOverviewActivity.getListView(activity) != null) {
            ElecOverviewActivity.getListView(activity).onRefreshComplete();
        }
    }
}
