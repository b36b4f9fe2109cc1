/*
 * Requests the user's station list for the real-time alarm screen. It first clears the stations
 * held by the data-cache StationManager. It then sends the user name and userData 0 as a
 * Gson-built JSON body, as request 1315 through RequestSender, passing the emitter along. Any
 * exception on the way is caught and turned into a StationSimpleBeanJson with result -1112 and the
 * request-error text. That value is emitted and followed by onComplete, so the subscriber receives
 * a failure value rather than an error.
 */
package app.alarm.realtime;

import android.content.Context;

import app.device.rx.RequestSender;

import com.google.gson.Gson;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.StationSimpleBeanJson;
import com.nortavo.eva.ui.main.RealTimeAlarmActivity;

import app.data.cache.StationManager;
import app.config.UserInfo;
import app.util.LogUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class RealTimeAlarmStationFetcher implements ObservableOnSubscribe<StationSimpleBeanJson>
{
    public final RealTimeAlarmActivity activity;
    public final Context context;

    public RealTimeAlarmStationFetcher(RealTimeAlarmActivity activity, Context context)
    {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<StationSimpleBeanJson> e)
    {
        try
        {
            // The cache is emptied before the request is built, so the cache stays empty if a
            // later step throws; the fallback bean does not restore it.
            StationManager.getInstance(context).clearStations();

            //组装请求参数，使用 Gson 转成 json 字符串
            Map<String, Object> map = new HashMap<>();
            // Unlike the menu request, the user name is sent as returned, without turning null
            // into an empty string.
            map.put("userId", UserInfo.getInstance().getUserName());
            map.put("userData", 0);
            Gson gson = new Gson();
            String json = gson.toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);

            //发送网络请求
            RequestSender task = new RequestSender();
            task.send(context, e, 1315, 1, json, 0);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            StationSimpleBeanJson temp = new StationSimpleBeanJson();
            temp.result = -1112;
            temp.desc = context.getString(R.string.request_error);
            // onNext followed by onComplete ends the stream after exactly one value. Without
            // onComplete, a subscriber waiting for completion would not finish.
            e.onNext(temp);
            e.onComplete();
        }
    }
}
