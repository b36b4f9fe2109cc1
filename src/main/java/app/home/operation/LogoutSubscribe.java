/*
 * Runs the server logout on the io thread when subscribed. It clears cached stations, serializes
 * the current user name into a JSON body, and passes it with the emitter to RequestSender under
 * request code 1251, so RequestSender decides what the subscriber receives. After send returns, it
 * stops the heartbeat and closes the connection of the CommandSender singleton, logging timestamps
 * around each step.
 */
package app.home.operation;

import android.content.Context;
import android.text.TextUtils;

import app.command.CommandSender;
import app.config.UserInfo;
import app.data.cache.StationManager;
import app.device.rx.RequestSender;
import app.util.DateUtils;
import app.util.LogUtil;

import com.google.gson.Gson;

import com.nortavo.eva.entity.json.ResultJsonBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class LogoutSubscribe implements ObservableOnSubscribe<ResultJsonBean> {

    private final UserFragment fragment;
    private final Context context;

    public LogoutSubscribe(UserFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> e) {
        StationManager.getInstance(context).clearStations();

        String userName = UserInfo.getInstance().getUserName();
        // A null or empty name becomes an empty string, so the body always carries userId.
        if (TextUtils.isEmpty(userName)) {
            userName = "";
        }

        final Map<String, Object> root = new HashMap<>();
        root.put("userId", userName);
        root.put("userData", 0);

        Gson serializer = new Gson();
        // Example: user name u1 gives a body with userId u1 and userData 0; key order follows the
        // HashMap.
        final String string = serializer.toJson(root);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + string);
        final RequestSender sender = new RequestSender();

        //发送退登
        sender.send(context, e, 1251, 1, string, 0);

        final CommandSender mina = CommandSender.getInstance();
        // Skipped when no CommandSender exists; the close steps then never run, but the instance
        // is still logged below.
        if(null != mina) {
            mina.stopHeartbeat();
            String time2 = DateUtils.currentDateTime();
            LogUtil.logInfo(LogUtil.callerTag(), "--- userfragment onLogout-- time2=" + time2);
            mina.awaitClosed();
            String time3 = DateUtils.currentDateTime();
            LogUtil.logInfo(LogUtil.callerTag(), "--- userfragment onLogout-- time3=" + time3);
            mina.closeConnection();
            String time4 = DateUtils.currentDateTime();
            LogUtil.logInfo(LogUtil.callerTag(), "--- userfragment onLogout-- time4=" + time4);
        }
        LogUtil.logInfo(LogUtil.callerTag(), "--- userfragment onLogout-- minaManager=" + mina);
    }
}
