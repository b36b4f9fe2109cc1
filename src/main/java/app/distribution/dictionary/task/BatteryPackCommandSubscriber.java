/*
 * Builds a JSON control command from the current station, the activity's selected electric device
 * and a ModuleTeleControlBean, then sends it through RequestSender when an RxJava Observable is
 * subscribed. Before building, the device serial number and address are copied from the activity's
 * electric bean into the passed bean, so the caller's bean is changed as a side effect. On success
 * this class emits nothing itself; the emitter is handed to RequestSender. Any exception instead
 * produces one ResultJsonBean with result -1112 and the server-error text, which is emitted and
 * completed, and the activity's progress is hidden.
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
import com.google.gson.GsonBuilder;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 以lambda表达式方式，实现指令发送操作
 */
public class BatteryPackCommandSubscriber implements ObservableOnSubscribe<ResultJsonBean> {

    public final MDDBatteryPackActivity activity;
    /*** 传入的修改后的新数据实例 */
    public final ModuleTeleControlBean bean;
    /**
     * Always sent as userData, and used as the type only when bean is null.
     */
    public final int commandType;
    public final Context context;

    public BatteryPackCommandSubscriber(MDDBatteryPackActivity activity, ModuleTeleControlBean bean,
                                        int commandType, Context context) {
        this.activity = activity;
        this.bean = bean;
        this.commandType = commandType;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        try {
            StationBean stationBean = StationManager.getInstance().getStation();
            String stationId = stationBean == null ? "" : stationBean.getStationID();
            if (!TextUtils.isEmpty(stationId)) {
                // getBytes with a named charset declares the checked UnsupportedEncodingException,
                // which the surrounding catch handles like any other failure.
                stationId = new String(stationId.getBytes("utf-8"));
            }

            /** 先将失效的设备信息变正常的 */
            if (bean != null) {
                // Overwrites devId and addr on the passed bean with the activity's current
                // electric bean, or with "-1" and -1 when it has none; getElectricBean is read
                // again for each value.
                bean.devId = (MDDBatteryPackActivity.getElectricBean(activity) == null ? "-1" :
                        MDDBatteryPackActivity.getElectricBean(activity).getElectricSerialNum());
                bean.addr = (MDDBatteryPackActivity.getElectricBean(activity) == null ? -1 :
                        MDDBatteryPackActivity.getElectricBean(activity).getElectricAddress());
            }

            // A null or empty devId becomes "" in the payload, while the "-1" fallback from above
            // is kept as it is; with no bean at all, addr is -1.
            String devId = (bean == null || TextUtils.isEmpty(bean.devId) ? "" : bean.devId);
            int addr = (bean == null ? -1 : bean.addr);

            // 处理JSON数据格式和协议收发代码
            GsonBuilder jsonBuilder = new GsonBuilder();
            jsonBuilder.disableHtmlEscaping();
            Gson commandJson = jsonBuilder.create();
            Map<String, Object> commandChanged = new HashMap<>();
            commandChanged.put("stationId", stationId);
            commandChanged.put("devId", devId);
            commandChanged.put("addr", addr);
            commandChanged.put("number", (bean == null ? -1 : bean.getCmdFlag()));
            commandChanged.put("type", (bean == null ? commandType : bean.getType()));
            commandChanged.put("value", (bean == null ? -1.0 : bean.getCommandValue()));
            commandChanged.put("name", (bean == null ? "" : bean.getCommandName()));
            commandChanged.put("userData", commandType);// 封装设值，方便在接收方获取

            // Example payload with a bean: stationId, devId, addr, number from getCmdFlag, type
            // from getType, value from getCommandValue, name from getCommandName and userData
            // equal to commandType.
            String string = commandJson.toJson(commandChanged);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON--打印错误返回的字符串-->string=" + string);
            // 发送指令请求
            new RequestSender().send(context, emitter, 2062, 1, string, 0);

        } catch (Exception e) {
            // The failure is delivered as a normal value through onNext followed by onComplete,
            // never through onError, so observers have to check result for -1112.
            ResultJsonBean jsonBean = new ResultJsonBean();
            jsonBean.result = -1112;
            jsonBean.desc = context.getString(R.string.statistic_server_err);
            emitter.onNext(jsonBean);
            emitter.onComplete();
            // 中断此次操作
            MDDBatteryPackActivity.hideProgressStatic(activity);
            // The stack trace is printed only after the error value has been emitted and the
            // progress hidden.
            e.printStackTrace();
        }
    }

}
