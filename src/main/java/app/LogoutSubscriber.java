/*
 * Runs the logout when it is subscribed. It builds a JSON body with the user name as userId and a
 * userData of 0, then hands it with command code 1251 and the emitter to a RequestSender. After
 * that it tears down the shared command connection in a fixed order: stop the heartbeat, wait for
 * the close, then close. Each teardown step is followed by a timestamp log so the delays can be
 * read off.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import app.command.CommandSender;
import app.config.UserInfo;
import app.device.rx.RequestSender;
import app.util.DateUtils;
import app.util.LogUtil;

import com.google.gson.Gson;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.entity.json.ResultJsonBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class LogoutSubscriber implements ObservableOnSubscribe<ResultJsonBean> {
    private final EApplication application;
    private final Context context;

    public LogoutSubscriber(EApplication application, Context context) {
        this.application = application;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {

        //==========(开始) (发送登录出请求)==============================
        String userNamep = UserInfo.getInstance().getUserName();
        // A null or empty user name is sent as an empty string, so the JSON always has a userId
        // key, such as "userId":"".
        String userId = TextUtils.isEmpty(userNamep) ? "" : userNamep;
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("userData", 0);

        String string = new Gson().toJson(map);
        LogUtil.logInfo(LogUtil.callerTag(),"--打印JSON_json字符串-->string="+string);

        RequestSender cmdSender = new RequestSender();
        int loginCode = 1251;//登录出
        int dataLength = 1;
        // This method never calls the emitter itself, so any value reaches subscribers only
        // through the sender.
        cmdSender.send(context, emitter, loginCode, dataLength, string, 0);
        //==========(结束) ==============================================

        CommandSender minaManager = CommandSender.getInstance();

        // With no control panel, logout still sends the request but skips the heartbeat shutdown.
        // The timestamps show how long awaitClosed and closeConnection take.
        if (minaManager != null) {
            minaManager.stopHeartbeat();

            String time2 = DateUtils.currentDateTime();
            LogUtil.logInfo(LogUtil.callerTag(),"--- EApplication onLogout-- time2="+time2);
            minaManager.awaitClosed();
            String time3 = DateUtils.currentDateTime();
            LogUtil.logInfo(LogUtil.callerTag(),"--- EApplication onLogout-- time3="+time3);
            minaManager.closeConnection();
            String time4 = DateUtils.currentDateTime();
            LogUtil.logInfo(LogUtil.callerTag(),"--- EApplication onLogout-- time4="+time4);
        }

        // This line is logged even when the manager is null, so the log shows whether teardown
        // ran.
        LogUtil.logInfo(LogUtil.callerTag(),"--- EApplication onLogout-- minaManager="+minaManager);

    }

}
