/*
 * Runnable that ends the pull-to-refresh state on the housekeeper activity's list view, and does
 * nothing when the activity has no list view.
 */
package app.elec.request;

import com.nortavo.eva.ui.elecmanager.ElecHousekeeperActivity;

public class ElecHousekeeperRefresher implements Runnable {
    public final ElecHousekeeperActivity activity;

    public ElecHousekeeperRefresher(ElecHousekeeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (ElecHousekeeperActivity.getListView(activity) != null) {
            ElecHousekeeperActivity.getListView(activity).onRefreshComplete();
        }
    }
}
