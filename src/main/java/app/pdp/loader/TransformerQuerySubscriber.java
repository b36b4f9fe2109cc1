/*
 * Builds the transformer query for PowerQualityActivity and sends it with RequestSender, which
 * delivers the reply to the Observable's emitter. The request is a Gson-serialized map with type
 * fixed at 3, userData 0 and the current station ID, sent with the arguments 1209 and 1.
 */
package app.pdp.loader;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import com.google.gson.Gson;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.TransformerJsonBean;
import com.nortavo.eva.ui.operation.PowerQualityActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class TransformerQuerySubscriber implements ObservableOnSubscribe<TransformerJsonBean> {
    public final PowerQualityActivity activity;
    public final Context context;
    public TransformerQuerySubscriber(PowerQualityActivity qualityActivity, Context context) {
        this.activity = qualityActivity;
        this.context = context;
    }
    @Override
    public void subscribe(ObservableEmitter<TransformerJsonBean> emitter) {
        // Any exception in this block, such as one from the station lookup or the encoding, is not
        // passed to onError. It is turned into an ordinary failure item instead.
        try {
            String stationID = StationManager.getInstance().getStation().getStationID();
            if (!TextUtils.isEmpty(stationID)) {
                stationID = new String(stationID.getBytes("utf-8"));
            }
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("type", 3);
            hashMap.put("userData", 0);
            hashMap.put("stationId", stationID);
            Gson serializer = new Gson();
            String json = serializer.toJson(hashMap);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印错误返回的字符串-->" + "string=" + json);
            RequestSender sender = new RequestSender();
            sender.send(context, emitter, 1209, 1, json);
        } catch (Exception e) {
            // The failure bean has result -1112 and the modify_error_prompt text as desc. It is
            // emitted and followed by completion, so the observer handles it like a failed server
            // reply.
            TransformerJsonBean bean = new TransformerJsonBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.modify_error_prompt);
            emitter.onNext(bean);
            emitter.onComplete();
            activity.dismissProgress();
            e.printStackTrace();
        }
    }
}
