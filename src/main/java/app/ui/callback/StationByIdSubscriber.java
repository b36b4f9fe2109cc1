/*
 * Requests a single station by id. The id given at construction and a fixed userData of 0 become a
 * JSON object, which is logged and sent with code 2030 through RequestSender. That sender is left
 * to emit the StationBean or an error.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.HomeNewsActivity;

import app.device.rx.RequestSender;
import app.util.LogUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class StationByIdSubscriber implements ObservableOnSubscribe<StationBean> {
    private final String stationId;
    private final HomeNewsActivity activity;
    private final Context context;

    public StationByIdSubscriber(HomeNewsActivity ctx, String stationId, Context appContext) {
        this.activity = ctx;
        this.stationId = stationId;
        this.context = appContext;
    }

    @Override
    public void subscribe(ObservableEmitter<StationBean> emitter) {
        Map<String, Object> map = new HashMap<>();
        // If stationId is null, Gson omits the key entirely, so the JSON holds only userData.
        map.put("stationId", stationId);
        map.put("userData", 0);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String string = gson.toJson(map);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + string);
        RequestSender sender = new RequestSender();
        sender.sendRequest(context, emitter, 2030, 1, string, 0);
    }
}
