/*
 * Sends a point command for the battery-pack screen. On subscription it reads the current station
 * and the activity's electric device, and builds a JSON map from the bean's type, point sequence,
 * command flag and valid values. It then hands the map, together with the emitter, to
 * RequestSender under request code 0x1B82. The passed bean is only read here, and serialisation
 * uses a default Gson. Any exception becomes one emitted ResultJsonBean with result -1112 and the
 * server-error text, followed by completion.
 */
package app.distribution.dictionary.task;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDBatteryPackActivity;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送点位指令请求
 */
public class BatteryPackSendSubscriber implements ObservableOnSubscribe<ResultJsonBean> {

    public final MDDBatteryPackActivity activity;
    public final ModuleTeleControlBean bean;
    public final Context context;

    public BatteryPackSendSubscriber(MDDBatteryPackActivity activity, ModuleTeleControlBean bean, Context context) {
        this.activity = activity;
        this.bean = bean;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        try {
            Map<String, Object> commandChanged = new HashMap<>();
            StationBean stationBean = StationManager.getInstance().getStation();
            String stationId = stationBean == null ? "" : stationBean.getStationID();
            // A missing station or a null id is normalised to "", so stationId always holds a
            // string.
            stationId = TextUtils.isEmpty(stationId) ? "" : stationId;
            // No electric bean gives devId "-1", which is kept, and addr -1; an electric bean with
            // an empty serial number gives devId "".
            String devID = MDDBatteryPackActivity.getElectricBean(activity) == null ? "-1"
                    : MDDBatteryPackActivity.getElectricBean(activity).getElectricSerialNum();
            devID = !TextUtils.isEmpty(devID) ? devID : "";
            int addr = MDDBatteryPackActivity.getElectricBean(activity) == null ? -1
                    : MDDBatteryPackActivity.getElectricBean(activity).getElectricAddress();

            // 处理JSON数据格式和协议收发代码
            commandChanged.put("stationId", stationId);
            commandChanged.put("devId", devID);
            commandChanged.put("addr", addr);
            // With a null bean, type, pointSeq, number and userData are all -1 and value is -1.0.
            commandChanged.put("type", (bean == null ? -1 : bean.getType()));
            commandChanged.put("pointSeq", (bean == null ? -1 : bean.getPointSeq()));
            commandChanged.put("number", (bean == null ? -1 : bean.getCmdFlag()));
            commandChanged.put("value", (bean == null ? -1.0 : bean.getValidValues()));
            // userData repeats the bean's type rather than carrying a separate command type.
            commandChanged.put("userData", (bean == null ? -1 : bean.getType()));// 封装设值，方便在接收方获取
            Gson commandJson = new Gson();
            String string = commandJson.toJson(commandChanged);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + string);
            // 发送指令请求
            RequestSender sender = new RequestSender();
            // The emitter is passed on, so on success this method emits nothing itself.
            sender.send(context, emitter, 0x1B82, 1, string, 0);

        } catch (Exception e) {
            e.printStackTrace();

            ResultJsonBean jsonBean = new ResultJsonBean();
            jsonBean.result = -1112;
            jsonBean.desc = context.getString(R.string.statistic_server_err);
            // Failure arrives as onNext plus onComplete, never as onError, so observers must check
            // result for -1112.
            emitter.onNext(jsonBean);
            emitter.onComplete();
        }
    }
}
