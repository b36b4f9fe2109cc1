/*
 * Turns any failure in the register result stream into a ResultJsonBean with result -1112 and the
 * err_data text, whatever the Throwable was. RegisterResultObserver then shows it through its
 * non-zero branch, with the server prefix before that text.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.RegisterActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class RegisterResultErrorMapper implements Function<Throwable, ResultJsonBean> {

    public final RegisterActivity activity;
    public final Context context;

    public RegisterResultErrorMapper(RegisterActivity activity, Context context){
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean bean = new ResultJsonBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.err_data);
        return bean;
    }
}
