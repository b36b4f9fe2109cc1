/*
 * Runs the server logout: it clears cached stations, sends request 1251 with the current user
 * name, then tears down the command connection. The emitter is passed to RequestSender, so this
 * method emits nothing itself and the stream's values come from that send.
 */
package app.ui.main.home;

import android.content.Context;
import android.text.TextUtils;

import app.command.CommandSender;
import app.config.UserInfo;
import app.data.cache.StationManager;
import app.device.rx.RequestSender;
import app.util.DateUtils;
import app.util.LogUtil;

import com.nortavo.eva.entity.json.ResultJsonBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class LogoutSubscriber implements ObservableOnSubscribe<ResultJsonBean> {
    public final UserFragment fragment;
    public final Context context;

    public LogoutSubscriber(UserFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> e) {
        StationManager.getInstance(context).clearStations();
        UserInfo userInfo = UserInfo.getInstance();
        String username = userInfo.getUserName();
        // A null or empty user name is sent as an empty userId rather than left out.
        if(TextUtils.isEmpty(username)) {
            username = "";
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", username);
        map.put("userData", 0);
        final String json = new com.google.gson.Gson().toJson(map);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
        // The teardown below runs only after send returns.
        new RequestSender().send(context, e, 1251, 1, json, 0);
        CommandSender commandSender = CommandSender.getInstance();
        if(commandSender != null) {
            commandSender.stopHeartbeat();
            // The timestamps logged between stopping the heartbeat, waiting for closure and
            // closing show how long each step takes.
            String time2 = DateUtils.currentDateTime();
            LogUtil.logInfo(LogUtil.callerTag(), "--- userfragment onLogout-- time2=" + time2);
            commandSender.awaitClosed();
            String time3 = DateUtils.currentDateTime();
            LogUtil.logInfo(LogUtil.callerTag(), "--- userfragment onLogout-- time3=" + time3);
            commandSender.closeConnection();
            String time4 = DateUtils.currentDateTime();
            LogUtil.logInfo(LogUtil.callerTag(), "--- userfragment onLogout-- time4=" + time4);
        }
        // This is logged even when getInstance returned null, so the log shows whether a teardown
        // happened.
        LogUtil.logInfo(LogUtil.callerTag(), "--- userfragment onLogout-- minaManager=" + commandSender);
    }
}
