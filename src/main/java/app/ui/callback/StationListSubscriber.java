/*
 * Requests the station list for one project on subscription. The current user name, the project id
 * and fixed paging values are serialized to JSON and sent through RequestSender with the emitter.
 */
package app.ui.callback;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.entity.StationBeanJson;
import com.nortavo.eva.ui.StationListSelectedActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import app.config.UserInfo;
import app.device.rx.RequestSender;
import app.util.LogUtil;

/**
 * 响应站列表的调用类定义
 *
 */
public class StationListSubscriber implements ObservableOnSubscribe<StationBeanJson> {
    public final StationListSelectedActivity activity;
    public final Context context;
    public final String projectId;
    public StationListSubscriber(StationListSelectedActivity activity, String projectId, Context context) {
        this.activity = activity;
        this.projectId = projectId;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        try {
            Map<String, Object> map = new HashMap<String, Object>();
            String name = UserInfo.getInstance().getUserName();
            // A null or empty user name is sent as an empty string.
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            map.put("userId", name);
            map.put("projectId", projectId);
            // seq and num are constants, so every call sends the same paging values and differs
            // only in user and project.
            map.put("seq", 0);
            map.put("num", 1000000);
            map.put("userData", 0);// 用户扩展数据
            String json = new com.google.gson.Gson().toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(),"--打印JSON_json字符串-->string=" + json);
            RequestSender requestSender = new RequestSender();
            // The emitter is passed on, so the reply reaches subscribers only through
            // RequestSender.
            requestSender.send(context,emitter,2007, 1,json,0);

        } catch (Exception e) {
            // Exceptions go to onError, so subscribers see the exception itself rather than a
            // code, unlike GroupListSubscriber, which emits -1.
            e.printStackTrace();
            emitter.onError(e);
            emitter.onComplete();
        }
    }
}
