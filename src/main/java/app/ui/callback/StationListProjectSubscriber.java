/*
 * Builds the project-list request for one group and sends it with command 2064 through
 * RequestSender, which receives the emitter. The body is a Gson JSON object with userId from the
 * UserInfo singleton, the given groupId and userData 0.
 */
package app.ui.callback;

import android.content.Context;
import android.text.TextUtils;

import app.device.rx.RequestSender;
import app.util.LogUtil;
import app.config.UserInfo;

import com.nortavo.eva.entity.ProjectBeanJson;
import com.nortavo.eva.ui.StationListSelectedActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class StationListProjectSubscriber implements ObservableOnSubscribe<ProjectBeanJson> {
    public final StationListSelectedActivity activity;
    public final String groupId;
    public final Context context;

    public StationListProjectSubscriber(StationListSelectedActivity activity, String groupId, Context context) {
        this.activity = activity;
        this.groupId = groupId;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        // Exceptions while building or sending are caught here and passed on as an error, which
        // StationListProjectErrorMapper turns into a failed bean.
        try {
            Map<String, Object> map = new HashMap<>();
            String userId = UserInfo.getInstance().getUserName();
            // A null or empty stored user name is sent as an empty userId.
            userId = TextUtils.isEmpty(userId) ? "" : userId;
            map.put("userId", userId);
            // groupId is put as given; by default Gson leaves out map entries whose value is null,
            // so a null groupId drops the key.
            map.put("groupId", groupId);
            map.put("userData", 0);
            String string = new com.google.gson.Gson().toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + string);
            new RequestSender().send(context, emitter, 2064, 1, string, 0);
        } catch (final Exception e) {
            e.printStackTrace();
            emitter.onError(e);
            emitter.onComplete();
        }
    }
}
