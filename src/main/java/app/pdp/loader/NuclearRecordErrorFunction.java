/*
 * Turns any stream error into a ChargeRecordBean with result -1112 and the parse-error text, so
 * the stream delivers a normal item instead of an error.
 */
package app.pdp.loader;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ips.ChargeRecordBean;
import com.nortavo.eva.ui.operation.NuclearCapacityRecordActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class NuclearRecordErrorFunction implements Function<Throwable, ChargeRecordBean> {
    public NuclearRecordErrorFunction(final NuclearCapacityRecordActivity activity, final Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ChargeRecordBean apply(@NonNull final Throwable throwable) {
        ChargeRecordBean box = new ChargeRecordBean();
        // Given this bean, NuclearRecordCallback skips its result-0 branch and only dismisses the
        // progress, without showing desc.
        box.result = -1112;
        box.desc = context.getString(R.string.error_in_parsing_data);
        return box;
    }

    public final NuclearCapacityRecordActivity activity;
    public final Context context;
}
