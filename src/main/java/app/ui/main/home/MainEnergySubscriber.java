/*
 * Runs on the io scheduler when the loadMainEnergy stream is subscribed. It reads the saved
 * station id from preferences and serializes it with the current time and fixed type and userData
 * values into a JSON body. The body and the emitter go to RequestSender, which is left to emit the
 * reply. Any exception while building or sending becomes a -1112 network-error bean that is
 * emitted and completes the stream, so it reaches the observer as a value rather than as onError.
 */
package app.ui.main.home;

import android.content.Context;
import android.text.TextUtils;

import app.config.AppConstants;
import app.device.rx.RequestSender;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.PreferenceUtil;

import com.google.gson.Gson;

import com.nortavo.eva.entity.json.MainEnergyBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import mivania.libdialog.R;

public class MainEnergySubscriber implements ObservableOnSubscribe<MainEnergyBean> {

    public final MainHomeFragment fragment;
    public final Context mContext;

    public MainEnergySubscriber(MainHomeFragment fragment, Context context) {
        this.fragment = fragment;
        this.mContext = context;
    }

    @Override
    public void subscribe(ObservableEmitter<MainEnergyBean> e) {
        try {
            String stationId = (String) PreferenceUtil.get(mContext,
                    AppConstants.getStationIdKey(), "", AppConstants.getServerSpKey());
            // Null and empty both end up as "", so the body always carries a string stationId.
            if (TextUtils.isEmpty(stationId) || null == stationId) {
                stationId = "";
            }
            String time = DateUtils.nowDateTime();
            Map<String, Object> map = new HashMap<>();
            map.put("stationId", stationId);
            map.put("time", time);
            map.put("type", 3);
            map.put("userData", 0);
            Gson jsonSerializer = new Gson();
            // Example body: {"stationId":"","time":"...","type":3,"userData":0}; HashMap gives no
            // fixed key order.
            final String jsonS = jsonSerializer.toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + jsonS);
            RequestSender requestSender = new RequestSender();
            // The emitter is handed over, so emitting and completing the response happens inside
            // RequestSender.
            requestSender.send(mContext,e,1239,1,jsonS,-1);

        } catch (Exception e1) {
            e1.printStackTrace();

            // Same code and text as MainEnergyErrorMapper, so both failure routes look identical
            // to MainEnergyObserver.
            MainEnergyBean bean = new MainEnergyBean();
            bean.result= -1112;
            bean.desc = mContext.getString(R.string.net_error);
            e.onNext(bean);
            e.onComplete();
        }
    }
}
