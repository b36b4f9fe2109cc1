/*
 * Turns any stream error into a DeviceItemBeanJson with result -1112 and the params_error text, so
 * onErrorReturn gives the observer a normal value instead of an error. The throwable itself is
 * dropped, and the stored fragment is never read.
 */
package app.elec.subentry;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.DeviceItemBeanJson;

import io.reactivex.functions.Function;

public class DeviceItemErrorMapper implements Function<Throwable, DeviceItemBeanJson> {

    public final LoadAnalysisFragment fragment;
    public final Context context;

    public DeviceItemErrorMapper(LoadAnalysisFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public DeviceItemBeanJson apply(@NonNull Throwable throwable) {
        DeviceItemBeanJson device = new DeviceItemBeanJson();
        device.result = -1112;
        device.desc = this.context.getString(R.string.params_error);
        return device;
    }
}
