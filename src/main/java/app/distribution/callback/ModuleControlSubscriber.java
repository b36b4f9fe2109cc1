/*
 * Builds and sends a module telecontrol command. It reads the current station ID and stamps the
 * bean with the serial number and address of the activity's electric device. It then serializes
 * the command fields to JSON and sends them through RequestSender under command code 2062. Any
 * exception along the way becomes a -1112 ResultJsonBean with the data_null text, emitted and
 * completed on the same emitter, and the activity's progress is cleared.
 */
package app.distribution.callback;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.MDTransformerActivity;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class ModuleControlSubscriber implements ObservableOnSubscribe<ResultJsonBean> {
    public final MDTransformerActivity activity;
    public final ModuleTeleControlBean bean;
    /**
     * Used as userData in every request, and as the command type only when bean is null.
     */
    public final int type;
    public final Context context;

    public ModuleControlSubscriber(MDTransformerActivity activity, ModuleTeleControlBean bean, int type, Context context) {
        this.activity = activity;
        this.bean = bean;
        this.type = type;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        try {
            StationBean stationBean = StationManager.getInstance().getStation();
            String strGroupId = "";
            if (stationBean != null) {
                strGroupId = stationBean.getStationID();
            }

            if (!TextUtils.isEmpty(strGroupId)) {
                // getBytes("utf-8") declares UnsupportedEncodingException, which the catch below
                // handles. new String then decodes the bytes with the platform default charset.
                strGroupId = new String(strGroupId.getBytes("utf-8"));
            }

            // 用当前电气设备的序列号和地址填充命令
            if (bean != null) {
                // This writes into the caller's bean, so devId and addr are replaced on every
                // send. When the activity has no electric bean they become "-1" and -1.
                bean.devId = (MDTransformerActivity.getElectricBean(activity) == null) ? "-1" : MDTransformerActivity.getElectricBean(activity).getElectricSerialNum();
                bean.addr = (MDTransformerActivity.getElectricBean(activity) == null) ? -1 : MDTransformerActivity.getElectricBean(activity).getElectricAddress();
            }

            // An empty devId is sent as "", and a null bean gives addr -1.
            String devId = (bean == null || TextUtils.isEmpty(bean.devId)) ? "" : bean.devId;
            int addr = bean == null ? -1 : bean.addr;

            GsonBuilder builder = new GsonBuilder();
            // With HTML escaping off, characters such as <, >, & and = in names or IDs go into the
            // JSON literally, not as unicode escapes.
            builder.disableHtmlEscaping();
            Gson serializer = builder.create();

            Map<String, Object> eventParams = new HashMap<>();
            eventParams.put("stationId", strGroupId);
            eventParams.put("devId", devId);
            eventParams.put("addr", addr);
            // Each command field falls back to a placeholder of -1, -1.0 or "" when bean is null,
            // so the request is still sent.
            eventParams.put("number", bean != null ? bean.getCmdFlag() : -1);
            eventParams.put("type", bean == null ? this.type : bean.getType());
            eventParams.put("value", bean == null ? -1.0 : bean.getCommandValue());
            eventParams.put("name", bean != null ? bean.getCommandName() : "");
            eventParams.put("userData", this.type);

            String string = serializer.toJson(eventParams);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印错误返回的字符串-->string=" + string);
            new RequestSender().send(context, emitter, 2062, 1, string, 0);
        } catch (Exception exception) {
            // The failure is reported as an ordinary result value on the emitter, not through
            // onError.
            ResultJsonBean resultJsonBean = new ResultJsonBean();
            resultJsonBean.result = -1112;
            resultJsonBean.desc = context.getString(R.string.data_null);
            emitter.onNext(resultJsonBean);
            emitter.onComplete();
            MDTransformerActivity.dismissProgressStatic(activity);
            exception.printStackTrace();
        }
    }
}
