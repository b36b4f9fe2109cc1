/*
 * Applies order change events, registered through CallbackRegistry in WorkOrderListFragment, to
 * the fragment's loaded list. The event ID is treated as an order type, and only events that match
 * the fragment's type are used. The matching order is found by ID through ValueFormatter.isSameId.
 * It is removed when position is not 4, or has its approveStatus copied when position is 4, and
 * the adapter is then told the data changed.
 */
package app.workorder.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderActivity;

import java.util.List;

import app.adapter.ItemEventListener;
import app.util.LogUtil;
import app.util.ValueFormatter;

public class WorkOrderUpdateListener implements ItemEventListener {

    public final WorkOrderListFragment fragment;

    public WorkOrderUpdateListener(WorkOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void onItemEvent(int eventID, int position, T item) {

        // A null item or one that is not a WorkOrderBean only shows the UA0112 toast. The cast to
        // WorkOrderActivity needs the fragment to still be attached to one.
        Context context = fragment.getApplicationContext();
        if (item == null) {
            ((WorkOrderActivity) fragment.getActivity()).showToast(context.getString(R.string.UA0112), "");
            return;
        }
        if (!(item instanceof WorkOrderBean)) {
            ((WorkOrderActivity) fragment.getActivity()).showToast(context.getString(R.string.UA0112), "");
            return;
        }
        WorkOrderBean workOrderBean = (WorkOrderBean) item;
        String id = workOrderBean.id;

        // size is taken once, before the switch. A null list counts as empty and skips the search.
        int size = WorkOrderListFragment.getWorkOrders(fragment) == null ? 0 : WorkOrderListFragment.getWorkOrders(fragment).size();
        // Event IDs other than 1 and 2 have no effect. Cases 1 and 2 do the same work, except that
        // case 2 also logs its arguments.
        switch (eventID) {
            case 1:
                // Example: a list showing type 2 ignores event 1 and returns here.
                if (eventID != WorkOrderListFragment.getOrderType(fragment)) {
                    LogUtil.logInfo(LogUtil.callerTag(), "--工单类型不一致,无法进行继续的数据处理--");
                    return;
                }
                if (size > 0) {
                    for (WorkOrderBean order : (List<WorkOrderBean>) WorkOrderListFragment.getWorkOrders(fragment)) {
                        if (order == null) {
                            continue;
                        }
                        String orderId = order.id;
                        if (ValueFormatter.from(context).isSameId(orderId, id)) {
                            //状态为4时只更新审核状态，否则从列表中移除
                            if (position != 4) {
                                // Removing during the for-each is followed at once by break, so
                                // the iterator is never advanced after the list changes and no
                                // ConcurrentModificationException is raised.
                                WorkOrderListFragment.getWorkOrders(fragment).remove(order);
                            } else {
                                order.approveStatus = workOrderBean.approveStatus;
                            }
                            if (WorkOrderListFragment.getAdapter(fragment) != null) {
                                WorkOrderListFragment.getAdapter(fragment).notifyDataSetChanged();
                            }
                            // Only the first matching ID is handled; later entries with the same
                            // ID are left unchanged.
                            break;
                        }
                    }
                }
                break;
            case 2:
                LogUtil.logInfo(LogUtil.callerTag(), "--工单类型打印回调参数--type=" + eventID + "-->position=" + position);
                //工单类型等于当前的工单类型才处理
                if (eventID != WorkOrderListFragment.getOrderType(fragment)) {
                    LogUtil.logInfo(LogUtil.callerTag(), "--工单类型不一致,无法进行继续的数据处理--");
                    return;
                }
                if (size > 0) {
                    for (WorkOrderBean order : (List<WorkOrderBean>) WorkOrderListFragment.getWorkOrders(fragment)) {
                        if (order == null) continue;
                        String orderId = order.id;
                        if (ValueFormatter.from(context).isSameId(orderId, id)) {
                            //状态为4时只更新审核状态，否则从列表中移除
                            if (position != 4) {
                                WorkOrderListFragment.getWorkOrders(fragment).remove(order);
                            } else {
                                order.approveStatus = workOrderBean.approveStatus;
                            }
                            if (WorkOrderListFragment.getAdapter(fragment) != null) {
                                WorkOrderListFragment.getAdapter(fragment).notifyDataSetChanged();
                            }
                            break;
                        }
                    }
                }
                break;
        }
    }
}
