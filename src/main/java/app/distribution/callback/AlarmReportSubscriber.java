/*
 * Sends an alarm report for one message item when the observable is subscribed. It maps the item's
 * type to an alarm type and packs it with the item's note id into a JSON body. It then passes that
 * body and the subscriber's emitter to RequestSender. A null message item is still sent, with note
 * id "-1" and alarm type 0, because its type becomes -1 and falls to the default case.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.entity.json.MessageBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.MDMicroGridActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;

import app.device.rx.RequestSender;
import app.util.LogUtil;

public class AlarmReportSubscriber implements ObservableOnSubscribe<ResultJsonBean> {
    public final MDMicroGridActivity activity;
    public final MessageBean.MessageItemBean messageItem;
    public final Context context;

    public AlarmReportSubscriber(MDMicroGridActivity activity, MessageBean.MessageItemBean messageItem, Context context) {
        this.activity = activity;
        this.messageItem = messageItem;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        int itemType;
        if (this.messageItem == null) {
            itemType = -1;
        } else {
            itemType = this.messageItem.itemType;
        }
        // item types 1, 2, 3 are sent as alarm types 9, 8, 10; anything else as 0
        int alarmType = itemType != 1 ? itemType != 2 ? itemType != 3 ? 0 : 10 : 8 : 9;
        // The raw map is turned into JSON by Gson; userData is always 0 and alarmType is the
        // mapped value, never the raw item type.
        HashMap map = new HashMap();
        map.put("noteId", this.messageItem == null ? "-1" : this.messageItem.noteId);
        map.put("alarmType", alarmType);
        map.put("userData", 0);
        String string = new com.google.gson.Gson().toJson(map);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印错误返回的字符串-->string=" + string);
        // Sends command 1224 with the JSON body. The emitter is handed over as is, because this
        // method never emits, errors or completes on its own.
        new RequestSender().sendRequest(this.context, emitter, 1224, 1, string, 0);
    }
}
