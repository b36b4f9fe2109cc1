/*
 * Builds and sends the point-table request for the device that ElectricListObserver stored as
 * selectedElectric. The current station ID and that device's serial number and address are put
 * into a map with type 0 and userData 0. The map is serialized to JSON and logged. The JSON and
 * the emitter are then handed to RequestSender along with 1294, 1 and 3.
 */
package app.dcpower.list;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.google.gson.Gson;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class DictionarySource implements ObservableOnSubscribe<DictionaryBean> {

    public final DCPowerFragment2 fragment;
    public final Context context;

    public DictionarySource(DCPowerFragment2 fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<DictionaryBean> emitter) {
        try {
            // 请求点表数据
            ElectricBean bean = DCPowerFragment2.getSelectedElectric(fragment);

            Map<String, Object> params = new HashMap<>();
            StationBean station = StationManager.getInstance().getStation();
            // A missing station or an empty station ID is sent as "".
            String stationId = station == null ? "" : station.getStationID();
            stationId = TextUtils.isEmpty(stationId) ? "" : stationId;
            // Example: with no device selected, devId is "-1" and addr is -1; a selected device
            // whose serial is null or empty sends devId "".
            String serialNum = bean == null ? "-1" : bean.getElectricSerialNum();
            serialNum = TextUtils.isEmpty(serialNum) ? "" : serialNum;
            int addr = bean == null ? -1 : bean.getElectricAddress();
            params.put("stationId", stationId);
            params.put("devId", serialNum);
            params.put("addr", addr);
            params.put("type", 0);
            params.put("userData", 0);

            String json = new Gson().toJson(params);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            new RequestSender().send(context, emitter, 1294, 1, json, 3);
        } catch (Exception ex) {
            ex.printStackTrace();

            DictionaryBean bean = new DictionaryBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.error_in_parsing_data);
            emitter.onNext(bean);
            emitter.onComplete();
        }
    }
}
