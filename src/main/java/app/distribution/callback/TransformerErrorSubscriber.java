/*
 * Observable source that requests transformer data for the current station. It sends type 3,
 * userData 0 and the station ID through RequestSender.sendRequest under request code 1209, and
 * hands over the emitter. If building or sending fails, it emits a result -1112
 * TransformerJsonBean, completes, and hides the activity's loading itself.
 */
package app.distribution.callback;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.TransformerJsonBean;
import com.nortavo.eva.ui.operation.distribution.MDTransformerAlarmActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class TransformerErrorSubscriber implements ObservableOnSubscribe<TransformerJsonBean> {

    private final MDTransformerAlarmActivity activity;
    private final Context context;

    public TransformerErrorSubscriber(MDTransformerAlarmActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<TransformerJsonBean> emitter) throws Exception {
        try {
            // A null station makes this line throw, and the catch turns that into the -1112 item.
            String stationName = StationManager.getInstance().getStation().getStationID();
            if(!TextUtils.isEmpty(stationName)) {
                // The bytes are decoded with the platform default charset; on Android that default
                // is UTF-8, so the text comes back unchanged.
                stationName = new String(stationName.getBytes("utf-8"));
            }
            Map<String, Object> map = new HashMap<>();
            map.put("type", 3);
            map.put("userData", 0);
            map.put("stationId", stationName);
            String json = (new com.google.gson.Gson()).toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印错误返回的字符串-->string=" + json);
            new RequestSender().sendRequest(context, emitter, 1209, 1, json);
        } catch (Exception e) {
            TransformerJsonBean transformerJsonBean = new TransformerJsonBean();
            transformerJsonBean.result = -1112;
            transformerJsonBean.desc = context.getString(R.string.error_in_parsing_data);
            emitter.onNext(transformerJsonBean);
            emitter.onComplete();
            // Loading is hidden only after the failure item and completion are emitted.
            MDTransformerAlarmActivity.invokeHideLoading(activity);
            e.printStackTrace();
        }
    }
}
