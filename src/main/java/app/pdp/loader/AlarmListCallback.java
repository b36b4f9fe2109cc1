/*
 * Applies one page of the alarm-list reply to the CircuitBreakerFragment's shared item list,
 * adapter, page counter and load-more state. A reply for page 1 replaces the list, while later
 * pages append to it. Only a non-empty reply advances the page, so failed or empty loads leave the
 * next request on the same page. Every exit path closes the loading indicator.
 */
package app.pdp.loader;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.MessageBean;
import com.nortavo.eva.ui.operation.SDBCircuitBreakerActivity;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

import java.util.List;

public class AlarmListCallback extends BaseObserver<MessageBean> {
    public final CircuitBreakerFragment fragment;
    public final Context context;

    public AlarmListCallback(CircuitBreakerFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onResult(MessageBean data) {
        // If the host activity is gone or finishing, the reply is dropped and only the loading
        // indicator is closed, so no toast or list update reaches a dead activity.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            CircuitBreakerFragment.callDismissLoading(fragment);
            return;
        }
        if (data == null) {
            ((SDBCircuitBreakerActivity) fragment.getActivity()).showToast(context.getString(R.string.error_in_parsing_data), "");
            CircuitBreakerFragment.callDismissLoading(fragment);
            return;
        }
        // A nonzero result, including the -1112 produced by AlarmErrorMapper, shows desc and marks
        // load-more as failed. The page is not advanced, so the next load retries the same page.
        if (data.result != 0) {
            String info = data.desc;
            ((SDBCircuitBreakerActivity) fragment.getActivity()).showToast(info, "");
            CircuitBreakerFragment.callDismissLoading(fragment);
            //当请求报错的情况下显示一个提示功能。
            CircuitBreakerFragment.callShowLoadMoreError(fragment,context);
        } else {
            List<MessageBean.MessageItemBean> list = data.data;
            int count1 = list == null ? 0 : list.size();
            int count2 = CircuitBreakerFragment.getItems(fragment) == null ? 0 : CircuitBreakerFragment.getItems(fragment).size();

            LogUtil.logInfo(LogUtil.callerTag(), "----告警消息-->count1=" + count1 + "-->count2=" + count2);
            // On page 1 the old rows are cleared and the adapter is notified before new rows are
            // added. This way a refresh that returns nothing still empties the screen, since
            // replaceItems below runs only for a non-empty reply.
            if (CircuitBreakerFragment.getPage(fragment) == 1) {
                if (CircuitBreakerFragment.getItems(fragment) != null && CircuitBreakerFragment.getItems(fragment).size() > 0) {
                    CircuitBreakerFragment.getItems(fragment).clear();
                    CircuitBreakerFragment.getListAdapter(fragment).notifyDataSetChanged();
                }

                if (list != null && CircuitBreakerFragment.getItems(fragment) != null) {
                    CircuitBreakerFragment.getItems(fragment).addAll(list);
                }
            } else if (list != null && CircuitBreakerFragment.getItems(fragment) != null) {
                CircuitBreakerFragment.getItems(fragment).addAll(list);
            }

            // Example: page 1 returning 20 rows leaves 20 items and moves the page on via
            // nextPage. A later reply with 0 rows leaves both the items and the page unchanged.
            if (count1 > 0) {
                CircuitBreakerFragment.getListAdapter(fragment).replaceItems(CircuitBreakerFragment.getItems(fragment));
                //设置page为下一页。
                CircuitBreakerFragment.nextPage(fragment);
            }

            // The no-more-data toast is shown only past page 1, so an empty first page just shows
            // an empty list. loadMoreFinish(true, false) reports empty data and no further pages.
            if (count1 == 0) {
                if (CircuitBreakerFragment.getPage(fragment) > 1) {
                    ((SDBCircuitBreakerActivity) fragment.getActivity()).showToast(context.getString(R.string.no_more_data), "");
                }
                //在加载数据时告诉后台数据没有更多的话显示"没有更多"
                CircuitBreakerFragment.getRecyclerView(fragment).loadMoreFinish(true, false);
                LogUtil.logInfo(LogUtil.callerTag(), "--加载打印-->dataEmpty=true-->hasMore=false");
            } else if (count1 > 0) {
                // Load-more stays enabled after any non-empty page, even one shorter than the 20
                // rows asked for, so the end is found only by a later empty reply.
                CircuitBreakerFragment.getRecyclerView(fragment).loadMoreFinish(false, true);
                LogUtil.logInfo(LogUtil.callerTag(), "--加载打印->dataEmpty=false-->hasMore=true");
            } else {
                CircuitBreakerFragment.callShowLoadMoreError(fragment,context);
                ((SDBCircuitBreakerActivity) fragment.getActivity()).showToast(context.getString(R.string.read_data_fail), "");
                LogUtil.logInfo(LogUtil.callerTag(), "--加载打印->dataEmpty=false-->hasMore=false");
            }
        }
        // Both result branches reach this line, so the loading indicator is closed once the reply
        // has been handled.
        CircuitBreakerFragment.callDismissLoading(fragment);
    }
}
