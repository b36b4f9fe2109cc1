/*
 * Turns any error in the station stream into a StationBean with result -1112 and the parse-failure
 * text, so the observer receives a normal value instead of an error.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.StationLocationOffLineActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class StationErrorMapper2 implements Function<Throwable, StationBean> {
    public final StationLocationOffLineActivity activity;
    public final Context context;

    public StationErrorMapper2(StationLocationOffLineActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public StationBean apply(@NonNull Throwable throwable) {
        // The throwable itself is not inspected; every error maps the same way.
        StationBean info = new StationBean();
        info.result = -1112;
        info.desc = context.getString(R.string.json_parse_failure);
        return info;
    }
}
