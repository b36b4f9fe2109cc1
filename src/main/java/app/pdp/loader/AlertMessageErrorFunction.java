/*
 * Turns any stream error into an AlertMessageBean carrying result -1112 and the parse-error text,
 * so the stream delivers a normal item instead of an error.
 */
package app.pdp.loader;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.AlertMessageBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class AlertMessageErrorFunction implements Function<Throwable, AlertMessageBean> {

    public AlertMessageErrorFunction(final AlertMessageFragment fragment, final Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public AlertMessageBean apply(@NonNull final Throwable e) {
        AlertMessageBean box = new AlertMessageBean();
        // AlertMessageCallback treats any nonzero result as failure and toasts fail_description
        // followed by this desc.
        box.result = -1112;
        box.desc = context.getString(R.string.error_in_parsing_data);
        return box;
    }

    public final AlertMessageFragment fragment;
    public final Context context;
}
