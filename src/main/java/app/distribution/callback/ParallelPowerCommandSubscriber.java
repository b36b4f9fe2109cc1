/*
 * Builds and sends remote-control command 2062 for the parallel power screen. It first copies the
 * selected electric device's serial number and address into the command bean. It then sends the
 * bean's flag, type, value and name, with cmdType as userData, as JSON through RequestSender. Any
 * exception is turned into a -1112 result bean that is emitted and completed, and the loading
 * animation is dismissed.
 */
package app.distribution.callback;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.MDParallePowerActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class ParallelPowerCommandSubscriber implements ObservableOnSubscribe<ResultJsonBean> {

    public final MDParallePowerActivity activity;
    public final ModuleTeleControlBean  bean;
    public final int                    cmdType;
    public final Context                context;

    public ParallelPowerCommandSubscriber(MDParallePowerActivity activity, ModuleTeleControlBean bean, int cmdType, Context context) {
        this.activity = activity;
        this.bean = bean;
        this.cmdType = cmdType;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        try {
            // 发送请求进行查询
            StationBean stationBean = StationManager.getInstance().getStation();
            String stationID = stationBean == null ? "" : stationBean.getStationID();
            if (!TextUtils.isEmpty(stationID)) {
                // getBytes with a named charset can throw UnsupportedEncodingException, which the
                // catch below covers.
                stationID = new String(stationID.getBytes("utf-8"));
            }
            if (this.bean != null) {
                // These writes change the passed-in bean itself, so its devId and addr stay
                // updated after the call. With no electric bean they become "-1" and -1.
                this.bean.devId = MDParallePowerActivity.getElectricBean(activity) == null ? "-1" : MDParallePowerActivity.getElectricBean(activity).getElectricSerialNum();
                this.bean.addr = MDParallePowerActivity.getElectricBean(activity) == null ? -1 : MDParallePowerActivity.getElectricBean(activity).getElectricAddress();
            }
            // An empty devId is sent as "", and a null bean gives addr -1.
            String devId = (this.bean == null || TextUtils.isEmpty(this.bean.devId)) ? "" : this.bean.devId;
            int addr = (this.bean == null) ? -1 : this.bean.addr;
            com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
            builder.disableHtmlEscaping();
            com.google.gson.Gson serializer = builder.create();
            Map<String, Object> values = new HashMap<>();
            values.put("stationId", stationID);
            values.put("devId", devId);
            values.put("addr", addr);
            values.put("number", this.bean == null ? -1 : this.bean.getCmdFlag());
            // Without a bean, type falls back to cmdType, and number, value and name take -1, -1.0
            // and "".
            values.put("type", this.bean == null ? cmdType : this.bean.getType());
            values.put("value", this.bean == null ? -1.0d : this.bean.getCommandValue());
            values.put("name", this.bean == null ? "" : this.bean.getCommandName());
            // userData always carries cmdType, whether or not a bean was given.
            values.put("userData", cmdType);
            String json = serializer.toJson(values);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON--打印错误返回的字符串-->string=" + json);
            new RequestSender().send(context, emitter, 2062, 1, json, 0);
        } catch (Exception e) {
            ResultJsonBean bean = new ResultJsonBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.connect_server_fail);
            // Emitting a result bean and completing lets the observer's non-zero branch handle the
            // failure instead of an onError path.
            emitter.onNext(bean);
            emitter.onComplete();
            //取消等待动画
            MDParallePowerActivity.invokeDismissLoading(activity);
            e.printStackTrace();
        }
    }
}
