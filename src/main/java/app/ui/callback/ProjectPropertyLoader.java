/*
 * When subscribed, starts a status-check request. A new DialogRequestHandler gets the activity's
 * context, the emitter, code 1011 and the current user name, and then drives the emitter.
 */
package app.ui.callback;

import com.nortavo.eva.ui.ProjectPropertyActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.config.UserInfo;
import app.device.rx.DialogRequestHandler;

public class ProjectPropertyLoader implements ObservableOnSubscribe<Integer> {

    private final ProjectPropertyActivity activity;

    public ProjectPropertyLoader(ProjectPropertyActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        // An exception here is printed and passed on to the emitter as an error.
        try {
            DialogRequestHandler handler = new DialogRequestHandler();
            // The user name is read at subscribe time, so each subscription uses whichever user is
            // stored in UserInfo at that moment.
            handler.checkStatus(ProjectPropertyActivity.peekAppContext(activity), emitter, 1011, UserInfo.getInstance().getUserName());
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }
}
