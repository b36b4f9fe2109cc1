/*
 * Builds the dictionary query for the current station and the fragment's selected electric device,
 * and sends it through RequestSender when the Observable is subscribed. Type and userData are both
 * fixed at 0. If building or sending throws, the emitter gets one local-error DictionaryBean and
 * then completes.
 */
package app.safety.request;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description:遥信遥测
 */
public class DictionaryFetcher implements ObservableOnSubscribe<DictionaryBean> {

    public final TeleControlFragment presenter;
    public final Context context;

    public DictionaryFetcher(TeleControlFragment presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<DictionaryBean> emitter) {
        try {
            Map<String, Object> map = new HashMap<>();
            // The station id falls back to an empty string when no station is set or its id is
            // empty.
            StationBean station = StationManager.getInstance().getStation();//电站
            String stationId = station == null ? "" : station.getStationID();//电站ID
            if (TextUtils.isEmpty(stationId)) {
                stationId = "";
            }
            // With no electric bean, the device id defaults to "-1" and the address to -1, whereas
            // the alert fetcher uses an empty id and 0. A bean with an empty serial number still
            // sends an empty id.
            String devId = presenter.getElectricBean() == null ? "-1" : presenter.getElectricBean().getElectricSerialNum();//设备ID
            if (TextUtils.isEmpty(devId)) {
                devId = "";
            }
            int addr = presenter.getElectricBean() == null ? -1 : presenter.getElectricBean().getElectricAddress();//设备地址
            //电站ID
            map.put("stationId", stationId);
            //网关设备ID
            map.put("devId", devId);
            //设备地址
            map.put("addr", addr);
            //字典类型0-遥信/1-遥测-遥信遥测字典分类
            map.put("type", 0);
            //扩展
            map.put("userData", 0);
            Gson jsonSerializer = new Gson();
            // The logged JSON matches the request body exactly, which helps compare what was sent
            // with the reply.
            String json = jsonSerializer.toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            RequestSender sender = new RequestSender();
            sender.send(context, emitter, 1294, 1, json, 3);
        } catch (Exception e) {
            e.printStackTrace();
            DictionaryBean bean = new DictionaryBean();
            bean.result = -1112;//本地异常,录入数据处理
            bean.desc = context.getString(R.string.interface_response_null_str);
            emitter.onNext(bean);
            emitter.onComplete();
        }
    }
}
