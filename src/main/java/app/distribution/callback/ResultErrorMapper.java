/*
 * Maps any error in a ResultJsonBean stream to a failure bean with result -1112 and the
 * network-error text. Because the result is nonzero, DictionaryNavObserver would take its
 * request-failed toast path for it.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ResultErrorMapper implements Function<Throwable, ResultJsonBean> {

    public final CabinetListFragment fragment;
    public final Context context;

    public ResultErrorMapper(CabinetListFragment fragment, Context context){
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean resultJsonBean = new ResultJsonBean();
        resultJsonBean.result = -1112;
        resultJsonBean.desc = context.getString(R.string.prompt_net_error);
        return resultJsonBean;
    }
}
