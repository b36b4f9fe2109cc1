/*
 * Receives the outcome of a project status request for ProjectPropertyActivity, hands it to
 * handleStatusResult and then dismisses the progress dialog.
 */
package app.ui.callbacks;

import app.util.SystemTools;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.user.ProjectPropertyActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ProjectStatusObserver implements Observer<Integer> {
    public final ProjectPropertyActivity activity;

    public ProjectStatusObserver(ProjectPropertyActivity activity) {
        this.activity = activity;
    }

    @Override public void onSubscribe(Disposable d) {}

    @Override
    public void onNext(Integer result) {
        // When the activity is finishing, neither the result handling nor the dismissal runs.
        if (activity.isFinishing()) {
            return;
        }
        ProjectPropertyActivity.handleStatusResult(activity, result);
        ProjectPropertyActivity.dismissProgress(activity);
    }

    @Override
    public void onError(Throwable e) {
        // With no result code available on an error, -1 is passed to getErrorMessage, and its text
        // is appended to the save-failed toast before the progress dialog is dismissed.
        String ErrorMsg = SystemTools.getInstance(ProjectPropertyActivity.getAppContext(activity)).getErrorMessage(ProjectPropertyActivity.getAppContext(activity), -1);
        activity.showToast(ProjectPropertyActivity.getAppContext(activity).getString(R.string.IDS_SAVE_FAILED) + ErrorMsg, "");
        ProjectPropertyActivity.dismissProgress(activity);
        if (e != null) {
            e.printStackTrace();
        }
    }

    @Override public void onComplete() {}
}
