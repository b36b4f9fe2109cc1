/*
 * Turns any error from the subentry-name stream into an ordinary reply object, so the subscriber
 * receives a bean value instead of an error signal.
 */
package app.elec.subentry;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.SubentryNameBeanJson;

import io.reactivex.functions.Function;

public class SubentryErrorMapper implements Function<Throwable, SubentryNameBeanJson> {

    public final LoadAnalysisFragment owner;
    public final Context context;

    public SubentryErrorMapper(LoadAnalysisFragment owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public SubentryNameBeanJson apply(@NonNull Throwable throwable) {
        SubentryNameBeanJson beanJson = new SubentryNameBeanJson();
        // -1112 marks a failure built on the device; SubentryFetcher's catch block sets the same
        // code and loading-error text.
        beanJson.result = -1112;
        beanJson.desc = context.getString(R.string.error_code_loading);
        return beanJson;
    }
}
