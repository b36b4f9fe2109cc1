/*
 * When subscribed, builds a JSON request with the alert note id, the alarm type and userData 0,
 * and sends it as command 0x4eb with arguments 1 and 0. The emitter is handed to RequestSender,
 * which delivers the reply. Any failure becomes an ordinary error item rather than an error
 * signal.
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

public class AlertNoteRequest implements ObservableOnSubscribe<ResultJsonBean> {
    public final EnergyChartFragment fragment;
    public final String noteId;
    public final int alarmType;
    public final Context context;

    public AlertNoteRequest(EnergyChartFragment fragment, String noteId, int alarmType, Context context) {
        this.fragment = fragment;
        this.noteId = noteId;
        this.alarmType = alarmType;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        // Any exception while building or sending is caught here and ends the stream with an error
        // bean through onNext and onComplete, not onError.
        try {
            RequestSender sender = new RequestSender();
            
            //JSON封装
            Map<String, Object> data = new HashMap<>();
            // A null or empty note id is sent as "".
            String mNoteId = TextUtils.isEmpty(noteId) ? "" : noteId;
            data.put("noteId", mNoteId);
            data.put("alarmType", alarmType);
            data.put("userData", 0);
            final String array_json = new com.google.gson.Gson().toJson(data);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + array_json);
            //发送并获取结果
            sender.send(
                    context,
                    emitter,
                    0x4eb,
                    1,
                    array_json,
                    0
            );
        } catch (Exception e) {
            e.printStackTrace();
            
            // This emitter takes ResultJsonBean, so AlertMessageBean must be a ResultJsonBean
            // subtype. The error bean has result -1112 and the disconnected-device text.
            AlertMessageBean error = new AlertMessageBean();
            error.result = -1112;
            error.desc = context.getString(R.string.toast_disconnected_to_device);
            emitter.onNext(error);
            emitter.onComplete();
        }
    }
}
