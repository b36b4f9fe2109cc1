/*
 * Builds the login request when the observable is subscribed. The stored user name and password
 * are trimmed, or replaced by empty strings when null or empty, and packed into a JSON map with
 * Gson. DeviceConnectHandler sends that map and receives the emitter, so the LoginBean result
 * reaches the subscriber.
 */
package app.ui.callback;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.entity.json.LoginBean;
import com.nortavo.eva.ui.LoginActivity;

import app.config.UserInfo;
import app.device.rx.DeviceConnectHandler;
import app.util.LogUtil;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class LoginRequestSubscriber implements ObservableOnSubscribe<LoginBean> {
    public final LoginActivity activity;

    public final UserInfo account;
    public final Context context;

    public LoginRequestSubscriber(LoginActivity activity, UserInfo account, Context context) {
        this.activity = activity;
        this.account = account;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<LoginBean> emitter) {
        String userId = account.getUserName();
        if ((userId != null) && (!TextUtils.isEmpty(userId))) {
            userId = userId.trim();
        }
        // Trimming first means a name made only of spaces ends as "", the same as a null name.
        if ((userId == null) || (TextUtils.isEmpty(userId))) {
            userId = "";
        }
        String password = account.getPassword();
        if ((password != null) && (!TextUtils.isEmpty(password))) {
            password = password.trim();
        }
        if ((password == null) || (TextUtils.isEmpty(password))) {
            password = "";
        }

        // The password goes under the key "md5" exactly as UserInfo stores it; nothing is hashed
        // here, and type, auth and sign are fixed values.
        Map<String, Object> data = new HashMap<>();
        data.put("userId", userId);
        data.put("md5", password);
        data.put("type", 1);
        data.put("auth", 0);
        data.put("sign", 0);
        String json = new Gson().toJson(data);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->userId=" + userId);
        new DeviceConnectHandler().sendMediaCommand(context, emitter, 1200, 1, account, json);
    }
}
