/*
 * Turns any error from the main page's station request into a StationSimpleBeanJson that carries
 * result -1112 and the localized request-error text.
 */
package app.alarm.realtime;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.StationSimpleBeanJson;
import com.nortavo.eva.ui.main.MainPageActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class StationErrorMapper implements Function<Throwable, StationSimpleBeanJson>
{
    public final MainPageActivity activity;
    public final Context context;

    public StationErrorMapper(MainPageActivity activity, Context context)
    {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public StationSimpleBeanJson apply(@NonNull Throwable throwable)
    {
        StationSimpleBeanJson bean = new StationSimpleBeanJson();
        // -1112 is nonzero, so StationDefaultCallback shows the response-failed toast with this
        // desc and then still triggers the station-list load.
        bean.result = -1112;
        bean.desc = context.getString(R.string.request_error);
        return bean;
    }
}
