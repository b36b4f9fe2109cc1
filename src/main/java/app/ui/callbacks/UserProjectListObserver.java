/*
 * Displays the project list loaded into UserProjectListActivity. On result 0 with both lists
 * present, it gives them to the expandable adapter and expands every group; any other code shows
 * the lookup-failure toast. The loading indicator and the pull-up refresh are ended afterwards
 * unless the activity is finishing.
 */
package app.ui.callbacks;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.user.UserProjectListActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UserProjectListObserver implements Observer<Integer> {
    public final UserProjectListActivity activity;

    public UserProjectListObserver(UserProjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {}

    @Override
    public void onNext(Integer result) {
        if (activity.isFinishing()) {
            return;
        }
        if (result == 0) {
            // If either list is null, nothing is shown and no toast appears, even though the
            // result was 0.
            if (UserProjectListActivity.getProjectList(activity) != null && UserProjectListActivity.getStationLists(activity) != null) {
                UserProjectListActivity.getExpandableAdapter(activity).setData(UserProjectListActivity.getProjectList(activity), UserProjectListActivity.getStationLists(activity));
                // The loop bound is read from the adapter after setData, so every group the
                // adapter now holds is expanded.
                for (int i = 0; i < UserProjectListActivity.getExpandableAdapter(activity).getGroupCount(); i++) {
                    UserProjectListActivity.getStationListView(activity).getRefreshableView().expandGroup(i);
                }
            }
        } else {
            activity.showToast(UserProjectListActivity.getContext(activity).getString(R.string.IDS_USER_LOOKUP), "");
        }
        UserProjectListActivity.hideLoading(activity);
        UserProjectListActivity.finishPullUpRefresh(activity);
    }

    @Override
    public void onError(Throwable e) {
        // Errors end the loading state silently, without a toast.
        UserProjectListActivity.hideLoading(activity);
        UserProjectListActivity.finishPullUpRefresh(activity);
        if (e != null) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {}
}
