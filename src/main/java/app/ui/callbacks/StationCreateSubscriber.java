/*
 * Sends a request whose code, type and JSON payload are all fixed at construction. It emits 0 once
 * sendRequest returns without throwing, or logs the exception and emits -1 if it throws,
 * completing in both cases.
 */
package app.ui.callbacks;

import app.device.rx.RequestSender;

import com.nortavo.eva.ui.user.UserProjectListActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class StationCreateSubscriber implements ObservableOnSubscribe<Integer> {
    public final UserProjectListActivity activity;
    public final int requestCode;
    public final int requestType;
    public final String payload;

    public StationCreateSubscriber(UserProjectListActivity activity, int requestCode, int requestType, String payload) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.requestType = requestType;
        this.payload = payload;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        try {
            new RequestSender().sendRequest(UserProjectListActivity.getContext(activity), e, requestCode, requestType, payload);
            e.onNext(0);
            e.onComplete();
        } catch (Exception ex) {
            // A thrown exception becomes the value -1 through onNext instead of onError, so
            // subscribers handle it like any other failure code.
            ex.printStackTrace();
            e.onNext(-1);
            e.onComplete();
        }
    }
}
