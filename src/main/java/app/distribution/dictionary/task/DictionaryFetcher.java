/*
 * Requests the dictionary for the current station and the MDDATSActivity's electric device when
 * subscribed. The station id and electric bean fill stationId, devId and addr with the same
 * fallbacks as the ATS query. Both type and userData are 0, and the JSON goes out through
 * RequestSender on the given emitter. Any exception while building or sending becomes a
 * DictionaryBean with result -1112 and the localized error text, emitted and completed, so
 * subscribers receive a value rather than an error.
 */
package app.distribution.dictionary.task;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDATSActivity;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取字典信息
 */
public class DictionaryFetcher implements ObservableOnSubscribe<DictionaryBean> {

    public final MDDATSActivity activity;
    public final Context context;

    public DictionaryFetcher(MDDATSActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<DictionaryBean> emitter) {
        try {
            Map<String, Object> qryP = new HashMap<>();

            StationBean curStation = StationManager.getInstance().getStation();
            // Both a null station and an empty station id give stationId "".
            String key = "";
            if (curStation == null) {
                key = "";
            } else {
                key = curStation.getStationID();
            }
            if (TextUtils.isEmpty(key)) {
                key = "";
            }
            // 电气信息
            //-----电气信息-----
            String equipId = "-1";
            // With no electric bean, devId is "-1"; an empty serial number gives "" instead.
            if (MDDATSActivity.getElectricBean(activity) == null) {
                equipId = "-1";
            } else {
                equipId = MDDATSActivity.getElectricBean(activity).getElectricSerialNum();
            }
            if (TextUtils.isEmpty(equipId)) {
                equipId = "";
            }

            int addr = 0;
            // addr is -1 only without an electric bean; otherwise the bean's address is used.
            if (MDDATSActivity.getElectricBean(activity) == null) {
                addr = -1;
            } else {
                addr = MDDATSActivity.getElectricBean(activity).getElectricAddress();
            }

            // Without station or electric bean the JSON carries stationId "", devId "-1", addr -1,
            // type 0 and userData 0, with keys in HashMap iteration order.
            qryP.put("stationId", key);
            qryP.put("devId", equipId);
            qryP.put("addr", addr);
            qryP.put("type", 0);
            qryP.put("userData", 0);
            Gson jsonSer = new Gson();
            String json = jsonSer.toJson(qryP);

            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string="
                    + json);
            RequestSender requestSender = new RequestSender();
            // The last argument is 3 here, where the other senders in these files pass 0.
            requestSender.sendRequest(context, emitter, 1294,
                    1, json,
                    3);
        } catch (Exception e1) {
            // The stack trace is printed before the fallback bean is emitted and the stream
            // completed.
            e1.printStackTrace();

            DictionaryBean rst = new DictionaryBean();
            rst.result = -1112;
            rst.desc = context.getString(R.string.error_occurred);
            emitter.onNext(rst);
            emitter.onComplete();
        }
    }
}
