/*
 * Handles a gateway-info reply on the cabinet screen. A finishing activity, a null reply or a
 * non-zero result each just dismiss the dialog and refresh; the null case shows a timeout alert
 * first. On result 0, it makes sure a cabinet exists and copies the first gateway into it when
 * that gateway has a device product ID. It then stores the whole reply and reloads the data. The
 * success path does not call dismissDialogAndRefresh.
 */
package app.action.xa;

import android.content.Context;
import android.text.TextUtils;

import app.util.LogUtil;
import app.base.observer.BaseObserver;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.GatewayBean;
import com.nortavo.eva.ui.projectconfig.CabinetConfigActivity;

import java.util.List;

public class CabinetInfoResultCallback extends BaseObserver<GatewayBean> {

    public final CabinetConfigActivity activity;
    public final Context context;

    public CabinetInfoResultCallback(CabinetConfigActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(GatewayBean response) {
        if (activity.isFinishing()) {
            CabinetConfigActivity.dismissDialogAndRefresh(activity);
            return;
        }
        if (response == null) {
            activity.showAlert(context.getString(R.string.network_timeout), "");
            CabinetConfigActivity.dismissDialogAndRefresh(activity);
            return;
        }
        int result = response.result;
        if (result != 0) {
            CabinetConfigActivity.dismissDialogAndRefresh(activity);
        } else {
            // This runs before getCabinetBean is read below, so the copy step has a cabinet to
            // work with.
            CabinetConfigActivity.ensureCabinetExists(activity);
            List<GatewayBean> gateways = response.getmList();
            if (gateways != null && gateways.size() > 0) {
                // Only the first gateway in the list is used. Its device product ID becomes the
                // cabinet's gateway ID, and a gateway with an empty ID is skipped.
                GatewayBean bean = gateways.get(0);
                if (bean != null) {
                    String deviceProductId = bean.getDeviceProductID();
                    if (!TextUtils.isEmpty(deviceProductId)) {
                        if (CabinetConfigActivity.getCabinetBean(activity) != null) {
                            CabinetConfigActivity.getCabinetBean(activity).setGatewayBean(bean);
                            CabinetConfigActivity.getCabinetBean(activity).setGatewayId(deviceProductId);
                        }
                    }
                }
            }
            // The whole reply is stored, not the single gateway chosen above.
            CabinetConfigActivity.setGatewayBean(activity, response);
            CabinetConfigActivity.reloadData(activity);
        }
        // This is reached only when the activity is not finishing and the reply is non-null.
        LogUtil.logInfo(LogUtil.callerTag(), "--获取信息的结果-->result=" + result);
    }
}
