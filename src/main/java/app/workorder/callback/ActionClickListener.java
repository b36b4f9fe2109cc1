/*
 * Handles action taps on a fault work-order detail screen. It checks that the logged-in account
 * matches the role the action needs, then either opens the dispatch screen or raises a dialog. The
 * dialog's answer goes to RejectDialogCallback, ApproveDialogCallback or the activity's permission
 * handler. The type argument selects the action: -4 is approver dispatch or reject, -3 is approver
 * close, and -2 and -1 are admin actions. The activity's order type changes the dialog text and
 * dialog id. Each call first runs activity.hideInput on the stored input box, and null or
 * non-WorkOrderBean data only yields a data-error toast.
 */
package app.workorder.callback;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.adapter.ItemActionListener;
import app.config.UserInfo;
import app.service.support.DialogFactory;
import app.device.rx.DialogFactoryImpl;
import app.util.ValueFormatter;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.workorder.myworkorder.DispatchWorkOrderActivity;
import com.nortavo.eva.ui.workorder.myworkorder.FaultWODetailActivity;

public class ActionClickListener implements ItemActionListener
{

    /**
     * Supplies the order type, input box and permission handler through static accessors, and
     * receives the dialogs, toasts and started activities.
     */
    public final FaultWODetailActivity activity;

    public ActionClickListener(FaultWODetailActivity activity)
    {
        this.activity = activity;
    }

