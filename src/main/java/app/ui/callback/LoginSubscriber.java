/*
 * Builds the login request when the observable is subscribed. It sets HeartbeatManager.state to 1
 * and puts the account's user name, its stored password value, that state and two zero flags into
 * a JSON object. The JSON and the emitter are then handed to DeviceConnectHandler, which is
 * responsible for emitting the LoginBean.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.entity.json.LoginBean;
import com.nortavo.eva.ui.PasswordActivity;

import app.command.HeartbeatManager;
import app.config.UserInfo;
import app.device.rx.DeviceConnectHandler;
import app.util.LogUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class LoginSubscriber implements ObservableOnSubscribe<LoginBean> {
    public final PasswordActivity activity;
    public final UserInfo account;
    public final Context context;

    public LoginSubscriber(PasswordActivity activity, UserInfo account, Context context) {
        this.activity = activity;
        this.account = account;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<LoginBean> emitter) throws Exception {
        // Set before the map is built because the same value is written as the "type" field.
        HeartbeatManager.state = 1;
        Map<String, Object> map = new HashMap();
        map.put("userId", account.getUserName());
        map.put("md5", account.getPassword());
        map.put("type", HeartbeatManager.state);
        map.put("auth", 0);
        map.put("sign", 0);

        com.google.gson.Gson converterJSON = new com.google.gson.Gson();
        String json = converterJSON.toJson(map);
        // 请求内容含密码摘要，不写入日志
        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=<hidden>");
        DeviceConnectHandler deviceSender = new DeviceConnectHandler();
        // The emitter is passed on, so results reach subscribers only through
        // DeviceConnectHandler; this method emits nothing itself.
        deviceSender.sendMediaCommand(context, emitter, 1200, 1, account, json);
    }
}
