/*
 * Handles the Integer code from the home group list page step. Code 0 builds a StationTreeAdapter
 * over the activity's project list, with the extra arguments 0 and 50, and binds it. An exception
 * there, or any non-zero code, shows the load-failure toast. Every path reached while the activity
 * is not finishing ends with dismissAndRefresh.
 */
package app.ui.callback;

import app.base.observer.BaseObserver;
import app.stationlist.tree.StationTreeAdapter;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.HomeGroupListActivity;

public class HomeGroupListPageObserver extends BaseObserver<Integer> {
    public final HomeGroupListActivity activity;

    public HomeGroupListPageObserver(HomeGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Integer resultCode) {
        if (activity.isFinishing()) {
            HomeGroupListActivity.dismissAndRefresh(activity);
            return;
        }
        if (resultCode == 0) {
            // The try covers both building the adapter and bindAdapter, so a failure in either one
            // still reaches the toast.
            try {
                HomeGroupListActivity.setProjectAdapter(activity, new StationTreeAdapter(HomeGroupListActivity.getAppContext(activity), HomeGroupListActivity.getProjectList(activity), 0, 50));
                HomeGroupListActivity.bindAdapter(activity);
            } catch (Exception e1) {
                e1.printStackTrace();
                HomeGroupListActivity.dismissAndRefresh(activity);
                activity.showToast(HomeGroupListActivity.getAppContext(activity).getString(R.string.toast_load_the_data_failure), "");
            }
        } else {
            activity.showToast(HomeGroupListActivity.getAppContext(activity).getString(R.string.toast_load_the_data_failure), "");
        }
        HomeGroupListActivity.dismissAndRefresh(activity);
    }
}
