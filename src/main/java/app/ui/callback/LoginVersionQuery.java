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

        Map<Object, Object> map1 = new HashMap<>();
        map1.put("type", 301);
        map1.put("userData", 0);
        String ap = new com.google.gson.Gson().toJson(map1);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string="+ap);

        new RequestSender().sendRequest(context, emitter, 2133, 1, ap, 0);
    }
}
