/*
 * Maps any error in a dictionary request stream to a ResultJsonBean with result -1112 and the
 * localized data-sync-failed text, so subscribers see a regular failed result instead of an error
 * event.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDictionaryActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class DictionaryErrorMapper implements Function<Throwable, ResultJsonBean> {
    public final MDDictionaryActivity activity;
    public final Context context;

    public DictionaryErrorMapper(MDDictionaryActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * The throwable is not inspected; a new bean is created on every call, and only the context is
     * used.
     */
    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean resultModel = new ResultJsonBean();
        resultModel.result = -1112;
        resultModel.desc = context.getString(R.string.data_sync_failed);
        return resultModel;
    }
}
