/*
 * Ends the pull-to-refresh state of the activity's list view, and does nothing when there is no
 * list view.
 */
package app.action.xa;

import com.nortavo.eva.ui.projectconfig.CabinetConfigActivity;

public class CabinetRefreshCompleter implements Runnable {

    public final CabinetConfigActivity activity;

    public CabinetRefreshCompleter(CabinetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (CabinetConfigActivity.getListView(activity) != null) {
            CabinetConfigActivity.getListView(activity).onRefreshComplete();
        }
    }
}
