/*
 * Builds and sends the station menu request. It reads the saved station id from the server
 * preference file and the current user name, then packs them with fixed type, able and userData
 * numbers into a JSON body using Gson. The body is sent as request 1318 through a new
 * RequestSender, and the subscriber's emitter is passed along with it.
 */
package app.alarm.realtime;

import android.content.Context;
import android.text.TextUtils;

import app.device.rx.RequestSender;

import com.google.gson.Gson;
import com.nortavo.eva.entity.json.MenuBean;
import com.nortavo.eva.ui.main.MainPageActivity;

import app.config.AppConstants;
import app.config.UserInfo;
import app.util.LogUtil;
import app.util.PreferenceUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class MenuFetcher implements ObservableOnSubscribe<MenuBean>
{
    public final MainPageActivity activity;
    public final Context context;

    public MenuFetcher(MainPageActivity activity, Context context)
    {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<MenuBean> e)
    {
        //获取站点id
        String mStationId = (String) PreferenceUtil.get(context, AppConstants.getStationIdKey(),
                "", AppConstants.getServerSpKey());
        // A null or empty stored id becomes an empty string, so stationId is always sent as a
        // string.
        mStationId = TextUtils.isEmpty(mStationId) ? "" : mStationId;
        mStationId = mStationId == null ? "" : mStationId;

        //获取用户名称
        String username = UserInfo.getInstance().getUserName();
        // The user name gets the same treatment, so userId is an empty string rather than null
        // when no user is set.
        username = TextUtils.isEmpty(username) ? "" : username;

        //组装请求参数，使用 Gson 转成 json 字符串
        Map<String, Object> map = new HashMap<>();
        map.put("stationId", mStationId);
        map.put("userId", username);
        // type, able and userData are constants sent with every menu request; only stationId and
        // userId vary between calls.
        map.put("type", 2);
        map.put("able", 1);
        map.put("userData", 0);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);

        //请求站点菜单信息
        RequestSender task = new RequestSender();
        // 1318 selects this request, and the emitter is handed over together with the JSON body
        // and the remaining fixed arguments.
        task.send(context, e, 1318, 1, json, 0);
    }
}
