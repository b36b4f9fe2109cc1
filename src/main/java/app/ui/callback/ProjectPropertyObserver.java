/*
 * Receives the Integer result of a group fetch for ProjectPropertyActivity, hands it to
 * onGroupsFetchedFor, then hides the progress indicator. On error it shows a search-failed toast
 * and hides progress. onComplete and onSubscribe are empty, so no Disposable is kept.
 */
package app.ui.callback;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.ProjectPropertyActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.util.SystemTools;

public class ProjectPropertyObserver implements Observer<Integer> {

    private final ProjectPropertyActivity activity;

    public ProjectPropertyObserver(ProjectPropertyActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onNext(Integer integer) {
        // A finishing activity gets no update, and its progress indicator is left as it is.
        if (activity.isFinishing()) {
            return;
        }

        ProjectPropertyActivity.onGroupsFetchedFor(activity, integer);

        ProjectPropertyActivity.dismissProgressOf(activity);
    }

    @Override
    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
        // The toast text ends with the SystemTools message for the fixed code -1, not with
        // anything taken from the Throwable.
        activity.showToast(ProjectPropertyActivity.peekAppContext(activity).getString(R.string.common_msg_search_failed) + SystemTools.getInstance(ProjectPropertyActivity.peekAppContext(activity)).getErrorMessage(ProjectPropertyActivity.peekAppContext(activity), -1), "");

        ProjectPropertyActivity.dismissProgressOf(activity);

        if (e != null) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
