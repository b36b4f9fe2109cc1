/*
 * Builds the verification request on subscription. The phone number read from the activity becomes
 * a numeric code, and it is sent with the user id and the encrypted password as JSON through
 * RequestSender.
 */
package app.ui.callback;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.PasswordActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import app.device.rx.RequestSender;
import app.util.LogUtil;
import app.util.ValueFormatter;

/**
 * Sends the code, user id and password hash to the server.
 *
 */
public class PasswordVerifySubscriber implements ObservableOnSubscribe<ResultJsonBean> {
    public final PasswordActivity activity;
    public final Context context;

    public PasswordVerifySubscriber(PasswordActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        Map<String, Object> map = new HashMap<String, Object>();
        int codeMsg = 0;
        // The code is 0 unless the phone number is non-empty and isNumeric accepts it, so "123456"
        // becomes 123456. Integer.parseInt throws for digits beyond the int range unless isNumeric
        // rejects them first.
        if (!TextUtils.isEmpty(PasswordActivity.getPhoneNumber(activity)) && ValueFormatter.getInstance(context).isNumeric(PasswordActivity.getPhoneNumber(activity))) {
            codeMsg = Integer.parseInt(PasswordActivity.getPhoneNumber(activity));
        }
        // The value from getEncryptedPassword is sent under the "md5" key exactly as returned.
        String password = PasswordActivity.getEncryptedPassword(activity);
        if(!TextUtils.isEmpty(password)){
            password = PasswordActivity.getEncryptedPassword(activity);
        }

        map.put("code", codeMsg);
        map.put("userId", PasswordActivity.getUserId(activity));
        map.put("md5", password);
        // userData is always 0 here.
        map.put("userData", 0);
        String json = new com.google.gson.Gson().toJson(map);
        // the request carries the password hash, so only its length is logged
        LogUtil.logInfo(LogUtil.callerTag(),"--打印JSON_json字符串-->length=" + json.length());

        RequestSender requestSender = new RequestSender();
        // RequestSender receives the emitter along with the numeric arguments, which are passed
        // unchanged.
        requestSender.send(context,emitter, 1255, 1,json,0);
    }
}
