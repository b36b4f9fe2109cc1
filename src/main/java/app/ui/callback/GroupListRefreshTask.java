/*
 * Ends the pull-to-refresh animation of the group list when run.
 */
package app.ui.callback;

import com.nortavo.eva.ui.HomeGroupListActivity;

/**
 * Task that ends the pull-to-refresh state of the group list.
 */
public class GroupListRefreshTask implements Runnable {
    public final HomeGroupListActivity activity;
    public GroupListRefreshTask(HomeGroupListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        // The list view may be null, for example before it is set up, so it is checked before
        // onRefreshComplete is called.
        if (HomeGroupListActivity.getListView(activity) != null) {
            HomeGroupListActivity.getListView(activity).onRefreshComplete();
        }
    }
}
