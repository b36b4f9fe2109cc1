/*
 * Builds and sends the single cell battery request for SingleCellBatteryActivity on subscribe. It
 * takes the station ID from StationManager and the serial number and address from the activity's
 * electricBean. These go with userData 1202 into a Gson-serialized map, which is sent through
 * RequestSender under code 1281. If building or sending throws, a ModuleDetailCapacityBean with
 * result -1112 and the ws_close_cnett text is emitted and the stream completes.
 */
package app.dcpower.list;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.google.gson.Gson;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleDetailCapacityBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.operation.dcpower.SingleCellBatteryActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class SingleCellBatteryRequest implements ObservableOnSubscribe<ModuleDetailCapacityBean> {

    private final SingleCellBatteryActivity activity;
    private final Context context;

    public SingleCellBatteryRequest(SingleCellBatteryActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ModuleDetailCapacityBean> emitter) {
        try {
            final Map<String, Object> map = new HashMap<>();
            StationBean station = StationManager.getInstance().getStation();
            String stationId = (station == null) ? "" : station.getStationID();
            if (TextUtils.isEmpty(stationId)) stationId = "";
            // A missing electricBean gives devId "-1" and addr -1. If a bean is present but its
            // serial number is empty, devId becomes "".
            String devId = (activity.electricBean == null) ? "-1" : activity.electricBean.getElectricSerialNum();
            if (TextUtils.isEmpty(devId)) devId = "";
            int addr = (activity.electricBean == null) ? -1 : activity.electricBean.getElectricAddress();

            map.put("stationId", stationId);
            map.put("devId", devId);
            map.put("addr", addr);
            // The value 1202 is placed both in the JSON as userData and as the last argument of
            // send.
            map.put("userData", 1202);
            Gson gson = new Gson();
            String json = gson.toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);

            // The emitter is handed to RequestSender. This method emits nothing itself unless an
            // exception is caught.
            new RequestSender().send(context, emitter, 1281, 1, json, 1202);
        } catch (Exception e) {
            e.printStackTrace();
            // The failure is sent as an ordinary value rather than through onError, followed by
            // onComplete.
            ModuleDetailCapacityBean errorBean = new ModuleDetailCapacityBean();
            errorBean.result = -1112;
            errorBean.desc = context.getString(R.string.ws_close_cnett);
            emitter.onNext(errorBean);
            emitter.onComplete();
        }
    }
}
