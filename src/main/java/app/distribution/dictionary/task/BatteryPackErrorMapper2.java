/*
 * Maps any error in a request stream to a ResultJsonBean with result -1112 and the localized
 * data-sync-failed text, so the stream delivers a normal failed value to its observer instead of
 * an error event.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDBatteryPackActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class BatteryPackErrorMapper2 implements Function<Throwable, ResultJsonBean> {

    public final MDDBatteryPackActivity activity;
    public final Context context;

    public BatteryPackErrorMapper2(MDDBatteryPackActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * The throwable is ignored and each call builds a new bean; only the context is read here.
     */
    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean resultModel = new ResultJsonBean();
        resultModel.result = -1112;
        resultModel.desc = context.getString(R.string.data_sync_failed);
        return resultModel;
    }
}
