/*
 * Turns the answer of a work-order submit dialog into an upload request. A positive answer does
 * nothing. Any other result code carrying a WorkOrderBean starts request 1202 with an attribute
 * chosen from the result code and the bean status. Null or other data shows a data-error toast.
 */
package app.workorder.callback;

import android.content.Context;
import android.content.DialogInterface;

import app.service.support.ItemCallback2;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.workorder.myworkorder.FaultWODetailActivity;

public class SubmitResultCallback implements ItemCallback2
{
    public final FaultWODetailActivity activity;

    public SubmitResultCallback(FaultWODetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemChosen(final Context context, int type, Object data)
    {
        Context cx = activity.getApplicationContext();
        switch (type)
        {
            case DialogInterface.BUTTON_POSITIVE:
            {
                break;
            }
            default:
            {
                if (data == null)
                {
                    activity.showToast(cx.getString(R.string.data_error), "");
                }
                else
                {
                    if (data instanceof WorkOrderBean)
                    {
                        WorkOrderBean bean = (WorkOrderBean) data;
                        // Result code 100 defaults to attribute 101, and any other code defaults
                        // to 102.
                        int attrId = (type == 100 ? 101 : 102);
                        // Bean status overrides the default: status 1 always gives 101 and status
                        // 2 gives 102. For example, code 100 with status 2 submits 102, and other
                        // statuses keep the default.
                        int resolver = bean.orderStatus;

                        //按工单状态决定提交的属性
                        if (resolver == 1)
                        {
                            attrId = 101;
                        }
                        else if (resolver == 2)
                        {
                            attrId = 102;
                        }

                        // Both text arguments are empty, and 2 is passed in the slot where the
                        // dialog callbacks pass their result code.
                        FaultWODetailActivity.callUploadImageTask(activity, 1202, attrId, "", "", 2, bean);
                    }
                    else
                    {
                        activity.showToast(cx.getString(R.string.data_error), "");
                    }
                }
                break;
            }
        }

    }
}
