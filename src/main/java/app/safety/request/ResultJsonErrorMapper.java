/*
 * Maps any error in a ResultJsonBean stream to a bean with result -1112 and the server-error
 * message. ResultJsonObserver treats a non-zero result as a failure and appends the desc to its
 * read-error prefix.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ResultJsonErrorMapper implements Function<Throwable, ResultJsonBean> {
    public final SafetyFragment fragment;
    public final Context context;

    public ResultJsonErrorMapper(SafetyFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean resultJsonBean = new ResultJsonBean();
        // The Throwable's details are dropped; every error produces the same code and message.
        resultJsonBean.result = -1112;
        //获取错误后的处理
        resultJsonBean.desc = context.getString(R.string.request_server_error);
        return resultJsonBean;
    }
}
