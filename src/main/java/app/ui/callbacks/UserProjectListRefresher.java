/*
 * Runnable that tells the project list view of a UserProjectListActivity its refresh is complete,
 * and does nothing when the activity has no list view.
 */
package app.ui.callbacks;

import com.nortavo.eva.ui.user.UserProjectListActivity;

public class UserProjectListRefresher implements Runnable {
    public final UserProjectListActivity activity;

    public UserProjectListRefresher(UserProjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (UserProjectListActivity.getProjectListView(activity) != null) {
            UserProjectListActivity.getProjectListView(activity).onRefreshComplete();
        }
    }
}
