/*
 * Receives the Integer result of a save request and passes it to dispatchSaveResult together with
 * the type fixed at construction, then hides the progress indicator. On error it shows a
 * search-failed toast, hides progress and prints the Throwable. onComplete and onSubscribe do
 * nothing.
 */
package app.ui.callback;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.ProjectPropertyActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.util.SystemTools;

public class ProjectPropertyTypedObserver implements Observer<Integer> {

    private final ProjectPropertyActivity activity;
    private final int type;

    public ProjectPropertyTypedObserver(ProjectPropertyActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onNext(Integer integer) {
        // While the activity is finishing, the result is dropped and progress is left untouched.
        if (activity.isFinishing()) {
            return;
        }

        // The same observer class serves several save kinds; only the stored type tells
        // dispatchSaveResult which one this result belongs to.
        ProjectPropertyActivity.dispatchSaveResult(activity, integer, type);

        ProjectPropertyActivity.dismissProgressOf(activity);
    }

    @Override
    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
        // The toast suffix comes from SystemTools for code -1, so every failure shows the same
        // text whatever the Throwable.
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
