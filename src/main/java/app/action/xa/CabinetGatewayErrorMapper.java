/*
 * Replaces any stream error with a GatewayBean whose result is -1112 and whose desc is the
 * network-timeout text. Result observers then treat the failure as a non-zero result and not as an
 * error.
 */
package app.action.xa;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.GatewayBean;
import com.nortavo.eva.ui.projectconfig.CabinetConfigActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class CabinetGatewayErrorMapper implements Function<Throwable, GatewayBean> {

    public final CabinetConfigActivity activity;
    public final Context context;

    public CabinetGatewayErrorMapper(CabinetConfigActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public GatewayBean apply(@NonNull Throwable throwable) {
        GatewayBean gatewayBean = new GatewayBean();
        gatewayBean.result = -1112;
        // The context must be non-null when an error arrives. The throwable itself is ignored, so
        // every kind of failure looks the same.
        gatewayBean.desc = context.getString(R.string.network_timeout);
        return gatewayBean;
    }
}
