/*
 * Maps any throwable from the curve-data stream to a CurveBean with result -1112 and the
 * parse-error text. It is the same bean CurveDataRequest emits when building the request fails, so
 * a subscriber sees an ordinary failed result instead of an error signal.
 */
package app.mitavik.battery;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.ui.operation.mitavik.BatteryAnalysisActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class CurveErrorMapper implements Function<Throwable, CurveBean> {

    public final BatteryAnalysisActivity activity;
    public final Context context;

    public CurveErrorMapper(BatteryAnalysisActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public CurveBean apply(@NonNull Throwable throwable) {

        // The throwable is not inspected; every error yields an identical bean.
        CurveBean bean = new CurveBean();

        bean.result = -1112;

        bean.desc = context.getString(R.string.error_in_parsing_data);

        return bean;

    }

}
