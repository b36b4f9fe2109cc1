/*
 * Builds the version-check request for the login screen and sends it through RequestSender with
 * the Rx emitter. The reply is therefore pushed to whoever subscribes, usually
 * LoginVersionObserver.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.entity.json.VersionBean;
import com.nortavo.eva.ui.LoginActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import app.device.rx.RequestSender;
import app.util.LogUtil;

public class LoginVersionQuery implements ObservableOnSubscribe<VersionBean> {

    public final LoginActivity activity;
    public final Context context;

    public LoginVersionQuery(LoginActivity activity, Context context){
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<VersionBean> emitter) {

        // The payload is a JSON object with type 301 and userData 0; HashMap does not fix the
        // order of the keys in the output.
        Map<Object, Object> params = new HashMap<>();
        params.put("type", 301);
        params.put("userData", 0);
        String json = new com.google.gson.Gson().toJson(params);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string="+json);

        // The emitter is handed over, so emitting the reply and completing the stream is left to
        // RequestSender.
        new RequestSender().sendRequest(context, emitter, 2133, 1, json, 0);
    }
}
