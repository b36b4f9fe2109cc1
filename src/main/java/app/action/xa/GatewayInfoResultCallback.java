/*
 * Handles the gateway-list reply. A null reply shows a timeout alert. A non-zero result shows the
 * operation-error text followed by desc. Result 0 replaces the activity's gateway list with the
 * reply's list and resets the adapter. finishLoading runs on every path.
 */
package app.action.xa;

import android.content.Context;

import app.util.LogUtil;
import app.base.observer.BaseObserver;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.GatewayBean;
import com.nortavo.eva.ui.projectconfig.GatewayManagerActivity;

public class GatewayInfoResultCallback extends BaseObserver<GatewayBean> {

    public final GatewayManagerActivity activity;
    public final Context context;

    public GatewayInfoResultCallback(GatewayManagerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(GatewayBean response) {
        if (activity.isFinishing()) {
            GatewayManagerActivity.finishLoading(activity);
            return;
        }
        if (response == null) {
            activity.showAlert(context.getString(R.string.network_timeout), "");
            GatewayManagerActivity.finishLoading(activity);
            return;
        }
        int result = response.result;
        if (result != 0) {
            String errorMessage = context.getString(R.string.operation_error) + response.desc;
            GatewayManagerActivity.showMessage(activity, "", errorMessage);
        } else {
            GatewayManagerActivity.setGatewayBeans(activity, response.getmList());
            activity.resetAdapter();
        }
        GatewayManagerActivity.finishLoading(activity);
        // Logged only when the activity is not finishing and the reply is non-null.
        LogUtil.logInfo(LogUtil.callerTag(), "--获取信息的结果-->result=" + result);
    }
}
