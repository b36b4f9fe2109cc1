/*
 * Applies a choice from the executor/role popup on the dispatch screen. After checking that the
 * payload is an OrderExecutorsBeanJson, it writes the chosen name and id into the activity's
 * current work order, changing that object in place. It then resets the activity's adapter to a
 * one-item list holding that order. All shared state is reached through static accessors on
 * DispatchWorkOrderActivity, and the bean's result field selects which role is written.
 */
package app.workorder.callback;

import android.content.Context;
import android.widget.TextView;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.OrderExecutorsBeanJson;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.workorder.myworkorder.DispatchWorkOrderActivity;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.popupwindow.ListPopupWindow;
import mivania.libdialog.popupwindow.PopupBean;

/**
 * 执行人/角色选择弹窗点击回调
 */
public class ExecutorPopupClickListener implements ListPopupWindow.PopuWindowItemClickCallBack {

    /** 持有 Activity 引用以操作 UI */
    private final DispatchWorkOrderActivity activity;

    public ExecutorPopupClickListener(DispatchWorkOrderActivity activity) {
        this.activity = activity;
    }

    /**
     * 处理弹窗中执行人/角色的选择结果
     */
    @Override
    public <T> void popuWindowItemCallBack(PopupBean popuBean, TextView mExecutorValue, int position, T object) {
        // The context is needed only to resolve toast strings.
        Context context = activity.getApplicationContext();
        //判断点击的对象是否为空
        if (object == null) {
            activity.showToast(context.getString(R.string.read_data_fail), "");
            return;
        }
        //判断点击的对象是否为工单执行人
        if (!(object instanceof OrderExecutorsBeanJson)) {
            activity.showToast(context.getString(R.string.read_data_fail), "");
            return;
        }

        OrderExecutorsBeanJson bean = (OrderExecutorsBeanJson) object;
        // The result field of the executor bean acts as the role selector here, not as a response
        // code.
        int type = bean.result;
        String name = popuBean.getuName();
        String strUid = popuBean.getStrId();
        //0：管理员，2：pollUser，其他：审批人
        //修改适配器数据
        int orderStatus = DispatchWorkOrderActivity.getWorkOrder(activity) == null ? 0 : DispatchWorkOrderActivity.getWorkOrder(activity).orderStatus;

        // A new one-element list is built on each selection, so the adapter always receives
        // exactly one order.
        List<WorkOrderBean> workOrderlList = new ArrayList<>();
        if (DispatchWorkOrderActivity.getWorkOrder(activity) != null) {
            if (type == 0) {
                DispatchWorkOrderActivity.getWorkOrder(activity).adminName = name;
                DispatchWorkOrderActivity.getWorkOrder(activity).admin = strUid;
            } else if (type == 2) {
                DispatchWorkOrderActivity.getWorkOrder(activity).pollUser = name;
            } else {
                DispatchWorkOrderActivity.getWorkOrder(activity).approverName = name;
                DispatchWorkOrderActivity.getWorkOrder(activity).approver = strUid;
            }
            workOrderlList.add(DispatchWorkOrderActivity.getWorkOrder(activity));
        } else {
            // Without a current order, the adapter gets an empty WorkOrderBean and the selected
            // name and id are kept nowhere.
            workOrderlList.add(new WorkOrderBean());
        }

        // When no adapter is set yet, only the in-place changes to the work order remain.
        if (DispatchWorkOrderActivity.getAdapter(activity) != null) {
            DispatchWorkOrderActivity.getAdapter(activity).setOrderData(orderStatus, workOrderlList);
        }
    }
}
