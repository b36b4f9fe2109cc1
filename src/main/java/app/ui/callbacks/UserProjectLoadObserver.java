/*
 * Receives the Integer status of a project-list check for UserProjectListActivity. A status of 0
 * loads projects and reloads data; any other value shows note_list_info followed by SystemTools'
 * message for that code. After a value from a non-finishing activity, and after any error, the
 * loading indicator is hidden and pull-up refresh is finished.
 */
package app.ui.callbacks;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.user.UserProjectListActivity;

import app.util.SystemTools;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UserProjectLoadObserver implements Observer<Integer> {

    public final UserProjectListActivity activity;

    public UserProjectLoadObserver(UserProjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        
    }

    @Override
    public void onNext(Integer errorCode) {
        // A finishing activity returns before hideLoading, so nothing on screen is touched.
        if (activity.isFinishing()) return;
        
        if (errorCode == 0) {
            UserProjectListActivity.loadProjects(this.activity);
            UserProjectListActivity.reloadDataFor(this.activity);
        } else {
            activity.showToast(UserProjectListActivity.getContext(this.activity).getString(R.string.note_list_info)+
                    SystemTools.getInstance(UserProjectListActivity.getContext(this.activity)).getErrorMessage(UserProjectListActivity.getContext(this.activity), errorCode), "");
        }
        UserProjectListActivity.hideLoading(this.activity);
        UserProjectListActivity.finishPullUpRefresh(this.activity);
    }

    @Override
    public void onError(Throwable e) {
        UserProjectListActivity.hideLoading(this.activity);
        UserProjectListActivity.finishPullUpRefresh(this.activity);
        // Errors are not shown to the user; they are only printed after the loading state is
        // cleared.
        if (e != null) e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }

}
