/*
 * Adds the activity's current work order to a caller-supplied list, or a new empty WorkOrderBean
 * if the activity has none. It then emits one result and completes, without any network call. A
 * successful add emits result 0 with the order-added message, and an exception emits result -1112
 * with the transfer-failed message.
 */
package app.workorder.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.workorder.myworkorder.DispatchWorkOrderActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

/**
 * 获取工单列表
 */
public class WorkOrderListSubscriber2 implements ObservableOnSubscribe<WorkOrderBean> {

    public final DispatchWorkOrderActivity activity;
    /**
     * Owned by the caller and changed in place. Every subscription adds one more entry, so
     * subscribing twice adds the order twice.
     */
    public final List orderList;
    public final Context context;

    public WorkOrderListSubscriber2(DispatchWorkOrderActivity activity, List orderList, Context context) {
        this.activity = activity;
        this.orderList = orderList;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<WorkOrderBean> emitter) {
        WorkOrderBean bean = null;
        try {
            if (DispatchWorkOrderActivity.getWorkOrder(activity) != null) {
                orderList.add(DispatchWorkOrderActivity.getWorkOrder(activity));
            } else {
                // The empty bean keeps the list one entry longer even when no work order is
                // loaded.
                orderList.add(new WorkOrderBean());
            }
            bean = new WorkOrderBean();
            bean.result = 0;
            bean.desc = context.getString(R.string.dispatch_order_add);
            emitter.onNext(bean);
            emitter.onComplete();
        } catch (Exception e) {
            // Both the success and failure paths emit exactly one bean and complete, so
            // subscribers never see onError from this source.
            e.printStackTrace();
            bean = new WorkOrderBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.net_transfer_failed);
            emitter.onNext(bean);
            emitter.onComplete();
        }
    }
}
