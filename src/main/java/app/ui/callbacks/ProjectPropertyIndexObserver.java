/*
 * Receives the outcome of a project property request for ProjectPropertyActivity and passes it,
 * together with the mode given at construction, to handleIndexResult before dismissing the
 * progress dialog.
 */
package app.ui.callbacks;

import app.util.SystemTools;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.user.ProjectPropertyActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ProjectPropertyIndexObserver implements Observer<Integer> {
    public final ProjectPropertyActivity activity;
    /**
     * Passed through unchanged so that handleIndexResult can tell which kind of request produced
     * the result.
     */
    public final int mode;

    public ProjectPropertyIndexObserver(ProjectPropertyActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override public void onSubscribe(Disposable d) {}

    @Override
    public void onNext(Integer result) {
        // A finishing activity gets neither the result nor a progress dismissal.
        if (activity.isFinishing()) {
            return;
        }
        ProjectPropertyActivity.handleIndexResult(activity, result, mode);
        ProjectPropertyActivity.dismissProgress(activity);
    }

    @Override
    public void onError(Throwable e) {
        // Stream errors carry no result code, so the error text shown after the save-failed
        // message is looked up for -1.
        String ErrorMsg = SystemTools.getInstance(ProjectPropertyActivity.getAppContext(activity)).getErrorMessage(ProjectPropertyActivity.getAppContext(activity), -1);
        activity.showToast(ProjectPropertyActivity.getAppContext(activity).getString(R.string.IDS_SAVE_FAILED) + ErrorMsg, "");
        ProjectPropertyActivity.dismissProgress(activity);
        if (e != null) {
            e.printStackTrace();
        }
    }

    @Override public void onComplete() {}
}
