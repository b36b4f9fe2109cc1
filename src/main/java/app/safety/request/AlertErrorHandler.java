/*
 * RxJava error mapper for the alert-list request. It turns any Throwable into an
 * AlertMessageBeanJson with result -1112 and a localized description, so AlertListObserver takes
 * its non-zero branch instead of getting an error.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.AlertMessageBeanJson;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class AlertErrorHandler
        implements Function<Throwable, AlertMessageBeanJson> {

    /**
     * 上下文
     */
    public final Context context;

    /**
     * 活动Fragment
     */
    public final ElectricDetailFragment fragment;

    /**
     * context is read in apply, so it must not be null.
     */
    public AlertErrorHandler(final ElectricDetailFragment fragment, final Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public AlertMessageBeanJson apply(@NonNull final Throwable throwable) {
        final AlertMessageBeanJson data = new AlertMessageBeanJson();
        // The throwable is dropped; every failure gives the same code and text.
        data.result = -1112;
        data.desc = context.getString(R.string.data_exception);
        return data;
    }
}
