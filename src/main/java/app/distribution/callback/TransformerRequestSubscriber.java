/*
 * Builds the request for the station's transformer address list and sends it, emitting
 * TransformerJsonBean replies. On any exception it emits a fallback bean with result -1112 and the
 * timeout text, completes the stream and dismisses the fragment's progress indicator.
 */
package app.distribution.callback;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.TransformerJsonBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求配变地址具体配变地址列表
 */
public class TransformerRequestSubscriber implements ObservableOnSubscribe<TransformerJsonBean> {

    public final DistributionPlantFragment presenter;
    public final Context context;

    public TransformerRequestSubscriber(DistributionPlantFragment presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<TransformerJsonBean> emitter) {
        try {
            StationBean stb = StationManager.getInstance().getStation();
            // When no station is set, this call throws, and the catch block below emits the
            // fallback bean.
            String stationID = stb.getStationID();
            if (!TextUtils.isEmpty(stationID))
                stationID = new String(stationID.getBytes("utf-8"));

            Map<String, Object> map = new HashMap<>();
            map.put("type", 3);
            map.put("userData", 0);
            map.put("stationId", stationID);
            com.google.gson.Gson serializer = new com.google.gson.Gson();
            String json = serializer.toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(),"--打印错误返回的字符串-->string="+json);

            RequestSender sender = new RequestSender();
            // Sent with command 1209 through sendBasic; the reply is emitted through the emitter.
            sender.sendBasic(context, emitter, 1209, 1, json);
        } catch (Exception e) {
            TransformerJsonBean bean = new TransformerJsonBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.timeout_hints);
            emitter.onNext(bean);
            emitter.onComplete();
            // Progress is dismissed only on this path; replies that arrive through the emitter are
            // left to the observer.
            DistributionPlantFragment.dismissProgressOf(presenter);
            e.printStackTrace();
        }
    }
}
