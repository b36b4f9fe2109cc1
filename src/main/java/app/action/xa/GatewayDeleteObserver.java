/*
 * Handles the result of deleting a gateway. Code 0 shows the success hint, removes the deleted
 * bean from the activity's gateway list and refreshes the adapter. Any other code shows the
 * failure text plus SystemTools' message for that code. finishLoading runs on every path, and when
 * the activity is finishing it is the only call.
 */
package app.action.xa;

import app.base.observer.BaseObserver;
import app.util.SystemTools;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.GatewayBean;
import com.nortavo.eva.ui.projectconfig.GatewayManagerActivity;

public class GatewayDeleteObserver extends BaseObserver<Integer> {

    public final GatewayManagerActivity activity;
    public final GatewayBean gatewayBean;

    public GatewayDeleteObserver(GatewayManagerActivity activity, GatewayBean gatewayBean) {
        this.activity = activity;
        this.gatewayBean = gatewayBean;
    }

    @Override
    public void onResult(Integer result) {
        if (activity.isFinishing()) {
            GatewayManagerActivity.finishLoading(this.activity);
            return;
        }
        // 获取消息并处理
        if (0 == result) {
            String message = GatewayManagerActivity.getContext(
                    this.activity).getString(
                    R.string.message_success);
            activity.showHint(message, "");
            // The removal happens only when the list is non-null and non-empty and the bean is
            // non-null. List.remove(Object) drops the first element equal to the bean; if none
            // matches, the list is unchanged.
            if (GatewayManagerActivity.getGatewayBeans(this.activity) != null
                    && GatewayManagerActivity.getGatewayBeans(
                    this.activity).size() > 0) {
                if (null != gatewayBean) {
                    GatewayManagerActivity.getGatewayBeans(
                            this.activity).remove(gatewayBean);
                }
            }
            // The adapter is notified after any successful delete, even when nothing was removed,
            // and only if an adapter exists.
            if (GatewayManagerActivity.getAdapter(this.activity) != null) {
                GatewayManagerActivity.getAdapter(this.activity)
                        .notifyDataSetChanged();
            }
        } else {
            String message = GatewayManagerActivity
                    .getContext(this.activity)
                    .getString(R.string.message_fail)
                    + SystemTools.getInstance(
                    GatewayManagerActivity.getContext(
                            this.activity))
                    .getErrorMessage(
                            GatewayManagerActivity.getContext(
                                    this.activity), result);
            // On failure the list and adapter are left unchanged, so the gateway stays visible.
            GatewayManagerActivity.showMessage(activity, "", message);
        }
        GatewayManagerActivity.finishLoading(activity);
    }
}
