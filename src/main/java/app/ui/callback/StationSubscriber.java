/*
 * Sends the station-list request when the observable is subscribed. It builds a JSON body with the
 * current user name, seq 0, num 1000000 and userData 0, and passes it with the emitter to
 * RequestSender. If building or sending throws, the emitter receives one GroupProjectStationBean
 * with result -1112 and the reconnect prompt, followed by completion. Subscribers therefore see a
 * result instead of an error.
 */
package app.ui.callback;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.GroupProjectStationBean;
import com.nortavo.eva.ui.StationListSelectedActivity;

import app.config.UserInfo;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务器订阅请求发送，Emitter为响应对象
 * implements ObservableOnSubscribe<GroupProjectStationBean>
 * **/
public class StationSubscriber implements ObservableOnSubscribe<GroupProjectStationBean> {
    
    
    public final StationListSelectedActivity activity;
    public final Context context;

    public StationSubscriber(StationListSelectedActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<GroupProjectStationBean> emitter) throws Exception {
        try {
            Map<String, Object> hotFields = new HashMap<>();
            String username = UserInfo.getInstance().getUserName();
            // A null or empty user name is sent as "", so the userId field is always present in
            // the JSON.
            username = TextUtils.isEmpty(username) ? "" : username;
            hotFields.put("userId", username);
            hotFields.put("seq", 0);
            hotFields.put("num", 1000000);
            hotFields.put("userData", 0);

            com.google.gson.Gson converterJSON = new com.google.gson.Gson();
            String json = converterJSON.toJson(hotFields);
            
            LogUtil.logInfo(LogUtil.callerTag(),"--打印JSON_json字符串-->string=" + json);
            // 封装命令并发送
            new RequestSender().sendRequest(context,
                    emitter,
                    2008,
                    1,
                    json,
                    1);
        } catch (Exception e) {
            // Only exceptions thrown inside this method are caught here; replies that arrive after
            // sendRequest returns are left to RequestSender.
            e.printStackTrace();
            GroupProjectStationBean errorResult = new GroupProjectStationBean();
            errorResult.result = -1112;
            errorResult.desc = context.getString(R.string.no_response_pls_reconnect);
            emitter.onNext(errorResult);
            emitter.onComplete();
        }
    }
}
