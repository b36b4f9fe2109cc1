/*
 * Handles the loaded detail of a fault work order for FaultWODetailActivity. It ignores the result
 * if the activity is finishing, and toasts an error for a null value or a nonzero result code.
 * Otherwise it stores the bean on the activity and pushes it to the detail and photo adapters.
 * Every path ends by dismissing the activity's progress indicator, so a load that started one
 * always clears it.
 */
package app.workorder.callback;

import android.content.Context;

import app.base.observer.BaseObserver;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.workorder.myworkorder.FaultWODetailActivity;

import java.util.ArrayList;
import java.util.List;

public class FaultDetailLoadCallback extends BaseObserver<WorkOrderBean> {
    public final FaultWODetailActivity activity;
    public final Context context;

    public FaultDetailLoadCallback(FaultWODetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(WorkOrderBean value) {
        // check state
        if (activity.isFinishing()) {
            FaultWODetailActivity.callDismissProgress(activity);
            return;
        }
        // result
        if (value == null) {
            // failed
            String error = context.getString(R.string.parse_failed);
            activity.showToast(error, "");
            FaultWODetailActivity.callDismissProgress(activity);
            return;
        }
        // state
        if (value.result != 0) {
            // failed
            FaultWODetailActivity.callDismissProgress(activity);
            // The server's desc text is appended to the parse error message, so a bean with result
            // -1112 from WorkOrderErrorMapper shows its own desc here.
            String error = context.getString(R.string.parse_error) + value.desc;
            activity.showToast(error, "");
        } else {
            // For order types below 200 the loaded bean's status is overwritten with the status of
            // the order the activity already held, or with 0 when it held none.
            if (FaultWODetailActivity.getOrderType(activity) < 200) {
                value.orderStatus = FaultWODetailActivity.getWorkOrder(activity) == null ? 0 : FaultWODetailActivity.getWorkOrder(activity).orderStatus;
            }
            FaultWODetailActivity.setWorkOrder(activity, value);
            // detail
            if (FaultWODetailActivity.getOrderAdapter(activity) != null) {
                // The adapters take a list, so the single bean is wrapped in a one-element list;
                // each adapter gets its own list.
                List<WorkOrderBean> list = new ArrayList<>();
                list.add(value);
                FaultWODetailActivity.getOrderAdapter(activity).setData(value.orderStatus, list);
            }
            // photo
            if (FaultWODetailActivity.getPhotoAdapter(activity) != null) {
                List<WorkOrderBean> list = new ArrayList<>();
                list.add(value);
                FaultWODetailActivity.getPhotoAdapter(activity).setData(value.orderStatus, list);
                // refresh the grid view
                FaultWODetailActivity.setInputBox(activity, FaultWODetailActivity.getPhotoAdapter(activity).getLastEditText());
                // For type 202 the photo adapter is set again with status 2 only when the order is
                // in status 2, and with -1 otherwise; type 201 always gets -1; other types keep
                // the status set above. Example: type 202 with status 5 ends with setData(-1,
                // list).
                int status = value.orderStatus;
                if (FaultWODetailActivity.getOrderType(activity) == 202) {
                    if (status == 2) {
                        FaultWODetailActivity.getPhotoAdapter(activity).setData(status, list);
                        FaultWODetailActivity.getPhotoAdapter(activity).notifyDataSetChanged();
                    } else {
                        FaultWODetailActivity.getPhotoAdapter(activity).setData(-1, list);
                        FaultWODetailActivity.getPhotoAdapter(activity).notifyDataSetChanged();
                    }
                } else if (FaultWODetailActivity.getOrderType(activity) == 201) {
                    FaultWODetailActivity.getPhotoAdapter(activity).setData(-1, list);
                    FaultWODetailActivity.getPhotoAdapter(activity).notifyDataSetChanged();
                }
            }
        }
        // dismiss progress
        FaultWODetailActivity.callDismissProgress(activity);
    }
}
