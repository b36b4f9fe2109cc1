/*
 * When subscribed, builds the curve query for the sub-device selected in TeleControlFragment and
 * sends it as command 0x57c through RequestSender. The query holds the station id, the device
 * serial and address, the fragment's CombId, and start and end times formatted by
 * TimePickerViewSmall for the picked time type. The same CombId is also passed as the last send
 * argument. The emitter goes to the sender to deliver the reply. Any exception is caught and
 * turned into a CurveBean with result -1112, which is emitted before the stream completes.
 */
package app.safety.request;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.widget.TimePickerViewSmall;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.DateUtils;
import app.util.LogUtil;

public class CurveRequest2 implements ObservableOnSubscribe<CurveBean> {
    public final TeleControlFragment fragment;
    public final Context context;

    public CurveRequest2(TeleControlFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<CurveBean> emitter) {
        try {
            RequestSender sender = new RequestSender();

            //JSON封装
            Map<String, Object> data = new HashMap<>();
            StationBean stationBean = StationManager.getInstance().getStation();
            String stationId = (stationBean == null) ? "" : stationBean.getStationID();
            // A null station and an empty id both become "", so stationId is never null.
            stationId = TextUtils.isEmpty(stationId) ? "" : stationId;

            // When the fragment has no picked time, start and end first fall back to the current
            // date-time string.
            String timeStart = TeleControlFragment.getTimePicked(fragment) == null
                    ? DateUtils.currentDateTime() : TeleControlFragment.getTimePicked(fragment).timeStart;
            String timeEnd = TeleControlFragment.getTimePicked(fragment) == null
                    ? DateUtils.currentDateTime() : TeleControlFragment.getTimePicked(fragment).timeEnd;

            // A non-empty value is replaced by the picked timeStart or timeEnd, formatted together
            // with the picked timeType. An empty value is sent as "".
            String mTimeStart = TextUtils.isEmpty(timeStart) ? ""
                    : TimePickerViewSmall.formatStartTime(TeleControlFragment.getTimePicked(fragment).timeStart, TeleControlFragment.getTimePicked(fragment).timeType);
            String mTimeEnd = TextUtils.isEmpty(timeEnd) ? ""
                    : TimePickerViewSmall.formatEndTime(TeleControlFragment.getTimePicked(fragment).timeEnd, TeleControlFragment.getTimePicked(fragment).timeType);
            //子设备序列号
            String serialNum = (TeleControlFragment.getElectricBean(fragment) == null) ? "" : TeleControlFragment.getElectricBean(fragment).getElectricSerialNum();
            //子设备地址
            int devAddr = (TeleControlFragment.getElectricBean(fragment) == null) ? 0 : TeleControlFragment.getElectricBean(fragment).getElectricAddress();
            // With no sub-device, devId is "" and addr is 0. A device whose serial is empty also
            // sends "".
            serialNum = TextUtils.isEmpty(serialNum) ? "" : serialNum;
            data.put("stationId", stationId);
            data.put("devId", serialNum);
            data.put("addr", devAddr);

            // CombId is read from the fragment here and read again for the final send argument.
            data.put("CombId", TeleControlFragment.getCombId(fragment));
            data.put("startTime", mTimeStart);
            data.put("endTime", mTimeEnd);

            data.put("userData", 0);
            final String array_json = new com.google.gson.Gson().toJson(data);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + array_json);
            //发送并获取结果
            sender.send(
                    context,
                    emitter,
                    0x57c,
                    1,
                    array_json,
                    TeleControlFragment.getCombId(fragment)
            );
        } catch (Exception e) {
            // Every exception in the block ends here, and the subscriber receives an error
            // CurveBean through onNext and onComplete instead of onError.
            e.printStackTrace();

            CurveBean error = new CurveBean();
            error.result = -1112;
            error.desc = context.getString(R.string.toast_disconnected_to_device);
            emitter.onNext(error);
            emitter.onComplete();
        }
    }
}
