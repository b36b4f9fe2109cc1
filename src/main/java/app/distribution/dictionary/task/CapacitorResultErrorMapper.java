/*
 * Turns any error in the capacitor command stream into a ResultJsonBean with a failure code, so
 * the reply callback receives a value instead of onError.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDCapacitorActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class CapacitorResultErrorMapper implements
        Function<Throwable, ResultJsonBean> {

    public final MDDCapacitorActivity activity;
    public final Context context;

    public CapacitorResultErrorMapper(MDDCapacitorActivity activity,
                                      Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean result = new ResultJsonBean();
        result.result = -1112;
        result.desc = context.getString(R.string.error_occurred);
        return result;
    }
}
