/*
 * Turns any error from the telemetry and teleadjust dictionary request into a DictionaryBean with
 * result -1112 and the timeout text. The chain therefore delivers a value rather than an error.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.distribution.MDParallePowerActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 遥测、遥调数据字典的异常处理
 */
public class DictionaryErrorMapper implements Function<Throwable, DictionaryBean> {

    public final MDParallePowerActivity activity;
    public final Context context;

    public DictionaryErrorMapper(MDParallePowerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public DictionaryBean apply(@NonNull Throwable throwable) throws Exception {
        DictionaryBean bean = new DictionaryBean();
        // Any non-zero result sends ParallelPowerDictObserver to its error toast, which appends
        // the message for this code.
        bean.result = -1112;
        bean.desc = context.getString(R.string.timeout_hints);
        return bean;
    }
}
