/*
 * Shows the outcome of a gateway operation code. On 0 it shows the success text. Any other code
 * shows the operation-error text followed by SystemTools' message for that code. finishLoading
 * runs on every path, including when the activity is finishing. No gateway data is changed here.
 */
package app.action.xa;

import app.util.SystemTools;
import app.base.observer.BaseObserver;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.projectconfig.GatewayManagerActivity;

public class GatewayDeleteResultCallback extends BaseObserver<Integer> {

    public final GatewayManagerActivity activity;

    public GatewayDeleteResultCallback(GatewayManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Integer result) {
        if (activity.isFinishing()) {
            GatewayManagerActivity.finishLoading(activity);
            return;
        }
        if (result == 0) {
            String strSuccess = GatewayManagerActivity.getContext(activity).getString(R.string.operation_successed);
            GatewayManagerActivity.showMessage(activity, "", strSuccess);
        } else {
            String strErrorCode = GatewayManagerActivity.getContext(activity).getString(R.string.operation_error)
                    + SystemTools.getInstance(GatewayManagerActivity.getContext(activity))
                    .getErrorMessage(GatewayManagerActivity.getContext(activity), result);
            GatewayManagerActivity.showMessage(activity, "", strErrorCode);
        }
        GatewayManagerActivity.finishLoading(activity);
    }
}
