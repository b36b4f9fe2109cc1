/*
 * Applies an event about one work order to the list fragment's cached orders. Null items and items
 * that are not work orders only show a no-data toast. For an event type of 1 or 2 that equals the
 * fragment's order type, it finds the first cached order with the same id. It then either updates
 * that order's approval status when the operate type is 4 or removes the order, and notifies the
 * adapter. Events whose type differs from the fragment's are logged and ignored, and other event
 * types do nothing.
 */
package app.workorder.list;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.workorder.operationMaintenance.OMWorkOrderActivity;

import java.util.List;

import app.adapter.ItemEventListener;
import app.util.LogUtil;
import app.util.ValueFormatter;

public class WorkOrderListUpdateListener implements ItemEventListener {
    public final WorkOrderListFragment fragment;

    public WorkOrderListUpdateListener(WorkOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void onItemEvent(int type, int operateType, T item) {
        Context context = fragment.getApplicationContext();
        if (item == null) {
            ((OMWorkOrderActivity) fragment.getActivity()).showToast(context.getString(R.string.no_data), "");
        } else if (!(item instanceof WorkOrderBean)) {
            ((OMWorkOrderActivity) fragment.getActivity()).showToast(context.getString(R.string.no_data), "");
        } else {
            WorkOrderBean workOrder = (WorkOrderBean) item;
            String orderId = workOrder.id;
            // A missing or empty cache skips the search entirely.
            int itemCount = WorkOrderListFragment.getWorkOrders(fragment) == null ? 0 : WorkOrderListFragment.getWorkOrders(fragment).size();
            int innerItemCount;
            String logTag;
            if (type == 1) {
                // Only the fragment whose order type matches the event applies the change.
                if (type != WorkOrderListFragment.getOrderType(fragment)) {
                    logTag = LogUtil.callerTag();
                    String innerLogInfo = "--工单类型不一致,无法进行继续的数据处理--";
                    LogUtil.logInfo(logTag, innerLogInfo);
                    return;
                }

                if (itemCount > 0) {
                    // update or remove the order with the same id, then stop
                    for (WorkOrderBean subItem : (List<WorkOrderBean>) WorkOrderListFragment.getWorkOrders(fragment)) {
                        if (subItem != null) {
                            String innerOrderId = subItem.id;
                            // Matching compares the two ids with ValueFormatter's isEqual.
                            if (ValueFormatter.getInstance(context).isEqual(innerOrderId, orderId)) {
                                // Operate type 4 copies only approveStatus from the event's order;
                                // any other operate type removes the cached order.
                                if (operateType == 4) {
                                    subItem.approveStatus = workOrder.approveStatus;
                                } else {
                                    WorkOrderListFragment.getWorkOrders(fragment).remove(subItem);
                                }

                                if (WorkOrderListFragment.getAdapter(fragment) != null) {
                                    WorkOrderListFragment.getAdapter(fragment).notifyDataSetChanged();
                                }
                                // Breaking right after a removal ends the loop before the for-each
                                // iterator is used again on the changed list.
                                break;
                            }
                        }
                    }
                }
            } else if (type == 2) {
                // Type 2 logs the event first, with the operate type printed under the label
                // position.
                logTag = LogUtil.callerTag();
                String logMessage = "--工单类型打印回调参数--type=" + type + "-->position=" + operateType;
                LogUtil.logInfo(logTag, logMessage);
                if (type != WorkOrderListFragment.getOrderType(fragment)) {
                    String innerLogTag = LogUtil.callerTag();
                    String innerLogInfo = "--工单类型不一致,无法进行继续的数据处理--";
                    LogUtil.logInfo(innerLogTag, innerLogInfo);
                    return;
                }

                if (itemCount > 0) {
                    innerItemCount = 0;

                    // Reads the size again on each pass and breaks right after a removal, so index
                    // shifts from the removal never matter.
                    while (innerItemCount < WorkOrderListFragment.getWorkOrders(fragment).size()) {
                        WorkOrderBean subItem = (WorkOrderBean) WorkOrderListFragment.getWorkOrders(fragment).get(innerItemCount);
                        if (subItem != null) {
                            String subOrderId = subItem.id;
                            if (ValueFormatter.getInstance(context).isEqual(subOrderId, orderId)) {
                                if (operateType == 4) {
                                    subItem.approveStatus = workOrder.approveStatus;
                                } else {
                                    WorkOrderListFragment.getWorkOrders(fragment).remove(subItem);
                                }

                                if (WorkOrderListFragment.getAdapter(fragment) != null) {
                                    WorkOrderListFragment.getAdapter(fragment).notifyDataSetChanged();
                                }
                                break;
                            }
                        }

                        // Advances only past entries that don't match; a match always breaks
                        // first.
                        ++innerItemCount;
                    }
                }
            }

        }
    }
}
