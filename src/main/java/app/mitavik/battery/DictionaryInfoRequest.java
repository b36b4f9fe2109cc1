/*
 * Requests the point-table information of one device. It reads the current station ID and the
 * device serial number and address, adds a fixed type 0, serializes the map to JSON with Gson, and
 * sends it through RequestSender under command 1294 with a last argument of 3. If building the
 * request throws, a DictionaryBean with result -1112 and the parse-error text is emitted and the
 * stream is completed, which matches what DictionaryErrorMapper produces.
 */
package app.mitavik.battery;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.mitavik.BatteryAnalysisActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求设备的点表信息
 */
public class DictionaryInfoRequest implements ObservableOnSubscribe<DictionaryBean> {

    public final BatteryAnalysisActivity activity;
    public final ElectricBean bean;
    public final Context context;

    public DictionaryInfoRequest(BatteryAnalysisActivity activity, ElectricBean bean, Context context) {
        this.activity = activity;
        this.bean = bean;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<DictionaryBean> emitter) {
        try {
            // 请求JSON
            Map<String, Object> jsonMap = new HashMap<>();

            // A missing station, or a station whose ID is null or empty, leaves stationId as "".
            StationBean stationBean = StationManager.getInstance().getStation();

            String stationID = "";

            if (null != stationBean) {

                stationID = stationBean.getStationID();

            }

            if (TextUtils.isEmpty(stationID)) {

                stationID = "";

            }

            // Unlike the curve request, a null bean yields devId "-1" and addr -1. A bean whose
            // serial number is null or empty still yields devId "".
            String elecID = bean == null ? "-1" : bean.getElectricSerialNum();

            if (TextUtils.isEmpty(elecID)) {

                elecID = "";

            }

            int elecAddr = bean == null ? -1 : bean.getElectricAddress();

            jsonMap.put("stationId", stationID);
            jsonMap.put("devId", elecID);
            jsonMap.put("addr", elecAddr);
            jsonMap.put("type", 0);
            jsonMap.put("userData", 0);

            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            String string = jsonSerializer.toJson(jsonMap);

            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + string);

            RequestSender requestSender = new RequestSender();
            // The response is delivered through the emitter passed here. The third argument is
            // fixed at 3, whereas CurveDataRequest passes the CombId.
            requestSender.send(context, emitter, 1294, 1, string, 3);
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
