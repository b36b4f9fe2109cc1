/*
 * Turns any error in the station-group request into a GroupProjectStationBean with result -1112
 * and the localized reconnect prompt. A downstream observer therefore sees a non-zero result
 * instead of an error.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.GroupProjectStationBean;
import com.nortavo.eva.ui.StationListSelectedActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 错误映射器
 * 请求出错时返回带错误码的结果
 * **/
public class StationErrorMapper implements Function<Throwable, GroupProjectStationBean> {
    public final StationListSelectedActivity activity;
    public final Context context;

    public StationErrorMapper(StationListSelectedActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public GroupProjectStationBean apply(@NonNull Throwable throwable) {
        GroupProjectStationBean errorResult = new GroupProjectStationBean();
        // -1112错误码
        errorResult.result = -1112;
        errorResult.desc = context.getString(R.string.no_response_pls_reconnect);
        return errorResult;
    }
}
