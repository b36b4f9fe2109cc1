/*
 * Maps any Throwable to a ModuleTeleControlBean with result -1112 and the connect_server_fail
 * text. A failed transformer request can then be delivered as a normal non-zero result.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.operation.distribution.MDTransformerActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class TransformerErrorMapper3 implements Function<Throwable, ModuleTeleControlBean> {

    public final Context    context;
    public final MDTransformerActivity activity;

    public TransformerErrorMapper3(MDTransformerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ModuleTeleControlBean apply(@NonNull Throwable throwable) {
        // The bean is built fresh for each error and does not depend on the throwable.
        ModuleTeleControlBean bean = new ModuleTeleControlBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.connect_server_fail);
        return bean;
    }
}
