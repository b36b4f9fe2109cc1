/*
 * Observable source for the logout request. It clears the cached stations and sends a request
 * carrying the current user name through RequestSender, which reports back through the emitter. It
 * then shuts down the command sender: stop the heartbeat, wait for it to close, close the
 * connection. Each shutdown step is logged with a timestamp, which shows how long the wait took.
 */
package app.ui.callbacks;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.user.UserInfoActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;

import app.command.CommandSender;
import app.config.UserInfo;
import app.data.cache.StationManager;
import app.device.rx.RequestSender;
import app.util.DateUtils;
import app.util.LogUtil;

public class SessionCleanupSubscribe implements ObservableOnSubscribe<ResultJsonBean> {
    public final UserInfoActivity activity;
    public final Context context;

    public SessionCleanupSubscribe(UserInfoActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        StationManager.getInstance(context ).clearStations();
        String userName = UserInfo.getInstance().getUserName();
        // A null or empty user name is sent as an empty string, so the request still goes out.
        String userId = TextUtils.isEmpty(userName) ? "" : userName;
        HashMap<String, Object> request = new HashMap<>();
        request.put("userId", userId);
        request.put("userData", 0);
        String json = new com.google.gson.Gson().toJson(request);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
        // The result reaches subscribers through the emitter given to RequestSender; this method
        // emits nothing itself.
        new RequestSender().send(this.context, emitter, 1251, 1, json, 0);
        CommandSender sender = CommandSender.getInstance();
        // With a null sender all three shutdown steps are skipped, and the final log records null.
        if (sender != null) {
            sender.stopHeartbeat();
            String currentDateTime1 = DateUtils.currentDateTime();
            LogUtil.logInfo(LogUtil.callerTag(), "--- userfragment onLogout-- time2=" + currentDateTime1);
            sender.awaitClosed();
            String currentDateTime = DateUtils.currentDateTime();
            LogUtil.logInfo(LogUtil.callerTag(), "--- userfragment onLogout-- time3=" + currentDateTime);
            sender.closeConnection();
            String currentDateTime2 = DateUtils.currentDateTime();
            LogUtil.logInfo(LogUtil.callerTag(), "--- userfragment onLogout-- time4=" + currentDateTime2);
        }
        LogUtil.logInfo(LogUtil.callerTag(), "--- userfragment onLogout-- minaManager=" + sender);
    }
}
