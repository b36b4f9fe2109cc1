/*
 * Turns any Throwable into a StationSimpleBeanJson that carries result -1112 and the localized
 * connect-failed text. This is the same failure shape StationSimpleSubscriber emits from its own
 * catch block, so observers handle both through the result field.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.StationSimpleBeanJson;
import com.nortavo.eva.ui.StationLocationOffLineActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class StationSimpleErrorMapper implements Function<Throwable, StationSimpleBeanJson> {

    private final StationLocationOffLineActivity activity;
    private final Context context;

    public StationSimpleErrorMapper(StationLocationOffLineActivity ctx, Context appContext) {
        this.activity = ctx;
        this.context = appContext;
    }

    @Override
    public StationSimpleBeanJson apply(@NonNull Throwable e) {
        // A new object is returned each time, and its data list is never filled.
        StationSimpleBeanJson data = new StationSimpleBeanJson();
        data.result = -1112;
        data.desc = context.getString(R.string.common_msg_connect_server_failed);
        return data;
    }
}
