/*
 * When subscribed, asks for the dictionary of the sub-device selected in SafetyFragment. The JSON
 * carries the station id, the device serial and address, type 0 and userData 0, and is sent as
 * command 0x50e with a last argument of 3. The emitter goes to RequestSender to deliver the reply.
 * Any exception becomes a DictionaryBean with result -1112 and the disconnected-device text, which
 * is emitted before the stream completes.
 */
package app.safety.request;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

public class DictionaryRequest implements ObservableOnSubscribe<DictionaryBean> {
    public final SafetyFragment presenter;
    public final Context context;

    public DictionaryRequest(SafetyFragment presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<DictionaryBean> emitter) {
        try {
            RequestSender sender = new RequestSender();

            //JSON封装
            Map<String, Object> data = new HashMap<>();
            StationBean stationBean = StationManager.getInstance().getStation();
            String stationId = (stationBean == null) ? "" : stationBean.getStationID();
            // A null station and an empty id both become "".
            stationId = TextUtils.isEmpty(stationId) ? "" : stationId;
            //子设备序列号
            String serialNum = (SafetyFragment.getElectricBean(presenter) == null) ? "-1" : SafetyFragment.getElectricBean(presenter).getElectricSerialNum();
            // With no sub-device, the serial starts as "-1" and the address as -1. A device with
            // an empty serial sends "" and its own address. For example, no device gives devId
            // "-1" and addr -1.
            serialNum = TextUtils.isEmpty(serialNum) ? "" : serialNum;
            //子设备地址
            int devAddr = (SafetyFragment.getElectricBean(presenter) == null) ? -1 : SafetyFragment.getElectricBean(presenter).getElectricAddress();
            data.put("stationId", stationId);
            data.put("devId", serialNum);
            data.put("addr", devAddr);
            // Both type and userData are fixed at 0 for this request.
            data.put("type", 0);
            data.put("userData", 0);
            final String array_json = new com.google.gson.Gson().toJson(data);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + array_json);
            //发送并获取结果
            sender.send(
                    context,
                    emitter,
                    0x50e,
                    1,
                    array_json,
                    3
            );
        } catch (Exception e) {
            // Any exception above is turned into an ordinary error item through onNext and
            // onComplete, not onError.
            e.printStackTrace();
            
            DictionaryBean error = new DictionaryBean();
            error.result = -1112;
            error.desc = context.getString(R.string.toast_disconnected_to_device);
            emitter.onNext(error);
            emitter.onComplete();
        }
    }
}
