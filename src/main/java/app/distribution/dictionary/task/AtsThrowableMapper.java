/*
 * Maps any stream error to a ModuleTeleControlBean carrying a failure code, so downstream code
 * receives a normal value instead of an onError call.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDATSActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class AtsThrowableMapper implements Function<Throwable,ModuleTeleControlBean> {
    public final MDDATSActivity activity;
    public final Context context;

    public AtsThrowableMapper(MDDATSActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ModuleTeleControlBean apply(@NonNull Throwable throwable) {
        ModuleTeleControlBean rst = new ModuleTeleControlBean();
        rst.result = -1112;
        rst.desc = context.getString(R.string.error_occurred);
        return rst;
    }
}
