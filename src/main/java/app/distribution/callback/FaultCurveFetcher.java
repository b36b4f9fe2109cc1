/*
 * Builds the fault-curve request from the activity's current message item, serializes it with Gson
 * and sends it through RequestSender.sendTyped under command code 1245. The emitter is handed to
 * the sender so its replies reach the subscriber. The message item is fetched again for each
 * field, not cached.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.entity.json.FaultAnalysisCurveBean;
import com.nortavo.eva.ui.operation.distribution.MDMicroGridActivity;

import app.device.rx.RequestSender;
import app.util.LogUtil;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class FaultCurveFetcher implements ObservableOnSubscribe<FaultAnalysisCurveBean> {
    public final MDMicroGridActivity activity;
    public final Context context;

    public FaultCurveFetcher(MDMicroGridActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<FaultAnalysisCurveBean> emitter) {
        Map<String, Object> eventParams = new HashMap<>();
        // A missing message item does not stop the request. It goes out with noteId "-1" and type
        // -1, and the same -1 is passed as sendTyped's last argument.
        eventParams.put("noteId", MDMicroGridActivity.getMessageItem(activity) == null ? "-1" : MDMicroGridActivity.getMessageItem(activity).noteId);
        eventParams.put("type", MDMicroGridActivity.getMessageItem(activity) == null ? -1 : MDMicroGridActivity.getMessageItem(activity).itemType);
        // userData is 0 for this request.
        eventParams.put("userData", 0);

        Gson serializer = new Gson();
        String string = serializer.toJson(eventParams);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印错误返回的字符串-->string=" + string);
        // The item type is sent both inside the JSON and as a separate sendTyped argument.
        new RequestSender().sendTyped(context, emitter, 1245, 1, string,
                MDMicroGridActivity.getMessageItem(activity) == null ? -1 : MDMicroGridActivity.getMessageItem(activity).itemType);
    }
}
