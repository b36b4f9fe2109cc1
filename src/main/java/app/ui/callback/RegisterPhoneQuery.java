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

        RegisterActivity.setPhoneNumber(activity,TextUtils.isEmpty(RegisterActivity.getPhoneNumber(activity)) ? "" : RegisterActivity.getPhoneNumber(activity));
        Map<Object, Object> map1 = new HashMap<>();
        map1.put("tele", RegisterActivity.getPhoneNumber(activity));
        map1.put("userData", 0);
        String ap = new com.google.gson.Gson().toJson(map1);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string="+ap);

        new RequestSender().sendRequest(context, emitter, 1253, 1, ap, 0);
    }
}
