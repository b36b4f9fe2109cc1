/*
 * Handles the result code of the create-project request. On 0 it reads the new project ID from
 * UserResultCache and puts it in the screen's project-ID view. Otherwise it shows a failure alert.
 * The progress dialog is dismissed on every path.
 */
package app.action.xa;

import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.projectconfig.CreateProjectActivity;

import app.base.observer.BaseObserver;
import app.data.parse.UserResultCache;
import app.util.SystemTools;

public class ProjectCreateObserver
        extends BaseObserver<Integer> {
    public final CreateProjectActivity activity;

    public ProjectCreateObserver(final CreateProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final Integer result) {
        // If the activity is closing, only the progress dialog is dismissed.
        if (activity.isFinishing()) {
            activity.dismissProgress();
            return;
        }

        String message;

        if (result == 0) {
            // The ID is read from the shared UserResultCache rather than from result, so the cache
            // must already hold it when code 0 arrives.
            final String data = UserResultCache.getInstance().getResult();
            // An empty ID or a missing view counts as a failure even though the code was 0; the
            // method alerts and returns early.
            if (TextUtils.isEmpty(data) || CreateProjectActivity.getProjectIdView(activity) == null) {
                message = CreateProjectActivity.getAppContext(activity).getString(R.string.request_failed) +
                        CreateProjectActivity.getAppContext(activity).getString(R.string.data_result_error);
                CreateProjectActivity.showAlert(activity,
                        "",
                        message);
                activity.dismissProgress();
                return;
            }
            CreateProjectActivity.getProjectIdView(activity).setText(data);
        } else {
            // The failure text is the request-failed prefix followed by the error message
            // SystemTools maps from the non-zero code.
            message = CreateProjectActivity.getAppContext(activity).getString(R.string.request_failed) +
                    SystemTools.getInstance
                            (CreateProjectActivity
                                     .getAppContext(activity))
                               .getErrorMessage(CreateProjectActivity.getAppContext(activity),
                                       result);
            CreateProjectActivity.showAlert(activity,
                    "",
                    message);
        }

        // Reached after a successful ID update and after the non-zero branch.
        activity.dismissProgress();
    }
}
