/*
 * When subscribed, sends a remote-control command for the bean given at construction and the
 * sub-device selected in SafetyFragment. The JSON holds the station id, the device serial and
 * address, and the bean's type, point sequence, command flag and valid value, with the type
 * repeated as userData. It is sent as command 0x1b82 with a last argument of 0, and the emitter
 * goes to RequestSender to deliver the reply. Any exception becomes a ResultJsonBean with result
 * -1112, which is emitted before the stream completes.
 */
package app.safety.request;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.ResultJsonBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

public class TeleControlRequest implements ObservableOnSubscribe<ResultJsonBean> {
    public final SafetyFragment presenter;
    public final ModuleTeleControlBean bean;
    public final Context context;

    public TeleControlRequest(SafetyFragment presenter, ModuleTeleControlBean bean, Context context) {
        this.presenter = presenter;
        this.bean = bean;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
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
            // With no sub-device, devId is "-1" and addr is -1. A device with an empty serial
            // sends "" and its own address.
            serialNum = TextUtils.isEmpty(serialNum) ? "" : serialNum;
            //子设备地址
            int devAddr = (SafetyFragment.getElectricBean(presenter) == null) ? -1 : SafetyFragment.getElectricBean(presenter).getElectricAddress();
            data.put("stationId", stationId);
            data.put("devId", serialNum);
            data.put("addr", devAddr);

            // A null bean sends -1 for each command field and -1.0 for value. A bean of type 2,
            // for example, sends type 2 and userData 2.
            data.put("type", (bean == null) ? -1 : bean.getType());
            data.put("pointSeq", (bean == null) ? -1 : bean.getPointSeq());
            data.put("number", (bean == null) ? -1 : bean.getCmdFlag());
            data.put("value", (bean == null) ? -1d : bean.getValidValues());
            data.put("userData", (bean == null) ? -1 : bean.getType());

            final String array_json = new com.google.gson.Gson().toJson(data);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + array_json);
            //发送并获取结果
            sender.send(
                    context,
                    emitter,
                    0x1b82,
                    1,
                    array_json,
                    0
            );
        } catch (Exception e) {
            // Any exception above is turned into a ResultJsonBean with the disconnected-device
            // text, delivered through onNext and onComplete, not onError.
            e.printStackTrace();
            ResultJsonBean error = new ResultJsonBean();
            error.result = -1112;
            error.desc = context.getString(R.string.toast_disconnected_to_device);
            emitter.onNext(error);
            emitter.onComplete();
        }
    }
}
