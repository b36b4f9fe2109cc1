/*
 * Handles the Integer result of saving a station. Code 0 converts the bean into a station tree,
 * passes it to the device listener with 103 and closes the activity. Any other code shows
 * fail_description plus the message SystemTools maps from it. Progress is dismissed on every path,
 * even when the activity is finishing.
 */
package app.action.xa;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.treenode.ProjectBeanTree;
import com.nortavo.eva.ui.projectconfig.CreateProjectActivity;

import app.adapter.ItemEventListener;
import app.base.observer.BaseObserver;
import app.util.SystemTools;

public class StationSaveObserver extends BaseObserver<Integer> {

    public final CreateProjectActivity activity;
    public final StationBean bean;

    public StationSaveObserver(CreateProjectActivity activity, StationBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onResult(Integer result) {
        String message;
        if (activity.isFinishing()) {
            activity.dismissProgress();
            return;
        }

        if (result != 0) {
            String errorMsg = SystemTools.getInstance(CreateProjectActivity.getAppContext(activity)).getErrorMessage(
                    CreateProjectActivity.getAppContext(activity), result);
            message = CreateProjectActivity.getAppContext(activity).getString(R.string.fail_description) + errorMsg;
            CreateProjectActivity.showAlert(activity, "", message);
        } else {
            // The tree is built only on success; 103 matches the value StationSaveRequest sends
            // with the bean.
            ProjectBeanTree model = GatewayTreeUtils.toStationTree(bean);
            ItemEventListener listener = CallbackRegistry.getDeviceHandler();
            if (listener != null) {
                listener.onItemEvent(CreateProjectActivity.getCreateType(activity), 103, model);
                // Finishing depends on a registered listener; without one, the activity stays open
                // after success.
                activity.finish();
            }
        }
        activity.dismissProgress();
    }
}
