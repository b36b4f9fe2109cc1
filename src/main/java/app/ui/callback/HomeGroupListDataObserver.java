/*
 * Handles the Integer code from the home group list data load. When the activity is finishing it
 * only calls dismissAndRefresh. Code 0 passes the tree held by the ProjectTreeParser singleton to
 * the activity and then loads cached projects; any other code shows a failure toast and then calls
 * dismissAndRefresh.
 */
package app.ui.callback;

import app.base.observer.BaseObserver;
import app.data.parse.ProjectTreeParser;
import app.util.SystemTools;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.HomeGroupListActivity;

public class HomeGroupListDataObserver extends BaseObserver<Integer> {
    public final HomeGroupListActivity activity;

    public HomeGroupListDataObserver(HomeGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Integer resultCode) {
        if (activity.isFinishing()) {
            HomeGroupListActivity.dismissAndRefresh(activity);
            return;
        }
        if (resultCode == 0) {
            // setProjectList runs before loadCachedProjects, and on this success path
            // dismissAndRefresh is not called here.
            HomeGroupListActivity.setProjectList(activity, ProjectTreeParser.getInstance().getProjectTree());
            HomeGroupListActivity.loadCachedProjects(activity);
        } else {
            // The toast combines the prefix string with the SystemTools message for code resultCode; -1100
            // comes from the error mapper.
            activity.showToast(HomeGroupListActivity.getAppContext(activity).getString(R.string.fail_description) +
                    SystemTools.getInstance(HomeGroupListActivity.getAppContext(activity)).getErrorMessage(HomeGroupListActivity.getAppContext(activity), resultCode), "");
            HomeGroupListActivity.dismissAndRefresh(activity);
        }
    }
}
