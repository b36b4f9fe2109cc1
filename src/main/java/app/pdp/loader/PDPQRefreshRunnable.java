/*
 * Ends the pull-to-refresh state of a PDPQLoaderDetailActivity's list. It fetches the list view
 * through the activity's static accessor and does nothing if that view is null.
 */
package app.pdp.loader;

import com.nortavo.eva.ui.operation.PDPQLoaderDetailActivity;

public class PDPQRefreshRunnable implements Runnable {
    public final PDPQLoaderDetailActivity activity;
    public PDPQRefreshRunnable(PDPQLoaderDetailActivity detailActivity) {
        this.activity = detailActivity;
    }
    @Override
    public void run() {
        if (PDPQLoaderDetailActivity.getListView(activity) != null) {
            PDPQLoaderDetailActivity.getListView(activity).onRefreshComplete();
        }
    }
}
