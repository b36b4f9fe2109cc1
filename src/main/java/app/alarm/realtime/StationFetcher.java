/*
 * Requests the user's station list for the main page, with the same steps as the real-time alarm
 * fetcher. It clears the data-cache StationManager's stations, then sends the user name and
 * userData 0 as a Gson JSON body, as request 1315 through RequestSender along with the emitter. An
 * exception is caught and emitted as a StationSimpleBeanJson with result -1112 and the
 * request-error text, followed by onComplete.
 */
package app.alarm.realtime;

import android.content.Context;

import app.device.rx.RequestSender;

import com.google.gson.Gson;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.StationSimpleBeanJson;
import com.nortavo.eva.ui.main.MainPageActivity;

import app.config.UserInfo;
import app.data.cache.StationManager;
import app.util.LogUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class StationFetcher implements ObservableOnSubscribe<StationSimpleBeanJson>
{
    public final MainPageActivity activity;
    public final Context context;

    public StationFetcher(MainPageActivity activity, Context context)
    {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<StationSimpleBeanJson> e)
    {
        try
        {
            // Cleared before the request, so if a later step throws, the cache stays empty while
            // the fallback bean is emitted.
            StationManager.getInstance(context).clearStations();

            //组装请求参数，使用 Gson 转成 json 字符串
            Map<String, Object> map = new HashMap<>();
            map.put("userId", UserInfo.getInstance().getUserName());
            map.put("userData", 0);
            Gson gson = new Gson();
            String json = gson.toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);

            //发送请求
            RequestSender task = new RequestSender();
            task.send(context, e, 1315, 1, json, 0);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            StationSimpleBeanJson bean = new StationSimpleBeanJson();
            bean.result = -1112;
            bean.desc = context.getString(R.string.request_error);
            // Emitting one value and then completing lets the subscriber's failure handling run as
            // it would for a server error, instead of ending the stream with an exception.
            e.onNext(bean);
            e.onComplete();
        }
    }
}
