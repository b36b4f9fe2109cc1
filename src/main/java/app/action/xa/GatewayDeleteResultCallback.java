package app.action.xa;

import app.util.SystemTools;
import app.base.observer.BaseObserver;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.projectconfig.GatewayManagerActivity;

/**
 * Shows the outcome of a gateway delete. Only a message is shown; the gateway list is not changed
 * here. finishLoading runs on every path.
 */
public class GatewayDeleteResultCallback extends BaseObserver<Integer> {

    public final GatewayManagerActivity activity;

    public GatewayDeleteResultCallback(GatewayManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Integer result) {
        if (activity.isFinishing()) {
            GatewayManagerActivity.accessFinishLoading(activity);
            return;
        }
        if (result == 0) {
            String strSuccess = GatewayManagerActivity.accessContext(activity).getString(R.string.operation_successed);
            GatewayManagerActivity.accessShowMessage(activity, "", strSuccess);
        } else {
            String strErrorCode = GatewayManagerActivity.accessContext(activity).getString(R.string.operation_error)
                    + SystemTools.getInstance(GatewayManagerActivity.accessContext(activity))
                    .getErrorMessage(GatewayManagerActivity.accessContext(activity), result);
            GatewayManagerActivity.accessShowMessage(activity, "", strErrorCode);
        }
        GatewayManagerActivity.accessFinishLoading(activity);
    }
}
