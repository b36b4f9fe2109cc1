/*
 * A Runnable that tells the home news list view its refresh has finished; it does nothing if the
 * activity's list view is null.
 */
package app.ui.callback;

import com.nortavo.eva.ui.HomeNewsActivity;

// 刷新完成任务
public class RefreshCompleteTask implements Runnable {
    
    public final HomeNewsActivity activity;

    public RefreshCompleteTask(HomeNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (HomeNewsActivity.getListView(activity) != null) {
            HomeNewsActivity.getListView(activity).onRefreshComplete();
        }
    }
}
