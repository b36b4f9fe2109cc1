/*
 * Sends the user-info request when an observable is subscribed. It builds a JSON map from the
 * stored user name, the current heartbeat state and a fixed userData of 0, logs it, and passes the
 * emitter to RequestSender to deliver the reply. There is no catch here, so an exception thrown
 * during setup goes to the stream's error path.
 */
package app.home.operation;

import android.content.Context;
import android.text.TextUtils;

import app.command.HeartbeatManager;
import app.config.UserInfo;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.google.gson.Gson;

import com.nortavo.eva.entity.UserBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class UserInfoFetcher implements ObservableOnSubscribe<UserBean> {

    private final UserFragment owner;
    private final Context context;

    public UserInfoFetcher(UserFragment owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<UserBean> emitter) {
        UserInfo userInfo = UserInfo.getInstance();
        String userNameEncrypt = userInfo.getUserName();
        // A null user name is sent as an empty string.
        String userName = TextUtils.isEmpty(userNameEncrypt) ? "" : userNameEncrypt;
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("userId", userName);
        dataMap.put("type", HeartbeatManager.state);
        dataMap.put("userData", 0);
        String json = new Gson().toJson(dataMap);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            RequestSender requestSender = new RequestSender();
            requestSender.sendRequest(context, emitter, 2027,
                    1, json, 0);
    }
}
