/*
 * Merges a page of work orders returned for the list fragment. Page 1 replaces the fragment's
 * list, and later pages append to it. When the page brought items, the adapter is refreshed, the
 * page counter advances and load-more is told more may follow. An empty later page shows a
 * list-empty toast and ends load-more. A non-zero result shows the server's desc. The progress
 * indicator is hidden on every path.
 */
package app.workorder.callback;

import android.content.Context;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderActivity;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderListCallback extends BaseObserver<WorkOrderBean>
{
    public final WorkOrderListFragment fragment;
    public final Context context;

    public WorkOrderListCallback(WorkOrderListFragment fragment, Context context)
    {
        super();
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onResult(WorkOrderBean t)
    {
        // A detached or finishing fragment only hides progress, because later steps cast and use
        // the host activity.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
        {
            WorkOrderListFragment.hideProgress(fragment);
            return;
        }

        // Toasts go through the host cast to WorkOrderActivity, so the fragment must be hosted by
        // one.
        if (t == null)
        {
            ((WorkOrderActivity) fragment.getActivity()).showToast(context.getString(R.string.service_exception), "");
            WorkOrderListFragment.hideProgress(fragment);
            return;
        }

        if (t.result != 0)
        {
            int count1 = (t.result);
            int count2 = (t.result);
            LogUtil.logInfo(LogUtil.callerTag(), "----695告警消息-->count1=" + count1 + "-->count2=" + count2);
            // On failure, the loading state is ended before the server's description is shown.
            WorkOrderListFragment.finishLoading(fragment, context);
            WorkOrderListFragment.hideProgress(fragment);

            String reason = t.desc;

            ((WorkOrderActivity) fragment.getActivity()).showToast(reason, "");
        }
        else
        {
            List<WorkOrderBean> reportList = t.data;
            // count1 is the size of this page, and count2 is the size of the list held before
            // merging; count2 is only logged.
            int count1 = (reportList == null ? 0 : (reportList.size()));//查询结果数
            int count2 = (WorkOrderListFragment.getWorkOrders(fragment) == null ? 0 : WorkOrderListFragment.getWorkOrders(fragment).size());//刚才已加载的个数

            LogUtil.logInfo(LogUtil.callerTag(), "----695告警消息-->count1=" + count1 + "-->count2=" + count2);

            // Page 1, as set by pull-to-refresh, replaces the stored list; a null page becomes an
            // empty list.
            if (WorkOrderListFragment.getPage(fragment) == 1)
            {
                if (reportList != null)
                {
                    WorkOrderListFragment.setWorkOrders(fragment, reportList);
                }
                else
                {
                    List<WorkOrderBean> beans = new ArrayList<>();
                    WorkOrderListFragment.setWorkOrders(fragment, beans);
                }
            }
            else
            {
                // Later pages append to the stored list, creating it first if none exists yet.
                if (WorkOrderListFragment.getWorkOrders(fragment) == null)
                {
                    List<WorkOrderBean> beans = new ArrayList<>();
                    WorkOrderListFragment.setWorkOrders(fragment, beans);
                }
                if (reportList != null)
                { WorkOrderListFragment.getWorkOrders(fragment).addAll(reportList); }
            }

            if (count1 > 0)
            {
                // The full accumulated list is passed with first argument position + 1. The page
                // number advances only here, so an empty page leaves it unchanged.
                WorkOrderListFragment.getAdapter(fragment).setData(WorkOrderListFragment.getPosition(fragment) + 1, WorkOrderListFragment.getWorkOrders(fragment));
                WorkOrderListFragment.getAdapter(fragment).notifyDataSetChanged();
                WorkOrderListFragment.nextPage(fragment);
            }
            else
            {
                // An empty first page still hands the adapter the stored empty list, so the old
                // rows are replaced.
                if (WorkOrderListFragment.getPage(fragment) == 1)
                {
                    //无更多记录
                    WorkOrderListFragment.getAdapter(fragment).setData(WorkOrderListFragment.getPosition(fragment) + 1, WorkOrderListFragment.getWorkOrders(fragment));
                    WorkOrderListFragment.getAdapter(fragment).notifyDataSetChanged();
                }
            }

            if (count1 == 0)
            {
                // On page 1, an empty result shows no toast and does not call loadMoreFinish.
                if (WorkOrderListFragment.getPage(fragment) > 1)
                {
                    ((WorkOrderActivity) fragment.getActivity()).showToast(context.getString(R.string.list_empty), "");
                    WorkOrderListFragment.getRecyclerView(fragment).loadMoreFinish(true, false);
                }

                LogUtil.logInfo(LogUtil.callerTag(), "--加载打印-->dataEmpty=true-->hasMore=false");
            }
            else if (count1 > 0)
            {
                // loadMoreFinish(false, true) reports that data arrived and more may follow,
                // matching the logged flags.
                WorkOrderListFragment.getRecyclerView(fragment).loadMoreFinish(false, true);
                LogUtil.logInfo(LogUtil.callerTag(), "--加载打印->dataEmpty=false-->hasMore=true");
            }
            else
            {

                WorkOrderListFragment.finishLoading(fragment, context);

                ((WorkOrderActivity) fragment.getActivity()).showToast(context.getString(R.string.data_error), "");
                LogUtil.logInfo(LogUtil.callerTag(), "--加载打印->dataEmpty=false-->hasMore=false");
            }

        }
        WorkOrderListFragment.hideProgress(fragment);
    }

}
