/*
 * Turns any stream error into a ResultJsonBean with result -1112 and the no-connection text. A
 * subscriber that checks result then sees an ordinary failed reply instead of an error callback.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDCapacitorActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class CapacitorErrorMapper2 implements Function<Throwable,ResultJsonBean> {
    public final MDDCapacitorActivity activity;
    public final Context context;

    public CapacitorErrorMapper2(MDDCapacitorActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) throws Exception {
        ResultJsonBean bean = new ResultJsonBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.no_connection_label);
        return bean;
    }
}
