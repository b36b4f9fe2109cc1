/*
 * Handles the Integer result of the gateway request. Code 0 hands the gateway bean to the
 * registered device-backup listener and closes the activity. Any other code becomes a failure
 * alert. The progress indicator is dismissed on every path, including when the activity is already
 * finishing.
 */
package app.action.xa;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.projectconfig.CreateProjectActivity;

import app.adapter.ItemEventListener;
import app.base.observer.BaseObserver;
import app.util.SystemTools;

public class CreateProjectFinishObserver extends BaseObserver<Integer> {

    public final CreateProjectActivity activity;

    public CreateProjectFinishObserver(CreateProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Integer result) {
        String message;
        // A finishing activity gets no alert and no listener call, only the progress dismissal.
        if (activity.isFinishing()) {
            activity.dismissProgress();
            return;
        }

        if (result != 0) {
            // The alert text is fail_description followed by the message SystemTools maps from the
            // code, e.g. the -1100 produced by CreateProjectErrorMapper.
            String errorMsg = SystemTools.getInstance(CreateProjectActivity.getAppContext(activity)).getErrorMessage(
                    CreateProjectActivity.getAppContext(activity), result);
            message = CreateProjectActivity.getAppContext(activity).getString(R.string.fail_description) + errorMsg;
            CreateProjectActivity.showAlert(activity, "", message);
        } else {
            ItemEventListener listener = CallbackRegistry.getDeviceBackupHandler();
            if (listener != null) {
                listener.onItemEvent(CreateProjectActivity.getCreateType(activity), 67, CreateProjectActivity.getGatewayBean(activity));
                // The activity finishes only when a listener exists; with none registered, a
                // successful result leaves it open.
                activity.finish();
            }
        }
        activity.dismissProgress();
    }
}
