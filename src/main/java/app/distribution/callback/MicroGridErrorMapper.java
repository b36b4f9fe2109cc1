/*
 * Error fallback for MDMicroGridActivity request chains. Any Throwable is replaced by a
 * ResultJsonBean with result -1112 and the network-error string as desc, so the observer gets a
 * non-zero result instead of an error.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.MDMicroGridActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class MicroGridErrorMapper implements Function<Throwable, ResultJsonBean> {
    public final MDMicroGridActivity activity;
    public final Context context;

    public MicroGridErrorMapper(MDMicroGridActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean resultJsonBean = new ResultJsonBean();
        resultJsonBean.result = -1112;
        resultJsonBean.desc = this.context.getString(R.string.toast_network_error);
        return resultJsonBean;
    }
}
