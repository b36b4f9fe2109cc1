/*
 * Turns any Throwable into a failed ResultJsonBean holding the generic parse-error text.
 * ModuleConfigResultObserver then shows that text through its nonzero-result branch.
 */
package app.action.xa;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.projectconfig.ModuleConfigActivity;

import io.reactivex.functions.Function;

public class ModuleConfigResultErrorMapper implements Function<Throwable, ResultJsonBean> {

    public final ModuleConfigActivity activity;
    public final Context context;

    public ModuleConfigResultErrorMapper(ModuleConfigActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable e) {
        ResultJsonBean resultBean = new ResultJsonBean();
        // -1112 differs from the -1113 that ModuleConfigPostRequest emits when building the
        // request fails.
        resultBean.result = -1112;
        resultBean.desc = context.getString(R.string.error_in_parsing_data);
        return resultBean;
    }
}