    /**
     * type picks the branch, and viewId separates dispatch (-2) from reject inside the -4 branch;
     * view is not read.
     */
    @Override
    public <T> void onItemAction(int type, View view, int viewId, final T data)
    {
        Context cx = activity.getApplicationContext();
        // Runs before any check, so it also happens when the data is bad or permission is refused.
        activity.hideInput(cx, FaultWODetailActivity.getInputBox(activity));
        if (data == null)
        {
            activity.showToast(cx.getString(R.string.data_error), "");
            return;
        }
        if (data instanceof WorkOrderBean)
        {

            final WorkOrderBean bean = (WorkOrderBean) data;
            String name = bean.name;
            String id = bean.id;//工单ID
            String userAccount = bean.admin;
            String userApprove = bean.approver;//审核人
            String currentAccount = UserInfo.getInstance().getUserName();//当前登录账号
            int resolver = bean.orderStatus;
            // Permission holds only when the current account equals the bean's approver (types -4
            // and -3) or admin (types -2 and -1), as compared by ValueFormatter.isSame.
            boolean hasRight = false;
            switch (type)
            {
                case -4:
                {
                    //审核人操作
                    hasRight = ValueFormatter.getInstance(cx).isSame(currentAccount, userApprove);
                    if (!hasRight)
                    {
                        activity.showToast(cx.getString(R.string.no_permission), "");
                        return;
                    }

                    // viewId -2 sends the approver to redispatch: the bean is marked type 2 and
                    // passed on with OrderType 2.
                    if (viewId == -2)
                    {
                        bean.type = 2;
                        Intent intent = new Intent();
                        intent.setClass(cx, DispatchWorkOrderActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK is needed because the start goes through the
                        // application context rather than the activity; CLEAR_TOP reuses a
                        // dispatch screen already on the stack.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("WorkOrderBean", bean);
                        intent.putExtra("OrderType", 2);
                        cx.startActivity(intent);
                    }
                    else
                    {
                        DialogFactory factory = new DialogFactoryImpl();
                        // The button hint quotes the positive and negative button labels, each
                        // followed by what it does; the second text quotes the work-order id
                        // followed by the reject hint.
                        String toastContent = "\"" + cx.getString(mivania.libdialog.R.string.positive) + "\"" + cx.getString(R.string.close_confirm) + ",  \"" + cx.getString(mivania.libdialog.R.string.negative) + "\"" + cx.getString(R.string.cancel) + "!";
                        String toastContent2 = "\"" + id + "\"" + cx.getString(R.string.reject_order_hint) + "!";
                        // Opens input dialog 104, whose answer goes to RejectDialogCallback; the
                        // returned dialog is stored on the activity through setImageGridView.
                        FaultWODetailActivity.setImageGridView(activity, factory.createInputDialog(activity, 104, true, true, cx.getString(R.string.prompt), "", true, toastContent2, toastContent, cx.getString(R.string.reject_content), 3, false, bean, new RejectDialogCallback(this)));
                    }
                } break;
                case -3:
                {
                    //审核人操作
                    hasRight = ValueFormatter.getInstance(cx).isSame(currentAccount, userApprove);
                    if (!hasRight)
                    {
                        activity.showToast(cx.getString(R.string.no_permission), "");
                        return;
                    }

                    DialogFactory factory = new DialogFactoryImpl();
                    String toastContent = "\"" + cx.getString(mivania.libdialog.R.string.positive) + "\"" + cx.getString(R.string.close_confirm) + ",  \"" + cx.getString(mivania.libdialog.R.string.negative) + "\"" + cx.getString(R.string.cancel) + "!";
                    String toastContent2 = "\"" + id + "\"" + cx.getString(R.string.reject_order_hint) + "!";
                    // From order type 200 upward, the id-based text becomes a summary and the hint
                    // names only the positive button. For example, order type 201 gets the
                    // summary, while order type 1 keeps the id-based text.
                    if (FaultWODetailActivity.getOrderType(activity) >= 200)
                    {
                        toastContent2 = cx.getString(R.string.reject_order_summary);
                        toastContent = "\"" + cx.getString(mivania.libdialog.R.string.positive) + "\"" + cx.getString(R.string.close_confirm) + "!";
                    }
                    // Uses the same dialog id 104 as the reject path, but ApproveDialogCallback
                    // answers it and the close-content prompt is shown.
                    FaultWODetailActivity.setImageGridView(activity, factory.createInputDialog(activity, 104, true, true, cx.getString(R.string.prompt), "", true, toastContent2, toastContent, cx.getString(R.string.close_content), 3, false, bean, new ApproveDialogCallback(this)));
                } break;
                case -2:
                case -1:
                {
                    // Order type 201 skips the admin check entirely, goes straight to dispatch,
                    // and dismisses the progress indicator before returning.
                    if (FaultWODetailActivity.getOrderType(activity) == 201)
                    {
                        bean.type = 2;
                        Intent intent = new Intent();
                        intent.setClass(cx, DispatchWorkOrderActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("WorkOrderBean", bean);
                        intent.putExtra("OrderType", 2);
                        cx.startActivity(intent);
                        FaultWODetailActivity.callDismissProgress(activity);
                        return;
                    }

                    //管理员操作
                    hasRight = ValueFormatter.getInstance(cx).isSame(currentAccount, userAccount);
                    if (!hasRight)
                    {
                        activity.showToast(cx.getString(R.string.no_permission), "");
                        return;
                    }

                    // For order type 202, the order type itself serves as the dialog id, and the
                    // bean status alone picks the hint: status 2 gives approve, anything else
                    // gives close.
                    if (FaultWODetailActivity.getOrderType(activity) == 202)
                    {
                        String toastContent = cx.getString(R.string.close_hint);
                        if (resolver == 2)
                        {
                            toastContent = cx.getString(R.string.approve_hint);
                        }
                        DialogFactory factory = new DialogFactoryImpl();
                        factory.createSimpleDialog(activity, FaultWODetailActivity.getOrderType(activity), true, true, cx.getString(R.string.prompt),
                                "", false,
                                cx.getString(mivania.libdialog.R.string.tip), toastContent, bean, FaultWODetailActivity.getPermissionHandler(activity));
                        return;
                    }

                    DialogFactory factory = new DialogFactoryImpl();
                    // The default hint is close for -1 and approve for -2. Bean status 2 forces
                    // approve in both cases, so type -1 with status 2 shows the approve hint under
                    // dialog id 100.
                    String toastContent = (type != -1 ? cx.getString(R.string.approve_hint) : cx.getString(R.string.close_hint));
                    if (resolver == 2)
                    {
                        toastContent = cx.getString(R.string.approve_hint);
                    }
                    // The dialog id is 100 for type -1 and 101 for type -2; the activity's
                    // permission handler receives the answer.
                    factory.createSimpleDialog(activity, (type == -1 ? 100 : 101), true, true, cx.getString(R.string.prompt), "", false, "", toastContent, bean, FaultWODetailActivity.getPermissionHandler(activity));
                } break;
                // Other type codes do nothing beyond the earlier input hiding.
                default:
                    break;
            }
        }
        else
        {
            activity.showToast(cx.getString(R.string.data_error), "");
        }
    }
}
