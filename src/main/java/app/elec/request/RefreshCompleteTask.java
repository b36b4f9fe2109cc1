/*
 * A Runnable that ends the pull-to-refresh state of the activity's list view, and does nothing
 * when getListView returns null.
 */
package app.elec.request;

import com.nortavo.eva.ui.elecmanager.LoaderDetailActivity;

public class RefreshCompleteTask implements Runnable {
    public final LoaderDetailActivity activity;

    public RefreshCompleteTask(LoaderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (LoaderDetailActivity.getListView(activity) != null) {
            LoaderDetailActivity.getListView(activity).onRefreshComplete();
        }
    }
}
