/*
 * Sends a module data request for the current station. It reads the station ID from StationManager
 * and the serial number and address from the electric bean. These are serialized with Gson as
 * stationId, devId and addr, and the JSON is logged with its byte size. The JSON then goes with
 * command code 1222 to RequestSender, together with the emitter.
 */
package app.action.xa;

import android.text.TextUtils;

import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.ModuleConfigBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.projectconfig.ModuleConfigActivity;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * ModuleSubscriber   模块数据提交
 *
 */
public class ModuleSubscriber implements ObservableOnSubscribe<ModuleConfigBean> {
    public final ModuleConfigActivity activity;
    public final ElectricBean bean;

    public ModuleSubscriber(ModuleConfigActivity activity, ElectricBean bean){
        this.activity=activity;
        this.bean=bean;
    }

    @Override
    public void subscribe(ObservableEmitter<ModuleConfigBean> emitter) throws UnsupportedEncodingException {
        StationBean stationBean = StationManager.getStationManager().getStation();
        String stationID = stationBean == null ? "" : stationBean.getStationID();
        if (!TextUtils.isEmpty(stationID)) {
            // Encodes to UTF-8 bytes and decodes with the platform default charset. On Android
            // that default is UTF-8, so the text comes back unchanged.
            stationID = new String(stationID.getBytes("utf-8"));
        }
        // A missing bean or an empty serial gives "". A missing bean also gives address -1.
        String serialNum = bean == null ? "" : bean.getElectricSerialNum();
        if (!TextUtils.isEmpty(serialNum)) {
            serialNum = new String(serialNum.getBytes("utf-8"));
        } else {
            serialNum = "";
        }
        int address = bean == null ? -1 : bean.getElectricAddress();
        Map<String, Object> map = new HashMap<>();
        map.put("stationId", stationID);
        map.put("devId", serialNum);
        map.put("addr", address);
        com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();
        String string = jsonSerializer.toJson(map);
        // The size is counted in default-charset bytes, so non-ASCII characters count as more than
        // one byte each. The size is only logged.
        int size = TextUtils.isEmpty(string) ? 0 : string.getBytes().length;
        LogUtil.logInfo(LogUtil.callerTag(), "--打印错误返回的字符串-->" + "string=" + string+"--size="+size);
        RequestSender requestSender = new RequestSender();
        requestSender.send(ModuleConfigActivity.getContext(activity), emitter, 1222, 1, string);
    }
}
