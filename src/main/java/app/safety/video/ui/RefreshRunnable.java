/*
 * Ends the pull-to-refresh animation on the activity's refresh view.
 */
package app.safety.video.ui;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortavo.eva.ui.safety.video.IDHVideoActivity;

public class RefreshRunnable implements Runnable {
    private final IDHVideoActivity activity;

    public RefreshRunnable(IDHVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Object view = activity.getRefreshView();
        // instanceof is false for null, so a missing view or a view of any other type is ignored.
        if (view instanceof PullToRefreshListView) {
            PullToRefreshListView refreshView = (PullToRefreshListView) view;
            if (refreshView != null) {
                refreshView.onRefreshComplete();
            }
        }
    }
}
