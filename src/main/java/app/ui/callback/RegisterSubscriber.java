/*
 * Observable source for the registration existence check. On subscribe it takes the phone field,
 * or the account field at step 3, and puts it in a map with type and userData. It serialises the
 * map to JSON with Gson and hands the emitter, context and JSON to RequestSender along with the
 * arguments 2027, 1 and 0.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.entity.UserBean;
import com.nortavo.eva.ui.RegisterActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import app.command.HeartbeatManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

public class RegisterSubscriber implements ObservableOnSubscribe<UserBean> {
    public final RegisterActivity activity;
    public final Context context;

    public RegisterSubscriber(RegisterActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(final ObservableEmitter<UserBean> emitter) {
        String inputedPhone = RegisterActivity.getEtPhone(activity).getText().toString();
        String account;
        if (RegisterActivity.getStep(activity) != 3) {
            account = RegisterActivity.getEtPhone(activity).getText().toString();
        } else {
            account = RegisterActivity.getEtAccount(activity).getText().toString();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", account);
        // HeartbeatManager.state is a shared static, so setting it to 1 here changes it for every
        // other reader before its value goes into the map.
        HeartbeatManager.state = 1;
        map.put("type", HeartbeatManager.state);
        map.put("userData", 0);
        String json = new com.google.gson.Gson().toJson(map);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
        RequestSender sender = new RequestSender();
        // This method never emits itself; any onNext, onError or onComplete must come from
        // RequestSender through the emitter passed here.
        sender.sendRequest(context, emitter, 2027, 1, json, 0);
    }
}
