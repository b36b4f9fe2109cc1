/*
 * Asks DialogRequestHandler.checkStatus about the current user name with request code 1011, and
 * the Integer outcome is emitted to the subscriber.
 */
package app.ui.callbacks;

import app.config.UserInfo;
import app.device.rx.DialogRequestHandler;

import com.nortavo.eva.ui.user.ProjectPropertyActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ProjectAdminSubscriber implements ObservableOnSubscribe<Integer> {
    public final ProjectPropertyActivity activity;

    public ProjectAdminSubscriber(ProjectPropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        try {
            new DialogRequestHandler().checkStatus(
                    ProjectPropertyActivity.getAppContext(activity), emitter, 1011,
                    UserInfo.getInstance().getUserName());
        } catch (Exception e) {
            // An exception thrown while starting the request is forwarded through onError, so the
            // subscriber's error path runs instead of a result code arriving in onNext.
            e.printStackTrace();
            emitter.onError(e);
        }
    }
}
