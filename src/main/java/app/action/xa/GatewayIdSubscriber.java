/*
 * Requests the hardware module configuration for the current cabinet's gateway. It builds a JSON
 * body with devId and userData 0. It passes that body with command code 1274 to a new
 * RequestSender, which also receives the emitter that carries the result.
 */
package app.action.xa;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.entity.DeviceConfigureBean;
import com.nortavo.eva.ui.projectconfig.CabinetConfigActivity;

import app.device.rx.RequestSender;
import app.util.LogUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * GatewayIdSubscriber    => 获取网关硬件模块配置
 *
 */
public class GatewayIdSubscriber implements ObservableOnSubscribe<DeviceConfigureBean>{
    public final CabinetConfigActivity activity;
    public final Context context;

    public GatewayIdSubscriber(CabinetConfigActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<DeviceConfigureBean> emitter) {
        // With no cabinet bean the id is "-1". A null or empty gateway id becomes "", so devId is
        // never null.
        String baseIdString= CabinetConfigActivity.getCabinetBean(activity)==null?"-1":CabinetConfigActivity.getCabinetBean(activity).getGatewayId();
        baseIdString= TextUtils.isEmpty(baseIdString)?"":baseIdString;
        Map<String,Object> requestMap=new HashMap<>();
        requestMap.put("devId",baseIdString);
        requestMap.put("userData",0);
        com.google.gson.Gson jsonSerializer=new com.google.gson.Gson();
        // Gson writes the map as a JSON object such as {"devId":"-1","userData":0}, with key order
        // following the HashMap.
        String json=jsonSerializer.toJson(requestMap);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->" + "string=" + json);
        RequestSender requestSender=new RequestSender();
        requestSender.send(context, emitter,
                1274, 1, json, 0);
    }
}
