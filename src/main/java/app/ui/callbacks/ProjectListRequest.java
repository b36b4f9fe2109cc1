/*
 * On subscription, calls DialogRequestHandler.checkStatus with code 1011 and the current user
 * name, giving it the emitter for the Integer status. Exceptions go to onError unless the emitter
 * is already disposed.
 */
package app.ui.callbacks;

import app.config.UserInfo;
import app.device.rx.DialogRequestHandler;

import com.nortavo.eva.ui.user.UserProjectListActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ProjectListRequest implements ObservableOnSubscribe<Integer> {

    public final UserProjectListActivity activity;

    public ProjectListRequest(UserProjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        try {
            new DialogRequestHandler().checkStatus(UserProjectListActivity.getContext(this.activity), emitter, 1011, UserInfo.getInstance().getUserName());
        } catch (Exception e) {
            e.printStackTrace();
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        }
    }

}
