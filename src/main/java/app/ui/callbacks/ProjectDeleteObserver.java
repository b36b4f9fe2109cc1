/*
 * Applies the result of a delete request to UserProjectListActivity's in-memory lists. On success
 * it removes the deleted entry from the project list and the parallel list of station groups,
 * refreshes the expandable adapter and shows a success toast; on failure it shows the
 * delete-failure toast with the error text. In both cases the loading indicator and the pull-up
 * refresh are ended, unless the activity is already finishing.
 */
package app.ui.callbacks;

import app.util.SystemTools;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.user.UserProjectListActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ProjectDeleteObserver implements Observer<Integer> {
    public final UserProjectListActivity activity;
    /**
     * Chooses which entry is removed; any value other than 101 or 104 changes no data but still
     * shows the success toast.
     */
    public final int mode;

    public ProjectDeleteObserver(UserProjectListActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override public void onSubscribe(Disposable d) {}

    @Override
    public void onNext(Integer result) {
        if (activity.isFinishing()) {
            return;
        }
        if (result == 0) {
            // 101 drops a whole project group, 104 drops one station inside a group
            switch (mode) {
                case 101 :
                    if (UserProjectListActivity.getProjectList(activity) != null) {
                        // The project list and the station groups are kept index-aligned, so the
                        // same selected position is removed from both; each removal is
                        // bounds-checked on its own.
                        if (UserProjectListActivity.getSelectedPosition(activity) < UserProjectListActivity.getProjectList(activity).size()) {
                            UserProjectListActivity.getProjectList(activity).remove(UserProjectListActivity.getSelectedPosition(activity));
                        }
                        if (UserProjectListActivity.getSelectedPosition(activity) < UserProjectListActivity.getStationLists(activity).size()) {
                            UserProjectListActivity.getStationLists(activity).remove(UserProjectListActivity.getSelectedPosition(activity));
                        } else {
                            int mSize = UserProjectListActivity.getStationLists(activity).size();
                            UserProjectListActivity.getStationLists(activity).remove(mSize > 1 ? (mSize - 1) : 0);
                        }
                    }
                    if (UserProjectListActivity.getExpandableAdapter(activity) != null) {
                        // setData is called again so the adapter takes the shortened lists before
                        // notifyDataSetChanged redraws it.
                        UserProjectListActivity.getExpandableAdapter(activity).setData(UserProjectListActivity.getProjectList(activity), UserProjectListActivity.getStationLists(activity));
                        UserProjectListActivity.getExpandableAdapter(activity).notifyDataSetChanged();
                    }
                    break;
                case 104 :
                    if (UserProjectListActivity.getStationLists(activity) != null &&
                            UserProjectListActivity.getSelectedPosition(activity) < UserProjectListActivity.getStationLists(activity).size()) {
                        // The selected position picks the group and the selected index picks the
                        // station inside it; a null group or an out-of-range index removes
                        // nothing.
                        List<StationBean> mStations = UserProjectListActivity.getStationLists(activity).get(UserProjectListActivity.getSelectedPosition(activity));
                        if (mStations != null && UserProjectListActivity.getSelectedIndex(activity) < mStations.size()) {
                            mStations.remove(UserProjectListActivity.getSelectedIndex(activity));
                        }
                    }
                    if (UserProjectListActivity.getExpandableAdapter(activity) != null) {
                        UserProjectListActivity.getExpandableAdapter(activity).notifyDataSetChanged();
                    }
                    break;
            }
            activity.showToast(UserProjectListActivity.getContext(activity).getString(R.string.IDS_OPERATE_SUCCESS), "");
        } else {
            activity.showToast(UserProjectListActivity.getContext(activity).getString(R.string.IDS_DELETE_FAIL) +
                    SystemTools.getInstance(UserProjectListActivity.getContext(activity)).getErrorMessage(UserProjectListActivity.getContext(activity), result), "");
        }
        // This runs after both branches, so the loading state ends whether the delete succeeded or
        // failed.
        UserProjectListActivity.hideLoading(activity);
        UserProjectListActivity.finishPullUpRefresh(activity);
    }

    @Override
    public void onError(Throwable e) {
        // Errors end the loading state without showing a toast.
        UserProjectListActivity.hideLoading(activity);
        UserProjectListActivity.finishPullUpRefresh(activity);
        if (e != null) {
            e.printStackTrace();
        }
    }

    @Override public void onComplete() {}
}
