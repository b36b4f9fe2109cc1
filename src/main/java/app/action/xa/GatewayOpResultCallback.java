/*
 * Handles the result code of a gateway edit. On 0 it shows the success text, sets the bean's
 * submit-button status to 0, and copies the current name, electric type, protocol version and
 * serial number into the matching Init fields. It then redraws the list. On any other code it
 * shows the error text and leaves the bean unchanged. finishLoading runs on every path.
 */
package app.action.xa;

import app.util.SystemTools;
import app.base.observer.BaseObserver;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.GatewayBean;
import com.nortavo.eva.ui.projectconfig.GatewayManagerActivity;

public class GatewayOpResultCallback extends BaseObserver<Integer> {

    public final GatewayManagerActivity activity;
    public final GatewayBean bean;

    public GatewayOpResultCallback(GatewayManagerActivity activity, GatewayBean bean) {
        this.activity = activity;
        this.bean = bean;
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
            // The bean must be non-null on this path.
            bean.setSummitButtonStatus(0);
            // This makes the current values the new baseline. For example, a name edited from "A"
            // to "B" gets an Init name of "B", so current and initial values match again.
            bean.setDeviceNameInit(bean.getDeviceName());
            bean.setDeviceElecTypeInit(bean.getDeviceElecType());
            bean.setProtocolVersionInit(bean.getProtocolVersion());
            bean.setDeviceSerialNumInit(bean.getDeviceSerialNum());
            if (GatewayManagerActivity.getAdapter(activity) != null) {
                GatewayManagerActivity.getAdapter(activity).notifyDataSetChanged();
            }
        } else {
            String strErrorCode = GatewayManagerActivity.getContext(activity).getString(R.string.operation_error)
                    + SystemTools.getInstance(GatewayManagerActivity.getContext(activity))
                    .getErrorMessage(GatewayManagerActivity.getContext(activity), result);
            GatewayManagerActivity.showMessage(activity, "", strErrorCode);
        }
        GatewayManagerActivity.finishLoading(activity);
    }
}
