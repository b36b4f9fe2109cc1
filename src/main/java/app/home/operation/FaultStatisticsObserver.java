/*
 * Receives the fault-count bean on the operation screen and writes its init count into the badge
 * of the menu item with code 20020400, then refreshes the list. A null bean produces a toast
 * instead, and a nonzero result code skips the update but is still logged. Nothing runs once the
 * fragment's activity is gone.
 */
package app.home.operation;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.SystemRunFaultStatisticsBean;
import com.nortavo.eva.ui.MainActivity;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

/**
 * 发生故障的数量
 */
public class FaultStatisticsObserver extends BaseObserver<SystemRunFaultStatisticsBean> {

    public final OperationFragment owner;

    public final Context context;

    public FaultStatisticsObserver(final OperationFragment owner, final Context context) {
        this.owner = owner;
        this.context = context;
    }

    /**
     * 请求成功
     *
     * @param bean 数据
     */
    @Override
    public void onResult(SystemRunFaultStatisticsBean bean) {
        // 已经关闭了Activity
        if (OperationFragment.isActivityGone(owner)) {
            return;
        }
        // 设置数据给界面
        if (null == bean) {
            ((MainActivity) owner.getActivity()).showToast(context.getString(R.string.load_error_prompt), "");
            return;
        }
        int code = bean.result;
        if (code == 0) {
            int init = bean.init;
            // A null item list counts as size 0, so an empty or missing list gets no badge update
            // and no adapter refresh.
            int menuItemsSize = null == OperationFragment.getMenuItems(owner) ? 0 : OperationFragment.getMenuItems(owner).size();
            if (menuItemsSize > 0) {
                for (MainFragmentBean data : OperationFragment.getMenuItems(owner)) {
                    if (null == data) {
                        continue;
                    }
                    if (data.getCode() == 20020400L) {
                        // Negative counts are clamped, so an init of -3 shows as 0. The break
                        // stops at the first matching item, so a second item with the same code
                        // keeps its old count.
                        init = init < 0 ? 0 : init;
                        data.setMessageCount(init);
                        break;
                    }
                }
                // 通知所有Item刷新自己
                owner.refreshAdapter();
            }
        }
        // The result code is logged for every non-null bean that reaches here, including failures
        // such as -1112.
        LogUtil.logInfo(LogUtil.callerTag(), "-->执行命令ILNCC.USER_MAINTAIN_ORDER_LIST-->result=" + code);
    }

}
