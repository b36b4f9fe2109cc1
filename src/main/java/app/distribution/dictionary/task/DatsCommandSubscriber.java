/*
 * Sends one ATS command for MDDATSActivity. It stamps the activity's selected device serial and
 * address onto the ModuleTeleControlBean, builds a JSON map from the bean's command fields and
 * hands it with the emitter to RequestSender. The constructor's type is always sent as userData,
 * and it replaces the bean's own type only when the bean is null. If building fails, it emits a
 * ResultJsonBean with result -1112 and the parsing-error text, completes, and dismisses the
 * activity's progress.
 */
package app.distribution.dictionary.task;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDATSActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

/**
 * 作用: 地调-ATS 命令发送
 */

public class DatsCommandSubscriber implements ObservableOnSubscribe<ResultJsonBean> {
    public final MDDATSActivity activity;
    public final ModuleTeleControlBean bean;
    /**
     * Sent as userData; also used as "type" when bean is null.
     */
    public final int type;
    public final Context context;
    public DatsCommandSubscriber(MDDATSActivity activity, ModuleTeleControlBean bean, int type, Context context){
        this.activity = activity;
        this.bean = bean;
        this.type = type;
        this.context = context;
    }
    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> subscriber) {
        try{
            StationBean stationBean = StationManager.getInstance().getStation();
            String stationId = stationBean == null ? "" : stationBean.getStationID();
            if (!TextUtils.isEmpty(stationId)) {
                // getBytes with a charset name can throw UnsupportedEncodingException, which the
                // catch below turns into the -1112 item.
                stationId = new String(stationId.getBytes("utf-8"));
            }

            if (bean != null) {
                // Writes into the caller's bean, so after this call it carries the current device;
                // "-1" and -1 are stored when the activity has no electric bean.
                bean.devId = MDDATSActivity.getElectricBean(activity) == null ? "-1":MDDATSActivity.getElectricBean(activity).getElectricSerialNum();
                bean.addr = MDDATSActivity.getElectricBean(activity) == null ? -1 : MDDATSActivity.getElectricBean(activity).getElectricAddress();
            }

            // With a bean, devId was just set above, so an empty serial is sent as ""; without a
            // bean the id is "" and the address -1.
            String deviceId = bean == null ? "" : bean.devId;
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = "";
            }
            int address = bean == null ? -1 : bean.addr;
            com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
            builder.disableHtmlEscaping();
            com.google.gson.Gson gson = builder.create();
            Map<String, Object> map = new HashMap();
            map.put("stationId", stationId);
            map.put("devId", deviceId);
            map.put("addr", address);
            // Every field has a fallback for a null bean: number -1, value -1.0, name "".
            map.put("number", bean == null ? -1 : bean.getCmdFlag());
            map.put("type", bean == null ? type : bean.getType());
            map.put("value", bean == null ? -1.0 : bean.getCommandValue());
            map.put("name", bean == null ? "" : bean.getCommandName());
            map.put("userData", type);
            String json = gson.toJson(map);

            LogUtil.logInfo(LogUtil.callerTag(), "--打印错误返回的字符串-->string=" + json);
            new RequestSender().sendRequest(context, subscriber, 2062, 1, json, 0);
        }catch (Exception e){
            // This local bean shadows the field inside the catch block.
            ResultJsonBean bean = new ResultJsonBean();
            bean.result = -1112;
            bean.desc = this.context.getString(R.string.error_in_parsing_data);
            subscriber.onNext(bean);
            subscriber.onComplete();

            // No request was sent on this path, so the progress is dismissed here.
            MDDATSActivity.callDismissProgress(activity);
            e.printStackTrace();
        }
    }
}
