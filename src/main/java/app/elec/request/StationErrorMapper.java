/*
 * Turns any Throwable from the station overview request into a StationAbstractBean with result
 * -1112 and the timeout text. This matches what StationRequestSubscriber emits from its catch
 * block, so StationListCallback treats it as an ordinary failure and falls back to local data.
 */
package app.elec.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationAbstractBean;
import com.nortavo.eva.ui.elecmanager.ElecOverviewActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * Description: 异常
 */

public class StationErrorMapper implements Function<Throwable, StationAbstractBean> {
    public final Context context;
    public final ElecOverviewActivity activity;

    public StationErrorMapper(ElecOverviewActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public StationAbstractBean apply(@NonNull Throwable throwable) {
        StationAbstractBean bean = new StationAbstractBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.string_http_timeout);
        return bean;
    }
}
