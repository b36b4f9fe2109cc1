/*
 * Turns any Throwable from the alert stream into an AlertMessageBeanJson with result -1112 and the
 * network-error text. ElecHousekeeperAlertObserver then handles the failure in its normal
 * non-zero-result branch instead of receiving an error signal. The throwable's own details are
 * discarded.
 */
package app.elec.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.AlertMessageBeanJson;
import com.nortavo.eva.ui.elecmanager.ElecHousekeeperActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ElecHousekeeperErrorHandler implements Function<Throwable, AlertMessageBeanJson> {
    public final ElecHousekeeperActivity activity;
    public final Context context;

    public ElecHousekeeperErrorHandler(ElecHousekeeperActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public AlertMessageBeanJson apply(@NonNull Throwable t) {
        AlertMessageBeanJson alertMessageBeanJson = new AlertMessageBeanJson();
        alertMessageBeanJson.result = -1112;
        alertMessageBeanJson.desc = context.getString(R.string.connect_net_error);
        return alertMessageBeanJson;
    }
}
