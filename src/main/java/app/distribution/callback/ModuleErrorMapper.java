/*
 * Maps any error in a ModuleTeleControlBean stream to a new bean with result -1112 and the
 * network-error text, so the stream ends with a failure result instead of an error.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.operation.distribution.MDTransformerActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ModuleErrorMapper implements Function<Throwable, ModuleTeleControlBean> {

    public final MDTransformerActivity activity;
    public final Context context;

    public ModuleErrorMapper(MDTransformerActivity activity, Context context){
        this.activity = activity;
        this.context = context;
    }

    /**
     * A new bean is built for each error, and the throwable itself is ignored.
     */
    @Override
    public ModuleTeleControlBean apply(@NonNull Throwable throwable) {
        ModuleTeleControlBean moduleBean = new ModuleTeleControlBean();
        moduleBean.result = -1112;
        moduleBean.desc = context.getString(R.string.prompt_net_error);
        return moduleBean;
    }
}
