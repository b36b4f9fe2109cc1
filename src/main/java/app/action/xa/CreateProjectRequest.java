/*
 * Sends the create request carrying value, with the create type forwarded twice: once as the
 * command and once as its own argument. If sending throws, the subscriber gets -1100 and then
 * completion, the same code the error mappers return.
 */
package app.action.xa;

import app.device.rx.RequestSender;

import com.nortavo.eva.ui.projectconfig.CreateProjectActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class CreateProjectRequest implements ObservableOnSubscribe<Integer> {

    public final CreateProjectActivity activity;
    public final String value;

    public CreateProjectRequest(CreateProjectActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        try {
            // Command is 2 only when the create type is 2; any other type, such as 0 or 3, becomes
            // 1.
            int command = CreateProjectActivity.getCreateType(activity) == 2 ? CreateProjectActivity.getCreateType(activity) : 1;
            new RequestSender().sendRequest(CreateProjectActivity.getAppContext(activity), emitter, 1094,
                    value, command, CreateProjectActivity.getCreateType(activity));
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onNext(-1100);
            emitter.onComplete();
        }
    }
}
