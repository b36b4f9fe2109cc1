/*
 * Builds a JSON request for one alarm note and sends it through RequestSender when an RxJava
 * Observable is subscribed, so that the reply can reach the emitter. The note id, alarm type and
 * context come in through the constructor, and userData is always 0. If building or sending
 * throws, the emitter gets one local-error bean and then completes, so a subscriber still sees
 * exactly one result.
 */
package app.safety.request;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.AlertMessageBean;
import com.nortavo.eva.entity.json.ResultJsonBean;

import app.device.rx.RequestSender;
import app.util.LogUtil;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description:告警序号
 */
public class AlarmNoteRequest implements ObservableOnSubscribe<ResultJsonBean> {

    public final ElectricDetailFragment presenter;
    public final String noteId;
    public final int alarmType;
    public final Context context;

    public AlarmNoteRequest(ElectricDetailFragment presenter, String noteId, int alarmType, Context context) {
        this.presenter = presenter;
        this.noteId = noteId;
        this.alarmType = alarmType;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        try {
            // A null or empty noteId is sent as an empty string, so the noteId key is always
            // present in the JSON.
            Map<String, Object> map = new HashMap<>();
            //告警序号
            map.put("noteId", TextUtils.isEmpty(noteId) ? "" : noteId);
            //告警应关联类型
            map.put("alarmType", alarmType);
            //扩展
            map.put("userData", 0);
            Gson jsonSerializer = new Gson();
            String json = jsonSerializer.toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            RequestSender sender = new RequestSender();
            sender.send(context, emitter, 1259, 1, json, 0);
        } catch (Exception e) {
            e.printStackTrace();
            // Result -1112 marks a locally produced failure, the same code the error mappers use,
            // and it carries the generic null-response text.
            AlertMessageBean bean = new AlertMessageBean();
            bean.result = -1112;//本地异常,录入数据处理
            bean.desc = context.getString(R.string.interface_response_null_str);
            emitter.onNext(bean);
            emitter.onComplete();
        }
    }
}
