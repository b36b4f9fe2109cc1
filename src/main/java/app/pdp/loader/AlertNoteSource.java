/*
 * Builds the JSON body for verifying one alert note and sends it as the source of an Rx stream
 * whose subscribers receive ResultJsonBean replies. The note ID comes from the activity's current
 * alert message and the alarm type from the constructor.
 */
package app.pdp.loader;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.AlertMessageBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.AlertMessageDetailActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import app.device.rx.RequestSender;
import app.util.LogUtil;

/**
 * Description:告警验证请求（拼接数据并发送数据到服务器）<br/>
 */
public class AlertNoteSource implements ObservableOnSubscribe<ResultJsonBean> {

    /**
     * 上下文引用
     */
    public final AlertMessageDetailActivity activity;
    public final int alarmType;
    public final Context context;

    public AlertNoteSource(AlertMessageDetailActivity activity, int alarmType, Context context) {
        this.activity = activity;
        this.alarmType = alarmType;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        try {
            Map<String, Object> root = new HashMap<>();

            // The activity must already hold an alert message here; if reading it throws, the
            // catch below emits the fallback bean.
            root.put("noteId", AlertMessageDetailActivity.getAlertMessage(activity).getWarnNoteID());
            root.put("alarmType", alarmType);
            root.put("userData", 0);

            final String json = new com.google.gson.Gson().toJson(root);

            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);

            // The emitter is passed to RequestSender together with 1259, 1, the JSON and 0, and
            // this method emits nothing itself when the call returns normally.
            new RequestSender().send(context, emitter, 1259, 1, json, 0);
        } catch (Exception e) {
            // Any failure while building or sending emits an AlertMessageBean with result -1112
            // and the timeout text, then completes. The observer therefore sees a normal failed
            // reply, not an error.
            e.printStackTrace();
            AlertMessageBean bean = new AlertMessageBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.value_request_timeout);
            emitter.onNext(bean);
            emitter.onComplete();
        }
    }
}
