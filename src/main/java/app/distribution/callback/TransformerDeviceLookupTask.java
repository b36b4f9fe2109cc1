/*
 * Picks the first device entry of the transformer held by MDTransformerActivity, records its id,
 * address and type back on that transformer, and sends a dictionary request for it as request
 * 1294. If the transformer, its data list or the first entry is missing, a DictionaryBean with
 * result -1 and the read-failure text is emitted and the stream completes without a request. An
 * exception anywhere is emitted instead as result -1112 with the parsing-error text. Observers can
 * therefore tell a missing entry from a failure while building or sending.
 */
package app.distribution.callback;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.google.gson.Gson;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.TransformerJsonBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.distribution.MDTransformerActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests the dictionary of the first device of the transformer.
 */
public class TransformerDeviceLookupTask implements ObservableOnSubscribe<DictionaryBean> {
    public final Context context;
    public final MDTransformerActivity activity;

    public TransformerDeviceLookupTask(MDTransformerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        try {
            // Each guard emits its bean and completes before returning, so no request is sent for
            // that case.
            if (MDTransformerActivity.getTransformer(activity) == null) {
                DictionaryBean bean = new DictionaryBean();
                bean.result = -1;
                bean.desc = context.getString(R.string.read_data_fail);
                emitter.onNext(bean);
                emitter.onComplete();
                return;
            }
            List<TransformerJsonBean.Transformer.Data> data = MDTransformerActivity.getTransformer(activity).data;
            // A null list counts as size 0, so a null list and an empty one take the same failure
            // path.
            int size = data == null ? 0 : data.size();
            if (size < 1) {
                DictionaryBean bean = new DictionaryBean();
                bean.result = -1;
                bean.desc = context.getString(R.string.read_data_fail);
                emitter.onNext(bean);
                emitter.onComplete();
                return;
            }
            // Only the first entry is used; any further entries in data are ignored.
            TransformerJsonBean.Transformer.Data dataBean = data.get(0);
            if (dataBean == null) {
                DictionaryBean bean = new DictionaryBean();
                bean.result = -1;
                bean.desc = context.getString(R.string.read_data_fail);
                emitter.onNext(bean);
                emitter.onComplete();
                return;
            }
            int type = dataBean.type;
            String tsfId = dataBean.devId;
            int address = dataBean.addr;
            // remember the chosen device on the transformer
            if (MDTransformerActivity.getTransformer(activity) != null) {
                MDTransformerActivity.getTransformer(activity).tsfId_5 = tsfId;
                MDTransformerActivity.getTransformer(activity).tsfId_6 = address;
                MDTransformerActivity.getTransformer(activity).type3 = type;
            }
            // request param
            Map<String, Object> paramsMap = new HashMap<>();
            StationBean stationBean = StationManager.getInstance().getStation();
            String stationId = stationBean == null ? "" : stationBean.getStationID();
            stationId = TextUtils.isEmpty(stationId) ? "" : stationId;
            paramsMap.put("stationId", stationId);
            paramsMap.put("devId", tsfId);
            paramsMap.put("addr", address);
            // Both type and userData are 0 here, and the last send argument is 3.
            paramsMap.put("type", 0);
            paramsMap.put("userData", 0);
            Gson serializer = new Gson();
            String json = serializer.toJson(paramsMap);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            RequestSender sender = new RequestSender();
            sender.send(context, emitter, 1294, 1, json, 3);
        } catch (Exception e) {
            e.printStackTrace();
            DictionaryBean bean = new DictionaryBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.error_in_parsing_data);
            emitter.onNext(bean);
            emitter.onComplete();
        }
    }
}
