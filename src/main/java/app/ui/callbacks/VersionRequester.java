/*
 * Observable source for the app version check. It serializes a map with type 301 and userData 0 to
 * JSON, logs it and sends it through RequestSender with the fixed value 2133; the VersionBean
 * result reaches subscribers through the emitter.
 */
package app.ui.callbacks;

import android.content.Context;

import com.nortavo.eva.entity.json.VersionBean;
import com.nortavo.eva.ui.user.AboutActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;

import app.device.rx.RequestSender;
import app.util.LogUtil;

public class VersionRequester implements ObservableOnSubscribe<VersionBean> {
    public final AboutActivity activity;
    public final Context context;

    public VersionRequester(AboutActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<VersionBean> emitter) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("type", 301);
        request.put("userData", 0);
        String json = new com.google.gson.Gson().toJson(request);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
        // There is no try block here, so an exception thrown while sending reaches the stream as
        // an error.
        new RequestSender().send(this.context, emitter, 2133, 1, json, 0);
    }
}
