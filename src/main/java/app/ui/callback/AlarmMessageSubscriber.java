/*
 * Builds the alarm-detail request when subscribed. The note id and the push message's type and
 * category are serialized to JSON and handed to RequestSender together with the emitter. The
 * emitter is the only path by which this subscribe method delivers a value.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.entity.PushMessageBean;
import com.nortavo.eva.entity.operationorder.AlarmMessage;
import com.nortavo.eva.ui.HomeNewsActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import app.device.rx.RequestSender;
import app.util.LogUtil;

/**
 * 告警信息处理
 *
 */

public class AlarmMessageSubscriber implements ObservableOnSubscribe<AlarmMessage>  {
    public final HomeNewsActivity activity;
    public final Context context;
    public final String noteId;
    public final PushMessageBean pushMessageBean;
    public AlarmMessageSubscriber(HomeNewsActivity activity, String noteId, PushMessageBean pushMessageBean, Context context) {
        this.activity = activity;
        this.noteId = noteId;
        this.pushMessageBean = pushMessageBean;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<AlarmMessage> emitter) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("noteId",noteId);
        // A null pushMessageBean sends 0 for both alarmType and userData instead of failing.
        map.put("alarmType",pushMessageBean==null? 0 : pushMessageBean.getMegType());// 告警类型
        map.put("userData",pushMessageBean==null? 0 : pushMessageBean.getCategory());// 用户扩展数据
        // Gson writes a HashMap's keys in the map's iteration order, so key order in the logged
        // JSON is not fixed.
        String json = new com.google.gson.Gson().toJson(map);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
        RequestSender requestSender = new RequestSender();
        // The numeric arguments are passed to RequestSender unchanged.
        requestSender.send(context,emitter, 2134, 1,json,3);
    }

}
