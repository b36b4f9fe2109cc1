/*
 * Turns any throwable, including one passed on by StationListProjectSubscriber, into a
 * ProjectBeanJson with result -1112 and the localized parse-error text as desc. Subscribers
 * therefore see a result code rather than a stream error.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ProjectBeanJson;
import com.nortavo.eva.ui.StationListSelectedActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class StationListProjectErrorMapper implements Function<Throwable, ProjectBeanJson> {
    public final StationListSelectedActivity activity;
    public final Context context;

    public StationListProjectErrorMapper(StationListSelectedActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ProjectBeanJson apply(@NonNull Throwable e) {
        ProjectBeanJson response = new ProjectBeanJson();
        response.result = -1112;
        response.desc = context.getString(R.string.error_in_parsing_data);
        return response;
    }
}
