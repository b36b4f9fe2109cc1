/*
 * Sends the electric-data request when an Observable built on it is subscribed. It reads the
 * current station from StationManager and falls back to an empty id when there is no station or
 * its id is empty. It then serializes stationId, devType 0 and userData 0 with Gson and passes the
 * emitter to RequestSender under request code 1403. Any exception instead emits one ElectricBean
 * with result -1112 and the parse-error text, then completes.
 */
package app.elec.subentry;

import android.content.Context;
import android.text.TextUtils;

import app.device.rx.RequestSender;
import app.config.StationManager;
import com.google.gson.Gson;
import com.nortavo.eva.R;
import app.util.LogUtil;

import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.StationBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求电气数据
 *
 */
public class ElectricSubscriber implements ObservableOnSubscribe<ElectricBean> {
    public final LoadAnalysisFragment fragment;
    public final Context context;

    public ElectricSubscriber(LoadAnalysisFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ElectricBean> emitter) {
        try {
            Map<String, Object> map = new HashMap<>();
            StationBean stationBean = StationManager.getInstance().getStation();
            // A null station and a null or empty id both end up as "", so the stationId key is
            // always sent with a string value.
            String stationId = stationBean == null ? "" : stationBean.getStationID();
            if (TextUtils.isEmpty(stationId)) {
                stationId = "";
            }
            map.put("stationId", stationId);
            map.put("devType", 0);
            map.put("userData", 0);
            Gson jc = new Gson();
            String json = jc.toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            RequestSender rs = new RequestSender();
            int actionBit = 1403;
            // The emitter is passed on, and this method emits nothing on the normal path, so the
            // response arrives only through RequestSender.
            rs.send(context, emitter, actionBit, 1, json, 0);
        } catch (Exception e) {
            e.printStackTrace();
            ElectricBean oBean = new ElectricBean();
            oBean.result = -1112;
            oBean.desc = context.getString(R.string.error_in_parsing_data);
            emitter.onNext(oBean);
            emitter.onComplete();
        }
    }

}
