/*
 * Sends an alarm-note request to the server and feeds the reply into an RxJava stream. When the
 * Observable is subscribed, subscribe() packs the note id, alarm type and a zero userData value
 * into a JSON map. It hands that JSON and the emitter to RequestSender, so the reply is emitted
 * from there. If building or sending the request throws, the catch emits one error bean with code
 * -1112 instead, so the subscriber still gets a single result.
 */
package app.safety.request;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.AlertMessageBean;
import com.nortavo.eva.entity.json.ResultJsonBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import app.device.rx.RequestSender;
import app.util.LogUtil;

public class AlarmNoteSubscriber implements ObservableOnSubscribe<ResultJsonBean> {
    public final SafetyFragment fragment;
    public final String noteId;
    public final int alarmType;
    public final Context context;

    public AlarmNoteSubscriber(SafetyFragment fragment, String noteId, int alarmType, Context context) {
        this.fragment = fragment;
        this.noteId = noteId;
        this.alarmType = alarmType;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        try {
            //-----------将数据转换为json上传-----------
            Map<String, Object> map = new HashMap<>();
            //告警id
            String id = TextUtils.isEmpty(noteId) ? "" : noteId;
            // A null or empty noteId is sent as an empty string, so the key is always present in
            // the JSON.
            map.put("noteId", id);
            map.put("alarmType", alarmType);
            map.put("userData", 0);
            com.google.gson.Gson serializer = new com.google.gson.Gson();
            //转换成json字符串
            String json = serializer.toJson(map);

            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            // The emitter goes to RequestSender together with request code 1259, so the server
            // reply is emitted from inside sendJson rather than from this method.
            new RequestSender().sendJson(context,
                    emitter,
                    1259,
                    1,
                    json,
                    0);
        } catch (Exception ex) {
            ex.printStackTrace();

            // Any exception here turns into a normal onNext carrying result -1112 and the
            // server-error text, followed by onComplete, rather than an onError.
            AlertMessageBean bean = new AlertMessageBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.request_server_error);
            emitter.onNext(bean);
            emitter.onComplete();
        }
    }
}
