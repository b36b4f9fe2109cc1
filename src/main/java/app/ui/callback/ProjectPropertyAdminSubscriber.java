/*
 * When subscribed, starts a status-clearing request. A new DialogRequestHandler gets the
 * activity's context, the emitter, code 1016 and the literal "admin", and that handler then pushes
 * values or errors into the emitter.
 */
package app.ui.callback;

import com.nortavo.eva.ui.ProjectPropertyActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.device.rx.DialogRequestHandler;

public class ProjectPropertyAdminSubscriber implements ObservableOnSubscribe<Integer> {

    private final ProjectPropertyActivity activity;

    public ProjectPropertyAdminSubscriber(ProjectPropertyActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        DialogRequestHandler handler = new DialogRequestHandler();
        handler.clearStatus(ProjectPropertyActivity.peekAppContext(activity), emitter, 1016, "admin");
    }
}
