/*
 * Maps any error in the station list request stream to a StationSimpleBeanJson with result -1112
 * and the Empty_No_Execute_Tip text, so StationListCallback shows a toast instead of the stream
 * ending in an error.
 */
package app.alarm.realtime;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.StationSimpleBeanJson;
import com.nortavo.eva.ui.main.RealTimeAlarmActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class StationListErrorMapper implements  Function<Throwable, StationSimpleBeanJson> {
    public final RealTimeAlarmActivity activity;
    public final Context context;

    public StationListErrorMapper(RealTimeAlarmActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public StationSimpleBeanJson apply(@NonNull Throwable e) {
        StationSimpleBeanJson stationSimpleBeanJson = new StationSimpleBeanJson();
        stationSimpleBeanJson.result = -1112;
        stationSimpleBeanJson.desc = context.getString(R.string.Empty_No_Execute_Tip);
        return stationSimpleBeanJson;
    }
}
