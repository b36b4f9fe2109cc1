/*
 * Maps any throwable from the alarm-note request stream to a ResultJsonBean with result -1112 and
 * the null-response text. ResultCallback receives it as an ordinary non-zero result and shows its
 * failure toast with that text.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ResultErrorMapper implements Function<Throwable, ResultJsonBean> {

    public final ElectricDetailFragment presenter;
    public final Context context;

    public ResultErrorMapper(ElectricDetailFragment presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean bean = new ResultJsonBean();
        bean.result = -1112;//本地异常,录入数据处理
        bean.desc = context.getString(R.string.interface_response_null_str);
        return bean;
    }
}
