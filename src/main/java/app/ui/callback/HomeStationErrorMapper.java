/*
 * Turns any Throwable into a StationBean that carries result -1112 and the localized
 * connect-failed text. The error can then travel on as an ordinary value, and observers check it
 * through its result field. The Throwable itself is never read, so every error maps to the same
 * kind of object.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.HomeNewsActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class HomeStationErrorMapper implements Function<Throwable, StationBean> {

    private final HomeNewsActivity activity;
    private final Context context;

    public HomeStationErrorMapper(HomeNewsActivity ctx, Context appContext) {
        this.activity = ctx;
        this.context = appContext;
    }


    @Override
    public StationBean apply(@NonNull Throwable e) {
        // A new bean is built on each call, so callers never share one failure object.
        StationBean stationBean = new StationBean();
        stationBean.result = -1112;
        stationBean.desc = context.getString(R.string.common_msg_connect_server_failed);
        return stationBean;
    }
}
