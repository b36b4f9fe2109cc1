/*
 * Builds and sends the work-order detail request when an Observable created from it is subscribed.
 * It reads the id and type of the activity's current work order, serializes them with Gson, and
 * hands the emitter to RequestSender for request 7217. If building or sending throws, it emits a
 * single bean with result -1112 and a service-exception description, then completes. Observers
 * therefore get a result bean rather than an error.
 */
package app.workorder.callback;

import android.content.Context;
import android.text.TextUtils;

import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.workorder.myworkorder.FaultWODetailActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class FaultDetailSubscriber implements ObservableOnSubscribe<WorkOrderBean>
{
    public final FaultWODetailActivity activity;
    public final Context context;

    public FaultDetailSubscriber(FaultWODetailActivity activity, Context context)
    {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<WorkOrderBean> em)
    {
        try
        {
            Map<String, Object> map = new HashMap<>();
            // A missing work order and an empty id both end up as an empty string.
            String id = FaultWODetailActivity.getWorkOrder(activity) == null ? "" : FaultWODetailActivity.getWorkOrder(activity).id;
            if (TextUtils.isEmpty(id))
            {
                id = "";
            }

            int type = FaultWODetailActivity.getWorkOrder(activity) == null ? 0 : FaultWODetailActivity.getWorkOrder(activity).type;
            // Types from 200 upward collapse to 2, so 201 and 202 are both sent as 2, while 1 is
            // sent as 1.
            int finalType = (type >= 200 ? 2 : type);
            map.put("id", id);
            map.put("type", finalType);
            map.put("userData", 0);
            com.google.gson.Gson serializer = new com.google.gson.Gson();
            String json = serializer.toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            RequestSender sender = new RequestSender();
            // The emitter itself is passed along, so emitting the server's answer is left to
            // RequestSender.
            sender.send(context, em, 7217, 1, json, 3);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            WorkOrderBean exceptBean = new WorkOrderBean();
            exceptBean.result = -1112;
            exceptBean.desc = context.getString(R.string.service_exception);
            em.onNext(exceptBean);
            em.onComplete();
        }
    }
}
