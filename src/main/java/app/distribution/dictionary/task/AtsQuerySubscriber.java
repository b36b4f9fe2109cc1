/*
 * Builds the JSON query for the ATS list from the current station and the activity's electric
 * bean, and sends it when the observable is subscribed. A missing station or electric bean falls
 * back to empty or -1 values, so the request is sent in every case. The emitter is handed on to
 * RequestSender, and this method emits nothing itself.
 */
package app.distribution.dictionary.task;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDATSActivity;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class AtsQuerySubscriber implements ObservableOnSubscribe<ModuleTeleControlBean> {


    public final MDDATSActivity activity;
    public final Context context;

    public AtsQuerySubscriber(MDDATSActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ModuleTeleControlBean> emitter) {
        StationBean curStation = StationManager
                .getInstance().getStation();
        // Both a null station and an empty station id leave stationId as the empty string.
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
        // -----电气信息-----
        String equipId = "-1";
        // With no electric bean, devId is "-1"; a bean with an empty serial number gives ""
        // instead.
        if (MDDATSActivity.getElectricBean(activity) == null) {
            equipId = "-1";
        } else {
            equipId = MDDATSActivity.getElectricBean(activity).getElectricSerialNum();
        }
        if (TextUtils.isEmpty(equipId)) {
            equipId = "";
        }

        int addr = 0;
        // addr is -1 only when there is no electric bean; otherwise the bean's address is sent
        // unchanged.
        if (MDDATSActivity.getElectricBean(activity) == null) {
            addr = -1;
        } else {
            addr = MDDATSActivity.getElectricBean(activity).getElectricAddress();
        }

        // With neither station nor electric bean, the query holds stationId "", devId "-1", addr
        // -1, type 5 and userData 5. Key order in the JSON follows HashMap iteration, not the
        // order of the put calls.
        Map<String, Object> qryP = new HashMap<>();
        qryP.put("stationId", key);
        qryP.put("devId", equipId);
        qryP.put("addr", addr);
        qryP.put("type", 5);
        qryP.put("userData", 5);
        Gson jsonSer = new Gson();
        String json = jsonSer.toJson(qryP);

        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string="
                + json);

        RequestSender requestSender = new RequestSender();
        // There is no try/catch here, so an exception while building or sending reaches RxJava's
        // create operator and arrives downstream as onError rather than as a fallback bean.
        requestSender.sendRequest(context, emitter, 1233,
                1, json,
                0);
    }
}
