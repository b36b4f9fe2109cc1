/*
 * Calls DialogRequestHandler.clearStatus with request code 1016 and the fixed argument "admin",
 * using ProjectPropertyActivity's application context; results reach subscribers only through the
 * emitter passed on.
 */
package app.ui.callbacks;

import app.device.rx.DialogRequestHandler;

import com.nortavo.eva.ui.user.ProjectPropertyActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class AdminAssignSubscriber implements ObservableOnSubscribe<Integer> {
    public final ProjectPropertyActivity activity;

    public AdminAssignSubscriber(ProjectPropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        new DialogRequestHandler().clearStatus(
                ProjectPropertyActivity.getAppContext(activity), e, 1016, "admin");
    }
}
