/*
 * Builds the password request body and sends it through RequestSender with command 1256. The
 * emitter is handed over so the response reaches the stream's observer. The body is a Gson JSON
 * object holding code, userId and userData 0.
 */
package app.ui.callback;

import android.content.Context;
import android.text.TextUtils;

import app.device.rx.RequestSender;
import app.util.LogUtil;
import app.util.ValueFormatter;

import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.PasswordActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class PasswordRequestSubscriber implements ObservableOnSubscribe<ResultJsonBean> {
    public final Context context;
    public final PasswordActivity activity;

    public PasswordRequestSubscriber(PasswordActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter){
        Map<String, Object> map = new HashMap<>();
        // code is the phone number parsed as an int when ValueFormatter accepts it. For example,
        // "123456" gives 123456, while an empty or rejected value gives 0.
        map.put("code", TextUtils.isEmpty(PasswordActivity.getPhoneNumber(activity)) ? 0 :
                (ValueFormatter.getInstance(context).isValid(PasswordActivity.getPhoneNumber(activity)) ?
                        Integer.parseInt(PasswordActivity.getPhoneNumber(activity)) : 0));
        map.put("userId", PasswordActivity.getUserId(activity));
        map.put("userData", 0);
        String string = new com.google.gson.Gson().toJson(map);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + string);
        new RequestSender().send(context, emitter, 1256, 1, string, 0);
    }
}
