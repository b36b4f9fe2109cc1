/*
 * A Runnable that tells UserProjectListActivity's pull-to-refresh station list to end its refresh;
 * it does nothing if the list view is not set.
 */
package app.ui.callbacks;

import com.nortavo.eva.ui.user.UserProjectListActivity;

public class RefreshCompleteTask implements Runnable {
    public final UserProjectListActivity activity;

    public RefreshCompleteTask(UserProjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (UserProjectListActivity.getStationListView(activity) != null) {
            UserProjectListActivity.getStationListView(activity).onRefreshComplete();
        }
    }
}
