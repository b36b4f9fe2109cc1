/*
 * Applies one page of the work order list reply to the list fragment. It clears the loading flag
 * first, then stops if the host activity is gone or finishing. A nonzero result shows the server's
 * message. A successful result replaces the list on page 1 or appends to it on later pages, then
 * updates the adapter, advances the page index when items arrived and tells the recycler view
 * whether more can load. Every path ends by hiding the loading display.
 */
package app.workorder.list;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.workorder.operationMaintenance.OMWorkOrderActivity;

import app.base.observer.BaseObserver;

import java.util.ArrayList;
import java.util.List;

import app.util.LogUtil;

public class WorkOrderListLoadConsumer extends BaseObserver<WorkOrderBean> {
    public final WorkOrderListFragment fragment;
    public final Context context;

    public WorkOrderListLoadConsumer(WorkOrderListFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onResult(WorkOrderBean workOrderBean) {
        // Cleared before any early return, so a dropped or failed reply does not leave the
        // fragment marked as loading.
        WorkOrderListFragment.setLoading(fragment, false);
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            WorkOrderListFragment.hideLoading(fragment);
            return;
        }

        if (workOrderBean == null) {
            ((OMWorkOrderActivity) fragment.getActivity()).showToast(context.getString(R.string.toast_fault_data_empty), "");
            WorkOrderListFragment.hideLoading(fragment);
            return;
        }

        int errorCode = workOrderBean.result;
        // Error branch: resets the load-more state, then shows the result's desc text as a toast.
        if (errorCode != 0) {
            LogUtil.logInfo(LogUtil.callerTag(),"----695告警消息-->count1="+errorCode+"-->count2="+errorCode);
            WorkOrderListFragment.refreshLoadMore(fragment, context);
            WorkOrderListFragment.hideLoading(fragment);
            String errorMessage = workOrderBean.desc;
            ((OMWorkOrderActivity) fragment.getActivity()).showToast(errorMessage, "");
            WorkOrderListFragment.hideLoading(fragment);
        } else {
            List<WorkOrderBean> workOrderList = workOrderBean.data;
            int itemCount = workOrderList == null ? 0 : workOrderList.size();
            int workOrderCount = WorkOrderListFragment.getWorkOrders(fragment) == null ? 0 : WorkOrderListFragment.getWorkOrders(fragment).size();
            LogUtil.logInfo(LogUtil.callerTag(),"----695告警消息-->count1="+itemCount+"-->count2="+workOrderCount);
            // Page 1 replaces the list, using an empty list when the reply has no data, so a
            // refresh drops the older items.
            if (WorkOrderListFragment.getPageIndex(fragment) == 1) {
                if (workOrderList != null) {
                    WorkOrderListFragment.setWorkOrders(fragment,workOrderList);
                } else {
                    WorkOrderListFragment.setWorkOrders(fragment,new ArrayList());
                }
            } else {
                // Later pages append, creating the list first if the fragment has none.
                if (WorkOrderListFragment.getWorkOrders(fragment) == null) {
                    WorkOrderListFragment.setWorkOrders(fragment,new ArrayList());
                }

                if (workOrderList != null && workOrderList.size() > 0) {
                    WorkOrderListFragment.getWorkOrders(fragment).addAll(workOrderList);
                }
            }

            // The adapter gets the tab position plus one, so tab 0 passes 1. The page index only
            // advances when items arrived, so it stays the same after an empty page.
            if (itemCount > 0) {
                WorkOrderListFragment.getAdapter(fragment).setData(WorkOrderListFragment.getPosition(fragment) + 1, WorkOrderListFragment.getWorkOrders(fragment));
                WorkOrderListFragment.getAdapter(fragment).notifyDataSetChanged();
                WorkOrderListFragment.nextPageIndex(fragment);
            } else if (WorkOrderListFragment.getPageIndex(fragment) == 1) {
                WorkOrderListFragment.getAdapter(fragment).setData(WorkOrderListFragment.getPosition(fragment) + 1, WorkOrderListFragment.getWorkOrders(fragment));
                WorkOrderListFragment.getAdapter(fragment).notifyDataSetChanged();
            }

            // True exactly when the reply had no items.
            boolean refreshSuccess = itemCount == 0;
            String logTag;
            String logMessage;
            if (!refreshSuccess) {
                if (itemCount > 0) {
                    // Items arrived, so load-more finishes with dataEmpty false and hasMore true,
                    // as the log text records.
                    WorkOrderListFragment.getRecyclerView(fragment).loadMoreFinish(false, true);
                    logTag = LogUtil.callerTag();
                    logMessage = "--加载打印->dataEmpty=false-->hasMore=true";
                    LogUtil.logInfo(logTag, logMessage);
                } else {
                    WorkOrderListFragment.refreshLoadMore(fragment, context);
                    ((OMWorkOrderActivity) fragment.getActivity()).showToast(context.getString(R.string.no_data), "");
                    logTag = LogUtil.callerTag();
                    logMessage = "--加载打印->dataEmpty=false-->hasMore=false";
                    LogUtil.logInfo(logTag, logMessage);
                }
            } else {
                // An empty page after page 1 shows the last-item toast and finishes load-more with
                // no more data. An empty first page is only logged.
                boolean hasPreviousPage = WorkOrderListFragment.getPageIndex(fragment) > 1;
                if (hasPreviousPage) {
                    ((OMWorkOrderActivity) fragment.getActivity()).showToast(context.getString(R.string.toast_already_list_last_item), "");
                    WorkOrderListFragment.getRecyclerView(fragment).loadMoreFinish(true, false);
                }

                logTag = LogUtil.callerTag();
                logMessage = "--加载打印-->dataEmpty=true-->hasMore=false";
                LogUtil.logInfo(logTag, logMessage);
            }

            WorkOrderListFragment.hideLoading(fragment);
        }
    }
}
