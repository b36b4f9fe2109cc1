/*
 * Turns any error on the device-configuration stream into a substitute bean, so downstream code
 * gets a bean with a non-zero result instead of an error.
 */
package app.action.xa;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.DeviceConfigureBean;
import com.nortavo.eva.ui.projectconfig.CabinetConfigActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * DeviceErrorMapper2   => 处理节点返回错误码
 *
 */
public class DeviceErrorMapper2 implements Function<Throwable, DeviceConfigureBean> {
    public final CabinetConfigActivity activity;
    public final Context context;

    public DeviceErrorMapper2(CabinetConfigActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public DeviceConfigureBean apply(@NonNull Throwable throwable) {
        DeviceConfigureBean bean = new DeviceConfigureBean();
        // The value is non-zero, so a check against 0 treats it as a failure. The throwable's
        // details are discarded, and desc carries the connection-error text.
        bean.result = -1112;
        bean.desc = context.getString(R.string.intenertConnectError);
        return bean;
    }
}
