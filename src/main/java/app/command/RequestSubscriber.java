/*
 * Runs each time the heartbeat Observable is subscribed. It hands the emitter to a new
 * RequestSender with command 1006, which delivers the result through the emitter. If starting the
 * send throws, it emits one -1112 result with the network-error text and completes, the same value
 * ErrorToResultMapper gives for stream errors.
 */
package app.command;

import android.content.Context;

import app.device.rx.RequestSender;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RequestSubscriber implements ObservableOnSubscribe<ResultJsonBean> {
    public final HeartbeatManager manager;
    public final Context context;
    public RequestSubscriber(HeartbeatManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        try {
            //异步会回调
            RequestSender requestSender = new RequestSender();
            requestSender.sendRequest(context, emitter, 1006,
                    1, "", 0);
        } catch (Exception e) {
            e.printStackTrace();
            ResultJsonBean resultJsonBean = new ResultJsonBean();
            resultJsonBean.result = -1112;
            resultJsonBean.desc = context.getString(R.string.id_network_err);
            emitter.onNext(resultJsonBean);
            emitter.onComplete();
        }
    }
}
