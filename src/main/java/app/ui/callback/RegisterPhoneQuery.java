/*
 * Sends the register screen's phone number to the server with request code 1253, as a JSON object
 * with tele and userData 0. The reply is delivered through the Rx emitter.
 */
package app.ui.callback;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.RegisterActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import app.device.rx.RequestSender;
import app.util.LogUtil;

public class RegisterPhoneQuery implements ObservableOnSubscribe<ResultJsonBean> {

    public final RegisterActivity activity;
    public final Context context;

    public RegisterPhoneQuery(RegisterActivity activity, Context context){
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter)  {

        // Writes the number back normalized: null or empty becomes "", so the tele entry is always
        // a string. For example, a null number is sent as tele "".
        RegisterActivity.setPhoneNumber(activity,TextUtils.isEmpty(RegisterActivity.getPhoneNumber(activity)) ? "" : RegisterActivity.getPhoneNumber(activity));
        Map<Object, Object> params = new HashMap<>();
        params.put("tele", RegisterActivity.getPhoneNumber(activity));
        params.put("userData", 0);
        String json = new com.google.gson.Gson().toJson(params);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string="+json);

        // Emitting the reply and completing the stream are left to RequestSender.
        new RequestSender().sendRequest(context, emitter, 1253, 1, json, 0);
    }
}
