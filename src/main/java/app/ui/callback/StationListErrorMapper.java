/*
 * Converts any error into a StationBeanJson with result -1112 and the localized parse-error desc.
 * StationListObserver then receives a bean and takes its failure branch, which shows the desc
 * after the failure prefix and hides the loading view.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBeanJson;
import com.nortavo.eva.ui.StationListSelectedActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class StationListErrorMapper implements Function<Throwable, StationBeanJson> {
    public final StationListSelectedActivity activity;
    public final Context context;

    public StationListErrorMapper(StationListSelectedActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public StationBeanJson apply(@NonNull Throwable e) {
        StationBeanJson response = new StationBeanJson();
        response.result = -1112;
        response.desc = context.getString(R.string.error_in_parsing_data);
        return response;
    }
}
