/*
 * Sends the user-info request of the password flow with command 2027, passing the emitter to
 * RequestSender so the reply reaches the UserBean stream. The body is a Gson JSON object with
 * userId, type taken from HeartbeatManager.state, and userData 0.
 */
package app.ui.callback;

import android.content.Context;
import android.text.TextUtils;

import app.command.HeartbeatManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import app.config.UserInfo;

import com.nortavo.eva.entity.UserBean;
import com.nortavo.eva.ui.PasswordActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class PasswordUserSubscriber implements ObservableOnSubscribe<UserBean> {
    public final PasswordActivity activity;
    public final Context context;

    public PasswordUserSubscriber(PasswordActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<UserBean> emitter) {
        // The activity's user id is written into the UserInfo singleton before it is read back, so
        // this request also overwrites the stored user name. A null or empty name is sent as an
        // empty string.
        UserInfo.getInstance().setUserName(PasswordActivity.getUserId(activity));
        String userId = UserInfo.getInstance().getUserName();
        userId = TextUtils.isEmpty(userId) ? "" : userId;
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("type", HeartbeatManager.state);
        map.put("userData", 0);
        String string = new com.google.gson.Gson().toJson(map);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + string);
        new RequestSender().send(context, emitter, 2027, 1, string, 0);
    }
}
