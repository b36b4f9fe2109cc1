/*
 * Builds and sends a capacitor control command when subscribed. The current station id and the
 * activity's electric bean set the target, and the command bean supplies number, type, value and
 * name. The bean passed in is changed: its devId and addr are overwritten from the electric bean
 * before the query is built, so the caller sees those values afterwards. Any exception while
 * building or sending becomes a failure ResultJsonBean emitted on the same emitter, after which
 * the loading indicator is hidden.
 */
package app.distribution.dictionary.task;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDCapacitorActivity;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class CapacitorCommandSubscriber implements ObservableOnSubscribe<ResultJsonBean> {

    public final MDDCapacitorActivity activity;
    public final ModuleTeleControlBean bean;
    /**
     * Sent as userData in every case, and also as type when bean is null.
     */
    public final int commandType;
    public final Context context;

    public CapacitorCommandSubscriber(MDDCapacitorActivity activity,
                                      ModuleTeleControlBean bean,
                                      int commandType, Context context) {
        this.activity = activity;
        this.bean = bean;
        this.commandType = commandType;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        try {
            StationBean curStation = StationManager
                    .getInstance().getStation();
            String key = "";
            if (curStation == null) {
                key = "";
            } else {
                key = curStation.getStationID();
            }
            // The id is encoded to UTF-8 bytes and decoded again with the platform default
            // charset; getBytes with a charset name declares UnsupportedEncodingException, which
            // the catch below handles.
            if (!TextUtils.isEmpty(key)) {
                key = new String(key.getBytes("utf-8"));
            }

            // 电气信息
            //-----电气信息-----
            if (bean != null) {
                // 电容器
                bean.devId = MDDCapacitorActivity.getElectricBean(activity) == null ? "-1"
                        : MDDCapacitorActivity.getElectricBean(activity)
                        .getElectricSerialNum();
                // Together with devId just before, this overwrites the caller's bean: without an
                // electric bean devId becomes "-1" and addr -1, otherwise they take the serial
                // number and address.
                bean.addr = MDDCapacitorActivity.getElectricBean(activity) == null ? -1
                        : MDDCapacitorActivity.getElectricBean(activity)
                        .getElectricAddress();
            }

            // devId is "" for a null bean or an empty id; the "-1" set above is not empty and
            // passes through as is.
            String devId = bean == null
                    || TextUtils.isEmpty(bean.devId) ? ""
                    : bean.devId;
            int addr = bean == null ? -1 : bean.addr;

            GsonBuilder builder = new GsonBuilder();
            builder.disableHtmlEscaping();
            Gson jsonSer = builder.create();

            Map<String, Object> qryP = new HashMap<String, Object>();
            qryP.put("stationId", key);
            qryP.put("devId", devId);
            qryP.put("addr", addr);
            // With a null bean the query holds number -1, type commandType, value -1.0, name "",
            // devId "" and addr -1.
            qryP.put("number", bean == null ? -1 : bean
                    .getCmdFlag());
            qryP.put("type", bean == null ? commandType
                    : bean.getType());
            qryP.put("value", bean == null ? -1.0
                    : bean.getCommandValue());
            qryP.put("name", bean == null ? ""
                    : bean.getCommandName());

            qryP.put("userData", commandType);

            String json = jsonSer.toJson(qryP);

            LogUtil.logInfo(LogUtil.callerTag(),
                    "--打印JSON--打印错误返回的字符串-->string=" + json);

            RequestSender sender = new RequestSender();
            // The emitter is handed to RequestSender; on this path the method emits nothing
            // itself.
            sender.sendRequest(context, emitter, 2062,
                    1, json,
                    0);
        } catch (Exception e1) {
            // The fallback reply has result -1112 and the localized error text, and is emitted and
            // completed before loading is hidden and the stack trace is printed.
            ResultJsonBean result = new ResultJsonBean();
            result.result = -1112;
            result.desc = context
                    .getString(R.string.error_occurred);
            emitter.onNext(result);
            emitter.onComplete();

            MDDCapacitorActivity.hideLoading(activity);

            e1.printStackTrace();
        }
    }
}
