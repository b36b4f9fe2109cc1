/*
 * Builds the same noteId, type and userData JSON as FaultCurveFetcher from the activity's current
 * message item, and sends it through RequestSender.sendRaw under command code 1245. Unlike the
 * curve fetcher, it passes no separate item type argument. Replies go to the subscriber through
 * the emitter.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.entity.json.FaultAnalysisTelemetryBean;
import com.nortavo.eva.ui.operation.distribution.MDMicroGridActivity;

import app.device.rx.RequestSender;
import app.util.LogUtil;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class FaultTelemetryFetcher implements ObservableOnSubscribe<FaultAnalysisTelemetryBean> {
    public final MDMicroGridActivity activity;
    public final Context context;

    public FaultTelemetryFetcher(MDMicroGridActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<FaultAnalysisTelemetryBean> emitter) {
        Map<String, Object> eventParams = new HashMap<>();
        // A missing message item gives noteId "-1" and type -1, and the request is still sent.
        eventParams.put("noteId", MDMicroGridActivity.getMessageItem(activity) == null ? "-1" : MDMicroGridActivity.getMessageItem(activity).noteId);
        eventParams.put("type", MDMicroGridActivity.getMessageItem(activity) == null ? -1 : MDMicroGridActivity.getMessageItem(activity).itemType);
        eventParams.put("userData", 0);

        Gson serializer = new Gson();
        String string = serializer.toJson(eventParams);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印错误返回的字符串-->string=" + string);
        // The emitter is handed to the sender, which produces the reply for this source.
        new RequestSender().sendRaw(context, emitter, 1245, 1, string);
    }
}
