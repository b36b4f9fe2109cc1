/*
 * Maps any throwable from the point-table stream to a DictionaryBean with result -1112 and the
 * parse-error text. TableListCallback then shows its fail-description prefix followed by this
 * text, and still refreshes the indicator.
 */
package app.mitavik.battery;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.mitavik.BatteryAnalysisActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class DictionaryErrorMapper implements Function<Throwable, DictionaryBean> {

    public final BatteryAnalysisActivity activity;
    public final Context context;

    public DictionaryErrorMapper(BatteryAnalysisActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public DictionaryBean apply(@NonNull Throwable throwable) {

        // The throwable itself is ignored, so every failure produces the same bean.
        DictionaryBean bean = new DictionaryBean();

        bean.result = -1112;

        bean.desc = context.getString(R.string.error_in_parsing_data);

        return bean;

    }

}
