/*
 * Handles one page of the alert-list response. Page 1 replaces the fragment's list; later pages
 * are appended. A non-empty page moves the page index forward and tells the list that more may
 * follow. An empty page ends loading more and, past page 1, shows an end-of-data toast. A non-zero
 * result shows the load-more error and a failure toast. The dialog is then dismissed and the
 * titles refreshed.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.AlertMessageBean;
import com.nortavo.eva.entity.json.AlertMessageBeanJson;
import com.nortavo.eva.ui.safety.SafetyActivity;

import app.base.observer.BaseObserver;
import app.util.LogUtil;
import app.util.SystemTools;

import java.util.List;

public class AlertListObserver
        extends BaseObserver<AlertMessageBeanJson> {

    /**
     * 上下文
     */
    public final Context context;

    /**
     * Presenter
     */
    public final ElectricDetailFragment fragment;

    public AlertListObserver(final ElectricDetailFragment fragment, final Context context) {
        super();
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onResult(final AlertMessageBeanJson resultJson) {
        // If the fragment is detached or its activity is closing, only the dialog is dismissed.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            ElectricDetailFragment.invokeDismissDialog(fragment);
            return;
        }

        //处理告警信息列表
        if (resultJson == null) {
            ((SafetyActivity) fragment.getActivity()).showToast(context.getString(R.string.data_exception), "");

            // A null response ends here after its toast, so the title update at the end is
            // skipped.
            ElectricDetailFragment.invokeDismissDialog(fragment);

            return;
        }
        final int result = resultJson.result;
        if (result == 0) {
            final List<AlertMessageBean> alertMessages = resultJson.data;
            // count1 is the size of this page; count2 is the size of the list before merging and
            // is only logged.
            final int count1 = alertMessages == null ? 0 : alertMessages.size();
            final int count2 = ElectricDetailFragment.getAlertMessages(fragment) == null ? 0 : ElectricDetailFragment.getAlertMessages(
                    fragment)
                                                                                                                         .size();
            LogUtil.logInfo(LogUtil.callerTag(),
                    "----695告警消息-->count1=" +
                            count1 +
                            "-->count2=" + count2);

            //清除数据
            if (ElectricDetailFragment.getPageIndex(fragment) == 1) {
                if (ElectricDetailFragment.getAlertMessages(fragment) != null && ElectricDetailFragment.getAlertMessages(fragment)
                                                                                                                       .size() > 0) {
                    ElectricDetailFragment.getAlertMessages(fragment).clear();
                }
                if (alertMessages != null && ElectricDetailFragment.getAlertMessages(fragment) != null) {
                    ElectricDetailFragment.getAlertMessages(fragment).addAll(alertMessages);
                }
                ElectricDetailFragment.getAlertAdapter(fragment).setData(ElectricDetailFragment.getAlertMessages(fragment));
            } else {
                // Later pages only append; the adapter is updated below, and only if the page had
                // rows.
                if (alertMessages != null && ElectricDetailFragment.getAlertMessages(fragment) != null) {
                    ElectricDetailFragment.getAlertMessages(fragment).addAll(alertMessages);
                }
            }

            // Example: page 1 brings 10 rows, so the list holds 10 and the index becomes 2. Page 2
            // brings 3, so the list holds 13 and the index becomes 3. Page 3 brings 0, so the
            // index stays 3 and the end-of-data toast shows.
            if (count1 > 0) {
                ElectricDetailFragment.getAlertAdapter(fragment).setData(ElectricDetailFragment.getAlertMessages(fragment));
                ElectricDetailFragment.nextPageIndex(fragment);
            }

            // An empty first page ends loading with no toast, since nothing has been loaded
            // before.
            if (count1 == 0) {
                //提示数据已结束
                if (ElectricDetailFragment.getPageIndex(fragment) > 1) {
                    ((SafetyActivity) fragment.getActivity()).showToast(context.getString(R.string.data_list_toast), "");
                }
                // The two flags match the log text below: data empty, no more pages.
                ElectricDetailFragment.getRecyclerView(fragment).loadMoreFinish(true, false);
                LogUtil.logInfo(LogUtil.callerTag(),
                        "--加载打印-->dataEmpty=true-->hasMore=false");
            } else if (count1 > 0) {
                //显示加载完成
                ElectricDetailFragment.getRecyclerView(fragment).loadMoreFinish(false, true);
                LogUtil.logInfo(LogUtil.callerTag(),
                        "--加载打印->dataEmpty=false-->hasMore=true");
            } else {
                ElectricDetailFragment.invokeShowLoadMoreError(fragment, context);
                ((SafetyActivity) fragment.getActivity()).showToast(context.getString(R.string.data_result_error), "");
                LogUtil.logInfo(LogUtil.callerTag(),
                        "--加载打印->dataEmpty=false-->hasMore=false");
            }
        } else {
            // Covers any non-zero code, including the -1112 bean from AlertErrorHandler or
            // AlertListSubscriber.
            ElectricDetailFragment.invokeShowLoadMoreError(fragment, context);
            ((SafetyActivity) fragment.getActivity()).showToast(context.getString(R.string.request_failed) +
                    SystemTools.getInstance(context).getErrorMessage(context, result), "");
        }

        // Reached after both the success and the failure branch.
        ElectricDetailFragment.invokeDismissDialog(fragment);
        ElectricDetailFragment.invokeUpdateTitles(fragment);
    }


}
