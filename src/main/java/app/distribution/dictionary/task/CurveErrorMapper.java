/*
 * Turns any error in the curve request stream into a CurveBean with result -1112 and the
 * data-sync-failed text, so the curve observer gets a normal failed result instead of an error
 * event.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDictionaryActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class CurveErrorMapper implements Function<Throwable, CurveBean> {

    public final MDDictionaryActivity activity;
    public final Context context;

    public CurveErrorMapper(MDDictionaryActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * The throwable is discarded; each call builds a new bean whose text comes from the stored
     * context.
     */
    @Override
    public CurveBean apply(@NonNull Throwable throwable) {
        CurveBean resultModel = new CurveBean();
        resultModel.result = -1112;
        resultModel.desc = context.getString(R.string.data_sync_failed);
        return resultModel;
    }
}
