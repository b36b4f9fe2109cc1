/*
 * Saves a station by sending the bean with 1028 and 103 through RequestSender. The sender receives
 * the emitter and produces the Integer code that StationSaveObserver reads.
 */
package app.action.xa;

import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.projectconfig.CreateProjectActivity;

import app.device.rx.RequestSender;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class StationSaveRequest implements ObservableOnSubscribe<Integer> {

    public final CreateProjectActivity activity;
    public final StationBean bean;

    public StationSaveRequest(CreateProjectActivity activity, StationBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        // A new RequestSender is created per subscription, so each subscriber triggers its own
        // send.
        new RequestSender().sendRequest(CreateProjectActivity.getAppContext(activity), emitter, 1028, 103, bean);
    }
}
