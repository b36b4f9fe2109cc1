/*
 * Maps any Throwable from the battery-pack request stream to a ResultJsonBean with result -1112
 * and the localized server-error text, which suits an RxJava step such as onErrorReturn that swaps
 * a failure for a value.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDBatteryPackActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 以一般方法定义实现类，实现错误信息转换
 */
public class BatteryPackErrorMapper3 implements Function<Throwable, ResultJsonBean> {

    public final MDDBatteryPackActivity activity;
    public final Context context;

    public BatteryPackErrorMapper3(MDDBatteryPackActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable e) {
        // The throwable is not inspected, so every error yields the same code and text as the
        // subscribers' own catch blocks.
        ResultJsonBean jsonBean = new ResultJsonBean();
        jsonBean.result = -1112;
        jsonBean.desc = context.getString(R.string.statistic_server_err);
        return jsonBean;
    }
}
