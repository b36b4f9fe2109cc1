/*
 * Sends the request with code 1318 for the menu of the currently saved station and user. It first
 * runs countElectricBeans on the ElectricBeanManager cache, then reads the station from
 * app.config.StationManager and the user name from UserInfo. RequestSender then drives the emitter
 * with the MenuBean.
 */
package app.ui.callback;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.MenuBean;
import com.nortavo.eva.ui.StationLocationOffLineActivity;

import app.config.StationManager;
import app.config.UserInfo;
import app.data.cache.ElectricBeanManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class StationInfoSubscriber implements ObservableOnSubscribe<MenuBean> {

    private final StationLocationOffLineActivity activity;
    private final Context context;

    public StationInfoSubscriber(StationLocationOffLineActivity ctx, Context appContext) {
        this.activity = ctx;
        this.context = appContext;
    }

    @Override
    public void subscribe(ObservableEmitter<MenuBean> emitter) {
        ElectricBeanManager.getInstance(context).countElectricBeans();
        StationBean stationBean = StationManager.getInstance().getStation();
        // With no saved station, or a null or empty id, stationId falls back to "", and the user
        // name gets the same fallback. Both keys therefore always appear in the JSON, since Gson
        // would drop null values.
        String stationId = stationBean == null ? "" : stationBean.getStationID();
        String userName = UserInfo.getInstance().getUserName();
        if (TextUtils.isEmpty(stationId)) {
            stationId = "";
        }
        if (TextUtils.isEmpty(userName)) {
            userName = "";
        }
        Map<String, Object> map = new HashMap<>();
        map.put("stationId", stationId);
        map.put("userId", userName);
        // type, able and userData are constants sent on every call; only stationId and userId
        // vary.
        map.put("type", 2);
        map.put("able", 1);
        map.put("userData", 0);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String string = gson.toJson(map);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + string);
        RequestSender sender = new RequestSender();
        sender.sendRequest(context, emitter, 1318, 1, string, 0);
    }
}
