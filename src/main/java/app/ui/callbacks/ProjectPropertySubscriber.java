/*
 * Sends the activity's current project with RequestSender under request code 1028, choosing the
 * request type from the mode.
 */
package app.ui.callbacks;

import app.device.rx.RequestSender;

import com.nortavo.eva.ui.user.ProjectPropertyActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ProjectPropertySubscriber implements ObservableOnSubscribe<Integer> {
    public final ProjectPropertyActivity activity;
    public final int mode;

    public ProjectPropertySubscriber(ProjectPropertyActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        // Mode 10 maps to type 102; any other mode, such as 0 or 11, maps to type 100.
        new RequestSender().send(ProjectPropertyActivity.getAppContext(activity), e, 1028,
                mode == 10 ? 102 : 100,
                ProjectPropertyActivity.getProject(activity));
    }
}
