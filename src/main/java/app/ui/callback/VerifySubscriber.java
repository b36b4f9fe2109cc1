/*
 * Sends a request carrying the activity's telephone value when the observable is subscribed. The
 * telephone value and userData 0 are wrapped in JSON, logged, and passed with the emitter to
 * RequestSender, which produces the ResultJsonBean. There is no try/catch here, so an exception
 * reaches the subscriber through RxJava's create error path.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.PasswordActivity;

import app.device.rx.RequestSender;
import app.util.LogUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务器订阅请求发送，Emitter为响应对象
 * implements ObservableOnSubscribe<ResultJsonBean>
 * **/
public class VerifySubscriber implements ObservableOnSubscribe<ResultJsonBean> {
    
    
    public final PasswordActivity activity;
    public final Context context;

    public VerifySubscriber(PasswordActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) throws Exception {
        // 封装一个json字段
        Map<String, Object> hotFields = new HashMap<>();
        // The value from getTelephone is put into the map as returned, with no fallback for null
        // or empty.
        hotFields.put("tele", PasswordActivity.getTelephone(activity));
        hotFields.put("userData", 0);

        com.google.gson.Gson converterJSON = new com.google.gson.Gson();
        String json = converterJSON.toJson(hotFields);

        LogUtil.logInfo(LogUtil.callerTag(),"--打印JSON_json字符串-->string=" + json);
        // 封装命令并发送
        new RequestSender().sendRequest(
                context,
                emitter,
                1253,
                1,
                json,
                0);
    }
}
