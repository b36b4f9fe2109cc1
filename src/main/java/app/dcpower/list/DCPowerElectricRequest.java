/*
 * Builds and sends the electric-device query for the DC power detail screen, using the current
 * station and the activity's gateway bean to identify the device. The parameters get non-null
 * values, are serialised with Gson and are sent with code 1294. On any exception it emits one
 * ElectricBean with result -1112 and completes.
 */
package app.dcpower.list;

import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.operation.dcpower.DCPowerDetailActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class DCPowerElectricRequest implements ObservableOnSubscribe<ElectricBean> {
    public final DCPowerDetailActivity dcPowerActivity;

    public DCPowerElectricRequest(DCPowerDetailActivity activity) {
        this.dcPowerActivity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<ElectricBean> emitter) {
        try {
            Map<String, Object> params = new HashMap<>();
            StationBean mStation = StationManager.getInstance().getStation();
            String stationUUID = mStation == null ? "" : mStation.getStationID();
            if (TextUtils.isEmpty(stationUUID)) {
                stationUUID = "";
            }

            String serialNum;
            int address;
            // Unlike the curve request, the device comes from the gateway bean. A missing gateway
            // gives "-1" and -1 rather than an empty string and 0.
            serialNum = DCPowerDetailActivity.getGatewayBean(dcPowerActivity) == null ? "-1"
                    : DCPowerDetailActivity.getGatewayBean(dcPowerActivity).getGatewayId2();

            address = DCPowerDetailActivity.getGatewayBean(dcPowerActivity) == null ? -1
                    : DCPowerDetailActivity.getGatewayBean(dcPowerActivity).getAddress2();


            // Only a null or empty ID from the gateway becomes an empty string; the "-1" fallback
            // is kept.
            if (TextUtils.isEmpty(serialNum)) {
                serialNum = "";
            }

            params.put("stationId", stationUUID);
            params.put("devId", serialNum);
            params.put("addr", address);
            params.put("userData", 0);

            String json = new com.google.gson.Gson().toJson(params);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            // The context comes from getActivityContext, since this class keeps no Context field.
            // The last argument is 0.
            new RequestSender().sendRequest(DCPowerDetailActivity.getActivityContext(dcPowerActivity), emitter,
                    1294, 1, json, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
            ElectricBean electricBean = new ElectricBean();
            electricBean.result = -1112;
            electricBean.desc = DCPowerDetailActivity.getActivityContext(dcPowerActivity).getString(R.string.text_request_data_failure);
            emitter.onNext(electricBean);
            emitter.onComplete();
        }
    }
}
