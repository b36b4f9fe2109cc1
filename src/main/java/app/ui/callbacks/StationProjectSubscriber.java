/*
 * Calls DialogRequestHandler.resetStatus with request code 1015 and the ID of the activity's
 * current project, emitting the result to subscribers. The activity must already hold a project,
 * since its ID is read directly.
 */
package app.ui.callbacks;

import app.device.rx.DialogRequestHandler;

import com.nortavo.eva.ui.user.StationPropertyActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class StationProjectSubscriber implements ObservableOnSubscribe<Integer> {
    public final StationPropertyActivity activity;

    public StationProjectSubscriber(StationPropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        new DialogRequestHandler().resetStatus(
                StationPropertyActivity.getAppContext(activity), e, 1015,
                StationPropertyActivity.getProject(activity).getProjectID());
    }
}
