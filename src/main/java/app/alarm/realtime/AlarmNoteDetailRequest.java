/*
 * Requests the detail of one alarm note for the detail activity. When subscribed, it takes the
 * warn note id from the activity's current alert message and builds a small JSON body with Gson.
 * That body goes with the emitter to RequestSender. If building or sending throws an Exception,
 * one AlertMessageBean with result -1112 is emitted and the stream completes.
 */
package app.alarm.realtime;

import android.content.Context;
import android.text.TextUtils;

import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.AlertMessageBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.main.RTADetailActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class AlarmNoteDetailRequest implements ObservableOnSubscribe<ResultJsonBean> {
    public final RTADetailActivity activity;
    public final Context context;

    public AlarmNoteDetailRequest(RTADetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        try {
            Map<String, Object> map = new HashMap<>();

            // A missing alert message or an empty note id is sent as an empty noteId.
            String noteId = RTADetailActivity.getAlertMessage(activity) == null ? "" : RTADetailActivity.getAlertMessage(activity).getWarnNoteID();
            map.put("noteId", TextUtils.isEmpty(noteId) ? "" : noteId);
            map.put("alarmType", 0);
            map.put("userData", 0);

            String json = new com.google.gson.Gson().toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            // Unlike the list requests, userData and the last send argument are both 0 here.
            new RequestSender().send(context, emitter, 1259, 1, json, 0);
        } catch (Exception e) {
            // The fallback carries result -1112 and the Empty_No_Execute_Tip text, like the other
            // alarm requests.
            e.printStackTrace();
            AlertMessageBean alertMessageBean = new AlertMessageBean();
            alertMessageBean.result = -1112;
            alertMessageBean.desc = context.getString(R.string.Empty_No_Execute_Tip);
            emitter.onNext(alertMessageBean);
            emitter.onComplete();
        }
    }
}
