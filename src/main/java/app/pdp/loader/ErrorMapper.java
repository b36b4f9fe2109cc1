/*
 * Turns any error in a power-quality request stream into a PowerQualityBean with a failure code
 * and localized server-error text, so the observer gets a value instead of an error.
 */
package app.pdp.loader;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.PowerQualityBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ErrorMapper implements Function<Throwable, PowerQualityBean> {

    public final Context context;
    public final PowerQualityFragment fragment;

    public ErrorMapper(final PowerQualityFragment fragment, final Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public PowerQualityBean apply(@NonNull Throwable throwable) throws Exception {
        PowerQualityBean result = new PowerQualityBean();
        // The code is nonzero, so a result check like PowerQualityCallback2's takes its failure
        // branch.
        result.result = -1112;
        result.desc = this.context.getString(R.string.call_to_server_error);
        return result;
    }
}
