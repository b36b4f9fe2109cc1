/*
 * Requests the work-order count by sending request 7220 with type 0 and userData 0 through
 * RequestSender, which receives the emitter. If building or sending throws, a fallback bean is
 * emitted instead, so the observer still gets a value.
 */
package app.ui.main.home;

import android.content.Context;

import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.nortavo.eva.entity.pointtable.WorkOrderAmountBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import mivania.libdialog.R;

public class WorkOrderAmountSubscriber implements ObservableOnSubscribe<WorkOrderAmountBean> {
    public final UserFragment fragment;
    public final Context context;

    public WorkOrderAmountSubscriber(UserFragment f, Context ctx) {
        this.fragment = f;
        this.context = ctx;
    }

    @Override
    public void subscribe(ObservableEmitter<WorkOrderAmountBean> e) {
        Map<String, Object> map;
        try {
            map = new HashMap<>();
            map.put("type", 0);
            map.put("userData", 0);
            final String json = new com.google.gson.Gson().toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            new RequestSender().send(context, e, 7220, 1, json, 0);
        } catch (Exception e1) {
            e1.printStackTrace();
            // The fallback carries result -1112 and the no-network text, the same as
            // WorkOrderErrorMapper builds, and the stream completes after that one value.
            WorkOrderAmountBean result = new WorkOrderAmountBean();
            result.result = -1112;
            result.desc = context.getString(R.string.module_msg_not_network);
            e.onNext(result);
            e.onComplete();
        }
    }
}
