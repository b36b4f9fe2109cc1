/*
 * Turns any throwable into a ResultJsonBean so that an error becomes an ordinary result value.
 */
package app;

import android.content.Context;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ErrorResultMapper implements Function<Throwable, ResultJsonBean> {
    private final EApplication application;
    private final Context context;

    public ErrorResultMapper(EApplication application, Context context) {
        this.application = application;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean bean = new ResultJsonBean();
        // The throwable is never inspected, so every error gets the same code, -1112, and the same
        // string resource text.
        bean.result = -1112;
        bean.desc = context.getString(R.string.msgNetworkConnected);
        return bean;
    }
}
