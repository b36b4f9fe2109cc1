/*
 * Turns any stream error into a ResultJsonBean with result -1112 and the localized parsing-error
 * text, so the chain emits a result instead of calling onError.
 */
package app.home.operation;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ErrorToResultFunction implements Function<Throwable, ResultJsonBean> {

    private final UserFragment fragment;

    private final Context context;

    public ErrorToResultFunction(UserFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        final ResultJsonBean bean = new ResultJsonBean();
        bean.result = -1112;
        // Resolved when the error happens, so the context given at construction must still be
        // usable then.
        bean.desc = context.getString(R.string.error_in_parsing_data);
        return bean;
    }
}
