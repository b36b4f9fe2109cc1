/*
 * Turns any Throwable from the energy request into an EnergyBean with result -1112 and the timeout
 * text. This is the same shape EnergyRequestSubscriber emits from its catch block, so
 * EnergyCallback takes its ordinary failure branch.
 */
package app.elec.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.EnergyBean;
import com.nortavo.eva.ui.elecmanager.ElecOverviewActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * Description: 异常
 */

public class EnergyErrorMapper2 implements Function<Throwable, EnergyBean> {
    public final ElecOverviewActivity activity;
    public final Context context;

    public EnergyErrorMapper2(ElecOverviewActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * The throwable itself is never read, so its type and message are dropped.
     */
    @Override
    public EnergyBean apply(@NonNull Throwable throwable) {
        EnergyBean energyBean = new EnergyBean();
        energyBean.result = -1112;
        energyBean.desc = context.getString(R.string.string_http_timeout);
        return energyBean;
    }
}
