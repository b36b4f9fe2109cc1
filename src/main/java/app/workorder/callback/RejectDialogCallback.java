/*
 * Receives the result of the reject dialog that ActionClickListener raises for the approver. A
 * negative answer reopens the activity's more menu unless exactly one item is pending. A positive
 * answer does nothing. Any other result code carrying a WorkOrderBean starts upload task 1202 for
 * attribute 104, and other data gives a data-error toast.
 */
package app.workorder.callback;

import android.content.Context;
import android.content.DialogInterface;

import app.service.support.ItemCallback2;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.workorder.myworkorder.FaultWODetailActivity;

public class RejectDialogCallback implements ItemCallback2
{
    public final ActionClickListener owner;

    public RejectDialogCallback(ActionClickListener clickListener)
    {
        this.owner = clickListener;
    }

    @Override
    public void onItemChosen(Context context, int type, Object data)
    {
        Context cx = owner.activity.getApplicationContext();
        switch (type)
        {
            case DialogInterface.BUTTON_NEGATIVE:
            {
                // When the pending count is exactly 1, the menu is not shown again.
                if (FaultWODetailActivity.getPendingCount(owner.activity) == 1)
                {
                    return;
                }
                FaultWODetailActivity.callShowMoreMenu(owner.activity);
                break;
            }
            case DialogInterface.BUTTON_POSITIVE:
                break;
            default:
            {
                if (data == null)
                {
                    owner.activity.showToast(cx.getString(R.string.data_error), "");
                }
                else
                {
                    if (data instanceof WorkOrderBean)
                    {
                        WorkOrderBean bean = (WorkOrderBean) data;
                        // Sends the activity's display mode as the content text and passes the
                        // dialog's result code through, under the same attribute 104 the dialog
                        // was opened with.
                        FaultWODetailActivity.callUploadImageTask(owner.activity, 1202, 104, "", String.valueOf(FaultWODetailActivity.getDisplayMode(owner.activity)), type, bean);
                    }
                    else
                    {
                        owner.activity.showToast(cx.getString(R.string.data_error), "");
                    }
                }
                break;
            }
        }
    }
}
