/*
 * Requests the simple station list for the current user with code 1315. It first clears the
 * station cache of app.data.cache.StationManager, then builds the user id JSON and hands it to
 * RequestSender, which emits the StationSimpleBeanJson reply.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.StationSimpleBeanJson;
import com.nortavo.eva.ui.StationLocationOffLineActivity;

import app.config.UserInfo;
import app.data.cache.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class StationSimpleSubscriber implements ObservableOnSubscribe<StationSimpleBeanJson> {

    private final StationLocationOffLineActivity activity;
    private final Context context;

    public StationSimpleSubscriber(StationLocationOffLineActivity ctx, Context appContext) {
        this.activity = ctx;
        this.context = appContext;
    }

    @Override
    public void subscribe(ObservableEmitter<StationSimpleBeanJson> emitter) {
        try {
            // The cache is cleared before the request is sent, so it is already empty whether or
            // not the request later succeeds.
            StationManager.getInstance(context).clearStations();
            Map<String, Object> map = new HashMap<>();
            // A null user name makes Gson omit userId, leaving only userData in the JSON.
            map.put("userId", UserInfo.getInstance().getUserName());
            map.put("userData", 0);
            com.google.gson.Gson gson = new com.google.gson.Gson();
            String string = gson.toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + string);
            RequestSender sender = new RequestSender();
            sender.sendRequest(context, emitter, 1315, 1, string, 0);
        } catch (Exception e) {
            e.printStackTrace();

            StationSimpleBeanJson beanJson = new StationSimpleBeanJson();
            beanJson.result = -1112;
            beanJson.desc = context.getString(R.string.common_msg_connect_server_failed);
            emitter.onNext(beanJson);
            emitter.onComplete();
        }
    }
}
