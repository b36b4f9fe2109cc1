/*
 * When subscribed, sends a project request with code 1028 for the activity's current project. The
 * second code is chosen from the type given at construction.
 */
package app.ui.callback;

import com.nortavo.eva.ui.ProjectPropertyActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.device.rx.RequestSender;

public class ProjectPropertySubscriber implements ObservableOnSubscribe<Integer> {
    private final ProjectPropertyActivity activity;
    private final int type;

    public ProjectPropertySubscriber(ProjectPropertyActivity ctx, int type) {
        this.activity = ctx;
        this.type = type;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        RequestSender sender = new RequestSender();
        // type 10 selects 102. Every other type, for example 0 or 11, selects 100.
        sender.sendProjectRequest(ProjectPropertyActivity.peekAppContext(activity), emitter, 1028,
                type == 10 ? 102 : 100, ProjectPropertyActivity.peekProject(activity));
    }
}
