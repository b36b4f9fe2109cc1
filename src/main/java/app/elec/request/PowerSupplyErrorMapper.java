/*
 * Maps any error on the power supply request to a PowerSupplyBean with result -1112 and the
 * net_intercept text. PowerSupplyCallback treats this as a failed result and shows that text
 * appended to its error message.
 */
package app.elec.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.PowerSupplyBean;
import com.nortavo.eva.ui.elecmanager.PowerSupplyActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class PowerSupplyErrorMapper implements Function<Throwable, PowerSupplyBean> {
    public final PowerSupplyActivity activity;
    public final Context context;

    public PowerSupplyErrorMapper(PowerSupplyActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public PowerSupplyBean apply(@NonNull Throwable throwable) {
        //接口异常处理
        PowerSupplyBean result = new PowerSupplyBean();
        // The error itself is dropped; only this fixed code and text reach the observer.
        result.result = -1112;
        result.desc = context.getString(R.string.net_intercept);
        return result;
    }
}
