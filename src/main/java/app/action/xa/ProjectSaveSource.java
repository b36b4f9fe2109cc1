/*
 * Saves a project by sending the bean with 1028 and 100 through RequestSender. The sender is given
 * the emitter, so it produces the Integer code that CreateProjectObserver reads.
 */
package app.action.xa;

import com.nortavo.eva.entity.ProjectBean;
import com.nortavo.eva.ui.projectconfig.CreateProjectActivity;

import app.device.rx.RequestSender;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ProjectSaveSource implements ObservableOnSubscribe<Integer> {

    public final CreateProjectActivity activity;
    public final ProjectBean bean;

    public ProjectSaveSource(CreateProjectActivity activity, ProjectBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        // A new RequestSender is made for each subscription, so each subscriber triggers its own
        // send.
        new RequestSender().sendRequest(CreateProjectActivity.getAppContext(activity), emitter, 1028, 100, bean);
    }
}
