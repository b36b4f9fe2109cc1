/*
 * Handles a CabinetBean reply for a cabinet save. A null reply shows a timeout alert. A non-zero
 * result shows the operation-error text followed by the reply's desc. Result 0 applies the edit.
 * Every path ends by dismissing the dialog and refreshing, and a finishing activity skips all the
 * other steps.
 */
package app.action.xa;

import android.content.Context;

import app.base.observer.BaseObserver;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CabinetBean;
import com.nortavo.eva.ui.projectconfig.CabinetConfigActivity;

public class CabinetSaveResultCallback extends BaseObserver<CabinetBean> {

    public final CabinetConfigActivity activity;
    public final Context context;
    public final CabinetBean cabinet;
    public final String[] descriptions;

    public CabinetSaveResultCallback(CabinetConfigActivity activity, Context context,
                                     CabinetBean cabinet, String[] descriptions) {
        this.activity = activity;
        this.context = context;
        this.cabinet = cabinet;
        this.descriptions = descriptions;
    }

    @Override
    public void onResult(CabinetBean cabinetBean) {
        if (activity.isFinishing()) {
            CabinetConfigActivity.dismissDialogAndRefresh(activity);
            return;
        }
        if (cabinetBean == null) {
            String strParamError = context.getString(R.string.network_timeout);
            activity.showAlert(strParamError, "");
            CabinetConfigActivity.dismissDialogAndRefresh(activity);
            return;
        }
        int result  = cabinetBean.result;
        if (result != 0) {
            String strErrorCode =
                    context.getString(R.string.operation_error) + cabinetBean.desc;
            CabinetConfigActivity.showMessage(activity, "", strErrorCode);
            CabinetConfigActivity.dismissDialogAndRefresh(activity);
        } else {
            // The cabinet and descriptions captured when this callback was built are applied,
            // together with the activity's current cabinet. The reply contributes only its result
            // code.
            CabinetConfigActivity.updateCabinet(activity, cabinet,
                    CabinetConfigActivity.getCabinetBean(activity), descriptions);
        }
        CabinetConfigActivity.dismissDialogAndRefresh(activity);
    }
}
