/*
 * Sends a control command for one module on the ATS screen. Station, device serial and address
 * come from the MDDATSActivity, and type, point sequence, command flag and value come from the
 * module bean. The body is serialised with Gson and sent with code 7042 and a final argument of 0.
 * An exception while building or sending emits a ResultJsonBean with result -1112 and the
 * no-connection text, then completes.
 */
package app.distribution.dictionary.task;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDATSActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class DatsControlRequest implements ObservableOnSubscribe<ResultJsonBean> {
    public final MDDATSActivity activity;
    public final ModuleTeleControlBean bean;
    public final Context context;

    public DatsControlRequest(MDDATSActivity activity, ModuleTeleControlBean bean, Context context) {
        this.activity = activity;
        this.bean = bean;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        try {
            Map<String,Object> bodyMap = new HashMap<>();
            StationBean stationBean = StationManager.getInstance().getStation();
            String stationID = stationBean == null ? "" : stationBean.getStationID();
            if(TextUtils.isEmpty(stationID))stationID = "";

            // With no electric bean, devId is "-1" and addr is -1. A bean whose serial is empty
            // sends "" instead, so the two cases send different devId values.
            String electricDevID = MDDATSActivity.getElectricBean(activity) == null ? "-1" : MDDATSActivity.getElectricBean(activity).getElectricSerialNum();
            if(TextUtils.isEmpty(electricDevID))electricDevID = "";

            int electricAddress = MDDATSActivity.getElectricBean(activity) == null ? -1 : MDDATSActivity.getElectricBean(activity).getElectricAddress();
            bodyMap.put("stationId",stationID);
            bodyMap.put("devId",electricDevID);
            bodyMap.put("addr",electricAddress);
            // When the module bean is null, each module field falls back to -1, and "value" falls
            // back to -1d.
            bodyMap.put("type",bean == null ? -1 : bean.getType());
            bodyMap.put("pointSeq",bean == null ? -1 : bean.getPointSeq());
            // The "number" field carries the module's command flag.
            bodyMap.put("number",bean == null ? -1 : bean.getCmdFlag());
            bodyMap.put("value",bean == null ? -1d : bean.getValidValues());
            // userData repeats the module type, so it matches the "type" field.
            bodyMap.put("userData",bean == null ? -1 : bean.getType());
            String string = new com.google.gson.Gson().toJson(bodyMap);

            LogUtil.logInfo(LogUtil.callerTag(),"--打印JSON_json字符串-->string="+string);
            RequestSender requestSender = new RequestSender();
            requestSender.send(context,emitter,7042,1,string,0);
        }catch (Exception ex){
            ex.printStackTrace();
            ResultJsonBean bean  = new ResultJsonBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.no_connection_label);
            emitter.onNext(bean);
            emitter.onComplete();
        }
    }
}
